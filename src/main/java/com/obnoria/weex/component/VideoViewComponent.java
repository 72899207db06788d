/*
 * Weex video component built on VideoPlayerManager. It inflates a layout holding a VideoPlayerView
 * and wraps that view in a player from VideoPlayerManager.Builder. The library's callbacks become
 * error, finish, start and pause events. The src prop is a map with a url and an optional image
 * and title. Play status and destroy work through the VideoPlayerManager singleton's current
 * player, not through this component's player field.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import chuangyuan.ycj.videolibrary.listener.VideoInfoListener;
import chuangyuan.ycj.videolibrary.video.ExoUserPlayer;
import chuangyuan.ycj.videolibrary.video.VideoPlayerManager;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.nortevio.tools.GlideApp;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.obnoria.weex.R;

import java.util.Map;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.annotation.JSMethod;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;

public class VideoViewComponent extends WXComponent<View> {
    public static final String TAG = "VideoComponent";

    private ExoUserPlayer player;
    private VideoPlayerView playerView;
    /**
     * Kept from initComponentHostView so setSrc can load the preview image with Glide.
     */
    private Context context;

    private VideoInfoListener videoInfoListener = new VideoInfoListener() {
        @Override
        public void onPlayerError(ExoPlaybackException e) {
            getInstance().fireEvent(getRef(), "error");
        }

        @Override
        public void onLoadingChanged() {

        }

        @Override
        public void onPlayStart(long currentPosition) {

        }

        @Override
        public void onPlayEnd() {
            getInstance().fireEvent(getRef(), "finish");
        }

        @Override
        public void isPlaying(boolean playing) {
            // Start and pause are reported only while the player is ready, so a toggle while
            // buffering or after the end sends no event.
            if (player.getPlayer().getPlaybackState() == Player.STATE_READY) {
                if (playing) {
                    getInstance().fireEvent(getRef(), "start");
                } else {
                    getInstance().fireEvent(getRef(), "pause");
                }
            }
        }
    };

    public VideoViewComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    public VideoViewComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
        Log.i("qwe", "VideoComponent: ");
    }

    @Override
    protected View initComponentHostView(Context context) {
        this.context = context;
        Log.i("qwe", "initComponentHostView: ");
        View view = LayoutInflater.from(context).inflate(R.layout.weex_video_view, null);
        playerView = (VideoPlayerView) view.findViewById(R.id.player_view);

        player = new VideoPlayerManager.Builder(0, playerView)
                .create();

        // Registered once per host view, so every callback above fires events under this
        // component's ref.
        player.addVideoInfoListener(videoInfoListener);

        return view;
    }

    @WXComponentProp(name = "src")
    public void setSrc(Map<String, Object> src) {
        // Nothing changes until the host view exists. A map without a non-empty url is ignored as
        // a whole, so image and title are applied only together with a url.
        if (getHostView() == null) {
            return;
        }
        String url = (String) src.get("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Log.i("qwe", "setSrc: " + url);
        playerView.setTag(url);
        player.setPlayUri(url);
        if (src.containsKey("image")) {
            // The preview shows the default video drawable until the image from the map loads.
            GlideApp.with(context)
                    .load(((String) src.get("image")))
                    .placeholder(R.drawable.video_default)
                    .into(playerView.getPreviewImage());
        }

        if (src.containsKey("title")) {
            playerView.setTitle((String) src.get("title"));
        }

    }

    @WXComponentProp(name = "playStatus")
    public void setPlayStatus(String playStatus) {
        Log.i("qwe", "setPlayStatus: " + playStatus);
        // Returns when the manager holds no player or the status is null. Play starts only if not
        // already playing, pause is sent every time, and stop goes through the manager's onPause
        // with true. Any other string is ignored.
        if (VideoPlayerManager.getInstance().getVideoPlayer() == null || playStatus == null) {
            return;
        }
        switch (playStatus) {
            case "play":
                if (!VideoPlayerManager.getInstance().getVideoPlayer().isPlaying()) {
                    VideoPlayerManager.getInstance().getVideoPlayer().setStartOrPause(true);
                }
                break;
            case "pause":
                VideoPlayerManager.getInstance().getVideoPlayer().setStartOrPause(false);
                break;
            case "stop":
                VideoPlayerManager.getInstance().onPause(true);
                break;
        }
    }

    /**
     * Callable from JavaScript; it has the same effect as setting playStatus to pause.
     */
    @JSMethod
    public void pause() {
        setPlayStatus("pause");
    }

    @Override
    public void bindData(WXComponent comp) {
        super.bindData(comp);
    }

    @Override
    public void destroy() {
        Log.i("qwe", "destroy: ");
        // Stops through the manager singleton and drops the view reference; the player field is
        // left as it is.
        VideoPlayerManager.getInstance().onStop();
        playerView = null;
        super.destroy();
    }
}
