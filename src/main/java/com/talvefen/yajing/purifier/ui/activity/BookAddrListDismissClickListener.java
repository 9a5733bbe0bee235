/*
 * Closes the deleteDialog field of the held BookAddrListActivity when clicked, so that dialog must
 * already exist before any click.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class BookAddrListDismissClickListener implements View.OnClickListener {

	final BookAddrListActivity activity; 	

	BookAddrListDismissClickListener(BookAddrListActivity activity) { 	
		this.activity = activity; 
	} 	
	@Override 
	public void onClick(View view) { 		
		activity.deleteDialog.dismiss(); 
	} 
}
