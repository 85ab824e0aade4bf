/*
 * Builds the main screen and sends the user to the scanner or the friends list. onCreate stores
 * the running activity and a new ADSNetwork in static fields, then calls setContent. setContent
 * inflates the layout, appends the banner view from ADSNetwork to llMain, and gives both buttons
 * one shared click listener. Because setContent reads only those static fields, it works only
 * after onCreate has set them.
 */
package com.dalvodex.number.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.dalvodex.number.R;
import com.dalvodex.number.commun.ADSNetwork;

/**
 * Main screen: opens the scanner and the list of friends
 */
public class MainActivity extends FragmentActivity {
	// Google's published test ad unit ids
	public static final String ADMOB_BANNER = "ca-app-pub-3940256099942544/6300978111";
	public static final String ADMOB_INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712";
	public static ADSNetwork adsNetwork;
	private static MainActivity mainActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A later MainActivity instance replaces this reference, so setContent then lays out and
		// launches from the newest activity.
		mainActivity = this;
		adsNetwork = new ADSNetwork(this);
		setContent();
	}

	/**
	 * Lay out the main screen on the running MainActivity
	 */
	public static void setContent() {
		mainActivity.setContentView(R.layout.activity_main);
		LinearLayout llMain = (LinearLayout) mainActivity.findViewById(R.id.llMain);
		llMain.addView(adsNetwork.banner());
		View.OnClickListener openActivity = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any view other than btnScanner that uses this listener opens MyfriendsActivity,
				// so only the scanner button needs a check.
				Class<?> activity = v.getId() == R.id.btnScanner ? ScannerActivity.class : MyfriendsActivity.class;
				mainActivity.startActivity(new Intent(mainActivity, activity));
			}
		};
		mainActivity.findViewById(R.id.btnScanner).setOnClickListener(openActivity);
		mainActivity.findViewById(R.id.btnMyfriends).setOnClickListener(openActivity);
	}
}
