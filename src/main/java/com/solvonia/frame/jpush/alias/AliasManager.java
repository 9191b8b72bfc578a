/*
 * Single shared entry point that sends an alias and tag set to the push service with
 * AliasAndTagsCallback as the result handler. It remembers the context, alias and tags of the last
 * call and holds the retry counter that this callback reads and resets.
 */
package com.solvonia.frame.jpush.alias;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

public class AliasManager {

    private static AliasManager instance = new AliasManager();

    private TagAliasCallback aliasCallback = new AliasCallback(this);

    private TagAliasCallback tagsCallback = new TagsCallback(this);

    private TagAliasCallback aliasAndTagsCallback = new AliasAndTagsCallback(this);

    /**
     * Timeout retries made so far for the current combined request; AliasAndTagsCallback raises it
     * and resets it to 0.
     */
    protected int retryCount;
    Context context;
    private String alias;
    private Set<String> tags;

    public static AliasManager getInstance() {
        return instance;
    }


    public void setAliasAndTags(Context context, String alias, Set<String> tags) {
        // A null context keeps the fields remembered from an earlier call, but the request is
        // still sent with the arguments given.
        if (context != null) {
            this.context = context;
            this.alias = alias;
            this.tags = tags;
        }
        JPushInterface.filterValidTags(tags);
        JPushInterface.setAliasAndTags(context, alias, tags, aliasAndTagsCallback);
    }
}
