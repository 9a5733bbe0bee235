/*
 * Forwards each click to onButtonClick of the stored BookAddrListActivity_, passing the clicked
 * view so that one handler serves them.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class BookAddrListActionAListener implements View.OnClickListener {

	final BookAddrListActivity_ activity; 	

	BookAddrListActionAListener(BookAddrListActivity_ activity) { 	
		this.activity = activity; 
	} 	
	@Override 
	public void onClick(View view) { 		
		activity.onButtonClick(view); 
	} 
}
