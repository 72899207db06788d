/*
 * Tracks the app's activities for the whole process through one shared instance. It records
 * created activities in order, counts started ones and tells registered listeners when the app
 * goes to the background or comes back. It only receives events once registered as the
 * Application's activity lifecycle callbacks. onActivityStarted and onActivityStopped share
 * startedCount and the background flag. onActivityCreated and onActivityDestroyed maintain the
 * list that getTopActivity searches.
 */
package com.nortevio.tools;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.util.ArraySet;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LifecycleCallBacks implements Application.ActivityLifecycleCallbacks {

    private static LifecycleCallBacks instance;

    private Application application;

    /**
     * An ArraySet holds each listener once, so adding the same listener twice still yields a
     * single notification.
     */
    private ArraySet<AppStatusListener> appStatusListeners = new ArraySet<>();
    /**
     * Activities in creation order; an entry stays until its onActivityDestroyed, so finishing
     * activities may still be listed.
     */
    private List<Activity> activityStack = new ArrayList<>();

    private static final String TAG_CALLBACK = LifecycleCallBacks.class.getSimpleName();

    /**
     * Number of activities between onStart and onStop; reaching zero in onActivityStopped marks
     * the app as backgrounded.
     */
    private int startedCount;
    /**
     * 应用是否已经退出到后台 标志位 默认为false
     */
    private boolean isAppInBackground;

    /**
     * Lazily creates the single instance, checking again inside the class lock so that two threads
     * racing on first use build only one.
     */
    public static LifecycleCallBacks getInstance() {
        if (instance == null) {
            synchronized (LifecycleCallBacks.class) {
                if (instance == null) {
                    instance = new LifecycleCallBacks();
                }
            }
        }
        return instance;
    }

    private LifecycleCallBacks() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.v(TAG_CALLBACK, ">>> onCreated: " + activity.getClass().getSimpleName());
        activityStack.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.v(TAG_CALLBACK, " >> onStarted: " + activity.getClass().getSimpleName());
        ++startedCount;

        // The flag starts false, so the very first start of the app does not fire onBackToApp.
        // Only a start after a real backgrounding does, and it passes the activity that is now
        // starting.
        if (isAppInBackground) {
            isAppInBackground = false;

            if (appStatusListeners != null) {
                for (AppStatusListener appStatusListener : appStatusListeners) {
                    appStatusListener.onBackToApp(activity);
                }
            }

        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.v(TAG_CALLBACK, "  > onResumed: " + activity.getClass().getSimpleName());

    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.v(TAG_CALLBACK, "  < onPaused:  " + activity.getClass().getSimpleName());

    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.v(TAG_CALLBACK, " << onStopped: " + activity.getClass().getSimpleName());
        --startedCount;

        // When the last visible activity stops, other than for a configuration change, the app is
        // marked as backgrounded and listeners receive that activity.
        if (startedCount == 0 && !activity.isChangingConfigurations()) {
            isAppInBackground = true;

            if (appStatusListeners != null) {
                for (AppStatusListener appStatusListener : appStatusListeners) {
                    appStatusListener.onLeaveApp(activity);
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.v(TAG_CALLBACK, "<<< onDestroyed: " + activity.getClass().getSimpleName());
        activityStack.remove(activity);
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public static Activity getTopActivity() {
        return getTopActivity(new ActivityFilter() {
            @Override
            public boolean check(Activity activity) {
                return !activity.isFinishing();
            }
        });
    }

    /**
     * Walks the list from the newest entry backwards and returns the first activity the filter
     * accepts, or the newest entry when the filter is null. With the default filter, a finishing
     * activity is skipped in favour of the one below it. Returns null when the list is empty or
     * nothing passes.
     */
    public static Activity getTopActivity(ActivityFilter filter) {
        Activity top = null;
        LifecycleCallBacks instance = getInstance();
        if (!instance.activityStack.isEmpty()) {
            int tailIndex = instance.activityStack.size() - 1;
            for (int i = tailIndex; i >= 0; i--) {
                Activity activity = instance.activityStack.get(i);
                if (filter == null || filter.check(activity)) {
                    top = instance.activityStack.get(i);
                    break;
                }
            }
        }
        Log.d(TAG_CALLBACK, "=========== Top: " + (top == null ? "null" : top.getClass().getSimpleName()));
        return top;
    }

    public interface ActivityFilter {
        boolean check(Activity activity);
    }

    public static int getStartedCount() {
        return getInstance().startedCount;
    }

    /**
     * Returns the live internal list, so changes made by the caller alter what getTopActivity
     * sees.
     */
    public static List<Activity> getActivityStack() {
        return getInstance().activityStack;
    }

    public synchronized void addAppStatusListener(AppStatusListener appStatusListener) {
        appStatusListeners.add(appStatusListener);
    }

    public synchronized void removeAppStatusListener(AppStatusListener appStatusListener) {
        appStatusListeners.remove(appStatusListener);
    }

    public interface AppStatusListener {
        /**
         * 进入后台
         *
         * @param activity
         */
        void onLeaveApp(Activity activity);

        /**
         * 回到前台
         *
         * @param activity
         */
        void onBackToApp(Activity activity);
    }
}
