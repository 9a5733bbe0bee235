/*
 * Confirm-button handler for feedback that sends the contact and content through the activity's
 * tool API. It then shows a loading message and arms a 12-second check for the submission result.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.content.DialogInterface;
import android.os.Handler;

import com.talvefen.sdk.util.TextUtil;

class FeedBackSubmitListener implements DialogInterface.OnClickListener {
  final FeedBackActivity activity;
  final String contact;
  final String content;

  FeedBackSubmitListener(FeedBackActivity activity, String contact, String content) {
    this.activity = activity;
    this.contact = contact;
    this.content = content;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // An email-shaped contact goes in the third argument and any other contact goes in the second,
    // with null in the unused slot.
    if (TextUtil.isEmail(contact)) {
      activity.toolApi.addSuggestion("1", null, contact, content);
    } else {
      activity.toolApi.addSuggestion("1", contact, null, content);
    }
    activity.showLoadingMessage("正在提交信息,谢谢您的支持");
    // new Handler() binds to the calling thread's looper, so this must run on a looper thread,
    // such as the dialog's UI thread.
    new Handler().postDelayed(new FeedBackTimeoutTask(this), 12000);
  }
}
