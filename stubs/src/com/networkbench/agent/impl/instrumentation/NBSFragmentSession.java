// Stand-in for the Tingyun (NetworkBench) APM agent (com.networkbench.agent.impl), not served by any reachable
// registry. Fragment life-cycle hooks; they only log.
package com.networkbench.agent.impl.instrumentation;

import android.util.Log;
import android.view.ViewGroup;

/**
 * The hooks only log, and the shared instance keeps no session state, while the agent times
 * fragment life cycles and visibility for its reports.
 */
public class NBSFragmentSession {
    private static final NBSFragmentSession INSTANCE = new NBSFragmentSession();

    public static NBSFragmentSession getInstance() {
        return INSTANCE;
    }

    public static void fragmentOnCreateEnd(String name) {
        Log.v(NBSTraceEngine.TAG, "fragment created " + name);
    }

    public static void fragmentOnCreateViewBegin(String name, String method, ViewGroup container) {
        Log.v(NBSTraceEngine.TAG, "fragment view " + name + "." + method);
    }

    public static void fragmentOnCreateViewEnd(String name, String method) {
        Log.v(NBSTraceEngine.TAG, "fragment view done " + name + "." + method);
    }

    public static void fragmentSessionResumeBegin(String name, String method) {
        Log.v(NBSTraceEngine.TAG, "fragment resume " + name + "." + method);
    }

    public static void fragmentSessionResumeEnd(String name, String method) {
        Log.v(NBSTraceEngine.TAG, "fragment resumed " + name + "." + method);
    }

    public static void fragmentStartEnd(String name, String method) {
        Log.v(NBSTraceEngine.TAG, "fragment started " + name + "." + method);
    }

    public static void setUserVisibleHint(boolean visible, String name) {
        Log.v(NBSTraceEngine.TAG, "fragment " + name + " visible " + visible);
    }

    public void fragmentSessionStarted(String name, String base) {
        Log.v(NBSTraceEngine.TAG, "fragment session " + name + " (" + base + ")");
    }

    public void fragmentSessionPause(String name, boolean visible) {
        Log.v(NBSTraceEngine.TAG, "fragment paused " + name + " visible " + visible);
    }
}
