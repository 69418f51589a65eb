/*
 * Finishes the login flow. On success it completes the account, stores it, publishes it and closes
 * the screen. On failure it shows the message on the screen, which stays open for another try.
 */
package com.braveren.android.sdk.ui;

import com.braveren.android.sdk.model.RechargeResult;
import com.braveren.android.sdk.util.AccountUtil;
import com.braveren.android.sdk.util.ResultListener;

/**
 * Handles the server's answer to a login or a registration.
 */
class LoginResultListener implements ResultListener {

    final LoginActivity activity;

    LoginResultListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(Object result) {
        RechargeResult account = (RechargeResult) result;
        // The parser leaves the password null, so the typed one is set here before the account is
        // saved.
        account.setPassword(this.activity.password);
        account.setRemembered(this.activity.rememberUsernameBox.isChecked());
        AccountUtil.saveAccount(this.activity, account);
        PayManager.getInstance().setLastLoginResult(account);
        if (this.activity.loginCallBack != null) {
            this.activity.loginCallBack.loginSuccess(account);
        }
        this.activity.finish();
    }

    public void onFailure(String message) {
        this.activity.loginResultText.setText(message);
    }

}
