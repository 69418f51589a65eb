/*
 * Holds one account: the name, session, uid and time parsed from the server, plus the typed
 * password and the remember flag, both set after parsing. It is handed to the game as its
 * UserAccount and is also used by the SDK's own saving and dropdown code.
 */
package com.braveren.android.sdk.model;

import com.braveren.android.sdk.apinterface.UserAccount;

/**
 * A logged-in account: what the server answered to a login, with the password the user typed.
 */
public class RechargeResult implements UserAccount {

	private String userName;
	private String password;
	private String session;
	private int uid;
	private int time;
	private boolean remembered;

	public RechargeResult(String userName, String password, String session, int uid, int time, boolean remembered) {
		this.userName = userName;
		this.password = password;
		this.session = session;
		this.uid = uid;
		this.time = time;
		this.remembered = remembered;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * When false, the dropdown puts an empty password in the field instead of the saved one.
	 */
	public boolean isRemembered() {
		return remembered;
	}

	public void setRemembered(boolean remembered) {
		this.remembered = remembered;
	}

	@Override
	public String getSession() {
		return session;
	}

	@Override
	public int getUnixTime() {
		return time;
	}

	@Override
	public int getUserUid() {
		return uid;
	}
}
