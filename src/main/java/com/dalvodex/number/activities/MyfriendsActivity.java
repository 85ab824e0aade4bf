/*
 * Shows the stored friends in a list and opens the save-friend dialog to add a new friend or edit
 * the tapped one. Friends are loaded off the UI thread by the inner task, with a progress dialog
 * shown while it runs. The task writes the shared friends field in the background and reads it
 * back on the UI thread to build the adapter. When the dialog reports a save or delete through
 * onDialogClick, the task runs again so the list shows the change.
 */
package com.dalvodex.number.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalvodex.number.R;
import com.dalvodex.number.models.DataManager;
import com.dalvodex.number.models.Myfriend;
import com.dalvodex.number.models.MyfriendListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyfriendsActivity extends FragmentActivity implements SaveFriendFragment.SaveFriendListener{
	/**
	 * Starts empty and is replaced, not appended to, by each run of loadData.
	 */
	private List<Myfriend> friends = new ArrayList<Myfriend>();
	private Context context;
	private ListView listView;
	private int adsCounter = 0;
	private int adsNumber = 3;
	private MyfriendListAdapter adapter ;
	private ProgressDialog dialog;
	private DataManager dataManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friends);
		context = this;
		dataManager = new DataManager();
		dialog = new ProgressDialog(context);
		LinearLayout linLayout = (LinearLayout)findViewById(R.id.llShowListFriend);
		// Index 0 puts the banner before any other child of the layout.
		linLayout.addView(MainActivity.adsNetwork.smartBanner(), 0);
		MainActivity.adsNetwork.showFullInterstitial();
		listView = (ListView) findViewById(R.id.lvShowFriendElement);
		new loadData().execute("");
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.friends, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean returnValue = false;
		if (item.getItemId() == R.id.action_add_friend) {
			Bundle bundle = new Bundle();
			// SaveFriendFragment treats an id whose lookup returns null as a new friend, so this
			// opens an empty add form with the delete button hidden.
			bundle.putLong("friend_id", 0L);
			DialogFragment newFragment = new SaveFriendFragment();
			newFragment.setArguments(bundle);
			newFragment.show(getSupportFragmentManager(), "TAG");
			returnValue = true;
        } else {
        	returnValue =super.onOptionsItemSelected(item);
        }
		return returnValue;
	}
	
	/**
	 * Each run reloads every friend and rebuilds the adapter, so it can be run again after any
	 * change.
	 */
	private class loadData extends AsyncTask<String,Void,String>{
		@Override
		protected void onPreExecute() {
			dialog.setMessage(MyfriendsActivity.this.getResources().getString(R.string.loading_message));
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs on a worker thread; onPostExecute reads this field only after this method
			// returns.
			friends = dataManager.findAllFriends();
			return null;
		}

		@Override
		protected void onCancelled() {
			dialog.dismiss();
		}

		@Override
		protected void onPostExecute(final String res) {
			dialog.dismiss();
			// If the lookup returns null, the list keeps its previous adapter and click handler.
			if (friends != null) {
				adapter = new MyfriendListAdapter(context, friends);
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(final AdapterView<?> parent, View view,
							int position, final long id) {
							// The adapter's item at the tapped position gives the id that the edit
							// dialog looks up.
							final Myfriend itemValue = (Myfriend) listView.getItemAtPosition(position);
							Bundle bundle = new Bundle();
							bundle.putLong("friend_id", itemValue.getId());
							DialogFragment newFragment = new SaveFriendFragment();
							newFragment.setArguments(bundle);
							newFragment.show(getSupportFragmentManager(), "TAG");
						}
				});
			}
		}
	}

	@Override
	public void onDialogClick(DialogFragment dialog) {
		adsCounter++;
		// Called by SaveFriendFragment after a save or delete, so the reload picks up the stored
		// change.
		new loadData().execute("");
	}
	
}
