// Stand-in for Apache Weex (org.apache.weex), whose SDK and JS engine no reachable registry serves.
package org.apache.weex.common;

import org.apache.weex.WXSDKInstance;

/**
 * Base of the app's modules. The engine creates a module when a page first calls it, sets mWXSDKInstance,
 * and passes the host's lifecycle on to it.
 */
public abstract class WXModule {
    public WXSDKInstance mWXSDKInstance;

    /** Lifecycle hook; modules override what they need. */
    public void onActivityResume() {
    }

    /** Lifecycle hook; modules override what they need. */
    public void onActivityStop() {
    }

    /** Lifecycle hook; modules override what they need. */
    public void onActivityDestroy() {
    }
}
