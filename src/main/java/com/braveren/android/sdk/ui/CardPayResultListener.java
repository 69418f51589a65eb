/*
 * Shows the server's answer to a submitted card payment in a dialog, and passes the outcome to the
 * game's recharge callback when one is set.
 */
package com.braveren.android.sdk.ui;

import com.braveren.android.sdk.util.AppUtil;
import com.braveren.android.sdk.util.ResultListener;

import org.json.JSONObject;

/**
 * Shows the server's answer to a card payment and reports it to the game.
 */
class CardPayResultListener implements ResultListener {

    final RechargeByQuotaActivity activity;

    CardPayResultListener(RechargeByQuotaActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(Object result) {
        // Uses the server's msg, or a default text when the answer has none.
        AppUtil.showDialog(this.activity, "提示", ((JSONObject) result).optString("msg", "充值卡已提交"),
                this.activity.infoIconId, null, null, false);
        if (this.activity.rechargeCallBack != null) {
            // Success is reported with the currently logged-in account from PayManager, which is
            // null after exitSDK.
            this.activity.rechargeCallBack.rechargeSuccess(PayManager.getInstance().getLastLoginResult());
        }
    }

    public void onFailure(String message) {
        AppUtil.showDialog(this.activity, "提示", message, this.activity.infoIconId, null, null, false);
        if (this.activity.rechargeCallBack != null) {
            this.activity.rechargeCallBack.rechargeFaile(message);
        }
    }

}
