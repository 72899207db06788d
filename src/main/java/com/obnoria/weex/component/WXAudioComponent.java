/*
 * Weex audio component whose host is an empty View, with sound played by a SimpleExoPlayer created
 * along with that view. The wxUrl prop prepares a progressive source, playStatus toggles
 * playWhenReady, and position seeks. All three use the player, so initComponentHostView must have
 * run before any of them. playWhenReady starts false and is set only by a play status, so
 * preparing a URL alone does not start playback.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;

public class WXAudioComponent extends WXComponent<View> {
    private SimpleExoPlayer player;
    private Context context;
    private String url;

    public WXAudioComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    public WXAudioComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    @Override
    protected View initComponentHostView(Context context) {
        this.context = context;
        player = ExoPlayerFactory.newSimpleInstance(
                context,
                new DefaultRenderersFactory(context),
                new DefaultTrackSelector(),
                new DefaultLoadControl());

        // A plain View takes the component's layout slot but draws nothing; the audio does not
        // depend on it.
        return new View(context);
    }

    @WXComponentProp(name = "wxUrl")
    public void setSrc(String src) {
        this.url = src;

        // DefaultDataSourceFactory serves both local and network URIs, with the class's simple
        // name as the user agent.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, getClass().getSimpleName());

        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(src));

        // Each new wxUrl replaces the previous source. playWhenReady is left as it is, so if play
        // was set earlier, the new audio starts once it is ready.
        player.prepare(mediaSource);
    }

    @WXComponentProp(name = "playStatus")
    public void setPlayStatus(String playStatus) {
        // Only play and pause are handled; any other value is ignored.
        if (playStatus.equals("play")) {
            player.setPlayWhenReady(true);
        } else if (playStatus.equals("pause")) {
            player.setPlayWhenReady(false);
        }
    }

    @WXComponentProp(name = "position")
    public void setPositon(int positon) {
        // The int is taken as milliseconds within the current source.
        player.seekTo(positon);
    }

    @Override
    public void destroy() {
        // Releases the player after the base teardown; the player field is not cleared.
        super.destroy();
        if (player != null) {
            player.release();
        }
    }
}
