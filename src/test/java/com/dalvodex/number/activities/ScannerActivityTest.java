/*
 * Robolectric tests of the scan screen. Setup saves three friends, two of them active, opens
 * ScannerActivity with the intent the main screen starts, and advances the main looper 21 seconds
 * so the timed scan can finish. The tests count the point views the scan adds under rlScanner and
 * open the "RESULT" fragment from a point. They also check that a new search restarts the
 * activity, and that destroying the activity mid-scan stops the scan and releases its MediaPlayer.
 */
package com.dalvodex.number.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvodex.number.R;
import com.dalvodex.number.models.DataManager;
import com.dalvodex.number.models.Myfriend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest {
	private ScannerActivity activity;

	@Before
	public void scanTwoActiveFriends() {
		// Every data source reports a 60000 ms duration and a preparation delay of 0, so the
		// player can prepare under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		DataManager dataManager = new DataManager();
		dataManager.saveMyFriend(new Myfriend("Ann", "Lee", true));
		dataManager.saveMyFriend(new Myfriend("Bob", "Ray", true));
		dataManager.saveMyFriend(new Myfriend("Cid", "Moe", false));
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.btnScanner).performClick();
		activity = Robolectric.buildActivity(ScannerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// each friend is found within 10 s, and the scan ends when all are
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
	}

	private List<ImageView> points() {
		return points(activity);
	}

	/**
	 * A point is a child ViewGroup of rlScanner whose first child is an ImageView; any other
	 * children are skipped.
	 */
	private List<ImageView> points(ScannerActivity activity) {
		List<ImageView> points = new ArrayList<ImageView>();
		ViewGroup scanner = (ViewGroup) activity.findViewById(R.id.rlScanner);
		for (int i = 0; i < scanner.getChildCount(); i++) {
			View child = scanner.getChildAt(i);
			if (child instanceof ViewGroup && ((ViewGroup) child).getChildAt(0) instanceof ImageView) {
				points.add((ImageView) ((ViewGroup) child).getChildAt(0));
			}
		}
		return points;
	}

	private String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void scanShowsOnePointPerActiveFriend() {
		// Only the two active friends get a point; the inactive friend gets none.
		assertEquals(2, points().size());
		assertEquals(activity.getString(R.string.all_terrorist_found), text(activity.getWindow().getDecorView(), R.id.tvScanningStatus));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btnNewSearch).getVisibility());
	}

	@Test
	public void pointShowsMadeUpResult() {
		points().get(0).performClick();
		// Idling commits the transaction that shows the result fragment.
		shadowOf(Looper.getMainLooper()).idle();
		ResultFragment result = (ResultFragment) activity.getSupportFragmentManager().findFragmentByTag("RESULT");
		View view = result.getView();
		List<String> yesNo = Arrays.asList(activity.getString(R.string.terrorist_popup_yes), activity.getString(R.string.terrorist_popup_no));
		// The shown values are not fixed, so the test accepts any allowed value: an active
		// friend's name, a violence score from 0/5 to 5/5, and yes or no for bomb and kill.
		assertTrue(Arrays.asList("Ann Lee", "Bob Ray").contains(text(view, R.id.tvFriendName)));
		assertTrue(text(view, R.id.tvFriendViolence).matches("[0-5]/5"));
		assertTrue(yesNo.contains(text(view, R.id.tvFriendBomb)));
		assertTrue(yesNo.contains(text(view, R.id.tvFriendKill)));

		view.findViewById(R.id.btnOK).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// OK removes the result fragment.
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("RESULT"));
	}

	@Test
	public void newSearchStartsTheScanAgain() {
		activity.findViewById(R.id.btnNewSearch).performClick();
		// A new search finishes this activity and starts a fresh ScannerActivity, which runs the
		// scan from the start.
		assertTrue(activity.isFinishing());
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ScannerActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void leavingMidScanStopsItAndFreesThePlayer() {
		// The activity is only created, never started or resumed, and the private mediaPlayer
		// field is read by reflection so its state can be checked after destroy.
		ActivityController<ScannerActivity> scan = Robolectric.buildActivity(ScannerActivity.class).create();
		MediaPlayer player = ReflectionHelpers.getField(scan.get(), "mediaPlayer");
		// as on rotation, or after new search
		scan.destroy();
		// Running the clock past the full scan time shows that no timed callback adds a point
		// after destroy.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
		assertEquals(0, points(scan.get()).size());
		// END is the state a MediaPlayer reaches after release().
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}
}
