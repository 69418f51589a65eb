/*
 * Receives init's outcome: the saved account's name and session (both null when none is saved), or
 * an error.
 */
package com.braveren.android.sdk.apinterface;

public interface InitCallBack {
	void initSuccess(String userName, String session);

	void initFaile(String message);
}
