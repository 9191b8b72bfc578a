/*
 * Keeps one process-wide stack of live activities, so any code can find the top one or finish some
 * or all of them. The stack is static and is made lazily by pushActivity, so that call must come
 * before finishActivity or removeActivity, which use the stack directly. getTopActivity instead
 * returns null while the stack is absent or empty.
 */
package com.solvonia.frame.activity;

import android.app.Activity;

import com.solvonia.frame.log.LogUtil;

import java.util.Stack;

/**
 * Activity Stack 管理
 * Activity堆栈来管理多个Activity
 */
public class ActivityManager {
    protected final String tag = "ActivityManager";

    /**
     * Shared by every caller through the singleton; the last element is the most recent push.
     */
    private static Stack<Activity> activityStack;
    private static ActivityManager instance;

    private ActivityManager() {
    }

    /**
     * 单一实例
     */
    public static ActivityManager getInstance() {
        // Created on the first call and reused after that, so every caller shares the same
        // manager.
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    /**
     * 销毁指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            LogUtil.info(tag, "销毁Activity:%s", new Object[]{activity.getClass().getName()});
            activity.finish();
            // Removal follows finish(), so the stack stops holding the activity; Stack.remove
            // drops only its first equal entry.
            activityStack.remove(activity);
        }
    }

    /**
     * 从堆栈移除已销毁的Activity. Unlike finishActivity it does not call finish(), which during a
     * configuration change would end the activity made again in its place.
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }


    /**
     * 获取栈顶的Activity
     * 
     */
    public Activity getTopActivity() {
        // lastElement is the most recently pushed activity.
        return ((activityStack == null || activityStack.empty()) ? null
                : activityStack.lastElement());
    }

    /**
     * 添加Activity到堆栈
     */
    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
        LogUtil.info(tag, "添加Activity:%s", new Object[]{activity.getClass().getName()});
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        // Each pass finishes the current top and finishActivity removes it, so the stack shrinks
        // by one until getTopActivity returns null. For example, [A, B, C] finishes C, then B,
        // then A.
        while (true) {
            Activity activity = getTopActivity();
            if (activity == null) {
                break;
            }
            finishActivity(activity);
        }
    }
    
}
