/*
 * Passes every click to onRightButtonClicked of the held BookAddrListActivity_, handing over the
 * clicked view unchanged as its only argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class BookAddrListFirstClickListener implements View.OnClickListener {

	final BookAddrListActivity_ activity; 	

	BookAddrListFirstClickListener(BookAddrListActivity_ activity) { 	
		this.activity = activity; 
	} 	
	@Override 
	public void onClick(View view) { 		
		activity.onRightButtonClicked(view); 
	} 
}
