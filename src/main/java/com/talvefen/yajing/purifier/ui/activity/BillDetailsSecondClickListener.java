/*
 * Passes every click to onRightButtonClicked of the held BillDetailsActivity_, handing over the
 * clicked view unchanged as its argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class BillDetailsSecondClickListener implements View.OnClickListener {

	final BillDetailsActivity_ activity; 	

	BillDetailsSecondClickListener(BillDetailsActivity_ activity) { 	
		this.activity = activity; 
	} 	
	@Override 
	public void onClick(View view) { 		
		activity.onRightButtonClicked(view); 
	} 
}
