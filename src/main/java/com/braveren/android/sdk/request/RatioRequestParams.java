package com.braveren.android.sdk.request;

/**
 * The fields of a coin ratio request for one pay way.
 */
public class RatioRequestParams {

	private final int gameId;
	private final String payWay;
	private final int nonce;
	private final String sign;

	public RatioRequestParams(int gameId, String payWay, int nonce, String sign) {
		this.gameId = gameId;
		this.payWay = payWay;
		this.nonce = nonce;
		this.sign = sign;
	}
}
