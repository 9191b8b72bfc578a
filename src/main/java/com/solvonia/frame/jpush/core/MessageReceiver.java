/*
 * Receives push-service broadcasts and routes them by intent action. A custom message is parsed,
 * recorded and executed at once, while a received notification is only recorded. An opened
 * notification is reported to the push service and executed, which updates its earlier record.
 * Boot completion initializes the push service again, and the registration, rich-push and
 * connection-change branches take no further action.
 */
package com.solvonia.frame.jpush.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.solvonia.frame.log.LogUtil;

public class MessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            @SuppressWarnings("unused")
			String registerId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {

            String  msgId = bundle.getString(JPushInterface.EXTRA_MSG_ID);
            Command command = CommandParser.parse(bundle);
            command.msgId = msgId;
            // Replaces the parser's title with EXTRA_TITLE as read, so the fixed default title is
            // lost and the title may be null.
            command.title = bundle.getString(JPushInterface.EXTRA_TITLE);
            LogUtil.verbose("jpush","action_message_received,msgId="+msgId+"title="+command.title);
            // Insert comes first so that executeAndRecord's update by msg_id finds the new row and
            // sets its state to true.
            CommandHistory.insertRecord(context, command);
            CommandHistory.executeAndRecord(context,command);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            String  msgId = bundle.getString(JPushInterface.EXTRA_MSG_ID);
            Command command = CommandParser.parse(bundle);
            command.msgId = msgId;
            command.title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            LogUtil.verbose("jpush","action_notification_received+,msgId="+msgId+"title="+command.title);
            // Stored with state false and not executed here; execution waits for the opened
            // broadcast.
            CommandHistory.insertRecord(context,command);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            String  msgId = bundle.getString(JPushInterface.EXTRA_MSG_ID);
            JPushInterface.reportNotificationOpened(context,msgId);
            Command command = CommandParser.parse(bundle);
            command.msgId = msgId;
            command.title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            LogUtil.verbose("jpush","action_notification_opened+,msgId="+msgId+"title="+command.title);
            // No insert here: the row saved when the notification arrived is updated by msg_id; if
            // none exists, the update matches nothing.
            CommandHistory.executeAndRecord(context, command);

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            // rich push callbacks are ignored

        } else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
        } else if ( intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            // After a device reboot the push service is initialized again.
            JPushInterface.init(context);
        }
    }
}
