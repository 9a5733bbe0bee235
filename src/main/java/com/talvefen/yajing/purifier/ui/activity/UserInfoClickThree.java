/*
 * Click handler that forwards the clicked view unchanged to onViewClicked on the UserInfoActivity_
 * passed to its constructor.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class UserInfoClickThree implements View.OnClickListener {
    final UserInfoActivity_ activity;

    UserInfoClickThree(UserInfoActivity_ userinfoactivity_) {
        activity = userinfoactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.onViewClicked(view);
    }
}
