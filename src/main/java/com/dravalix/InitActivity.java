/*
 * Startup activity that runs PayManager init and, only when init succeeds, starts qinji in a new
 * task and finishes itself.
 */
package com.dravalix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.braveren.android.sdk.apinterface.InitCallBack;
import com.braveren.android.sdk.ui.PayManager;

public class InitActivity extends Activity{
	private static final String APP_KEY = "YOUR_APP_KEY";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PayManager.getInstance().init(InitActivity.this, APP_KEY, new InitCallBack() {
			@Override
			public void initSuccess(String userName, String session) {
				Intent intent = new Intent(InitActivity.this, qinji.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				InitActivity.this.startActivity(intent);
				// Finishing removes this activity from the back stack, so Back from qinji does not
				// return here.
				InitActivity.this.finish();
			}
			
			@Override
			public void initFaile(String message) {
			}
		},true);
		
	}
}
