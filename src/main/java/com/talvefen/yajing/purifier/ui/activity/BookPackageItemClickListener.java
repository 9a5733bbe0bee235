/*
 * On a list item tap, shows a loading message, records the tapped position, then asks yunwaAgent
 * to reserve that package for the current address.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.talvefen.yajing.purifier.R;

class BookPackageItemClickListener implements AdapterView.OnItemClickListener {

	final BookPackageActivity activity; 	

	BookPackageItemClickListener(BookPackageActivity activity) { 	
		this.activity = activity; 
	} 	
	@Override 
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 		
		activity.showLoadingResource(R.string.app_loading); 		
		// position indexes packages directly, so the list must show packages in the same order.
		activity.selectedIndex = position; 		
		activity.yunwaAgent.addrReservingMenu(activity.addressInfo.getId(), activity.packages.get(position).getId()); 
	} 
}
