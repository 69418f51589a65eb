package com.braveren.android.sdk.ui;

import static org.junit.Assert.assertTrue;

import com.braveren.android.sdk.apinterface.RechargeCallBack;
import com.braveren.android.sdk.apinterface.UserAccount;
import com.braveren.android.sdk.model.RechargeResult;
import com.dravalix.ThirdPartSdk;
import com.dravalix.host.Device;

/** What a player does before the step under test. */
final class Play {

	/** Starts the app on a new device, registers in one click and returns the account. */
	static RechargeResult startAndRegister() {
		Device.boot();
		Device.launch();
		Device.next();
		ThirdPartSdk.doSdkLogin();
		LoginActivity register = (LoginActivity) Device.next().get();
		assertTrue(register instanceof RegisterActivity);
		register.findViewByName("sq_login_btnEasyRegister").performClick();
		Device.await(register::isFinishing);
		return PayManager.getInstance().getLastLoginResult();
	}

	/** Records what a recharge reports to the game. */
	static class Recorder implements RechargeCallBack {
		UserAccount paid;
		String failure;
		String back;

		public void rechargeSuccess(UserAccount account) {
			paid = account;
		}

		public void rechargeFaile(String message) {
			failure = message;
		}

		public void backKey(String message) {
			back = message;
		}
	}
}
