/*
 * Forwards each click to onRightButtonClicked of the stored BookPackageActivity_, passing along
 * the clicked view without changing it.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class BookPackageSecondClickListener implements View.OnClickListener {

	final BookPackageActivity_ activity; 	

	BookPackageSecondClickListener(BookPackageActivity_ activity) { 	
		this.activity = activity; 
	} 	
	@Override 
	public void onClick(View view) { 		
		activity.onRightButtonClicked(view); 
	} 
}
