/*
 * Click listener that calls onCloseClick on the RedPacketSelectorActivity_ it was built with,
 * whichever view received the click.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class RedPacketSelectorActivityBClick
  implements View.OnClickListener
{
  final RedPacketSelectorActivity_ activity;
  
  RedPacketSelectorActivityBClick(RedPacketSelectorActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onCloseClick();
  }
}
