package com.braveren.android.sdk.parser;

import org.json.JSONObject;

/**
 * Reads the server's JSON answer; "code" 0 is an accepted request, any other code a refusal whose
 * "msg" is thrown.
 */
public class JsonParser {

	public Object parse(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		if (json.optInt("code", -1) != 0) {
			throw new Exception(json.optString("msg", body));
		}
		return json;
	}
}
