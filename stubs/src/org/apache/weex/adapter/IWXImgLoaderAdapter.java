// Stand-in for Apache Weex (org.apache.weex), whose SDK and JS engine no reachable registry serves.
package org.apache.weex.adapter;

import android.widget.ImageView;

import org.apache.weex.common.WXImageStrategy;
import org.apache.weex.dom.WXImageQuality;

/** The app's image loader, given to the engine through InitConfig. */
public interface IWXImgLoaderAdapter {
    void setImage(String url, ImageView view, WXImageQuality quality, WXImageStrategy strategy);
}
