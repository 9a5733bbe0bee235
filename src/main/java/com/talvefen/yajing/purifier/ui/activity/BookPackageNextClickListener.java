/*
 * Calls onLeftButtonClicked on the held BookPackageActivity_ whenever the view carrying this
 * listener is clicked, ignoring the view argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class BookPackageNextClickListener implements View.OnClickListener {

	final BookPackageActivity_ activity; 	

	BookPackageNextClickListener(BookPackageActivity_ activity) { 	
		this.activity = activity; 
	} 	
	@Override 
	public void onClick(View view) { 		
		activity.onLeftButtonClicked(); 
	} 
}
