package com.sollevio.drillinghelper;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Creates the app's database on first run from the script shipped in assets, and opens it.
 */
public class DBHelper {
	public static final String DB_NAME = "drillinghelper.db";
	private static final String DB_SCRIPT = "drillinghelper.sql";

	private final Context myContext;
	private SQLiteDatabase myDataBase;

	public DBHelper(Context context) {
		this.myContext = context;
	}

	/**
	 * Runs the schema and seed script into a new database. A database that exists is kept, since it
	 * holds the user's favourites and added rows.
	 */
	public void createDataBase() throws IOException {
		File dbFile = myContext.getDatabasePath(DB_NAME);
		if (dbFile.exists()) {
			return;
		}
		dbFile.getParentFile().mkdirs();
		String script = readScript();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
		db.beginTransaction();
		try {
			for (String statement : script.split(";\\s*\n")) {
				if (!statement.trim().isEmpty()) {
					db.execSQL(statement);
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	public void openDataBase() throws SQLException {
		String path = myContext.getDatabasePath(DB_NAME).getPath();
		myDataBase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
	}

	private String readScript() throws IOException {
		InputStream in = myContext.getAssets().open(DB_SCRIPT);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
