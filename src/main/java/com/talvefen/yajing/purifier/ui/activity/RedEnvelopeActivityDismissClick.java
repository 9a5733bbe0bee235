/*
 * Click listener that dismisses the activity's descDialog; the field is read at click time, so the
 * dialog has to be set before the click arrives.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class RedEnvelopeActivityDismissClick
  implements View.OnClickListener
{
  final RedEnvelopeActivity activity;
  
  RedEnvelopeActivityDismissClick(RedEnvelopeActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.descDialog.dismiss();
  }
}
