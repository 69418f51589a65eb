/*
 * Passes a tap on the login button to the activity's attemptLogin.
 */
package com.braveren.android.sdk.ui;

import android.view.View;

class LoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.attemptLogin();
    }

}
