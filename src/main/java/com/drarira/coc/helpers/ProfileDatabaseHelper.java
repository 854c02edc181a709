package com.drarira.coc.helpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ProfileDatabaseHelper extends SQLiteOpenHelper {

	// The current database version.
	private static final int DATABASE_VERSION = 1;
	private boolean upgradeNeeded = false;

	/**
	 * These fields are static, so each new instance overwrites the path and context used by all
	 * instances.
	 */
	private static String databasePath;

	// Context used to open the database asset.
	private static Context appContext;

	/**
	 * The copy runs before the first open, so that open and any onUpgrade see the asset file.
	 */
	public ProfileDatabaseHelper(Context context, String name,
			int version) {
		super(context, "profile_db.db", null, DATABASE_VERSION);

		appContext = context;

		// Set up databasePath
		databasePath = context.getDatabasePath("profile_db.db").getParent() + "/";

		// Copy over the database asset if it is not there yet.
		copyIfMissing();
		// Try to access database. This causes onUpgrade to be called (if it
		// needs
		// to be) and prepares database for use.
		getReadableDatabase();
	}

	/**
	 * Copies the bundled database asset over the database file.
	 * */
	private void copyFromAssets() throws IOException {

		// Open app database for reading from assets.
		InputStream databaseInput = appContext.getAssets().open(
				"profile_db.db");

		// Open the db file as the output stream.
		String outFileName = databasePath + "profile_db.db";
		OutputStream databaseOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		while ((length = databaseInput.read(buffer)) > 0) {
			databaseOutput.write(buffer, 0, length);
		}

		// Close the streams
		databaseOutput.flush();
		databaseOutput.close();
		databaseInput.close();

	}

	// To be called after upgrade to replace the database file with the asset
	public void resetIfUpgraded() {
		if (upgradeNeeded == true) {
			// Deleting first makes copyIfMissing find no file, so the asset is copied again.
			File checkDataBase = new File(databasePath + "profile_db.db");
			if (checkDataBase.exists()) {
				checkDataBase.delete();
			}

			copyIfMissing();

			// Database has now been reset and is no longer "upgraded"
			upgradeNeeded = false;
		}
	}

	/**
	 * Check if the database already exists to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	public boolean databaseExists() {
		File dbFile = new File(databasePath + "profile_db.db");
		return dbFile.exists();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// no-op, the database is copied from assets
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		// The flag is set only for a higher version, and resetIfUpgraded acts on it later.
		if (newVersion > oldVersion) {
			upgradeNeeded = true;
			Log.i("version", newVersion + "=" + oldVersion);

		}
	}

	public void copyIfMissing() {
		if (!databaseExists()) { // Create the database if it doesn't exist
			// Opening once creates the databases directory and file; closing releases the file
			// before the copy overwrites it.
			this.getReadableDatabase();
			this.close();
			try {
				copyFromAssets();
			} catch (IOException e) {
				// A failed copy is thrown as an Error, which catch blocks for Exception do not
				// catch.
				throw new Error("ErrorCopyingDataBase");
			}
		}
	}

	public void prepareDatabase() {
		// Create the database if it doesn't exist
		if (!databaseExists()) {
			this.getReadableDatabase();
			this.copyIfMissing();
			this.close();
		}
	}

}
