// Stand-in for the broker's video-witness SDK (com.beldavia.video), not served by any reachable
// registry: the queue event types (the "type" entry of a queue map) and the video event types. The
// values are the event codes the app hands on to the page.
package com.beldavia.video.common;

public class VideoType {
    public static final int QUEUE_QUARY = 1;
    public static final int QUEUE_LEAVE = 2;
    public static final int QUEUE_NO = 4;
    public static final int VIDEO_ENTER_ROOM = 5;
    public static final int VIDEO_SESSION_START = 6;
    public static final int VIDEO_SESSION_END = 7;
}
