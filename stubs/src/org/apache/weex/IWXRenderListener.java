// Stand-in for Apache Weex (org.apache.weex), whose SDK and JS engine no reachable registry serves.
package org.apache.weex;

import android.view.View;

/** Told how rendering a page goes. */
public interface IWXRenderListener {
    void onViewCreated(WXSDKInstance instance, View view);

    void onRenderSuccess(WXSDKInstance instance, int width, int height);

    void onRefreshSuccess(WXSDKInstance instance, int width, int height);

    void onException(WXSDKInstance instance, String errCode, String msg);
}
