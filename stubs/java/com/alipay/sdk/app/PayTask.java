/*
 * Stand-in for the Alipay client (a payment service that cannot be had here): every payment
 * answers unpaid, status 6001, as when the user leaves the cashier.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo, boolean showLoading) {
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
