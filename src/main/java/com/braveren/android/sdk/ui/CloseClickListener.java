/*
 * Closing the login screen counts as a cancelled login: the screen finishes and the login
 * callback, when set, gets a failure.
 */
package com.braveren.android.sdk.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final LoginActivity activity;

    CloseClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
        if (this.activity.loginCallBack != null) {
            this.activity.loginCallBack.loginFaile("取消登录");
        }
    }

}
