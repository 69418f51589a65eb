/*
 * Stand-in for the device that runs the app under Robolectric: it starts the app from the home
 * screen, builds each activity that the app starts, lets the UI thread run while the app's
 * background work goes on, and reads what a screen shows.
 */
package com.dravalix.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braveren.android.sdk.ui.PayManager;
import com.dravalix.InitActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

public final class Device {
	private Device() {
	}

	/** Starts the server stand-in, once, with no accounts. */
	public static void boot() {
		SdkServer.start();
		SdkServer.reset();
	}

	/**
	 * Opens the app as the launcher does, in a fresh process (the SDK's and the game's state
	 * forgotten, what the app saved kept), with the phone permission the user granted at install.
	 */
	public static ActivityController<InitActivity> launch() {
		try {
			Field instance = PayManager.class.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		PayManager.mActivity = null;
		PayManager.isIniting = false;
		NativeLibraryShadow.GameLogout();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		return Robolectric.buildActivity(InitActivity.class, home).setup();
	}

	/** Waits for the next activity that the app starts and builds it as the system would. */
	public static ActivityController<? extends Activity> next() {
		Intent[] started = new Intent[1];
		await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		try {
			Class<? extends Activity> type = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(type, started[0]).setup();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the UI thread until the condition holds; fails after ten seconds. */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the app did not get there in ten seconds");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Lets the app's background work end and its answers reach the UI thread, as before the app is left. */
	public static void settle() {
		await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getName().startsWith("com.braveren")));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts of the screen's visible views, one a line. */
	public static String texts(Activity activity) {
		StringBuilder out = new StringBuilder();
		collect(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			String shown = text.getText().length() > 0 || text.getHint() == null ? text.getText().toString() : "(" + text.getHint() + ")";
			out.append(shown.length() > 60 ? shown.substring(0, 60) + "..." : shown).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
