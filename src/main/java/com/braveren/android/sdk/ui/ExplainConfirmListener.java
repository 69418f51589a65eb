/*
 * Closes the recharge screen's explain dialog when its confirm button is tapped.
 */
package com.braveren.android.sdk.ui;

import android.view.View;

class ExplainConfirmListener implements View.OnClickListener {

    final RechargeByQuotaActivity activity;

    ExplainConfirmListener(RechargeByQuotaActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.explainDialog.dismiss();
    }

}
