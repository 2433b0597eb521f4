// Stand-in for the 360 pay SDK's entry point. It reaches no pay service and never answers paid.
package com.qihoopay.insdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

public class Matrix {
	public static void init(Activity activity, boolean flag, IDispatcherCallback callback) {
		callback.onFinished("{\"error_code\":0,\"error_msg\":\"stand-in started\"}");
	}

	/**
	 * Starts the intent's activity, then answers unpaid on the main thread, after this call returns.
	 */
	public static void invokeActivity(Context context, Intent intent, final IDispatcherCallback callback) {
		context.startActivity(intent);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onFinished("{\"error_code\":-1,\"error_msg\":\"unpaid: no pay service here\"}");
			}
		});
	}
}
