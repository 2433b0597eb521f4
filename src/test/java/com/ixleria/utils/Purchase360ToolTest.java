/*
 * Runs Purchase360Tool against the stub SDK and native bridge. Starting DonutGameActivity
 * initialises it, doSdkPay starts ContainerActivity with the order as extras, and each pay answer
 * becomes a toast, with only a paid answer passing the tag to the native bridge. Results are read
 * from Robolectric's recorded intents, toasts and logs.
 */
package com.ixleria.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixleria.english.supermarket.DonutGameActivity;
import com.qihoopay.insdk.activity.ContainerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Purchase360ToolTest {
	private DonutGameActivity game;
	private Purchase360Tool tool;

	/**
	 * Starting the game runs its onCreate, which initialises the tool with this Activity, and
	 * every test relies on that.
	 */
	@Before
	public void startTheGame() {
		game = Robolectric.buildActivity(DonutGameActivity.class).setup().get();
		tool = Purchase360Tool.getInstance();
	}

	@Test
	public void theGameStartInitializesThePaySdk() {
		assertSame(game, tool.context);
		assertTrue(ShadowLog.getLogsForTag("Purchase360Tool").get(0).msg.startsWith("matrix startup callback"));
	}

	@Test
	public void payOpensThePayScreenAndTheUnpaidAnswerDeliversNothing() {
		tool.doSdkPay(true, true, 6, 3, "donut", "item_3");
		Intent pay = shadowOf(game).getNextStartedActivity();
		assertEquals(ContainerActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("6", pay.getStringExtra("amount"));
		assertEquals("donut", pay.getStringExtra("product_name"));
		assertEquals("item_3", pay.getStringExtra("product_id"));
		assertEquals("《Supermarket》", pay.getStringExtra("app_name"));
		assertEquals(42, pay.getIntExtra("function_code", 0));

		// The stub answers unpaid from a posted runnable, so its toast exists only after idling.
		// Its error_code of -1 shows at the start of the toast, and no native call is logged.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("状态码:-1"));
		assertTrue(ShadowLog.getLogsForTag("AndroidToolsForNative").isEmpty());

		// With the second flag false, the amount extra is "0" rather than the 6 passed.
		tool.doSdkPay(true, false, 6, 3, "donut", "item_3");
		assertEquals("0", shadowOf(game).getNextStartedActivity().getStringExtra("amount"));
	}

	@Test
	public void aPaidAnswerDeliversTheTagOnce() {
		tool.doSdkPay(false, true, 6, 3, "donut", "item_3");
		// The callback is called directly twice with the same paid answer, and the log count below
		// shows that the second call must not deliver again.
		tool.mPayCallback.onFinished("{\"error_code\":0,\"error_msg\":\"paid\"}");
		tool.mPayCallback.onFinished("{\"error_code\":0,\"error_msg\":\"paid\"}");
		assertEquals("状态码:0, 状态描述：paid", ShadowToast.getTextOfLatestToast());

		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowLog.getLogsForTag("AndroidToolsForNative").size());
		// The tag 3 passed to doSdkPay reaches the native bridge, not the price of 6.
		assertEquals("native360OrderBack 3", ShadowLog.getLogsForTag("AndroidToolsForNative").get(0).msg);
	}

	@Test
	public void smsAndMalformedAnswersShowTheirToasts() {
		// Codes 101 and 102 each map to their own fixed toast, and text that is not JSON maps to a
		// format-error toast, all without a prior doSdkPay.
		tool.mPayCallback.onFinished("{\"error_code\":101}");
		assertEquals("移动短代支付", ShadowToast.getTextOfLatestToast());
		tool.mPayCallback.onFinished("{\"error_code\":102}");
		assertEquals("电信短代支付", ShadowToast.getTextOfLatestToast());
		tool.mPayCallback.onFinished("not json");
		assertEquals("严重错误！！接口返回数据格式错误！！", ShadowToast.getTextOfLatestToast());
	}
}
