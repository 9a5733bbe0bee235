/*
 * Calls onVersionClicked on the held BookAddrListActivity_ whenever the view carrying this
 * listener is clicked, ignoring the view argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class BookAddrListBackClickListener implements View.OnClickListener {

	final BookAddrListActivity_ activity; 	

	BookAddrListBackClickListener(BookAddrListActivity_ activity) { 	
		this.activity = activity; 
	} 	
	@Override 
	public void onClick(View view) { 		
		activity.onVersionClicked(); 
	} 
}
