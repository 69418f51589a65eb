package com.braveren.android.sdk.ui;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {

    final LoginActivity activity;

    CloseClickListener2(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
        if (this.activity.loginCallBack != null) {
            this.activity.loginCallBack.loginFaile("取消登录");
        }
    }

}
