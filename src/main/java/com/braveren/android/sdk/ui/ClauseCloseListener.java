/*
 * Closes the terms dialog without changing the agree box.
 */
package com.braveren.android.sdk.ui;

import android.view.View;

class ClauseCloseListener implements View.OnClickListener {

    final LoginActivity activity;

    ClauseCloseListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.clauseDialog.dismiss();
    }

}
