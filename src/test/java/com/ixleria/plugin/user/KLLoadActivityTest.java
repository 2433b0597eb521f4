/*
 * Checks that KLLoadActivity, launched with an action, a data URI and an int extra, starts
 * KLUserActivity carrying all three unchanged and then finishes itself. Robolectric's setup()
 * drives create, start and resume, so the forwarded intent is already recorded when the test reads
 * it.
 */
package com.ixleria.plugin.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KLLoadActivityTest {
	@Test
	public void forwardsItsIntentToTheUserCenterAndFinishes() {
		Intent launch = new Intent("com.example.OPEN_USER", Uri.parse("kl://user/7"));
		launch.putExtra("uid", 7);
		KLLoadActivity activity = Robolectric.buildActivity(KLLoadActivity.class, launch).setup().get();

		// getNextStartedActivity returns null if nothing was started, and the next line would then
		// fail with a NullPointerException instead of an assertion.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(KLUserActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("com.example.OPEN_USER", started.getAction());
		assertEquals(Uri.parse("kl://user/7"), started.getData());
		// The default of 0 differs from the 7 sent, so a dropped extra fails here.
		assertEquals(7, started.getIntExtra("uid", 0));
		assertTrue(activity.isFinishing());
	}
}
