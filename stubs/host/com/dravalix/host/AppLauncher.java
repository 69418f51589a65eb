/*
 * The start of the app on this machine (mvn -B test -Dtest=AppLauncher): the device opens the app
 * from its launcher, the game starts, asks the SDK to log in, and the screen that opens is printed.
 */
package com.dravalix.host;

import android.app.Activity;

import com.dravalix.ThirdPartSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void start() {
		Device.boot();
		Device.launch();
		Activity game = Device.next().get();
		System.out.println("[device] " + game.getClass().getSimpleName() + " is running");
		int platform = ThirdPartSdk.doSdkLogin();
		Activity screen = Device.next().get();
		System.out.println("[device] doSdkLogin() = " + platform + ", " + screen.getClass().getSimpleName() + " shows:");
		System.out.print(Device.texts(screen));
	}
}
