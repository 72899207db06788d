/*
 * Adapts Application.ActivityLifecycleCallbacks so a subclass sees events only for activities it
 * picks. Each framework callback is final and asks isTargetActivity first. When it answers true,
 * the event goes to the matching short-named hook, which does nothing unless overridden. A
 * subclass therefore supplies the filter plus just the hooks it needs.
 */
package com.nortevio.tools.verify;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public abstract class SimpleActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    public void onCreated(Activity activity, Bundle savedInstanceState){

    }

    public void onStarted(Activity activity){

    }


    public void onResumed(Activity activity){

    }

    public void onPaused(Activity activity){

    }

    public void onStopped(Activity activity){

    }

    public void onSaveInstanceState(Activity activity, Bundle outState){

    }

    public void onDestroyed(Activity activity) {
    }

    /**
     * Asked anew for every event, so its answer for one activity may differ between events; false
     * drops the event without calling any hook.
     */
    public abstract boolean isTargetActivity(Activity activity);

    /**
     * Final, so subclasses cannot skip the filter; the Bundle passes through unchanged and is null
     * when the activity is freshly created.
     */
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        if (isTargetActivity(activity))
            onCreated(activity,bundle);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (isTargetActivity(activity))
            onStarted(activity);
    }


    @Override
    public final void onActivityResumed(Activity activity) {
        if (isTargetActivity(activity))
            onResumed(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if (isTargetActivity(activity))
            onPaused(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        if (isTargetActivity(activity))
            onStopped(activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (isTargetActivity(activity))
            onSaveInstanceState(activity,outState);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (isTargetActivity(activity))
            onDestroyed(activity);
    }
}
