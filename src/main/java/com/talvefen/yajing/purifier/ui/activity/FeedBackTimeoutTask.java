/*
 * Delayed check after a feedback submit: if the activity's submitted flag is still false, it hides
 * the loading indicator and toasts a network failure message.
 */
package com.talvefen.yajing.purifier.ui.activity;

import com.talvefen.yajing.purifier.util.ToastUtil2;

class FeedBackTimeoutTask implements Runnable {
  final FeedBackSubmitListener parent;

  FeedBackTimeoutTask(FeedBackSubmitListener parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    if (!parent.activity.submitted) {
      parent.activity.dismissLoading();
      ToastUtil2.showToast(parent.activity.getApplicationContext(), "操作失败,请检查网络");
    }
  }
}
