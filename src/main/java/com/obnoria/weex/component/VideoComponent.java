/*
 * Weex video component backed by an ExoPlayer and ExoPlayerView. It streams the src URL over HTTP
 * and reports playback to JavaScript as fail, finish, start and pause events. The host view must
 * exist before src or playStatus is applied, since both use the player made in
 * initComponentHostView. A static map shared by every instance records where each URL stood when
 * its component was destroyed. A later component given the same src seeks back to that point after
 * preparing, and reaching the end removes the URL's entry.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.ExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import java.util.HashMap;
import java.util.Map;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;

public class VideoComponent extends WXComponent<View> {
    /**
     * Static, so positions outlive components and are shared by every instance in the process.
     * Keys are the exact src string; values are milliseconds, as returned by getCurrentPosition.
     */
    private static Map<String, Long> resumePositions = new HashMap<>(); // url : position

    private ExoPlayer player;
    private ExoPlayerView playerView;

    private String url;

    public VideoComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    public VideoComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
        Log.i("qwe", "VideoComponent: ");
    }

    @Override
    protected View initComponentHostView(Context context) {
        Log.i("qwe", "initComponentHostView: ");
        player = ExoPlayerFactory.newSimpleInstance(
                context,
                new DefaultRenderersFactory(context),
                new DefaultTrackSelector(),
                new DefaultLoadControl());
        playerView = new ExoPlayerView(context);
        playerView.getControllerView().getExoFullscreen().setVisibility(View.GONE);

        playerView.setPlayer(player);
        // Set before any source is prepared, so playback starts on its own once setSrc prepares
        // media and enough of it has buffered.
        player.setPlayWhenReady(true);

        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // The integer error type from ExoPlaybackException is sent as the event's type
                // field.
                getInstance().fireEvent(getRef(), "fail", new HashMap<String, Object>() {
                    {
                        put("type", error.type);
                    }
                });
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Only the ended and ready states produce events; idle and buffering are ignored.
                // In the ready state, playWhenReady picks the event: setting playStatus to pause
                // on a ready player sends pause, and setting it to play sends start.
                switch (playbackState) {
                    case Player.STATE_ENDED:
                        // The entry is dropped when playback finishes. destroy does not write it
                        // back while the player is in the ended state.
                        resumePositions.remove(url);
                        getInstance().fireEvent(getRef(), "finish");
                        break;
                    case Player.STATE_READY:
                        if (playWhenReady) {
                            getInstance().fireEvent(getRef(), "start");
                        } else {
                            getInstance().fireEvent(getRef(), "pause");
                        }
                        break;
                }
            }
        });

        return playerView;
    }

    @WXComponentProp(name = "src")
    public void setSrc(String src) {
        Log.i("qwe", "setSrc: " + src);
        // Returns before touching url or the player when src is empty or the host view does not
        // exist yet.
        if (TextUtils.isEmpty(src) || getHostView() == null || TextUtils.isEmpty(src)) {
            return;
        }

        url = src;
        MediaSource mediaSource = buildMediaSource(Uri.parse(src));
        player.prepare(mediaSource);
        // The seek comes after prepare. For example, a URL whose component was destroyed at 42000
        // ms resumes from 42 seconds.
        if (resumePositions.containsKey(src)) {
            player.seekTo(resumePositions.get(src));
        }
    }

    @WXComponentProp(name = "video")
    public void setVideoInfo(Map<String, Object> video) {
        Log.i("qwe", "setVideoInfo: ");
    }

    @WXComponentProp(name = "playStatus")
    public void setPlayStatus(String playStatus) {
        Log.i("qwe", "setPlayStatus: " + playStatus);
        // Strings other than play, pause and stop do nothing. Play and pause only toggle
        // playWhenReady, while stop halts playback.
        switch (playStatus) {
            case "play":
                player.setPlayWhenReady(true);
                break;
            case "pause":
                player.setPlayWhenReady(false);
                break;
            case "stop":
                player.stop();
                break;
        }
    }

    @Override
    public void destroy() {
        Log.i("qwe", "destroy: ");
        if (player != null) {
            // The position is saved only when playback has not ended, so a finished video starts
            // over next time. Setting player to null afterwards keeps a second destroy from
            // releasing it or saving a position again.
            if (player.getPlaybackState() != Player.STATE_ENDED) {
                resumePositions.put(url, player.getCurrentPosition());
            }
            player.release();
            player = null;
        }
        playerView = null;
        super.destroy();
    }

    private MediaSource buildMediaSource(Uri uri) {
        // Builds a progressive extractor source over plain HTTP, passing the string as the user
        // agent.
        return new ExtractorMediaSource.Factory(
                new DefaultHttpDataSourceFactory("exoplayer-codelab")).
                createMediaSource(uri);
    }
}
