/*
 * Told of a finished login with its account, or why it failed or was cancelled.
 */
package com.braveren.android.sdk.apinterface;

public interface LoginCallBack {
	void loginSuccess(UserAccount account);

	void loginFaile(String message);
}
