/*
 * Runs a simulated scan that turns each active friend into a blinking point on the screen.
 * onCreate starts one CountDownTimer per friend, each with its own random delay of 1 to 10
 * seconds. When a timer ends, a point is added at a random spot; tapping it opens a ResultFragment
 * filled with random scores. A final timer runs for the sum of all the delays, which is never
 * shorter than the longest delay, and then stops the sweep animations and looping sound. Every
 * timer is kept in allCountDownTimer so that leaving the screen cancels them all. For example,
 * delays of 3 s and 7 s show points at 3 s and 7 s, and the scan ends at 10 s.
 */
package com.dalvodex.number.activities;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvodex.number.R;
import com.dalvodex.number.models.DataManager;
import com.dalvodex.number.models.Myfriend;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Simulated scan that shows the active friends as points on the screen
 *
 */
public class ScannerActivity extends FragmentActivity{
	private Animation animationLineHor;
	private Animation animationLineVer;
	private Context context;
	private Button btnNewSearch;
	private RelativeLayout scannerBarHor;
	private RelativeLayout scannerBarVer;
	private RelativeLayout rlGlobal;
	private TextView tvScanningStatus;
	private MediaPlayer mediaPlayer;
	/**
	 * Every started timer goes in here so that onBackPressed and onDestroy can cancel the ones
	 * still pending.
	 */
	private List<CountDownTimer> allCountDownTimer;
	/**
	 * Sum of all per-friend delays in milliseconds; this is the length of the final timer.
	 */
	private long fullTime = 0;
	private int height;
	private int width;
	private DataManager dataManager;
	private int adsCounter = 0;
	private int adsNumber = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scanner_activity);
		context = this;
		dataManager = new DataManager();
		allCountDownTimer = new ArrayList<CountDownTimer>();
		Display display = getWindowManager().getDefaultDisplay();
		// Screen size in pixels, used both for the sweep distances and for where the points are
		// placed.
		height = display.getHeight();
		width = display.getWidth();
		rlGlobal = (RelativeLayout)findViewById(R.id.rlScanner);
		tvScanningStatus = (TextView)findViewById(R.id.tvScanningStatus);
		btnNewSearch = (Button)findViewById(R.id.btnNewSearch);
		btnNewSearch.setVisibility(View.INVISIBLE);
		Animation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(2000);
		anim.setRepeatCount(Animation.INFINITE);
		tvScanningStatus.setAnimation(anim);
		mediaPlayer = MediaPlayer.create(context, R.raw.scanner);
		mediaPlayer.setLooping(true);
		// Moves the horizontal bar from +height/2 to -height/2; with REVERSE and INFINITE repeat
		// it sweeps up and down every 2 s until cancelled.
		animationLineHor = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, height/2, Animation.ABSOLUTE, -height/2);
		animationLineHor.setDuration(2000);
		animationLineHor.setRepeatCount(Animation.INFINITE);
		animationLineHor.setRepeatMode(Animation.REVERSE);
		animationLineVer = new TranslateAnimation(Animation.ABSOLUTE, width/2, Animation.ABSOLUTE, -width/2, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
		animationLineVer.setDuration(2000);
		animationLineVer.setRepeatCount(Animation.INFINITE);
		animationLineVer.setRepeatMode(Animation.REVERSE);
		scannerBarHor = (RelativeLayout)findViewById(R.id.llScannerBarHor);
		scannerBarHor.setAnimation(animationLineHor);
		scannerBarVer = (RelativeLayout)findViewById(R.id.llScannerBarVer);
		scannerBarVer.setAnimation(animationLineVer);
		List<Myfriend> friends = dataManager.findAllActiveFriends();
		// With no active friends, no timers are started, the sound never plays and the new-search
		// button stays hidden, while the sweep animations keep running.
		if(friends!=null&&!friends.isEmpty()){
			long tmpTimer ;
			fullTime = 0;
			for(Myfriend myfriend : friends){
				// Delay of 1000 to 10000 ms; all friend timers start now, so each one ends after
				// its own delay, not after the ones before it.
				tmpTimer = random1to10()*1000;
				fullTime += tmpTimer;
				addAfterTime(tmpTimer, completeInfo(myfriend));
			}
			mediaPlayer.start();
			tvScanningStatus.setText(getResources().getString(R.string.looking_for_terrorist));
			showScanningMessage();
		}
		btnNewSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Finishing and restarting with the same intent runs onCreate again, which gives
				// new random timings and values.
				Intent intent = getIntent();
				finish();
				startActivity(intent);
			}
		});
	}

	/**
	 * Complete Friend object with random value
	 * @param myfriend friend to completed
	 * @return completed friend object
	 */
	private Myfriend completeInfo(Myfriend myfriend) {
		String yesValue = getResources().getString(R.string.terrorist_popup_yes);
		String noValue = getResources().getString(R.string.terrorist_popup_no);
		// Integer division turns 1 to 10 into 0 to 5; for example 1 gives "0/5", 9 gives "4/5" and
		// 10 gives "5/5".
		myfriend.setViolence(random1to10()/2 +"/5");
		// Each answer uses its own draw; 5 of the 10 values are even, so yes and no are equally
		// likely.
		myfriend.setBomb(random1to10()%2==0?yesValue:noValue);
		myfriend.setKill(random1to10()%2==0?yesValue:noValue);
		return myfriend;
	}

	/**
	 * Scanner run counter
	 */
	private void showScanningMessage() {
		// The 250 ms tick does nothing here; only onFinish matters.
		CountDownTimer timerScaning = new CountDownTimer(fullTime, 250) {
			@Override
			public void onTick(long arg0) {
			}
			@Override
			public void onFinish() {
				animationLineHor.cancel();
				animationLineVer.cancel();
				mediaPlayer.stop();
				tvScanningStatus.setText(getResources().getString(R.string.all_terrorist_found));
				tvScanningStatus.setAnimation(null);
				btnNewSearch.setVisibility(View.VISIBLE);
				playSound(R.raw.result);
			}
		};
		timerScaning.start();
		allCountDownTimer.add(timerScaning);
	}

	private void addAfterTime(long time, final Myfriend myfriend) {
		CountDownTimer timerScaning = new CountDownTimer(time, 250) {
			@Override
			public void onTick(long arg0) {
			}
			@Override
			public void onFinish() {
			    playSound(R.raw.found);
				// Each point gets new random margins, so points may overlap.
				rlGlobal.addView(generatePoint(context, myfriend), randomPosition(width, height));
				tvScanningStatus.setText(getResources().getString(R.string.a_terrorist_found));
			}
		};
		timerScaning.start();
		allCountDownTimer.add(timerScaning);
		tvScanningStatus.setText(getResources().getString(R.string.looking_for_terrorist));
	}

	public RelativeLayout.LayoutParams randomPosition(int width, int height) {
		RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lParams.leftMargin = findAWidth(width);
		lParams.topMargin = findAHeight(height);
		return lParams;
	}

	public int findAWidth(int width) {
		int random = new Random().nextInt(10);
		// The divisor is 2 to 11, so the margin falls between width/11 and width/2; for a width of
		// 1080 that is 98 to 540 px, which keeps points in the left half.
		return width / (random + 2);
	}
	public int findAHeight(int height) {
		int random = new Random().nextInt(10);
		return height / (random + 2);
	}

	@Override
	public void onBackPressed() {
		// Setting the player to null after release makes onDestroy skip a second release.
		mediaPlayer.stop();
		mediaPlayer.release();
		mediaPlayer = null;
		for(CountDownTimer countDownTimer : allCountDownTimer){
			countDownTimer.cancel();
		}
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Cancels the timers again for exits that do not go through onBackPressed.
		for(CountDownTimer countDownTimer : allCountDownTimer){
			countDownTimer.cancel();
		}
		if(mediaPlayer!=null){
			mediaPlayer.release();
		}
		super.onDestroy();
	}

	private RelativeLayout generatePoint(Context context, final Myfriend myfriend){
		RelativeLayout ll = new RelativeLayout(context);
		ImageView iv = new ImageView(context);
		iv.setImageResource(R.drawable.green_point);
		RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		ll.setLayoutParams(lParams);
		ll.addView(iv);
		Animation anim = new AlphaAnimation(0.0f, 1.0f);
		// Each point blinks at its own random rate, with a fade-in of 1 to 10 seconds.
		anim.setDuration(random1to10()*1000);
		anim.setRepeatCount(Animation.INFINITE);
		ll.setAnimation(anim);
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				displayFriend(myfriend);
			}
		});
		return ll;
	}

	private int random1to10() {
		int random = new Random().nextInt(10);
		return random + 1;
	}
	
	public void displayFriend(Myfriend myfriend){
		Bundle bundle = new Bundle();
		bundle.putSerializable("myfriend", myfriend);
		DialogFragment newFragment = new ResultFragment();
		newFragment.setArguments(bundle);
		newFragment.show(getSupportFragmentManager(), "RESULT");
		// adsCounter starts at 0, so the interstitial shows on the first tap and then on every
		// third tap after it (counts 0, 3, 6, and so on).
		if(adsCounter%adsNumber == 0){
			MainActivity.adsNetwork.showFullInterstitial();
		}
		adsCounter++;
	}
	private void playSound(int sound) {
		// Each sound gets its own player, released when it finishes, so it can overlap the looping
		// scan sound.
		MediaPlayer mp = MediaPlayer.create(context,sound);
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		mp.start();
	}
}
