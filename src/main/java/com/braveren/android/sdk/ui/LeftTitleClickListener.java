/*
 * Makes the left title button act like the device back key on the recharge screen.
 */
package com.braveren.android.sdk.ui;

import android.view.View;

class LeftTitleClickListener implements View.OnClickListener {

    final RechargeByQuotaActivity activity;

    LeftTitleClickListener(RechargeByQuotaActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.onBackPressed();
    }

}
