/*
 * Drives KLUserActivity through its lifecycle and back presses under Robolectric. The first test
 * checks what creation leaves in place: the static context field, the user data, the user center
 * view as the content root's first child, immersive flags on the decor view, and local broadcasts
 * on start and stop. The second checks a two-step back, where the first press removes the view and
 * nulls its field and the second finishes the Activity.
 */
package com.ixleria.plugin.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class KLUserActivityTest {
    @Test
    public void userCenterShowsItsViewHidesTheNavigationBarAndBroadcastsStartAndStop() {
        final List<String> statuses = new ArrayList<String>();
        // The receiver is registered before the Activity is built, so it cannot miss the onStart
        // broadcast, and it records each status extra in arrival order.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                statuses.add(intent.getStringExtra("status"));
            }
        }, new IntentFilter("ActivityStartAndStop"));

        ActivityController<KLUserActivity> controller = Robolectric.buildActivity(KLUserActivity.class).create().start();
        KLUserActivity activity = controller.get();
        assertSame(activity, KLUserActivity.context);
        assertNotNull(activity.userData);
        assertSame(activity.userCenterView, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        // Masking with the three flags checks that all are set while ignoring any other visibility
        // flags the Activity adds.
        int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        assertEquals(flags, activity.getWindow().getDecorView().getSystemUiVisibility() & flags);

        // Idling the main looper runs any posted delivery, so the list is read only after
        // broadcasts queued during start have arrived.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("onStart"), statuses);
        controller.stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("onStart", "onStop"), statuses);
    }

    @Test
    public void firstBackClosesTheUserCenterAndTheNextLeaves() {
        KLUserActivity activity = Robolectric.buildActivity(KLUserActivity.class).setup().get();

        pressBack(activity);
        assertNull(activity.userCenterView);
        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        assertFalse(activity.isFinishing());

        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    /**
     * Sends down and then up, because Activity's default key handling starts tracking back on the
     * down and acts on the up.
     */
    private static void pressBack(KLUserActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
