/*
 * Holds the nine values a login or registration sends, fixed at construction. It has no accessors,
 * and sign is stored as given rather than computed here.
 */
package com.braveren.android.sdk.request;

/**
 * The fields of a login or a registration; the field names are the form's names.
 */
public class LoginRequest {

	private final String appId;
	private final String sessionId;
	private final String channelId;
	private final String platformId;
	private final String username;
	private final String password;
	private final int rnd;
	private final String deviceId;
	private final String sign;

	public LoginRequest(String appId, String sessionId, String channelId, String platformId, String username, String password, int rnd, String deviceId,
			String sign) {
		this.appId = appId;
		this.sessionId = sessionId;
		this.channelId = channelId;
		this.platformId = platformId;
		this.username = username;
		this.password = password;
		this.rnd = rnd;
		this.deviceId = deviceId;
		this.sign = sign;
	}
}
