package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Every click calls onCloseClick; the view that fired is not passed along.
 */
class RedPacketSelectorActivityBClick
  implements View.OnClickListener
{
  final RedPacketSelectorActivity_ activity;
  
  RedPacketSelectorActivityBClick(RedPacketSelectorActivity_ paramRedPacketSelectorActivity_)
  {
    this.activity = paramRedPacketSelectorActivity_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.onCloseClick();
  }
}
