/*
 * Turns a push Bundle into a Command. extractFields gathers title, message, content type and
 * message id, and takes the action and data from the JSON extra. createCommand uses the action as
 * a key into the config properties to find a class name and instantiates that class reflectively.
 * Because every fallback yields a DefaultCommand, createCommand never returns null.
 */
package com.solvonia.frame.jpush.core;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.solvonia.frame.config.Config;
import com.solvonia.frame.jpush.impl.DefaultCommand;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommandParser {
  public static Command parse(Bundle bundle) {
    Map<String, String> map = extractFields(bundle);
    Command command = createCommand(map.get("action"), map.get("data"), map.get("msg_id"));
    if (command != null) {
      command.title = map.get("title");
      command.message = map.get("message");
      command.type = map.get("type");
      command.msgId = map.get("msg_id");
    }
    return command;
  }

  public static Command createCommand(String action, String data, String msgId) {
    // The action itself is the property key: an action "open" selects whatever class name is
    // stored under the key "open".
    String clsString = Config.getInstance().getProperties().getProperty(action);

    Command command =null;
    // An empty action, one with no mapping, or one whose class can't be made falls back to
    // DefaultCommand.
    if (TextUtils.isEmpty(clsString)) {
      Log.v("JPUSH",
          String.format("can not find the class name by the action" + " of %s from property,so create default command.", action));
      command = new DefaultCommand();
    } else {
      try {
        Class<?> cls = Class.forName(clsString);
        // Needs an accessible no-argument constructor; any of the three caught exceptions leaves
        // command null, so the fallback below applies.
        command = (Command) cls.newInstance();
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
      } catch (InstantiationException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }
      if (command == null) {
        command = new DefaultCommand();
      }
    }
    // Set after construction, so these override whatever the instance's constructor assigned.
    command.action = action;
    command.data = data;
    command.msgId =msgId;
    return command;
  }

  private static Map<String, String> extractFields(Bundle bundle) {
    Map<String, String> map = new HashMap<String, String>();
    // Title comes from EXTRA_TITLE, or else EXTRA_NOTIFICATION_TITLE, or else a fixed default
    // text, so it is never empty here.
    String title = bundle.getString(JPushInterface.EXTRA_TITLE);
    if (TextUtils.isEmpty(title)) {
      title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
    }
    if (TextUtils.isEmpty(title)) {
      title = "消息";
    }
    String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
    // Message falls back from EXTRA_MESSAGE to EXTRA_ALERT, then to an empty string, so it is
    // never null.
    if (TextUtils.isEmpty(message)) {
      message = bundle.getString(JPushInterface.EXTRA_ALERT);
    }
    if (TextUtils.isEmpty(message)) {
      message = "";
    }
    // Content type and message id are stored exactly as read and may be null.
    String type = bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
    String msgId = bundle.getString(JPushInterface.EXTRA_MSG_ID);
    map.put("title", title);
    map.put("message", message);
    map.put("type", type);
    map.put("msg_id", msgId);

    String extraStr = bundle.getString(JPushInterface.EXTRA_EXTRA);
    // EXTRA_EXTRA holds JSON such as {"action":"open","data":"x"}, giving action "open". A missing
    // extra, missing keys or malformed JSON give empty strings, so action and data are never null.
    try {
      JSONObject ext = new JSONObject(extraStr == null ? "{}" : extraStr);
      map.put("action", ext.optString("action", ""));
      map.put("data", ext.optString("data", ""));
    } catch (JSONException e) {
      map.put("action", "");
      map.put("data", "");
    }
    Log.v("JPUSH", "parse bundle get a map:" + map.toString());
    return map;
  }
}
