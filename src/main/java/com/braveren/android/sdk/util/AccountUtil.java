package com.braveren.android.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.braveren.android.sdk.model.RechargeResult;
import com.braveren.android.sdk.ui.PayManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The accounts that logged in on this device, newest first, in SharedPreferences; the first is the
 * last login. A password is kept only for an account whose user ticked "remember".
 */
public class AccountUtil {

	private static final String PREFS = "sq_accounts";
	private static final String KEY_ACCOUNTS = "accounts";

	public static ArrayList<RechargeResult> loadAccountList(Context context) {
		ArrayList<RechargeResult> accounts = new ArrayList<RechargeResult>();
		try {
			JSONArray array = new JSONArray(prefs(context).getString(KEY_ACCOUNTS, "[]"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				accounts.add(new RechargeResult(json.getString("userName"), json.optString("password"), json.optString("session"), json.optInt("uid"),
						json.optInt("time"), json.optBoolean("remembered")));
			}
		} catch (JSONException e) {
			DebugLog.log("AccountUtil", e.getMessage());
		}
		return accounts;
	}

	/** The last account that logged in on this device, or null. */
	public static RechargeResult loadLastResult() {
		ArrayList<RechargeResult> accounts = loadAccountList(PayManager.mActivity);
		return accounts.isEmpty() ? null : accounts.get(0);
	}

	/** Saves the account as the last login, in place of an older entry of the same name. */
	public static void saveAccount(Context context, RechargeResult account) {
		ArrayList<RechargeResult> accounts = loadAccountList(context);
		remove(accounts, account.getUserName());
		accounts.add(0, account);
		save(context, accounts);
	}

	public static void removeAccount(Context context, String userName) {
		ArrayList<RechargeResult> accounts = loadAccountList(context);
		remove(accounts, userName);
		save(context, accounts);
	}

	private static void remove(ArrayList<RechargeResult> accounts, String userName) {
		for (int i = accounts.size() - 1; i >= 0; i--) {
			if (accounts.get(i).getUserName().equals(userName)) {
				accounts.remove(i);
			}
		}
	}

	private static void save(Context context, ArrayList<RechargeResult> accounts) {
		JSONArray array = new JSONArray();
		try {
			for (RechargeResult account : accounts) {
				array.put(new JSONObject().put("userName", account.getUserName())
						.put("password", account.isRemembered() ? account.getPassword() : "").put("session", account.getSession())
						.put("uid", account.getUserUid()).put("time", account.getUnixTime()).put("remembered", account.isRemembered()));
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		prefs(context).edit().putString(KEY_ACCOUNTS, array.toString()).commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
