/*
 * Hosts the user-center screen. onCreate builds a KLUserData and a KLUserCenterView, makes the
 * view the content and hides the navigation bar. onStart and onStop each send an in-process
 * broadcast with the action ActivityStartAndStop, so listeners can follow when the screen becomes
 * visible or hidden. The first Back press removes the view and does not run the default handling.
 */
package com.ixleria.plugin.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 个人中心插件Activity
 *
 */
public class KLUserActivity extends Activity {
    /**
     * Holds the most recently created instance; onCreate overwrites it and onDestroy clears it.
     */
    public static Context context = null;

    public KLUserData userData;                //用户中心插件数据实体
    public KLUserCenterView userCenterView;    //用户中心主界面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is assigned before userData and the view are built, so anything reading the static
        // field during their construction already sees this instance.
        context = this;
        userData = new KLUserData();
        userCenterView = new KLUserCenterView(this);
        setContentView(userCenterView);

        hideNavigationBar();
    }

    @SuppressLint("NewApi")
    private void hideNavigationBar() {
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        View view = getWindow().getDecorView();
        view.setSystemUiVisibility(flag);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The null checks make this branch run only once. After removal the field is null, so
            // a later Back press falls through to super.onKeyDown.
            if (userCenterView != null) {
                ViewGroup parent = (ViewGroup) userCenterView.getParent();
                if (parent != null) {
                    parent.removeView(userCenterView);
                    userCenterView = null;
                    // Returning false here skips the default Back handling for this press, which
                    // leaves the activity open with an empty content area.
                    return false;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        Log.d("System", "KLUserActivity onResume");
        super.onResume();
    }

    @Override
    protected void onPause() {
        Log.d("System", "KLUserActivity onPause");

        super.onPause();
    }

    @Override
    protected void onStart() {
        Log.d("System", "KLUserActivity onStart");

        Intent intent = new Intent();
        // Receivers tell onStart and onStop apart only by this status extra, because both methods
        // use the same action.
        intent.putExtra("status", "onStart");
        intent.setAction("ActivityStartAndStop");
        // LocalBroadcastManager delivers only inside this app's process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        super.onStart();
    }

    @Override
    protected void onStop() {

        Log.d("System", "KLUserActivity onStop");
        Intent intent = new Intent();
        intent.putExtra("status", "onStop");
        intent.setAction("ActivityStartAndStop");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only if it still points to this instance. A newer KLUserActivity
        // created before this one is destroyed will have overwritten it and keeps it.
        if (context == this) {
            context = null;
        }
        super.onDestroy();
    }

}
