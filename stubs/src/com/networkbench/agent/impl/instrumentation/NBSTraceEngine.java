// Stand-in for the Tingyun (NetworkBench) APM agent (com.networkbench.agent.impl), not served by any reachable
// registry. No traces are sent anywhere: the hooks only log the page being traced.
package com.networkbench.agent.impl.instrumentation;

import android.util.Log;

public class NBSTraceEngine {
    static final String TAG = "NBSAgent";

    public static void startTracing(String name) {
        Log.v(TAG, "trace " + name);
    }

    public static void startTracingInFragment(String name) {
        Log.v(TAG, "trace fragment " + name);
    }
}
