package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes only the raw position; the activity must map it to its own data, and the row id is
 * dropped.
 */
class RedPacketSelectorActivityItemClick
  implements AdapterView.OnItemClickListener
{
  final RedPacketSelectorActivity_ activity;
  
  RedPacketSelectorActivityItemClick(RedPacketSelectorActivity_ paramRedPacketSelectorActivity_)
  {
    this.activity = paramRedPacketSelectorActivity_;
  }
  
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.activity.onItemClick(paramInt);
  }
}
