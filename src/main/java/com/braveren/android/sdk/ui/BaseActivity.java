/*
 * Provides the shared lifecycle and helpers for the SDK's screens. onCreate first checks login for
 * screens that require it, then calls the four build steps in a fixed order, so initData can use
 * views found in initViews. Network work goes through sendRequest, which runs the request on a new
 * thread and reports to a ResultListener on the UI thread. The account helpers read the logged-in
 * account from PayManager and the last saved one from AccountUtil.
 */
package com.braveren.android.sdk.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braveren.android.sdk.model.RechargeResult;
import com.braveren.android.sdk.request.HttpRequest;
import com.braveren.android.sdk.util.AccountUtil;
import com.braveren.android.sdk.util.ResourceUtil;
import com.braveren.android.sdk.util.ResultListener;

import java.util.UUID;
import java.util.regex.Pattern;

/**
 * The SDK's screens: a screen sets its layout, finds its views, fills them and binds its listeners.
 */
public abstract class BaseActivity extends Activity {

	/**
	 * User names need 4 to 20 ASCII letters or digits, so "abc" fails and "user01" passes.
	 * Passwords need 6 to 20, so "12345" fails and "123456" passes.
	 */
	private static final Pattern USERNAME = Pattern.compile("^[a-zA-Z0-9]{4,20}$");
	private static final Pattern PASSWORD = Pattern.compile("^[a-zA-Z0-9]{6,20}$");

	protected Context context;
	// 网络请求菊花
	protected ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// When the user is sent to login, this screen finishes before building any views, so none
		// of the four init steps run.
		if (needCheckLogin() && getLoginUser() == null) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		setLayout();
		initViews();
		initData();
		initListeners();
	}

	protected abstract void setLayout();

	protected abstract void initViews();

	protected abstract void initData();

	protected abstract void initListeners();

	/** A screen that needs a logged-in account opens the login screen in its place. */
	public boolean needCheckLogin() {
		return false;
	}

	protected final void setContentViewByName(String name) {
		setContentView(ResourceUtil.getLayoutId(this, name));
	}

	protected final View findViewByName(String name) {
		return findViewById(ResourceUtil.getId(this, name));
	}

	/** Runs the request off the UI thread with the loading dialog up, then calls the listener on the UI thread. */
	protected final void sendRequest(final HttpRequest request, final ResultListener listener) {
		// A dialog opens only when none is showing, so overlapping requests share one.
		if (loadingDialog == null || !loadingDialog.isShowing()) {
			showLoadingDialog();
		}
		new Thread() {
			@Override
			public void run() {
				Object result = null;
				String error = null;
				try {
					result = request.execute();
				} catch (Exception e) {
					// Falls back to toString so a failure message is never null. A null message
					// below therefore means success, even when execute returned null.
					error = e.getMessage() == null ? e.toString() : e.getMessage();
				}
				final Object answer = result;
				final String message = error;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (loadingDialog != null && loadingDialog.isShowing()) {
							loadingDialog.dismiss();
						}
						if (message == null) {
							listener.onSuccess(answer);
						} else {
							listener.onFailure(message);
						}
					}
				});
			}
		}.start();
	}

	protected final void showLoadingDialog() {
		loadingDialog = ProgressDialog.show(this, null, "请稍候...", true, false);
	}

	/** The logged-in account, or null (named apart from Context's hidden getUser()). */
	protected final RechargeResult getLoginUser() {
		return PayManager.getInstance().getLastLoginResult();
	}

	protected final String getSessionInfo() {
		return getLoginUser() == null ? null : getLoginUser().getSession();
	}

	protected final String getSavedUsername() {
		RechargeResult last = AccountUtil.loadLastResult();
		// Returns an empty string rather than null, so the result can go straight into a text
		// field.
		return last == null ? "" : last.getUserName();
	}

	protected final String getSavedPassword() {
		RechargeResult last = AccountUtil.loadLastResult();
		return last == null ? "" : last.getPassword();
	}

	protected final boolean isValidUsername(String username) {
		return USERNAME.matcher(username).matches();
	}

	protected final boolean isValidPassword(String password) {
		return PASSWORD.matcher(password).matches();
	}

	protected final String generateSessionId() {
		return UUID.randomUUID().toString();
	}
}
