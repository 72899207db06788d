// Stand-in for Apache Weex (org.apache.weex), whose SDK and JS engine no reachable registry serves.
package org.apache.weex.utils;

import android.os.Build;

public final class WXSoInstallMgrSdk {
    private WXSoInstallMgrSdk() {
    }

    /** Whether the device has an ARM or x86 ABI, the ones the engine is built for. */
    public static boolean isCPUSupport() {
        for (String abi : Build.SUPPORTED_ABIS) {
            if (abi != null && (abi.startsWith("arm") || abi.startsWith("x86"))) {
                return true;
            }
        }
        return false;
    }
}
