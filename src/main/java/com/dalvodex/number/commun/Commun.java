package com.dalvodex.number.commun;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

public class Commun {

	/**
	 * Take the font from assets
	 */
	public static Typeface getFace(Context cxt) {
		// Reads the font asset on every call; a missing file makes createFromAsset throw.
		return Typeface.createFromAsset(cxt.getAssets(),
				"fonts/poetsen/Poetsen.ttf");
	}
	
	
	/**
	 * Lire la valeur de la preference
	 *
	 * @param type
	 *            ** s= String, si= String with integer ,i= Integer, b=
	 *            Boolean, f= Float, l= Long
	 */
	public static Object getPreferenceValue(Context mContext, String key,
			String type) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(mContext);
		// Any other type code returns null. Missing keys give "", "0", 0, false, 0f or 0L. A value
		// stored with another type makes the getter throw ClassCastException.
		return type.equals("s") ? prefs.getString(key, "")
				: type.equals("si") ? prefs.getString(key, "0") :

				type.equals("i") ? prefs.getInt(key, 0)
						: type.equals("b") ? prefs.getBoolean(key, false)
								: type.equals("f") ? (Object) prefs.getFloat(key, 0) :

								type.equals("l") ? prefs.getLong(key, 0) : null;
	}
	
}
