package com.talvefen.yajing.purifier.ui.activity;

/**
 * Calls jumpToMain when run; a delayed post keeps the activity referenced until it fires.
 */
class AdvertisementActivityRunnable
  implements Runnable
{
  final AdvertisementActivity activity;
  
  AdvertisementActivityRunnable(AdvertisementActivity paramAdvertisementActivity)
  {
    this.activity = paramAdvertisementActivity;
  }
  
  @Override
  public void run()
  {
    this.activity.jumpToMain();
  }
}
