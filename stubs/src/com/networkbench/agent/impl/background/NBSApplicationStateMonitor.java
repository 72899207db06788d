// Stand-in for the Tingyun (NetworkBench) APM agent (com.networkbench.agent.impl), not served by any reachable
// registry. Counts the started activities, as the agent does to tell foreground from background.
package com.networkbench.agent.impl.background;

import android.util.Log;

public class NBSApplicationStateMonitor {
    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();
    private int startedActivities;

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void activityStarted(String name) {
        startedActivities++;
        Log.v("NBSAgent", name + " started, " + startedActivities + " in foreground");
    }

    public synchronized void activityStopped(String name) {
        startedActivities = Math.max(0, startedActivities - 1);
        Log.v("NBSAgent", name + " stopped, " + startedActivities + " in foreground");
    }
}
