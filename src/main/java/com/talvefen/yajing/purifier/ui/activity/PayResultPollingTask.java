/*
 * TimerTask that, on every run, bumps the activity's shared retryCount and either requests the
 * order's details through yunwaAgent or stops by calling goToPendingActivity(false).
 */
package com.talvefen.yajing.purifier.ui.activity;

import java.util.TimerTask;

class PayResultPollingTask
  extends TimerTask
{
  final PayResultActivity activity;
  
  PayResultPollingTask(PayResultActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    // Runs 1 to 10 send a request; the 11th run reaches 11 and gives up instead.
    int attempt = this.activity.retryCount + 1;
    this.activity.retryCount = attempt;
    // Gives up after 10 polls of the order details
    if (attempt > 10)
    {
      this.activity.goToPendingActivity(false);
      return;
    }
    this.activity.yunwaAgent.getUserOrderDetails(this.activity.orderId);
  }
}
