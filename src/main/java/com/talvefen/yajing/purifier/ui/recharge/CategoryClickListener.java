/*
 * HomeFragmentBinder attaches this to the TryBtn view, and a click runs onCategoryClick, which
 * opens the category screen in device-try mode.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;

class CategoryClickListener
    implements android.view.View.OnClickListener {
    final HomeFragmentBinder fragment;

    CategoryClickListener(HomeFragmentBinder homefragmentbinder) {
        fragment = homefragmentbinder;
    }

    public void onClick(View view) {
        fragment.onCategoryClick();
    }
}
