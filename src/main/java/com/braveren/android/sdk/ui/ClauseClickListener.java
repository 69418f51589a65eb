/*
 * Opens the login screen's terms dialog; the activity builds the dialog itself.
 */
package com.braveren.android.sdk.ui;

import android.view.View;

class ClauseClickListener implements View.OnClickListener {

    final LoginActivity activity;

    ClauseClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.showClauseDialog();
    }

}
