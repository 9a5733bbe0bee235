/*
 * Calls onVersionClicked on the held AboutActivity_ whenever the view carrying this listener is
 * clicked, ignoring the view argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class AboutActivityBackListener implements View.OnClickListener {

	final AboutActivity_ activity; 	

	AboutActivityBackListener(AboutActivity_ activity) { 	
		this.activity = activity; 
	} 	
	@Override 
	public void onClick(View view) { 		
		activity.onVersionClicked(); 
	} 
}
