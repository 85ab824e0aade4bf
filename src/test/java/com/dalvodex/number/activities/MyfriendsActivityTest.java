/*
 * Robolectric tests of the friends screen. Each test seeds rows through a DataManager, opens
 * MyfriendsActivity with the intent the main screen's button starts, and drives the list, the form
 * fragment tagged "TAG" and the row favourite button. The results are checked both in the database
 * and in the rendered rows. AsyncTasks run inline, and the main looper is idled after each click,
 * so saves, list refreshes and fragment transactions finish before the assertions.
 */
package com.dalvodex.number.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvodex.number.R;
import com.dalvodex.number.models.DataManager;
import com.dalvodex.number.models.Myfriend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyfriendsActivityTest {
	/**
	 * Reads and writes the same app database as the activity, so rows saved before start() are the
	 * ones the list loads.
	 */
	private DataManager dataManager = new DataManager();
	private MyfriendsActivity activity;
	private ListView listView;

	@Before
	public void runAsyncTasksAtOnce() {
		// With Runnable::run as the executor, each AsyncTask runs on the calling thread at once,
		// so its work is done before the next line.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private void start() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.btnMyfriends).performClick();
		// The activity is built from the intent the main screen started, so it opens exactly as it
		// would in the app.
		activity = Robolectric.buildActivity(MyfriendsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		listView = (ListView) activity.findViewById(R.id.lvShowFriendElement);
		// Drains work posted to the main thread, such as the adapter update after the friends are
		// loaded.
		idle();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private View row(int position) {
		// Passing no convertView makes the adapter bind a fresh row, which works even though the
		// ListView was never laid out.
		return listView.getAdapter().getView(position, null, listView);
	}

	private String rowText(int position) {
		return ((TextView) row(position).findViewById(R.id.tvFriendName)).getText().toString();
	}

	private SaveFriendFragment form() {
		// Fragment transactions commit later on the main looper, so findFragmentByTag would return
		// null without this idle.
		idle();
		return (SaveFriendFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG");
	}

	private void click(SaveFriendFragment form, int id) {
		form.getView().findViewById(id).performClick();
		idle();
	}

	private EditText field(SaveFriendFragment form, int id) {
		return (EditText) form.getView().findViewById(id);
	}

	private String title(SaveFriendFragment form) {
		// The dialog's title is read through the platform's android.R.id.title view.
		return ((TextView) form.getDialog().findViewById(android.R.id.title)).getText().toString();
	}

	@Test
	public void listShowsSavedFriends() {
		dataManager.saveMyFriend(new Myfriend("Ann", "Lee", true));
		dataManager.saveMyFriend(new Myfriend("Bob", "Ray", false));
		start();
		assertEquals(2, listView.getAdapter().getCount());
		assertEquals("Ann Lee", rowText(0));
		assertEquals("Bob Ray", rowText(1));
		// drawing the rows asks for no new layout
		assertFalse(listView.isLayoutRequested());
	}

	@Test
	public void addFriendNeedsBothNames() {
		start();
		// clickMenuItem calls the activity's options-item handler directly, without opening a
		// menu.
		shadowOf(activity).clickMenuItem(R.id.action_add_friend);
		SaveFriendFragment form = form();
		assertEquals(activity.getString(R.string.form_add_friend_title), title(form));
		// A new friend has nothing to delete, so the delete button is hidden.
		assertEquals(View.INVISIBLE, form.getView().findViewById(R.id.btnDelete).getVisibility());
		String invalid = activity.getString(R.string.invalid_name);

		// With both names empty, each field gets the invalid-name error and no row is written.
		click(form, R.id.btnSave);
		assertEquals(invalid, field(form, R.id.etFirstname).getError());
		assertEquals(invalid, field(form, R.id.etLastname).getError());
		assertTrue(dataManager.findAllFriends().isEmpty());

		field(form, R.id.etFirstname).setText("Ann");
		field(form, R.id.etLastname).setText("Lee");
		click(form, R.id.btnSave);
		List<Myfriend> friends = dataManager.findAllFriends();
		assertEquals(1, friends.size());
		// The checkbox was never touched, so a friend added from the form is saved as inactive.
		assertFalse(friends.get(0).active);
		assertEquals("Ann Lee", rowText(0));
		// A valid save dismisses the form.
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("TAG"));
	}

	@Test
	public void editFriendUpdatesItsRow() {
		long id = dataManager.saveMyFriend(new Myfriend("Ann", "Lee", false));
		start();
		// Clicking row 0 (id 0) fires the item listener, which opens the form in edit mode filled
		// from that friend.
		listView.performItemClick(row(0), 0, 0);
		SaveFriendFragment form = form();
		assertEquals(activity.getString(R.string.form_update_friend_title), title(form));
		assertEquals("Ann", field(form, R.id.etFirstname).getText().toString());
		assertEquals("Lee", field(form, R.id.etLastname).getText().toString());

		field(form, R.id.etFirstname).setText("Anna");
		((CheckBox) form.getView().findViewById(R.id.cbActivated)).setChecked(true);
		click(form, R.id.btnSave);
		Myfriend friend = dataManager.findMyFriend(id);
		assertEquals("Anna Lee", friend.fullName());
		assertTrue(friend.active);
		// The edit updates the existing row instead of inserting a new one, so the count stays 1.
		assertEquals(1, dataManager.findAllFriends().size());
		assertEquals("Anna Lee", rowText(0));
	}

	@Test
	public void deleteFriendRemovesItFromDatabaseAndList() {
		long id = dataManager.saveMyFriend(new Myfriend("Ann", "Lee", true));
		start();
		listView.performItemClick(row(0), 0, 0);
		click(form(), R.id.btnDelete);
		assertNull(dataManager.findMyFriend(id));
		// The adapter count drops to 0, which shows the list is refreshed after the delete.
		assertEquals(0, listView.getAdapter().getCount());
	}

	@Test
	public void favoriButtonFlipsActive() {
		long id = dataManager.saveMyFriend(new Myfriend("Ann", "Lee", false));
		start();
		View favori = row(0).findViewById(R.id.btnFriendFavori);

		// Each click flips active and shows a matching toast, so two clicks bring the friend back
		// to inactive.
		favori.performClick();
		assertTrue(dataManager.findMyFriend(id).active);
		assertEquals(activity.getString(R.string.message_friend_added), ShadowToast.getTextOfLatestToast());

		favori.performClick();
		assertFalse(dataManager.findMyFriend(id).active);
		assertEquals(activity.getString(R.string.message_friend_removed), ShadowToast.getTextOfLatestToast());
	}
}
