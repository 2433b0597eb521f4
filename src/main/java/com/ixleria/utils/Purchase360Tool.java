/*
 * Wraps an in-app payment SDK for one game activity. init stores the activity and starts Matrix.
 * doSdkPay builds the payment Intent through getPayIntent and launches it with
 * Matrix.invokeActivity. mPayCallback then parses the JSON result and reports the purchased item
 * back to native code. The pending item tag is state shared between doSdkPay and the callback, so
 * init must run before paying, and a second doSdkPay before the result arrives overwrites the
 * first tag.
 */
package com.ixleria.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.ixleria.english.supermarket.DonutGameActivity;
import com.ixleria.english.supermarket.R;
import com.ixleria.nativetools.AndroidToolsForNative;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoopay.insdk.activity.ContainerActivity;
import com.qihoopay.insdk.matrix.Matrix;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase360Tool {
	private static final String TAG = "Purchase360Tool";
	private static Purchase360Tool instance = null;
	/**
	 * Creates the single shared instance on the first call and returns it afterwards.
	 */
	public static Purchase360Tool getInstance() {
		if (instance == null) {
			instance = new Purchase360Tool();
		}
		return instance;
	}

	public DonutGameActivity context;

	/**
	 * 初始化
	 */
	public void init(Activity context) {
		// The cast throws ClassCastException unless a DonutGameActivity is passed; the field later
		// supplies resources, the Intent's context and the toasts.
		this.context = (DonutGameActivity) context;
		Matrix.init(context, false, new IDispatcherCallback() {

			@Override
			public void onFinished(String data) {
				Log.d(TAG, "matrix startup callback,result is " + data);
			}
		});
		
	}

	/**
	 * 支付
	 */
	public void doSdkPay(boolean isLandScape, boolean isFixed, int price, int tag, String product_name, String good_input_id) {
		// Kept so the callback can tell native code which item was bought.
		this.tag = tag;
		Intent intent;
		// A fixed purchase sends its price as the amount, so price 6 becomes "6"; otherwise "0" is
		// sent instead of the price.
		if (isFixed) {
			intent = getPayIntent(isLandScape, String.valueOf(price), tag, product_name, good_input_id);
		} else {
			intent = getPayIntent(isLandScape, "0", tag, product_name, good_input_id);
		}
		intent.putExtra("function_code", 42);
		intent.putExtra("login_bg_transparent", true);
		Matrix.invokeActivity(context, intent, mPayCallback);
	}

	/**
	 * 构建支付界面的Intent（横竖屏、金额、商品等数据）
	 */
	protected Intent getPayIntent(boolean isLandScape, String moneyAmount, int tag, String product_name, String good_input_id) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape);
		// 设置充值界面的金额
		bundle.putString("amount", moneyAmount);
		// 设置充值充值下拉框比例
		bundle.putString("rate", "1");
		// 设置商品名称
		bundle.putString("product_name", product_name);
		// 设置道具ID
		bundle.putString("product_id", good_input_id);
		// 设置应用名称
		bundle.putString("app_name", "《" + context.getResources().getString(R.string.app_name) + "》");
		// 设置游戏用户名
		bundle.putString("app_user_name", "小朋友");
		// 设置游戏UID
		bundle.putString("app_user_id", "1888");
		// 设置游戏透传信息
		bundle.putString("goodinputid", good_input_id);
		// 设置游戏订单号
		bundle.putString("orderno", "orderno_max_32_char");
		// 设置游戏自定义ID
		bundle.putString("userdefinedid", "uid_max_16_char");
		// 移动、电信短代渠道均设为全网渠道(0)
		bundle.putInt("chinaMobileMode", 0);
		bundle.putInt("chinaTeleMode", 0);

		Intent intent = new Intent(context, ContainerActivity.class);
		intent.putExtras(bundle); // 如果需要传递給SDK东西，通过此处传递
		return intent;
	}

	/**
	 * -1 means no payment is pending, and the callback then reports nothing to native code.
	 */
	private int tag = -1;

	protected IDispatcherCallback mPayCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
			Log.e("支付回调","onFished"+data);
			Log.d(TAG, "mPayCallback, data is " + data);
			boolean isCallbackParseOk = false;
			try {
				// 返回json的error_code字段为0表示支付成功，error_msg为状态描述
				JSONObject json = new JSONObject(data);
				int ret = json.getInt("error_code");
				String result = "";
				switch (ret) {
				// Case 0 has no break, so after reporting, a success also shows the status toast
				// it shares with 1, -1 and -2.
				case 0:
					Log.e(TAG,"支付成功"+data);
					if(tag!=-1){
						Log.e("支付回调","tag=="+tag);
						AndroidToolsForNative.native360OrderBack(tag);
					}
					// 继续显示状态描述
				case 1:
				case -1:
				case -2:
					String payMessage = json.getString("error_msg");
					result = "状态码:" + ret + ", 状态描述：" + payMessage;
					Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
					isCallbackParseOk = true;
					break;
				case 101:
					Toast.makeText(context, "移动短代支付", Toast.LENGTH_LONG).show();
					isCallbackParseOk = true;
					break;
				case 102:
					Toast.makeText(context, "电信短代支付", Toast.LENGTH_LONG).show();
					isCallbackParseOk = true;
					break;
				// Any other code leaves isCallbackParseOk false, so it gets the same error toast
				// as unparsable JSON or a missing field.
				default:
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if(isCallbackParseOk == false){
				Toast.makeText(context, "严重错误！！接口返回数据格式错误！！", Toast.LENGTH_LONG).show();
			}
			// Cleared after every result, successful or not, so a later callback cannot report a
			// stale item.
			tag=-1;
		}
	};

}
