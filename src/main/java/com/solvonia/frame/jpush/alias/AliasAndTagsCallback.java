/*
 * Handles the push service's reply to a combined alias-and-tags request. Success resets the retry
 * counter held on AliasManager, a 6002 timeout resends the same alias and tags through the
 * manager, and any other code is only logged.
 */
package com.solvonia.frame.jpush.alias;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class AliasAndTagsCallback implements TagAliasCallback {

    final AliasManager manager;

    AliasAndTagsCallback(AliasManager manager) {
        this.manager = manager;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {

        switch (code) {
            case 0:
                Log.v("JPUSH", "Set alias and tags success");
                // Resetting here gives the next request its own full set of retries.
                manager.retryCount = 0;
                break;
            case 6002:
                Log.e("JPUSH", "Failed to set alias and tags due to timeout.");
                // 超时后立即重试，最多重试两次，然后停止
                if (manager.retryCount < 2) {
                    manager.retryCount ++;
                    Log.i("JPUSH", "try to set alias and tags again.");
                    manager.setAliasAndTags(manager.context, alias, tags);
                } else {
                    // Giving up also clears the counter, so a later request starts counting from
                    // zero.
                    manager.retryCount = 0;
                }
                break;
            default:
                Log.e("JPUSH", "Failed with errorCode = " + code);

        }
    }
}
