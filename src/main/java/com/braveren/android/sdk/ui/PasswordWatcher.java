/*
 * Adds nothing to UsernameWatcher, so the password field gets the same handling.
 */
package com.braveren.android.sdk.ui;

class PasswordWatcher extends UsernameWatcher {

    PasswordWatcher(LoginActivity activity) {
        super(activity);
    }

}
