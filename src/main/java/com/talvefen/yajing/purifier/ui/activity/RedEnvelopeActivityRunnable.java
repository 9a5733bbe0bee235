package com.talvefen.yajing.purifier.ui.activity;

/**
 * Calls requestPage when run; holds the activity until the runnable itself is released.
 */
class RedEnvelopeActivityRunnable
  implements Runnable
{
  final RedEnvelopeActivity activity;
  
  RedEnvelopeActivityRunnable(RedEnvelopeActivity paramRedEnvelopeActivity)
  {
    this.activity = paramRedEnvelopeActivity;
  }
  
  @Override
  public void run()
  {
    this.activity.requestPage();
  }
}
