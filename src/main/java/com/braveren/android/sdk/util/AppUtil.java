/*
 * Static helpers for the SDK's screens. They cover random numbers and MD5, device facts, toasts
 * and dialogs, layout inflation by resource name, layout params sized from the screen, and a web
 * page laid over an activity for paying. getDeviceId reads PayManager.mActivity, so that field
 * must be set before it is called. Resource names are resolved through ResourceUtil in the app's
 * own package.
 */
package com.braveren.android.sdk.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.braveren.android.sdk.ui.PayManager;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Random;

public class AppUtil {

	/**
	 * One generator is shared by all callers.
	 */
	private static final Random random = new Random();

	/** A random number that makes each signed request differ. */
	public static int getNonce() {
		// nextInt(900000) returns 0 to 899999, so the result is always six digits, from 100000 to
		// 999999.
		return 100000 + random.nextInt(900000);
	}

	/** The MD5 of the UTF-8 text as 32 lower-case hex digits. */
	public static String md5(String text) {
		try {
			// BigInteger(1, ...) reads the bytes as a positive number, and %032x pads with leading
			// zeros, so a digest starting with a zero byte still gives 32 digits.
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			// A null text also ends up here, rethrown as IllegalStateException.
			throw new IllegalStateException(e);
		}
	}

	public static String getDeviceId() {
		// Reads the ANDROID_ID secure setting through PayManager.mActivity.
		return Settings.Secure.getString(PayManager.mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getDeviceInfo() {
		// Manufacturer, model and OS release, separated by spaces.
		return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
	}

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showDialog(Context context, String title, String message, int iconId, DialogInterface.OnClickListener okListener,
			DialogInterface.OnClickListener cancelListener, boolean cancelable) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setIcon(iconId).setCancelable(cancelable)
				.setPositiveButton("确定", okListener);
		// Only the OK button is always added; a null cancel listener gives a dialog with one
		// button.
		if (cancelListener != null) {
			builder.setNegativeButton("取消", cancelListener);
		}
		builder.show();
	}

	public static View inflateLayout(Context context, String name) {
		// With a null parent, the root view's own layout_ attributes are not applied, so callers
		// size the view themselves.
		return LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, name), null);
	}

	/** A layout of the given percentages of the screen, with margins in pixels. */
	public static FrameLayout.LayoutParams createLayoutParams(Context context, int widthPercent, int heightPercent, int marginX, int marginY, int gravity) {
		// Multiplication comes before the integer division, so 80% of a 1080 px width gives 864.
		// The same margin goes on left and right, and on top and bottom.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getScreenWidth(context) * widthPercent / 100,
				getScreenHeight(context) * heightPercent / 100, gravity);
		params.setMargins(marginX, marginY, marginX, marginY);
		return params;
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** 1 portrait, 2 landscape. */
	public static int getOrientation(Context context) {
		// Besides 1 and 2, the platform can also return 0 for an undefined orientation.
		return context.getResources().getConfiguration().orientation;
	}

	/**
	 * Lays the web page over the activity's window and loads the pay address in it; its close button
	 * acts as the back key, which removes the page.
	 */
	public static WebView showPayWebView(final Activity activity, String url, int gameId) {
		View layout = inflateLayout(activity, "web_layout");
		WebView webView = (WebView) layout.findViewById(ResourceUtil.getId(activity, "webView"));
		// JavaScript is enabled for the pay page.
		webView.getSettings().setJavaScriptEnabled(true);
		layout.findViewById(ResourceUtil.getId(activity, "closeButton")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends a synthetic back key-down to the activity's own onKeyDown, so closing the
				// page is up to that activity's key handling.
				activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			}
		});
		((ViewGroup) activity.getWindow().getDecorView()).addView(layout);
		// The layout is added to the decor view before loading, so it covers the whole window. The
		// returned WebView lets the caller keep control of it.
		webView.loadUrl(url);
		return webView;
	}
}
