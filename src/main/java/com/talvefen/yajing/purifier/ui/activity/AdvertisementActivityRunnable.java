/*
 * Runnable that calls jumpToMain on the AdvertisementActivity it was built with, each time it is
 * run.
 */
package com.talvefen.yajing.purifier.ui.activity;

class AdvertisementActivityRunnable
  implements Runnable
{
  final AdvertisementActivity activity;
  
  AdvertisementActivityRunnable(AdvertisementActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    this.activity.jumpToMain();
  }
}
