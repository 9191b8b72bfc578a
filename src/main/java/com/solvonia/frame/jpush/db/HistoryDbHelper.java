/*
 * SQLite helper for the jpush.db file, whose jpush_history table has columns for every field
 * CommandHistory writes, plus package and uid. When the version number rises, the upgrade drops
 * and recreates the table, so all stored history is lost.
 */
package com.solvonia.frame.jpush.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HistoryDbHelper extends SQLiteOpenHelper {
    public HistoryDbHelper(Context context,int version) {
        super(context, "jpush.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table jpush_history (_id INTEGER PRIMARY KEY," +
                "package TEXT,state bit,action text,data text,title text,message text" +
                ",uid text,msg_id text,date long)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS jpush_history");
        onCreate(sqLiteDatabase);
    }
}
