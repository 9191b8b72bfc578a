/*
 * Exposes a single SQLite table of push-message history through a content provider. Each operation
 * first checks that the URI is exactly CONTENT_URI, then opens the database through the helper
 * built in onCreate. Insert fills in default columns, and every successful write notifies
 * observers through the content resolver. A query with no filter returns only this application's
 * rows.
 */
package com.brataza.jpush;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.solvonia.frame.jpush.db.HistoryDbHelper;

public class JPushHistoryContentProvider extends ContentProvider {
    /**
     * Only this exact URI is served; an item URI such as CONTENT_URI/5, which insert returns,
     * falls through every method and yields null or 0.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.brataza.app.jpush.history");

    private HistoryDbHelper dbHelper;

    /**
     * Schema version handed to the helper when it is created in onCreate.
     */
    private int dbVersion = 2;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int ret = 0;
        if (CONTENT_URI.equals(uri)) {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            ret = database.delete("jpush_history", selection, selectionArgs);
            // Observers are told only when at least one row was removed, so a delete that matches
            // nothing triggers no requery.
            if (ret > 0) {
                getContext().getContentResolver().notifyChange(CONTENT_URI, null);
            }
        }

        return ret;
    }

    @Override
    public String getType(Uri uri) {
        // The same directory MIME type is returned for every URI, matching or not.
        return "vnd.android.cursor.dir/jpush";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri ret = null;
        if (CONTENT_URI.equals(uri)) {
            // Defaults are added straight into the caller's ContentValues object; a value the
            // caller supplied is never overwritten. values must not be null.
            if (!values.containsKey("date")) {
                values.put("date", System.currentTimeMillis());
            }
            if (!values.containsKey("package")) {
                values.put("package", getContext().getPackageName());
            }
            if (!values.containsKey("state")) {
                values.put("state", false);
            }

            SQLiteDatabase database = dbHelper.getWritableDatabase();
            // The second argument is the null-column hack, which only matters for an empty row;
            // the defaults above ensure the row is never empty.
            long id = database.insert("jpush_history", "query", values);
            if (id > 0) {
                ret = Uri.withAppendedPath(CONTENT_URI, String.valueOf(id));
            }

            // SQLiteDatabase.insert returns -1 on failure, which surfaces here as an exception
            // rather than a null URI.
            if (id < 0) {
                throw new IllegalArgumentException("Unknown Uri");
            }
            // Observers are notified with the new row's URI, not with CONTENT_URI.
            getContext().getContentResolver().notifyChange(ret, null);
        }

        return ret;
    }

    @Override
    public boolean onCreate() {
        // Only the helper is built here; each operation asks it for a readable or writable
        // database.
        dbHelper = new HistoryDbHelper(getContext(), dbVersion);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        Cursor ret = null;
        if (CONTENT_URI.equals(uri)) {
            SQLiteDatabase database = dbHelper.getReadableDatabase();
            // A caller-supplied selection is applied as given, with no package filter added.
            if (selection == null) {
                // 未指定条件时只查询本应用的记录
                String packageName = getContext().getPackageName();
                selection = "package=?";
                selectionArgs = new String[]{packageName};
            }
            ret = database.query("jpush_history", projection, selection, selectionArgs,
                    null, null, sortOrder);
        }
        // Returns null for any URI other than CONTENT_URI.
        return ret;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        int ret = 0;
        if (CONTENT_URI.equals(uri)) {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            ret = database.update("jpush_history", values, selection, selectionArgs);
            // As with delete, observers are notified only when rows actually changed.
            if (ret > 0) {
                getContext().getContentResolver().notifyChange(CONTENT_URI, null);
            }
        }

        return ret;
    }

}
