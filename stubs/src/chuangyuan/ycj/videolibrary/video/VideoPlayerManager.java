// Stand-in for VideoPlayModule (chuangyuan.ycj.videolibrary), not served by any reachable registry:
// keeps the player created last, which the app's pages control.
package chuangyuan.ycj.videolibrary.video;

import android.content.res.Configuration;
import android.net.Uri;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

public class VideoPlayerManager {
    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();
    private ExoUserPlayer videoPlayer;
    private VideoPlayerView playerView;
    private boolean click;

    public static VideoPlayerManager getInstance() {
        return INSTANCE;
    }

    /** Whether taps on the player views created from now on reach their click listeners. */
    public void setClick(boolean click) {
        this.click = click;
    }

    public ExoUserPlayer getVideoPlayer() {
        return videoPlayer;
    }

    /** Pauses the current player; with reset it is also stopped and must be started again. */
    public void onPause(boolean reset) {
        if (videoPlayer != null) {
            videoPlayer.onPause();
            if (reset) {
                videoPlayer.stop();
            }
        }
    }

    public void onStop() {
        if (videoPlayer != null) {
            videoPlayer.onDestroy();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (playerView != null) {
            playerView.dispatchConfigurationChanged(newConfig);
        }
    }

    void release(ExoUserPlayer player) {
        if (videoPlayer == player) {
            videoPlayer = null;
            playerView = null;
        }
    }

    public static class Builder {
        private final VideoPlayerView playerView;
        private Uri uri;
        private int loops = 1;

        /** type 0 plays in the given view. */
        public Builder(int type, VideoPlayerView playerView) {
            this.playerView = playerView;
        }

        public Builder setLoopingMediaSource(int loops, Uri uri) {
            this.loops = loops;
            this.uri = uri;
            return this;
        }

        public ExoUserPlayer create() {
            VideoPlayerManager manager = getInstance();
            if (manager.videoPlayer != null) {
                manager.videoPlayer.onDestroy();
            }
            playerView.setClickable(manager.click);
            manager.videoPlayer = new ExoUserPlayer(playerView, uri, loops);
            manager.playerView = playerView;
            return manager.videoPlayer;
        }
    }
}
