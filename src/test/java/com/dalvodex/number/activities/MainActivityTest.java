/*
 * Robolectric test that clicks each main-screen button and reads the shadow's record of started
 * intents to check which activity that button launched.
 */
package com.dalvodex.number.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalvodex.number.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void mainScreenButtonsStartTheirActivities() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.btnScanner).performClick();
		// getNextStartedActivity takes the intent off the queue, so the later lookup sees only the
		// intent from the second click.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ScannerActivity.class.getName(), started.getComponent().getClassName());
		activity.findViewById(R.id.btnMyfriends).performClick();
		started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MyfriendsActivity.class.getName(), started.getComponent().getClassName());
	}
}
