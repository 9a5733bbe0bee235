/*
 * Passes every click to onRightButtonClicked of the held BookPackageActivity_, handing over the
 * clicked view unchanged as its argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class BookPackageFirstClickListener implements View.OnClickListener {

	final BookPackageActivity_ activity; 	

	BookPackageFirstClickListener(BookPackageActivity_ activity) { 	
		this.activity = activity; 
	} 	
	@Override 
	public void onClick(View view) { 		
		activity.onRightButtonClicked(view); 
	} 
}
