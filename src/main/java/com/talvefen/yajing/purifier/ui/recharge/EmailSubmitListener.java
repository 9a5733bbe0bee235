/*
 * Click listener that hands the clicked view to onSubmitClicked of the ForgetEmailFragmentImpl it
 * was built with.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;

class EmailSubmitListener
    implements View.OnClickListener
{

    EmailSubmitListener(ForgetEmailFragmentImpl forgetemailfragmentimpl)
    {
        fragment = forgetemailfragmentimpl;
    }

    @Override
    public void onClick(View view)
    {
        fragment.onSubmitClicked(view);
    }

    final ForgetEmailFragmentImpl fragment;
}
