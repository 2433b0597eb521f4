/*
 * Relays its launch to KLUserActivity and closes straight away, so it does not stay on the back
 * stack. The target receives a copy of the incoming intent, including its action, data and extras.
 */
package com.ixleria.plugin.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

public class KLLoadActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Cloning keeps the caller's extras and flags while leaving the intent returned by
		// getIntent untouched.
		Intent intent = (Intent) getIntent().clone();
		intent.setClass(this, KLUserActivity.class);
		startActivity(intent);
		hideNavigationBar();
		finish();
	}

	@SuppressLint("NewApi")
	private void hideNavigationBar() {
		// On KitKat and later, sticky immersive mode is used. Older versions can only hide the
		// navigation bar, which comes back on the first touch.
		int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		View view = getWindow().getDecorView();
		view.setSystemUiVisibility(flag);
	}

}
