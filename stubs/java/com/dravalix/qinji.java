/*
 * Stand-in for the game's main activity (the game itself is not part of this project): it keeps
 * itself in `context` and creates the SDK glue, as the game does when it starts.
 */
package com.dravalix;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class qinji extends Activity {
	public static qinji context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		TextView view = new TextView(this);
		view.setText("qinji");
		setContentView(view);
		new ThirdPartSdk(this);
	}
}
