// Stand-in for the Tingyun (NetworkBench) APM agent (com.networkbench.agent.impl), not served by any reachable
// registry. User-action hooks woven around the app's listeners; they only log.
package com.networkbench.agent.impl.instrumentation;

import android.util.Log;
import android.view.MenuItem;
import android.view.View;

/**
 * Each hook only writes a verbose log line, so the Enter and Exit pairs keep no state and nothing
 * is timed or reported, unlike the agent, which records these user actions.
 */
public class NBSActionInstrumentation {
    public static void onClickEventEnter(View view, Object listener) {
        Log.v(NBSTraceEngine.TAG, "click " + listener.getClass().getName());
    }

    public static void onClickEventExit() {
        Log.v(NBSTraceEngine.TAG, "click done");
    }

    public static void onItemClickEnter(View view, int position, Object listener) {
        Log.v(NBSTraceEngine.TAG, "item click " + position + " " + listener.getClass().getName());
    }

    public static void onItemClickExit() {
        Log.v(NBSTraceEngine.TAG, "item click done");
    }

    public static void onLongClickEventEnter(View view, Object listener) {
        Log.v(NBSTraceEngine.TAG, "long click " + listener.getClass().getName());
    }

    public static void onLongClickEventExit() {
        Log.v(NBSTraceEngine.TAG, "long click done");
    }

    public static void onOptionsItemSelectedEnter(MenuItem item, Object listener) {
        Log.v(NBSTraceEngine.TAG, "menu item " + item.getItemId());
    }

    public static void onOptionsItemSelectedExit() {
        Log.v(NBSTraceEngine.TAG, "menu item done");
    }

    public static void onPageSelectedEnter(int position, Object listener) {
        Log.v(NBSTraceEngine.TAG, "page " + position);
    }

    public static void onPageSelectedExit() {
        Log.v(NBSTraceEngine.TAG, "page done");
    }

    public static void onKeyDownAction(int keyCode, String name) {
        Log.v(NBSTraceEngine.TAG, "key " + keyCode + " in " + name);
    }
}
