package com.dravalix;

import android.content.Context;

/**
 * What the game's glue asks of a platform SDK.
 */
public interface sdkservice {
	void login();

	void pay(int moneyAmount, long userID, String userName, String userData, String gsID);

	void logout();

	int getPlatForm();

	void cancelLogin();

	void openUserCenter();

	String getPlatFormName();

	void setLoginServerLog(String ZoneName, Context context);
}
