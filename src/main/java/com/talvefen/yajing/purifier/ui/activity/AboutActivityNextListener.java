/*
 * Calls onLeftButtonClicked on the held AboutActivity_ whenever the view carrying this listener is
 * clicked, ignoring the view argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class AboutActivityNextListener implements View.OnClickListener {

	final AboutActivity_ activity; 	

	AboutActivityNextListener(AboutActivity_ activity) { 	
		this.activity = activity; 
	} 	
	@Override 
	public void onClick(View view) { 		
		activity.onLeftButtonClicked(); 
	} 
}
