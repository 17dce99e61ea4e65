/*
 * Checks that the privacy-policy link hands a view intent to the browser, and that main survives
 * pause, resume, Back and a second start in the same process without its statics being reset.
 */
package com.vallevo.caloriecalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest extends AppDriver {
	@Test
	public void privacyPolicyLinkOpensTheBrowser() {
		start();
		click("privacypolicy");
		// The click must start an ACTION_VIEW intent for the policy page, not show it inside the
		// app.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.caloriecalc.example/wp-content/uploads/2019/01/privacy_policy.html", intent.getDataString());
	}

	@Test
	public void pauseResumeBackAndReopenInTheSameProcess() {
		start();
		controller.pause();
		idle();
		controller.resume();
		idle();
		// Back is sent as a down event and then an up event, like a key press, and must finish the
		// activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
		// No freshProcess here, so this start finds the statics left by the first run; the same
		// inputs must still give the same figures.
		start();
		calculate("Male", "175", "cm", "30", "Sports/Exercise 1 Day/wk", "70", "kg", "150", "45", "30");
		assertEquals("381.57", text("caloriesburned"));
		assertEquals("347.22", text("netcalories"));
	}
}
