/*
 * Hands this Activity to the shared Purchase360Tool after super.onCreate, so later pay calls start
 * their screens from it.
 */
package com.ixleria.english.supermarket;

import android.app.Activity;
import android.os.Bundle;

import com.ixleria.utils.Purchase360Tool;

/**
 * 游戏主Activity（游戏本身运行在原生引擎中）
 */
public class DonutGameActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Purchase360Tool.getInstance().init(this);
	}
}
