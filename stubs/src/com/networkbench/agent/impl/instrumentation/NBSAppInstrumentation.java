// Stand-in for the Tingyun (NetworkBench) APM agent (com.networkbench.agent.impl), not served by any reachable
// registry. Activity life-cycle hooks; they only log.
package com.networkbench.agent.impl.instrumentation;

import android.util.Log;

public class NBSAppInstrumentation {
    public static void activityCreateEndIns() {
        Log.v(NBSTraceEngine.TAG, "activity created");
    }

    public static void activityRestartBeginIns(String name) {
        Log.v(NBSTraceEngine.TAG, "activity restart " + name);
    }

    public static void activityRestartEndIns() {
        Log.v(NBSTraceEngine.TAG, "activity restarted");
    }

    public static void activityResumeBeginIns(String name) {
        Log.v(NBSTraceEngine.TAG, "activity resume " + name);
    }

    public static void activityResumeEndIns() {
        Log.v(NBSTraceEngine.TAG, "activity resumed");
    }

    public static void activityStartEndIns() {
        Log.v(NBSTraceEngine.TAG, "activity started");
    }
}
