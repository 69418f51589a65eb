/*
 * Holds the SDK's state in one lazily made instance and drives the game-facing calls. init must
 * run first: it stores the launching activity in the static mActivity, reads ids from the manifest
 * and reports the last saved account. Later screen launches and statistics posts start from
 * mActivity. login, rechargeByQuota and enterUserCenter store their callback or order data here,
 * where the opened screens can read it through the getters. The login result comes back through
 * setLastLoginResult. Statistics go out as fire-and-forget POSTs whose failures are only logged.
 */
package com.braveren.android.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.braveren.android.sdk.apinterface.InitCallBack;
import com.braveren.android.sdk.apinterface.LoginCallBack;
import com.braveren.android.sdk.apinterface.RechargeCallBack;
import com.braveren.android.sdk.model.RechargeResult;
import com.braveren.android.sdk.network.NetworkChecker;
import com.braveren.android.sdk.parser.JsonParser;
import com.braveren.android.sdk.request.HttpRequest;
import com.braveren.android.sdk.util.AccountUtil;
import com.braveren.android.sdk.util.AppUtil;
import com.braveren.android.sdk.util.DebugLog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The SDK's entry point: init, login, recharge, user center and the reports to the server.
 */
public class PayManager {

	private static final String STATICS_URL = "http://api.sdk.example/sdk/statics/";
	/**
	 * Created on the first getInstance call. getInstance is synchronized, so two threads cannot
	 * each make one.
	 */
	private static PayManager instance;

	// 打开SDK界面所用的Activity
	public static Activity mActivity;
	// 初始化已完成
	public static boolean isIniting = false;
	// 本机没有保存的账号
	boolean isNewDevice;

	private String appKey;
	private InitCallBack initCallBack;
	private String initErrorMessage;
	private boolean easyRegisterEnabled;
	private String appId;
	private int gameId;
	private String channelId;
	private String platformId;
	/**
	 * Set only by setLastLoginResult and cleared by exitSDK. Null means no one is logged in, which
	 * getUserId turns into 0.
	 */
	private RechargeResult lastLoginResult;
	private LoginCallBack loginCallBack;
	private RechargeCallBack rechargeCallBack;
	/**
	 * serverId, roleId, orderExtra, payExtra and rechargeAmount describe the current order and are
	 * overwritten by each rechargeByQuota call. serverId is also set by sendServerStatics.
	 */
	private String serverId;
	private String roleId;
	private String orderExtra;
	private String payExtra;
	private float rechargeAmount;

	public static synchronized PayManager getInstance() {
		if (instance == null) {
			instance = new PayManager();
		}
		return instance;
	}

	/**
	 * Checks the network, reads the app's settings from the manifest's meta-data and hands the last
	 * saved account to the callback; without a network an error dialog reports the failure.
	 */
	public void init(Activity activity, String appKey, InitCallBack callBack, boolean easyRegister) {
		// Stored before the network check, so the error dialog and later screens have an activity
		// even when init fails.
		mActivity = activity;
		this.appKey = appKey;
		this.initCallBack = callBack;
		this.easyRegisterEnabled = easyRegister;
		// Without a network, init stops here: no meta-data is read, isIniting is not set and
		// initSuccess is not called.
		if (!new NetworkChecker(activity).isNetworkAvailable()) {
			initErrorMessage = "网络不可用，请检查网络设置";
			AppUtil.showDialog(activity, "提示", initErrorMessage, android.R.drawable.ic_dialog_alert, new InitErrorDialogListener(this), null, false);
			return;
		}
		try {
			Bundle metaData = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// String.valueOf accepts the value whether the manifest holds it as a number or as
			// text. Bundle.getInt gives 0 when BR_GAMEID is missing or not an int.
			appId = String.valueOf(metaData.get("BR_APPID"));
			gameId = metaData.getInt("BR_GAMEID");
			channelId = String.valueOf(metaData.get("BR_CHANNELID"));
			platformId = String.valueOf(metaData.get("BR_PLATFORMID"));
		} catch (PackageManager.NameNotFoundException e) {
			// The lookup is for the app's own package; the checked exception is rethrown unchecked
			// because init declares none.
			throw new IllegalStateException(e);
		}
		// Computed before any login; setLastLoginResult clears it after the first success.
		isNewDevice = AccountUtil.loadAccountList(activity).isEmpty();
		isIniting = true;
		RechargeResult last = AccountUtil.loadLastResult();
		// Both arguments are null when no account is saved.
		callBack.initSuccess(last == null ? null : last.getUserName(), last == null ? null : last.getSession());
	}

	/**
	 * Passes the message stored by the failed network check to the init callback. It relies on
	 * init having set initCallBack.
	 */
	final void handleInitFailure() {
		initCallBack.initFaile(initErrorMessage);
	}

	public void login(LoginCallBack callBack) {
		// Stored before the thread starts, so the callback is already in place when the thread
		// runs.
		loginCallBack = callBack;
		new InitWaitThread(this).start();
	}

	/** Keeps the order; an amount above 0 is paid as it is, 0 lets the user choose the amount. */
	public void rechargeByQuota(String zone, String role, String orderId, String extra, float amount, RechargeCallBack callBack) {
		serverId = zone;
		roleId = role;
		orderExtra = orderId;
		payExtra = extra;
		rechargeAmount = amount;
		rechargeCallBack = callBack;
		// For example, 6.0 opens RechargeByQuotaActivity and 0 opens RechargeActivity. The order
		// fields are stored first so the opened screen can read them. mActivity must have been set
		// by init.
		mActivity.startActivity(new Intent(mActivity, amount > 0 ? RechargeByQuotaActivity.class : RechargeActivity.class));
	}

	/** Forgets the logged-in account and the callbacks; the saved accounts stay. */
	public void exitSDK(Context context) {
		lastLoginResult = null;
		loginCallBack = null;
		rechargeCallBack = null;
	}

	public void enterUserCenter() {
		mActivity.startActivity(new Intent(mActivity, PersonCenterActivity.class));
	}

	public void sendServerStatics(String zone) {
		serverId = zone;
		// When no one is logged in, user goes out as null and uid as 0.
		sendStatics("server", "zone", zone, "user", lastLoginResult == null ? null : lastLoginResult.getUserName(), "uid", getUserId());
	}

	/** Tells the server that the current order is paid. */
	public void notifyPaySuccess() {
		// Reports the order and amount from the last rechargeByQuota call, or the amount later set
		// with setRechargeAmount.
		sendStatics("paid", "order", orderExtra, "amount", rechargeAmount, "uid", getUserId());
	}

	public void selectPayType(Context context, int userId, String serverId, String payWay, String payType, String source) {
		sendStatics("select_pay_type", "uid", userId, "server", serverId, "payWay", payWay, "payType", payType, "source", source);
	}

	public void reportPayType(Context context, int userId, int gameId, String payWay, String payType, String event) {
		sendStatics("pay_type", "uid", userId, "game", gameId, "payWay", payWay, "payType", payType, "source", event);
	}

	public void reportPayStatus(Context context, String channelId, String platformId, String payWay, String status, String payWayName) {
		sendStatics("pay_status", "channel", channelId, "platform", platformId, "payWay", payWay, "status", status, "name", payWayName);
	}

	/** Posts an event and its name/value pairs to the statistics address, off the UI thread. */
	private void sendStatics(String event, Object... fields) {
		// The LinkedHashMap keeps the fields in the order given, with event first. A repeated name
		// keeps its first position but takes its last value.
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("event", event);
		// fields must alternate name and value. An odd count throws
		// ArrayIndexOutOfBoundsException, and a non-String name throws ClassCastException; both
		// are thrown on the caller's thread.
		for (int i = 0; i < fields.length; i += 2) {
			params.put((String) fields[i], fields[i + 1]);
		}
		// The plain JsonParser throws on any code other than 0, and that exception lands in the
		// catch below.
		final HttpRequest request = new HttpRequest(STATICS_URL, mActivity, params, new JsonParser());
		new Thread() {
			@Override
			public void run() {
				try {
					request.execute();
				} catch (Exception e) {
					// Failures are only logged; the caller is never told.
					DebugLog.log("PayManager", e.getMessage());
				}
			}
		}.start();
	}

	public boolean isEasyRegisterEnabled() {
		return easyRegisterEnabled;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getAppId() {
		return appId;
	}

	public int getGameId() {
		return gameId;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getPlatformId() {
		return platformId;
	}

	/** The logged-in account, or null. */
	public RechargeResult getLastLoginResult() {
		return lastLoginResult;
	}

	void setLastLoginResult(RechargeResult account) {
		lastLoginResult = account;
		// A successful login means this device now has a saved account.
		isNewDevice = false;
	}

	public int getUserId() {
		return lastLoginResult == null ? 0 : lastLoginResult.getUserUid();
	}

	public LoginCallBack getLoginCallBack() {
		return loginCallBack;
	}

	public RechargeCallBack getRechargeCallBack() {
		return rechargeCallBack;
	}

	public String getServerId() {
		return serverId;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getOrderExtra() {
		return orderExtra;
	}

	public String getPayExtra() {
		return payExtra;
	}

	public float getRechargeAmount() {
		return rechargeAmount;
	}

	/**
	 * Package-private, so only the SDK's own classes can change the amount that notifyPaySuccess
	 * reports.
	 */
	void setRechargeAmount(float amount) {
		rechargeAmount = amount;
	}
}
