/*
 * Agreeing in the terms dialog ticks the login screen's agree box, then closes the dialog.
 */
package com.braveren.android.sdk.ui;

import android.view.View;

class ClauseAgreeListener implements View.OnClickListener {

    final LoginActivity activity;

    ClauseAgreeListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.agreeClauseBox.setChecked(true);
        this.activity.clauseDialog.dismiss();
    }

}
