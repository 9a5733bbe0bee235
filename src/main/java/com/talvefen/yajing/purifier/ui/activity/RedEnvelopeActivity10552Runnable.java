/*
 * Runnable that calls finishRefresh on the RedEnvelopeActivity10552 it holds, each time it is
 * posted or run.
 */
package com.talvefen.yajing.purifier.ui.activity;

class RedEnvelopeActivity10552Runnable
  implements Runnable
{
  final RedEnvelopeActivity10552 activity;
  
  RedEnvelopeActivity10552Runnable(RedEnvelopeActivity10552 activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    this.activity.finishRefresh();
  }
}
