/*
 * HomeFragmentBinder attaches this to eventLayout, and a click runs onMineTabClick, which switches
 * the host activity's tab host to index 2.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;

class EventLayoutClickListener
    implements android.view.View.OnClickListener {
    final HomeFragmentBinder fragment;

    EventLayoutClickListener(HomeFragmentBinder homefragmentbinder) {
        fragment = homefragmentbinder;
    }

    public void onClick(View view) {
        fragment.onMineTabClick();
    }
}
