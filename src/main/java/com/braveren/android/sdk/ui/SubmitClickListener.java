/*
 * Calls submitPay on the quota screen it was given, so whatever view it is attached to submits the
 * payment.
 */
package com.braveren.android.sdk.ui;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final RechargeByQuotaActivity activity;

    SubmitClickListener(RechargeByQuotaActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.submitPay();
    }

}
