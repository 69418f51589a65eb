/*
 * Empties the login screen's result text on every text change, so an old message such as a
 * wrong-password notice disappears once the user edits. The before and after hooks do nothing.
 */
package com.braveren.android.sdk.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the last login result when the user types.
 */
class UsernameWatcher implements TextWatcher {

    final LoginActivity activity;

    UsernameWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.loginResultText.setText("");
    }

    public void afterTextChanged(Editable s) {
    }

}
