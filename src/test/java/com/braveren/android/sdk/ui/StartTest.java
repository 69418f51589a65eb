package com.braveren.android.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import com.braveren.android.sdk.apinterface.InitCallBack;
import com.dravalix.InitActivity;
import com.dravalix.host.Device;
import com.dravalix.qinji;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void boot() {
		Device.boot();
	}

	@After
	public void settle() {
		Device.settle();
	}

	@Test
	public void initOpensTheGameAndFinishes() {
		InitActivity init = Device.launch().get();
		assertTrue(Device.next().get() instanceof qinji);
		assertTrue(init.isFinishing());
		assertTrue(PayManager.isIniting);
		assertTrue(PayManager.getInstance().isNewDevice);
		assertEquals(1000001, PayManager.getInstance().getGameId());
	}

	@Test
	public void withoutNetworkTheErrorDialogReportsTheFailure() {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		InitActivity init = Device.launch().get();
		assertEquals("网络不可用，请检查网络设置", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		final String[] failure = new String[1];
		PayManager.getInstance().init(init, "key", new InitCallBack() {
			public void initSuccess(String userName, String session) {
			}

			public void initFaile(String message) {
				failure[0] = message;
			}
		}, true);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Device.await(() -> failure[0] != null);
		assertEquals("网络不可用，请检查网络设置", failure[0]);
		assertFalse(init.isFinishing());
		assertFalse(PayManager.isIniting);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
