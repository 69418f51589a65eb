/*
 * Holds the eighteen values of one payment, fixed at construction. There are two constructors: the
 * short one for pay ways without a card, and the long one that also carries the card number,
 * password and face value.
 */
package com.braveren.android.sdk.request;

/**
 * The fields of a payment; the card fields stay null for the other pay ways and are then not sent.
 */
public class PayParams {

	private final int gameId;
	private final String platformId;
	private final String deviceId;
	private final String serverId;
	private final String roleId;
	private final String userName;
	private final String amount;
	private final String payWay;
	private final String channelId;
	private final int nonce;
	private final String cardNumber;
	private final String cardPassword;
	private final String session;
	private final String cardAmount;
	private final String extra1;
	private final String extra2;
	private final String deviceInfo;
	private final String sign;

	/**
	 * Delegates with cardNumber, cardPassword and cardAmount set to null; every other argument
	 * keeps its place.
	 */
	public PayParams(int gameId, String platformId, String deviceId, String serverId, String roleId, String userName, String amount, String payWay,
			String channelId, int nonce, String session, String extra1, String extra2, String deviceInfo, String sign) {
		this(gameId, platformId, deviceId, serverId, roleId, userName, amount, payWay, channelId, nonce, null, null, session, null, extra1, extra2, deviceInfo,
				sign);
	}

	/**
	 * In this form, session sits between cardPassword and cardAmount. All three are Strings, so a
	 * positional call that swaps them compiles but fills the wrong fields.
	 */
	public PayParams(int gameId, String platformId, String deviceId, String serverId, String roleId, String userName, String amount, String payWay,
			String channelId, int nonce, String cardNumber, String cardPassword, String session, String cardAmount, String extra1, String extra2,
			String deviceInfo, String sign) {
		this.gameId = gameId;
		this.platformId = platformId;
		this.deviceId = deviceId;
		this.serverId = serverId;
		this.roleId = roleId;
		this.userName = userName;
		this.amount = amount;
		this.payWay = payWay;
		this.channelId = channelId;
		this.nonce = nonce;
		this.cardNumber = cardNumber;
		this.cardPassword = cardPassword;
		this.session = session;
		this.cardAmount = cardAmount;
		this.extra1 = extra1;
		this.extra2 = extra2;
		this.deviceInfo = deviceInfo;
		this.sign = sign;
	}
}
