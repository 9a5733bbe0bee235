/*
 * Forwards each click to onRightButtonClicked of the stored CategoryActivity_, passing along the
 * clicked view without changing it.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class CategorySecondClickListener implements View.OnClickListener {

	final CategoryActivity_ activity; 	

	CategorySecondClickListener(CategoryActivity_ activity) { 	
		this.activity = activity; 
	} 	
	@Override 
	public void onClick(View view) { 		
		activity.onRightButtonClicked(view); 
	} 
}
