/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves.
 * It loads and shows no ad.
 */
package com.google.android.gms.ads;

public class AdSize {
	/**
	 * No dimensions here; the library's BANNER is 320x50.
	 */
	public static final AdSize BANNER = new AdSize();
	public static final AdSize SMART_BANNER = new AdSize();
}
