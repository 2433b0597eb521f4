// Stand-in for the 360 pay SDK's callback type (the SDK is a billing service that no registry serves).
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
	void onFinished(String data);
}
