/*
 * Calls onVersionClicked on the held CategoryActivity_ whenever the view carrying this listener is
 * clicked, ignoring the view argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class CategoryBackClickListener implements View.OnClickListener {

	final CategoryActivity_ activity; 	

	CategoryBackClickListener(CategoryActivity_ activity) { 	
		this.activity = activity; 
	} 	
	@Override 
	public void onClick(View view) { 		
		activity.onVersionClicked(); 
	} 
}
