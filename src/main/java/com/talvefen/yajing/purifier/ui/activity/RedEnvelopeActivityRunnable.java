/*
 * Runnable that calls requestPage on the RedEnvelopeActivity it holds, each time it is run.
 */
package com.talvefen.yajing.purifier.ui.activity;

class RedEnvelopeActivityRunnable
  implements Runnable
{
  final RedEnvelopeActivity activity;
  
  RedEnvelopeActivityRunnable(RedEnvelopeActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    this.activity.requestPage();
  }
}
