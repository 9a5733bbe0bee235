/*
 * Runnable that calls stopRefreshing on the RedEnvelopeActivity10553 it holds, each time it is
 * posted or run.
 */
package com.talvefen.yajing.purifier.ui.activity;

class RedEnvelopeActivity10553Runnable
  implements Runnable
{
  final RedEnvelopeActivity10553 activity;
  
  RedEnvelopeActivity10553Runnable(RedEnvelopeActivity10553 activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    this.activity.stopRefreshing();
  }
}
