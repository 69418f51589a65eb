/*
 * Handles the server's ratio answer for the quota screen. It copies the coin ratio and unit into
 * the activity, keeping the activity's current values for any key the JSON lacks, then redraws the
 * ratio text for the current rechargeAmount. A failure only shows the message as a toast.
 */
package com.braveren.android.sdk.ui;

import com.braveren.android.sdk.util.AppUtil;
import com.braveren.android.sdk.util.ResultListener;

import org.json.JSONObject;

/**
 * Takes the coin ratio of the chosen pay way and shows what the amount buys.
 */
class RatioResultListener implements ResultListener {

    final RechargeByQuotaActivity activity;

    RatioResultListener(RechargeByQuotaActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(Object result) {
        JSONObject json = (JSONObject) result;
        this.activity.coinRatio = json.optInt("ratio", this.activity.coinRatio);
        this.activity.coinUnit = json.optString("unit", this.activity.coinUnit);
        this.activity.updateRatioText(this.activity.rechargeAmount);
    }

    public void onFailure(String message) {
        AppUtil.showToast(this.activity, message);
    }

}
