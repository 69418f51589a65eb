/*
 * Greets the logged-in user by name and closes when the title bar's left button is pressed. The
 * four overridden hooks set the layout, look views up by resource name, fill the greeting and
 * attach the click handler.
 */
package com.braveren.android.sdk.ui;

import android.view.View;
import android.widget.TextView;

/**
 * <p>
 * 用户中心：需要登录
 * </p>
 * */
public class PersonCenterActivity extends BaseActivity {

	private TextView welcomeText;
	private View backButton;

	@Override
	protected void setLayout() {
		setContentViewByName("sq_person_center");
	}

	@Override
	protected void initViews() {
		welcomeText = (TextView) findViewByName("sq_person_center_welcome_text");
		backButton = findViewByName("sq_title_bar_button_left");
	}

	@Override
	protected void initData() {
		// getLoginUser() is read without a null check, so this screen depends on a user being
		// logged in; needCheckLogin returning true marks it as needing one.
		welcomeText.setText("欢迎您，" + getLoginUser().getUserName());
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public boolean needCheckLogin() {
		return true;
	}
}
