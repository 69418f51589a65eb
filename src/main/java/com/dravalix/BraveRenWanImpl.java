/*
 * Adapts the braveren PayManager SDK to the sdkservice interface by forwarding each call to the
 * PayManager singleton. The constructor starts SDK init, then login, pay, logout, user center and
 * server logging call PayManager. A successful login goes back into native game code through
 * ThirdPartSdk.startGame. A failed one goes back through ThirdPartSdk.CancelLogin. Payments read
 * the zone and role names from ThirdPartSdk's native getters. The stored context must be an
 * Activity, because it is cast for init and for runOnUiThread.
 */
package com.dravalix;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.braveren.android.sdk.apinterface.InitCallBack;
import com.braveren.android.sdk.apinterface.LoginCallBack;
import com.braveren.android.sdk.apinterface.RechargeCallBack;
import com.braveren.android.sdk.apinterface.UserAccount;
import com.braveren.android.sdk.ui.PayManager;

public class BraveRenWanImpl implements sdkservice {
	private static final String APP_KEY = "YOUR_APP_KEY";
	public static final int msgCode = 1;
	private Context mContext;
	/**
	 * Each new instance calls PayManager init again, and a context that is not an Activity throws
	 * ClassCastException at the cast.
	 */
	public BraveRenWanImpl(Context context) {
		mContext = context;
		
		PayManager.getInstance().init((Activity)mContext, APP_KEY, new InitCallBack() {
			@Override
			public void initSuccess(String userName, String session) {
			}
			
			@Override
			public void initFaile(String message) {
			}
		},true);
	}
	@Override
	public void login() {
		PayManager.getInstance().login(new LoginCallBack() {
			@Override
			public void loginSuccess(UserAccount account) {
				String token 		= account.getSession();
				int unixTime 		= account.getUnixTime();
				int userUid 		= account.getUserUid();
				
				// The session becomes the token, and the uid is passed both as text and as a
				// number: uid 42 gives "42" and 42, with the ints widened to long.
				ThirdPartSdk.startGame(token, userUid + "",userUid,unixTime);

			}
			
			@Override
			public void loginFaile(String message) {
				Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
				// This routes through ThirdPartSdk back to this class's cancelLogin.
				ThirdPartSdk.CancelLogin();
			}
		});
	}
	
	@Override
	public void pay(int moneyAmount, long userID, String userName,
			String userData, final String gsID) {
		System.err.println("RoleName = " + ThirdPartSdk.GetRoleName());
		
		((Activity)mContext).runOnUiThread(new Runnable() {
			
			public void run() {
				// The order id joins the IMEI and nanoTime, so repeated payments from one device
				// get different ids; moneyAmount arrives already divided by 100 in
				// ThirdPartSdk.doSdkPay.
				PayManager.getInstance().rechargeByQuota(ThirdPartSdk.GetZoneName(), ThirdPartSdk.GetRoleName(), ThirdPartSdk.getImei() + System.nanoTime(), userData, moneyAmount, new RechargeCallBack() {
				
				@Override
				public void rechargeSuccess(UserAccount account) {
				}
				
				@Override
				public void rechargeFaile(String message) {
				}
				
				@Override
				public void backKey(String message) {
				}
			});
			}
		});
		
		
		
	}

	@Override
	public void logout() {
		PayManager.getInstance().exitSDK(mContext);
		// Closes the SDK first, then finishes the activity held in qinji.context.
		qinji.context.finish();
	}

	@Override
	public int getPlatForm() {
		return 141;
	}

	@Override
	public void cancelLogin() {
	}

	@Override
	public void openUserCenter() {
		PayManager.getInstance().enterUserCenter();
	}

	@Override
	public String getPlatFormName() {
		return "braveren";
	}

	@Override
	public void setLoginServerLog(final String ZoneName, Context context) {
		System.err.println("mmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmm");
		System.err.println("ZoneName = " + ZoneName);
		
		((Activity)mContext).runOnUiThread(new Runnable() {
			
			public void run() {
				// Posted to the UI thread, so setLoginServerLog returns before the statistics are
				// sent.
				PayManager.getInstance().sendServerStatics(ZoneName);
			}
		});
	}

}
