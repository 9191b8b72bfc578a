/*
 * Stand-in for the JPush client SDK (no registry serves it): TagAliasCallback, as the app calls it.
 */
package cn.jpush.android.api;

import java.util.Set;

/**
 * Receives the outcome of JPushInterface.setAliasAndTags: code 0 means the alias and tags were taken.
 */
public interface TagAliasCallback {

	void gotResult(int code, String alias, Set<String> tags);
}
