/*
 * Calls onBackClicked on the held BookPackageActivity_ whenever the view carrying this listener is
 * clicked, ignoring the view argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class BookPackageThirdClickListener implements View.OnClickListener {

	final BookPackageActivity_ activity; 	

	BookPackageThirdClickListener(BookPackageActivity_ activity) { 	
		this.activity = activity; 
	} 	
	@Override 
	public void onClick(View view) { 		
		activity.onBackClicked(); 
	} 
}
