/*
 * Click handler that MineFragment2 puts on menuAbout; each click passes its view to the fragment's
 * onHelpClick.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;

class AboutClickListener
        implements View.OnClickListener
{
    final MineFragment2 fragment;

    AboutClickListener(MineFragment2 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        this.fragment.onHelpClick(view);
    }
}
