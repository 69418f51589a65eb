package com.braveren.android.sdk.parser;

import com.braveren.android.sdk.model.RechargeResult;

import org.json.JSONObject;

/**
 * Turns an accepted login or registration into the account; the password is added by the screen.
 */
public class LoginResponseParser extends JsonParser {

	@Override
	public Object parse(String body) throws Exception {
		JSONObject json = (JSONObject) super.parse(body);
		return new RechargeResult(json.getString("username"), null, json.getString("session"), json.getInt("uid"), json.getInt("time"), false);
	}
}
