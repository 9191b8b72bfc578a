/*
 * Logs the outcome of a tags-only request to the push service; it never retries, so a 6002 timeout
 * is only logged and the manager's retry counter is left untouched.
 */
package com.solvonia.frame.jpush.alias;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class TagsCallback implements TagAliasCallback {

    final AliasManager manager;

    TagsCallback(AliasManager manager) {
        this.manager = manager;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {

        switch (code) {
            case 0:
                Log.v("JPUSH", "Set tags success");
                break;

            case 6002:
                Log.e("JPUSH", "Failed to set tags due to timeout");
                break;

            default:
                Log.e("JPUSH", "Failed with errorCode = " + code);
        }
    }
}
