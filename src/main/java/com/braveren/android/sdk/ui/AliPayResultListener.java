/*
 * Reacts to the server's answer to an Alipay order request. On success it starts the payment; on
 * failure it toasts the message and reports it to the game's recharge callback.
 */
package com.braveren.android.sdk.ui;

import android.app.ProgressDialog;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.braveren.android.sdk.util.AppUtil;
import com.braveren.android.sdk.util.ResultListener;

import org.json.JSONObject;

/**
 * Hands the order that the server made to the Alipay client, off the UI thread; its result goes
 * to the activity's handler as message 1.
 */
class AliPayResultListener implements ResultListener {

    final RechargeByQuotaActivity activity;

    AliPayResultListener(RechargeByQuotaActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(Object result) {
        // optString yields an empty string when the answer has no order field.
        final String orderInfo = ((JSONObject) result).optString("order");
        // The dialog cannot be cancelled, and it is stored on the activity rather than here so the
        // activity can reach it.
        this.activity.progressDialog = ProgressDialog.show(this.activity, null, "正在支付...", true, false);
        new Thread() {
            public void run() {
                Message message = new Message();
                message.what = 1;
                // PayTask.pay blocks until the Alipay flow ends, which is why it runs on this
                // thread. Its result string travels as the message's obj.
                message.obj = new PayTask(activity).pay(orderInfo, true);
                activity.handler.sendMessage(message);
            }
        }.start();
    }

    public void onFailure(String message) {
        AppUtil.showToast(this.activity, message);
        if (this.activity.rechargeCallBack != null) {
            this.activity.rechargeCallBack.rechargeFaile(message);
        }
    }

}
