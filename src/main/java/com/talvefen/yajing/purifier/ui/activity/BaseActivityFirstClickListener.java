/*
 * Passes every click straight to onRightButtonClicked of the held BaseActivity_, handing over the
 * clicked view unchanged as its argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class BaseActivityFirstClickListener implements View.OnClickListener {

	final BaseActivity_ activity; 	

	BaseActivityFirstClickListener(BaseActivity_ activity) { 	
		this.activity = activity; 
	} 	
	@Override 
	public void onClick(View view) { 		
		activity.onRightButtonClicked(view); 
	} 
}
