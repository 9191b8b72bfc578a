/*
 * Owns the single SQLite file. getInstance hands out one shared helper bound to the application
 * context, and getDatabase opens the file. The first open of a new file runs onCreate, which
 * builds the three tables and fills REGION from a bundled CSV asset. Opening an existing file
 * skips onCreate, so the region rows are loaded once for each new database file.
 */
package com.brataza.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The app's one SQLite database: the signed-in user's account (USERINFO, one row), the bank
 * cards (BANKCARDS) and the regions (REGION, read-only reference data, loaded on create from
 * assets/region.csv). Every column is TEXT, since the DAOs read each one with getString.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "brataza.db";
	/**
	 * SQLiteOpenHelper stores this number in the file and calls onUpgrade when it is higher than
	 * the stored one.
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * Shared by every caller and created on the first getInstance call.
	 */
	private static DatabaseHelper instance;

	private final Context context;

	private DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	public static synchronized DatabaseHelper getInstance(Context context) {
		if (instance == null) {
			// The application context outlives every screen, so no Activity is held here; any
			// context passed on later calls is ignored.
			instance = new DatabaseHelper(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Opens the database when it is not open yet, also after closeDatabase.
	 */
	public SQLiteDatabase getDatabase() {
		// Repeated calls return the same open connection; the first call creates the file and runs
		// onCreate.
		return getWritableDatabase();
	}

	public void closeDatabase() {
		close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE USERINFO (uname TEXT, credit TEXT, ifauthiden TEXT, ifauthemail TEXT,"
				+ " mempoints TEXT, ifauthphone TEXT, balance TEXT, avaibalance TEXT, freeze TEXT, kyhb TEXT,"
				+ " gradename TEXT, dssy TEXT, dsbj TEXT, ljtz TEXT, ljsy TEXT, isbindcard TEXT, avarate TEXT,"
				+ " phone TEXT, yzlx TEXT, userid TEXT, jlsy TEXT, dslx TEXT, realname TEXT, idcardnum TEXT,"
				+ " nuoyaAuth TEXT)");
		db.execSQL("CREATE TABLE BANKCARDS (userid TEXT, name TEXT, cardno TEXT, bankid TEXT, bankname TEXT,"
				+ " paytype TEXT, cardurl TEXT, onelimit TEXT, daylimit TEXT)");
		db.execSQL("CREATE TABLE REGION (region_id TEXT, parent_id TEXT, short_pinyin TEXT, pinyin TEXT,"
				+ " region_name TEXT, region_type TEXT, levels TEXT, order_index TEXT)");
		// This runs inside the transaction SQLiteOpenHelper opens around onCreate. If loading the
		// regions fails, the new tables are rolled back too, and the next open tries again.
		loadRegions(db);
	}

	/**
	 * Every province (levels "1"), city ("2") and district ("3") of China: a header line, then one
	 * region a line, its columns in REGION's order.
	 */
	private void loadRegions(SQLiteDatabase db) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("region.csv"), "UTF-8"));
			try {
				// Drops the header line; an empty file leaves REGION empty without error.
				reader.readLine();
				for (String line = reader.readLine(); line != null; line = reader.readLine()) {
					// The -1 limit keeps trailing empty fields, so "a,b,,,,,," still gives eight
					// values. A field must not contain a comma, because every comma splits the
					// line. Each value is bound as a string.
					db.execSQL("INSERT INTO REGION VALUES (?, ?, ?, ?, ?, ?, ?, ?)", line.split(",", -1));
				}
			} finally {
				// Closing the reader also closes the asset stream, on success and on failure.
				reader.close();
			}
		} catch (IOException e) {
			// Unchecked, so it leaves onCreate and aborts that open of the database.
			throw new IllegalStateException("assets/region.csv cannot be read", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
