/*
 * Runnable that stores a success flag fixed at construction and, when run, passes it with the
 * activity to the static PayResultActivity_.accessGoToPendingActivity.
 */
package com.talvefen.yajing.purifier.ui.activity;

class PayResultActivityUpdateRunnable
  implements Runnable
{
  final PayResultActivity_ activity;
  final boolean success;
  
  PayResultActivityUpdateRunnable(PayResultActivity_ activity, boolean success)
  {
    this.activity = activity;
    this.success = success;
  }
  
  @Override
  public void run()
  {
    PayResultActivity_.accessGoToPendingActivity(this.activity, this.success);
  }
}
