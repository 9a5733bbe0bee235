/*
 * Click handler that MineFragment2 puts on notLoginLayout; each click calls the fragment's
 * onLoginClick without the view.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;

class NotLoginClickListener
        implements View.OnClickListener
{
    final MineFragment2 fragment;

    NotLoginClickListener(MineFragment2 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        this.fragment.onLoginClick();
    }
}
