/*
 * Passes every click to onRightButtonClicked of the held CategoryActivity_, handing over the
 * clicked view unchanged as its argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class CategoryFirstClickListener implements View.OnClickListener {

	final CategoryActivity_ activity; 	

	CategoryFirstClickListener(CategoryActivity_ activity) { 	
		this.activity = activity; 
	} 	
	@Override 
	public void onClick(View view) { 		
		activity.onRightButtonClicked(view); 
	} 
}
