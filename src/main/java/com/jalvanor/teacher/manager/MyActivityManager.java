/*
 * A single shared stack that activities are pushed onto; it is obtained through
 * getScreenManagerInstance, because the constructor is private.
 */
package com.jalvanor.teacher.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * 打开过的页面的栈
 */
public class MyActivityManager {

    private static final MyActivityManager instance = new MyActivityManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private MyActivityManager() {
    }

    public static MyActivityManager getScreenManagerInstance() {
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.add(activity);
    }
}
