/*
 * Robolectric tests of the user-center, server-zone report and quit entry points reached through
 * ThirdPartSdk. Three of the four tests register an account first through Play.startAndRegister.
 * Device.next hands over the next started activity's controller, and Device.settle runs after each
 * test.
 */
package com.braveren.android.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.braveren.android.sdk.model.RechargeResult;
import com.braveren.android.sdk.util.AccountUtil;
import com.dravalix.ThirdPartSdk;
import com.dravalix.host.Device;
import com.dravalix.host.SdkServer;
import com.dravalix.qinji;
import com.dravalix.qinmeiren.sanqiwan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CenterTest {

	@After
	public void settle() {
		Device.settle();
	}

	@Test
	public void theUserCenterGreetsTheAccountAndCloses() {
		RechargeResult account = Play.startAndRegister();
		ThirdPartSdk.openUserCenter();
		// The center is the activity openUserCenter started; its views are found by compiled ids
		// here rather than by name.
		Activity center = Device.next().get();
		TextView welcome = (TextView) center.findViewById(R.id.sq_person_center_welcome_text);
		assertEquals("欢迎您，" + account.getUserName(), welcome.getText().toString());
		// The left title-bar button only finishes the screen.
		center.findViewById(R.id.sq_title_bar_button_left).performClick();
		assertTrue(center.isFinishing());
	}

	@Test
	public void withoutALoginTheUserCenterOpensTheLoginScreen() {
		// Boots and launches without registering, so no user is logged in; the launched activity
		// is taken off first.
		Device.boot();
		Device.launch();
		Device.next();
		ThirdPartSdk.openUserCenter();
		Activity center = Device.next().get();
		// Without a login the center finishes at once, and a LoginActivity is the next activity
		// started.
		assertTrue(center.isFinishing());
		assertTrue(Device.next().get() instanceof LoginActivity);
	}

	@Test
	public void theZoneIsReportedToTheServer() {
		RechargeResult account = Play.startAndRegister();
		ThirdPartSdk.setLoginServerLog("1区");
		// The zone reaches the fake server asynchronously, so the test waits until its log shows
		// the zone, user name and uid together.
		Device.await(() -> SdkServer.log.contains("server zone=1区 user=" + account.getUserName() + " uid=" + account.getUserUid()));
		assertEquals("1区", PayManager.getInstance().getServerId());
	}

	@Test
	public void quitForgetsTheSessionAndEndsTheGame() {
		Play.startAndRegister();
		assertEquals("braveren", ThirdPartSdk.getPlatformName());
		// Quit finishes the game activity and clears the login result and callback, while the
		// saved account list keeps its single entry.
		ThirdPartSdk.doSdkQuit();
		assertTrue(qinji.context.isFinishing());
		assertNull(PayManager.getInstance().getLastLoginResult());
		assertNull(PayManager.getInstance().getLoginCallBack());
		assertEquals(1, AccountUtil.loadAccountList(qinji.context).size());
	}
}
