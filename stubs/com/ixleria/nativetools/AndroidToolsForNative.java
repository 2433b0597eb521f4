// Stand-in for the game's native (JNI) bridge: the C++ engine that takes a paid item is not part of these sources.
package com.ixleria.nativetools;

import android.util.Log;

public class AndroidToolsForNative {
	public static void native360OrderBack(int tag) {
		Log.d("AndroidToolsForNative", "native360OrderBack " + tag);
	}
}
