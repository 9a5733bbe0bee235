/*
 * Forwards each click to onRightButtonClicked of the stored BookAddrListActivity_, passing along
 * the view that was clicked without changing it at all.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class BookAddrListSecondClickListener implements View.OnClickListener {

	final BookAddrListActivity_ activity; 	

	BookAddrListSecondClickListener(BookAddrListActivity_ activity) { 	
		this.activity = activity; 
	} 	
	@Override 
	public void onClick(View view) { 		
		activity.onRightButtonClicked(view); 
	} 
}
