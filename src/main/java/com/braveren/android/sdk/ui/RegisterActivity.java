/*
 * Registration screen built on LoginActivity, reusing its input fields, format checks and
 * sendAccount, but sending to the register address. When PayManager has easy register enabled, the
 * fields are prefilled with a generated name and password. The screen finishes itself when it
 * comes back into view after a login on the login screen it opened.
 */
package com.braveren.android.sdk.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.braveren.android.sdk.util.AppUtil;

/**
 * <p>
 * 注册界面：注册成功即登录
 * </p>
 * */
public class RegisterActivity extends LoginActivity {

	private Button registerButton;
	private Button backToLoginButton;

	@Override
	protected void setLayout() {
		setContentViewByName("sq_register_activity");
	}

	@Override
	protected void initViews() {
		// The inherited fields are bound to this layout's ids so the parent's code that uses them
		// works here too.
		usernameInput = (EditText) findViewByName("sq_login_et_username");
		passwordInput = (EditText) findViewByName("sq_login_et_userPwd");
		rememberUsernameBox = (CheckBox) findViewByName("sq_login_cb_mindUsrName");
		loginResultText = (TextView) findViewByName("sq_login_tv_loginresult");
		registerButton = (Button) findViewByName("sq_login_btnEasyRegister");
		backToLoginButton = (Button) findViewByName("sq_login_btnBack2LoginActivity");
	}

	@Override
	protected void initData() {
		loginCallBack = PayManager.getInstance().getLoginCallBack();
		// 一键注册：账号和密码由SDK生成
		if (PayManager.getInstance().isEasyRegisterEnabled()) {
			// getNonce gives six digits, so the name reads "br" plus six digits, such as
			// "br123456", and the password is six digits from a separate draw. The "br" prefix
			// means the two never match, which the equality check in register would refuse.
			usernameInput.setText("br" + AppUtil.getNonce());
			passwordInput.setText(String.valueOf(AppUtil.getNonce()));
		}
	}

	@Override
	protected void initListeners() {
		registerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				register();
			}
		});
		backToLoginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The extra tells the login screen it was opened from here, so
				// RegisterClickListener there only finishes it instead of opening another register
				// screen.
				startActivity(new Intent(RegisterActivity.this, LoginActivity.class).putExtra("isFromEasyLogin", true));
			}
		});
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// 从登录界面登录成功后回到这里
		if (getLoginUser() != null) {
			finish();
		}
	}

	final void register() {
		username = usernameInput.getText().toString().trim();
		password = passwordInput.getText().toString().trim();
		// The checks run in order and stop at the first failure, so only one toast shows;
		// sendAccount runs only when all three pass.
		if (!isValidUsername(username)) {
			AppUtil.showToast(this, "账号格式不对!!！");
		} else if (!isValidPassword(password)) {
			AppUtil.showToast(this, "密码格式不对!!！");
		} else if (password.equals(username)) {
			AppUtil.showToast(this, "账号和密码不能一样!!！");
		} else {
			sendAccount("https://sy.api.example/sdk/register/");
		}
	}
}
