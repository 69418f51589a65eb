/*
 * Calls submitPay on the quota screen it was given, the same action SubmitClickListener performs.
 */
package com.braveren.android.sdk.ui;

import android.view.View;

class RightTitleClickListener implements View.OnClickListener {

    final RechargeByQuotaActivity activity;

    RightTitleClickListener(RechargeByQuotaActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.submitPay();
    }

}
