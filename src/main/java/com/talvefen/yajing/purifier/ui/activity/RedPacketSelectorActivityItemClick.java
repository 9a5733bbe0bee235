/*
 * Item click listener that passes only the tapped row's position to
 * RedPacketSelectorActivity_.onItemClick; the parent, row view and id are dropped, so any lookup
 * by index happens there.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class RedPacketSelectorActivityItemClick
  implements AdapterView.OnItemClickListener
{
  final RedPacketSelectorActivity_ activity;
  
  RedPacketSelectorActivityItemClick(RedPacketSelectorActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.onItemClick(position);
  }
}
