// Stand-in for the broker's video-witness SDK (com.beldavia.video), not served by any reachable
// registry: the events of a video-witness session that the SDK hands to the app.
package com.beldavia.video.common;

import java.util.Map;

public interface VideoCallback {
    void login(int result);

    void queue(Map<String, Object> map);

    void video(int type, Map<String, Object> map);

    void callVideo(int state);

    void errorInfo(String info);

    void log(String msg);
}
