/*
 * Click listener that closes the activity's remarkDialog; the field is read at click time, so a
 * dialog created after this listener was built is still found.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class RedEnvelopeActivity10552DismissClick
  implements View.OnClickListener
{
  final RedEnvelopeActivity10552 activity;
  
  RedEnvelopeActivity10552DismissClick(RedEnvelopeActivity10552 activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    // With no dialog set, the click does nothing instead of throwing.
    if (this.activity.remarkDialog != null) {
      this.activity.remarkDialog.dismiss();
    }
  }
}
