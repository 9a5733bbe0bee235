/*
 * Item click listener that fetches the tapped row from the list's own adapter and hands that
 * object to RedEnvelopeActivity10553_.onRedenvelopeSelected.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.talvefen.yajing.purifier.network.bean.RedenvelopeInfo;

class RedEnvelopeActivity10553ItemClick
  implements AdapterView.OnItemClickListener
{
  final RedEnvelopeActivity10553_ activity;
  
  RedEnvelopeActivity10553ItemClick(RedEnvelopeActivity10553_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The cast requires every adapter item to be a RedenvelopeInfo; any other type throws
    // ClassCastException here.
    this.activity.onRedenvelopeSelected((RedenvelopeInfo)parent.getAdapter().getItem(position));
  }
}
