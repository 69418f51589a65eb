/*
 * Records a tapped entry of the amount list on the shared RechargeActivity: for pay types 0 to 3
 * it first clears the custom amount field, then stores the tapped position and the amount at that
 * position in the adapter's array, and finally redraws the list.
 */
package com.braveren.android.sdk.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles clicks on the amount list and stores the chosen amount.
 */
class ChannelClickListener implements AdapterView.OnItemClickListener {

    final RechargeActivity activity;

    ChannelClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (this.activity.payType == 0 || this.activity.payType == 1
                || this.activity.payType == 2 || this.activity.payType == 3) {
            this.activity.alipayCustomEdit.setText("");
        }
        this.activity.selectedAmountIndex = position;
        this.activity.amount = this.activity.moneyAdapter.getAmounts()[position];
        this.activity.moneyAdapter.notifyDataSetInvalidated();
    }

}
