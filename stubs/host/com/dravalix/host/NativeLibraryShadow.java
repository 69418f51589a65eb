/*
 * Stand-in for the game's native library: a Robolectric shadow of ThirdPartSdk's native methods.
 * The game's state (zone, role, level, account) is set by whoever plays the game; startGame keeps
 * and prints what the SDK hands to the game; GameLogout clears the state.
 */
package com.dravalix.host;

import com.dravalix.ThirdPartSdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ThirdPartSdk.class)
public class NativeLibraryShadow {
	public static String zoneName;
	public static String roleName;
	public static int level;
	public static String account;

	// what the last startGame received
	public static String token;
	public static long userId;
	public static long unixTime;

	@Implementation
	protected static void startGame(String token, String accoun, long userID, long unixTime) {
		NativeLibraryShadow.token = token;
		NativeLibraryShadow.account = accoun;
		NativeLibraryShadow.userId = userID;
		NativeLibraryShadow.unixTime = unixTime;
		System.out.println("[game] startGame token=" + token + " account=" + accoun + " userID=" + userID + " unixTime=" + unixTime);
	}

	@Implementation
	protected static int GetLevel() {
		return level;
	}

	@Implementation
	protected static String GetZoneName() {
		return zoneName;
	}

	@Implementation
	protected static String GetRoleName() {
		return roleName;
	}

	@Implementation
	protected static String GetAccount() {
		return account;
	}

	@Implementation
	protected static void GameLogout() {
		zoneName = null;
		roleName = null;
		level = 0;
		account = null;
		token = null;
		userId = 0;
		unixTime = 0;
	}
}
