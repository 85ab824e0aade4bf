/*
 * Stand-in for ActiveAndroid (com.michaelpardo:activeandroid), which no registry here serves.
 * The application class that opens the app's database.
 */
package com.activeandroid.app;

import android.database.sqlite.SQLiteDatabase;

public class Application extends android.app.Application {
	/**
	 * The app's database, that the models are stored in
	 */
	public static SQLiteDatabase database;

	@Override
	public void onCreate() {
		super.onCreate();
		database = openOrCreateDatabase("Application.db", MODE_PRIVATE, null);
	}
}
