/*
 * Forwards each click to onRightButtonClicked of the stored BillDetailsActivity_, passing along
 * the clicked view without changing it.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class BillDetailsFirstClickListener implements View.OnClickListener {

	final BillDetailsActivity_ activity; 	

	BillDetailsFirstClickListener(BillDetailsActivity_ activity) { 	
		this.activity = activity; 
	} 	
	@Override 
	public void onClick(View view) { 		
		activity.onRightButtonClicked(view); 
	} 
}
