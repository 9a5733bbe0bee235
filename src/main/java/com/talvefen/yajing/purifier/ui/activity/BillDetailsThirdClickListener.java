/*
 * Calls onShareClicked on the held BillDetailsActivity_ whenever the view carrying this listener
 * is clicked, ignoring the view argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class BillDetailsThirdClickListener implements View.OnClickListener {

	final BillDetailsActivity_ activity; 	

	BillDetailsThirdClickListener(BillDetailsActivity_ activity) { 	
		this.activity = activity; 
	} 	
	@Override 
	public void onClick(View view) { 		
		activity.onShareClicked(); 
	} 
}
