/*
 * Click handler that MineFragment2 puts on the avatar layout (userLayout); each click passes its
 * view to onMenuClick.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;

class AvatarLayoutClickListener
        implements View.OnClickListener
{
    final MineFragment2 fragment;

    AvatarLayoutClickListener(MineFragment2 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        this.fragment.onMenuClick(view);
    }
}
