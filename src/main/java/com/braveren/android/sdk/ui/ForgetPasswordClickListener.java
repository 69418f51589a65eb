package com.braveren.android.sdk.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the password recovery page of the login server in the browser.
 */
class ForgetPasswordClickListener implements View.OnClickListener {

    final LoginActivity activity;

    ForgetPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://sy.api.example/sdk/findpwd/")));
    }

}
