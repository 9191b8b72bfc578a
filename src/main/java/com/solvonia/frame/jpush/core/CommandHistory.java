/*
 * Records pushed commands in a history store reached through a content provider whose URI comes
 * from the URI_JPUSH_HISTORY config property. A command is first inserted with state false. After
 * it runs, every row with its msg_id is updated to state true. If the property is missing or
 * empty, nothing is written and only a verbose log line is emitted.
 */
package com.solvonia.frame.jpush.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.solvonia.frame.config.Config;
import com.solvonia.frame.log.LogUtil;

public class CommandHistory {

    public static void insertRecord(Context context, Command command) {

        // New records start with state false until executeAndRecord marks them true.
        insertRecordWithState(context, command, false);
    }

    public static void insertValues(Context context, Command command, ContentValues contentValues) {
        if (context == null || command == null) return;

        ContentResolver resolver = context.getContentResolver();
        String URI_JPUSH_HISTORY = Config.getInstance().getProperties().getProperty("URI_JPUSH_HISTORY");
        if (!TextUtils.isEmpty(URI_JPUSH_HISTORY)) {
            resolver.insert(Uri.parse(URI_JPUSH_HISTORY), contentValues);
        } else {
            LogUtil.verbose("JPUSH", "can not find URI_JPUSH_HISTORY at property");
        }
    }

    public static void insertRecordWithState(Context context, Command command, boolean state) {


        ContentValues contentValues = new ContentValues();
        contentValues.put("action", command.action);
        contentValues.put("data", command.data);

        contentValues.put("title", command.title);
        contentValues.put("message", command.message);

        contentValues.put("state", state);

        contentValues.put("msg_id", command.msgId);
        // Stamps the row with the insert time in milliseconds since the epoch.
        contentValues.put("date", System.currentTimeMillis());

        insertValues(context, command, contentValues);
    }

    public static void updateValues(Context context, Command command, ContentValues contentValues) {
        if (context == null || command == null) return;

        ContentResolver resolver = context.getContentResolver();

        String URI_JPUSH_HISTORY = Config.getInstance().getProperties().getProperty("URI_JPUSH_HISTORY");
        if (!TextUtils.isEmpty(URI_JPUSH_HISTORY)) {
            // Every row whose msg_id equals the command's is updated, so duplicates all change
            // together; a null msgId is matched as the text "null" because String.valueOf turns
            // null into that string.
            resolver.update(Uri.parse(URI_JPUSH_HISTORY), contentValues, "msg_id=?", new String[]{String.valueOf(command.msgId)});
        } else {
            LogUtil.verbose("JPUSH", "can not find URI_JPUSH_HISTORY at property");
        }
    }

    public static void updateState(Context context, Command command, boolean state) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("state", state);
        updateValues(context, command, contentValues);
    }


    public static boolean executeAndRecord(Context context, Command command) {
        if (context == null || command == null) return false;

        // exe runs before the state update, so if it throws, the exception propagates and the row
        // keeps state false.
        command.exe(context);
        updateState(context, command, true);
        LogUtil.verbose("jpush","command util execute,msg_id="+command.msgId);
        // False only for a null context or command; true otherwise, even if no row matched the
        // update.
        return true;
    }
}
