package com.dalvodex.number.commun;

/**
 * Shared values read by other classes.
 */
public class AppConstantes {
	
	public static final int SPLASH_WAIT_TIME=3000;
	
    // Number of time before showing Ads
	public static final int numberOfTimeToShowAds = 10;
	public static final int timeToShowAds= 40000;
}
