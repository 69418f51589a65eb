/*
 * Thin wrappers over android.util.Log. log and debug both write at debug level, and String.valueOf
 * makes a null message print as "null".
 */
package com.braveren.android.sdk.util;

import android.util.Log;

public class DebugLog {

	public static void log(String tag, String message) {
		Log.d(tag, String.valueOf(message));
	}

	public static void debug(String tag, String message) {
		Log.d(tag, String.valueOf(message));
	}

	public static void info(String tag, String message) {
		Log.i(tag, String.valueOf(message));
	}
}
