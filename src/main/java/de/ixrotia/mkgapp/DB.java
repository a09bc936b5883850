/*
 * Opens the app's SQLite database and creates its one homework table on first open, with day,
 * month, subject, task text and a done flag per row.
 */
package de.ixrotia.mkgapp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DB extends SQLiteOpenHelper {

	static final String DB_NAME = "mkg_DB";
	static final int DB_VERSION = 1;
	Context context;

	public DB(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE `hausaufgaben` (" +
		"`Tag` int( 11 ) NOT NULL ," +
		"`Monat` int( 11 ) NOT NULL ," +
		"`Fach` varchar( 50 ) NOT NULL ," +
		"`Aufgaben` varchar( 100 ) NOT NULL, " +
		"`Erledigt` BOOLEAN NOT NULL" +
		");");
		}

		/**
		 * Empty, so raising DB_VERSION changes no existing table.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}

}
