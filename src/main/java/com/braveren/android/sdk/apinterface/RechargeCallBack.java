/*
 * Told of a recharge's success with the account, its failure, or a back-key exit.
 */
package com.braveren.android.sdk.apinterface;

public interface RechargeCallBack {
	void rechargeSuccess(UserAccount account);

	void rechargeFaile(String message);

	void backKey(String message);
}
