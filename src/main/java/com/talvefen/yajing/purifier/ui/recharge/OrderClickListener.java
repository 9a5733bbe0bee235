/*
 * HomeFragmentBinder attaches this to bookBtn, and a click runs onOrderClick, which opens the
 * order list or, when the user is logged out, the login dialog.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;

class OrderClickListener
    implements android.view.View.OnClickListener {
    final HomeFragmentBinder fragment;

    OrderClickListener(HomeFragmentBinder homefragmentbinder) {
        fragment = homefragmentbinder;
    }

    public void onClick(View view) {
        fragment.onOrderClick();
    }
}
