package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.talvefen.yajing.purifier.network.bean.RedenvelopeInfo;

/**
 * Resolves the row through the AdapterView's adapter, so the position is read as that adapter
 * counts it.
 */
class RedEnvelopeActivity10553ItemClick
  implements AdapterView.OnItemClickListener
{
  final RedEnvelopeActivity10553_ activity;
  
  RedEnvelopeActivity10553ItemClick(RedEnvelopeActivity10553_ paramRedEnvelopeActivity10553_)
  {
    this.activity = paramRedEnvelopeActivity10553_;
  }
  
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Every item in that adapter must be a RedenvelopeInfo, or this cast throws
    // ClassCastException.
    this.activity.onRedenvelopeSelected((RedenvelopeInfo)paramAdapterView.getAdapter().getItem(paramInt));
  }
}
