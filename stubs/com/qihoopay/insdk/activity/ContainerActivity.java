// Stand-in for the 360 pay SDK's pay screen: a blank Activity.
package com.qihoopay.insdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
