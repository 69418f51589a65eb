/*
 * Robolectric tests of the login and register screens against a fake server. They cover first-run
 * registration, a remembered login on the next start, field checks, a refused name, the
 * saved-account dropdown, the clause dialog, the screen's links, and moving between register and
 * login. @Before boots the device and launches the game. The tests show that
 * ThirdPartSdk.doSdkLogin opens RegisterActivity when no account is saved and LoginActivity
 * otherwise. Device.await waits wherever the server answers asynchronously, and Device.settle runs
 * after each test.
 */
package com.braveren.android.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braveren.android.sdk.model.RechargeResult;
import com.braveren.android.sdk.util.AccountUtil;
import com.braveren.android.sdk.util.ResourceUtil;
import com.dravalix.ThirdPartSdk;
import com.dravalix.host.Device;
import com.dravalix.host.NativeLibraryShadow;
import com.dravalix.host.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * The application context, used to read and write the saved accounts directly.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void startGame() {
		Device.boot();
		Device.launch();
		Device.next();
	}

	/**
	 * Starts the SDK login and returns whichever screen opened; with no saved account it is a
	 * RegisterActivity.
	 */
	private LoginActivity openLogin() {
		ThirdPartSdk.doSdkLogin();
		return (LoginActivity) Device.next().get();
	}

	/**
	 * Saves the accounts in order, so the last one passed becomes newest and is prefilled, then
	 * relaunches the game so it reads them.
	 */
	private LoginActivity openLoginWithSavedAccounts(RechargeResult... saved) {
		for (RechargeResult account : saved) {
			AccountUtil.saveAccount(app, account);
		}
		Device.launch();
		Device.next();
		return openLogin();
	}

	private void click(LoginActivity screen, String name) {
		screen.findViewByName(name).performClick();
	}

	/**
	 * Types both fields and taps login; the result arrives later, once the server answers.
	 */
	private void login(LoginActivity screen, String name, String password) {
		screen.usernameInput.setText(name);
		screen.passwordInput.setText(password);
		click(screen, "sq_login_btnLogin");
	}

	@After
	public void settle() {
		Device.settle();
	}

	@Test
	public void registrationOnANewDeviceStartsTheGame() {
		RechargeResult account = Play.startAndRegister();
		// Easy registration generates a name of "br" plus six digits.
		assertTrue(account.getUserName().startsWith("br"));
		// The session and uid, and the uid as text, are what NativeLibraryShadow recorded as
		// token, userId and account.
		assertEquals(account.getSession(), NativeLibraryShadow.token);
		assertEquals(account.getUserUid(), NativeLibraryShadow.userId);
		assertEquals(String.valueOf(account.getUserUid()), NativeLibraryShadow.account);
		// The new account is saved as the last login.
		assertEquals(account.getUserName(), AccountUtil.loadLastResult().getUserName());
	}

	@Test
	public void nextStartLogsInWithTheSavedNameAndTheServerChecksThePassword() {
		RechargeResult account = Play.startAndRegister();
		Device.launch();
		Device.next();
		LoginActivity login = openLogin();
		assertFalse(login instanceof RegisterActivity);
		// The second start shows the plain login screen, prefilled with the saved name and
		// password, with remember ticked.
		assertEquals(account.getUserName(), login.usernameInput.getText().toString());
		assertEquals(account.getPassword(), login.passwordInput.getText().toString());
		assertTrue(login.rememberUsernameBox.isChecked());

		// The server refuses a wrong password: its message appears in the result text and the
		// screen stays open.
		login(login, account.getUserName(), "wrong99");
		Device.await(() -> login.loginResultText.getText().length() > 0);
		assertEquals("密码错误", login.loginResultText.getText().toString());
		assertFalse(login.isFinishing());

		// Editing the password clears the old message through the text watcher.
		login.passwordInput.setText(account.getPassword());
		assertEquals("", login.loginResultText.getText().toString());
		// Unticking remember before a successful login means the saved entry keeps no password.
		login.rememberUsernameBox.setChecked(false);
		login(login, account.getUserName(), account.getPassword());
		Device.await(login::isFinishing);
		// Each login gets a fresh session, so the token differs from the one registration gave.
		assertEquals(PayManager.getInstance().getLastLoginResult().getSession(), NativeLibraryShadow.token);
		assertFalse(account.getSession().equals(NativeLibraryShadow.token));
		// The fake server recorded the register call and both login attempts, the refused one
		// included.
		assertEquals(List.of("/sdk/register/", "/sdk/login/", "/sdk/login/"), SdkServer.secure);

		// not remembered: the next start asks for the password again
		Device.launch();
		Device.next();
		LoginActivity third = openLogin();
		assertEquals("", third.passwordInput.getText().toString());
		assertFalse(third.rememberUsernameBox.isChecked());
	}

	@Test
	public void attemptLoginChecksEachFieldBeforeSending() {
		// Built directly rather than through the SDK, so no game or saved account is involved.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.agreeClauseBox.setChecked(false);
		login(login, "abcd12", "abc123");
		// The clause box is checked first, even when both fields are valid.
		assertEquals("请勾选“Example用户服务条款”", ShadowToast.getTextOfLatestToast());
		login.agreeClauseBox.setChecked(true);
		// Each case breaks one rule and expects its toast: empty name, empty password, a
		// two-letter name, a two-letter password, a name with '-', and a password equal to the
		// name.
		String[][] cases = { { "", "abc123", "账号不能为空!!！" }, { "abcd12", "", "密码不能为空！！!" }, { "ab", "abc123", "账号格式不对!!！" },
				{ "abcd12", "ab", "密码格式不对!!！" }, { "abc-12", "abc123", "账号格式不对!!！" }, { "abcd12", "abcd12", "账号和密码不能一样!!！" } };
		for (String[] check : cases) {
			login(login, check[0], check[1]);
			assertEquals(check[2], ShadowToast.getTextOfLatestToast());
		}
		// No attempt passed the checks, so no loading dialog was ever created.
		assertNull(login.loadingDialog);
	}

	@Test
	public void aTakenNameIsRefusedOnRegistration() {
		// The fake server already holds taken1, so registering it is refused.
		SdkServer.addAccount("taken1", "secret1");
		RegisterActivity register = (RegisterActivity) openLogin();
		register.usernameInput.setText("taken1");
		register.passwordInput.setText("other1");
		click(register, "sq_login_btnEasyRegister");
		Device.await(() -> register.loginResultText.getText().length() > 0);
		assertEquals("该账号已被注册", register.loginResultText.getText().toString());
		// A refused registration logs nobody in.
		assertNull(PayManager.getInstance().getLastLoginResult());
	}

	@Test
	public void theDropdownFillsAndForgetsSavedAccounts() {
		// bob222 is saved last, so it comes first; its remember flag is false, so no password is
		// kept or prefilled.
		LoginActivity login = openLoginWithSavedAccounts(new RechargeResult("alice1", "pw1111", "s1", 1, 0, true),
				new RechargeResult("bob222", "pw2222", "s2", 2, 0, false));
		assertEquals("bob222", login.usernameInput.getText().toString());
		assertEquals("", login.passwordInput.getText().toString());

		click(login, "sq_login_iv_more");
		assertTrue(login.dropdownWindow.isShowing());
		ListView list = (ListView) login.dropdownWindow.getContentView();
		// Row 1 is the older alice1 entry.
		View alice = list.getAdapter().getView(1, null, list);
		assertEquals("alice1", ((TextView) alice.findViewById(ResourceUtil.getId(app, "sq_login_dropdown_text"))).getText().toString());
		// Tapping the entry's text fills both fields with its remembered password, ticks remember
		// and closes the dropdown.
		alice.findViewById(ResourceUtil.getId(app, "sq_login_dropdown_text")).performClick();
		assertEquals("alice1", login.usernameInput.getText().toString());
		assertEquals("pw1111", login.passwordInput.getText().toString());
		assertTrue(login.rememberUsernameBox.isChecked());
		assertFalse(login.dropdownWindow.isShowing());

		click(login, "sq_login_iv_more");
		list = (ListView) login.dropdownWindow.getContentView();
		// Deleting row 0, bob222, leaves only alice1, which becomes the last login; with one
		// account left, the more button is hidden.
		list.getAdapter().getView(0, null, list).findViewById(ResourceUtil.getId(app, "sq_login_dropdown_delete")).performClick();
		assertEquals(1, AccountUtil.loadAccountList(app).size());
		assertEquals("alice1", AccountUtil.loadLastResult().getUserName());
		assertEquals(View.GONE, login.findViewByName("sq_login_iv_more").getVisibility());
	}

	@Test
	public void theClauseDialogOpensTicksAndCloses() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.agreeClauseBox.setChecked(false);
		click(login, "sq_login_tv_agreeClause");
		assertTrue(login.clauseDialog.isShowing());
		// The agree button ticks the box and closes the dialog, while the close icon below only
		// closes it.
		login.clauseDialog.findViewById(ResourceUtil.getId(app, "sq_login_clause_dialog_btn_agree")).performClick();
		assertTrue(login.agreeClauseBox.isChecked());
		assertFalse(login.clauseDialog.isShowing());
		click(login, "sq_login_tv_agreeClause");
		login.clauseDialog.findViewById(ResourceUtil.getId(app, "sq_login_clause_dialog_iv_close")).performClick();
		assertFalse(login.clauseDialog.isShowing());
	}

	@Test
	public void theLoginScreenLinksToRegistrationRecoveryAndClosing() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, "sq_login_tv_forgetpassword");
		// Forgot password opens the recovery page in a browser through ACTION_VIEW.
		Intent page = shadowOf(login).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://sy.api.example/sdk/findpwd/", page.getDataString());
		// This screen was not opened from registration, so its register button starts
		// RegisterActivity and finishes the login screen.
		click(login, "sq_login_btnEasyRegister");
		assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());

		// the game's login screen: closing it tells the game the login failed
		LoginActivity gameLogin = openLoginWithSavedAccounts(new RechargeResult("dave12", "pw3333", "s3", 3, 0, true));
		// Closing shows 取消登录 and finishes the screen.
		click(gameLogin, "sq_login_iv_close");
		assertTrue(gameLogin.isFinishing());
		assertEquals("取消登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registrationGoesToLoginAndBack() {
		SdkServer.addAccount("carol1", "secret1");
		// With no saved account, doSdkLogin opens RegisterActivity; its controller is kept so its
		// lifecycle can be driven later.
		ThirdPartSdk.doSdkLogin();
		ActivityController<? extends Activity> registerRun = Device.next();
		RegisterActivity register = (RegisterActivity) registerRun.get();
		// The back button opens LoginActivity with isFromEasyLogin, so that screen's register
		// button reads 返回 and only finishes, starting nothing.
		click(register, "sq_login_btnBack2LoginActivity");
		LoginActivity login = (LoginActivity) Device.next().get();
		assertEquals("返回", ((TextView) login.findViewByName("sq_login_btnEasyRegister")).getText().toString());
		click(login, "sq_login_btnEasyRegister");
		assertTrue(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());

		// The test returns to login again, and this time a real login succeeds.
		click(register, "sq_login_btnBack2LoginActivity");
		LoginActivity again = (LoginActivity) Device.next().get();
		login(again, "carol1", "secret1");
		Device.await(again::isFinishing);
		// Pausing, stopping and restarting the register screen runs its onRestart, which finishes
		// it now that a user is logged in.
		registerRun.pause().stop().restart();
		assertTrue(register.isFinishing());
		assertEquals("carol1", PayManager.getInstance().getLastLoginResult().getUserName());
	}
}
