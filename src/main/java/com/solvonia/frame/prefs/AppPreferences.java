/*
 * Opens the app's SharedPreferences in private mode, named by the appname property from Config,
 * and exposes it through the static preferences field. init must run before anything reads
 * preferences, which stays null until then.
 */
package com.solvonia.frame.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvonia.frame.config.Config;
import com.solvonia.frame.util.StringUtil;

import java.util.Properties;

public class AppPreferences {
    private static AppPreferences instance;

    /**
     * SharedPreferences
     */
    public static SharedPreferences preferences;

    private static Context context;
    private static String appName;

    /**
     * Falls back to the literal file name "appname" when Config has no properties or when the
     * property is null or empty.
     */
    public static void init(Context applicationContext) {
        context = applicationContext;
        Properties prop = Config.getInstance().getProperties();
        if (null != prop) {
            appName = prop.getProperty("appname");
            if (StringUtil.isNotEmpty(appName)) {
                preferences = context.getSharedPreferences(appName,
                        Context.MODE_PRIVATE);
            } else {
                preferences = context.getSharedPreferences("appname",
                        Context.MODE_PRIVATE);
            }
        } else {
            preferences = context.getSharedPreferences("appname",
                    Context.MODE_PRIVATE);
        }
    }

    /**
     * Creates the instance on the first call and returns that same instance after. It has no
     * fields of its own; all state lives in the static fields.
     */
    public static AppPreferences getInstance() {
        if (null == instance) {
            instance = new AppPreferences();
        }
        return instance;
    }
}
