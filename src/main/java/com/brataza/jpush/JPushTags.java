/*
 * Registers the device with the push service under the current user id as alias, tagged with the
 * installed app's version code.
 */
package com.brataza.jpush;

import android.content.Context;

import com.brataza.app.prefs.AppPrefs;
import com.solvonia.frame.jpush.alias.AliasManager;
import com.solvonia.frame.jpush.alias.AppUtils;

import java.util.HashSet;
import java.util.Set;

public class JPushTags {

    public static void setVersionTag(Context context) {
        Set<String> tags = new HashSet<>();
        // Builds a single tag from the integer version code, e.g. code 57 gives "VersionCode_57";
        // %d needs an integral value.
        tags.add(String.format("VersionCode_%d", AppUtils.getVersionCode(context.getApplicationContext())));
        // Sends the alias and the one-element tag set together, both bound to the application
        // context.
        AliasManager.getInstance().setAliasAndTags(context.getApplicationContext(), AppPrefs.getInstance2().getUserId(), tags);
    }
}
