// Stand-in for the Tencent GDT action SDK (com.qq.gdt.action), not served by any reachable registry:
// ad conversion reporting; no ad service is reached, the action is only logged.
package com.qq.gdt.action;

import android.util.Log;

public class GDTAction {
    public static void logAction(String actionType) {
        Log.i("GDTAction", "action " + actionType);
    }
}
