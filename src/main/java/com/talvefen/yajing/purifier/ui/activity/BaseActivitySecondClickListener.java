/*
 * Forwards each click to onRightButtonClicked of the stored BaseActivity_, passing along the view
 * that was clicked without changing it.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class BaseActivitySecondClickListener implements View.OnClickListener {

	final BaseActivity_ activity; 	

	BaseActivitySecondClickListener(BaseActivity_ activity) { 	
		this.activity = activity; 
	} 	
	@Override 
	public void onClick(View view) { 		
		activity.onRightButtonClicked(view); 
	} 
}
