package com.braveren.android.sdk.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens registration, or goes back to it when the login screen was opened from there.
 */
class RegisterClickListener implements View.OnClickListener {

    final LoginActivity activity;

    RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (!this.activity.getIntent().getBooleanExtra("isFromEasyLogin", false)) {
            this.activity.startActivity(new Intent(this.activity, RegisterActivity.class));
        }
        this.activity.finish();
    }

}
