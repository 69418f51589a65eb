package com.braveren.android.sdk.apinterface;

/**
 * The logged-in account that the SDK hands to the game.
 */
public interface UserAccount {
	String getSession();

	int getUnixTime();

	int getUserUid();
}
