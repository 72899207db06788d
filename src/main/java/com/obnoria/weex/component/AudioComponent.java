/*
 * Plays audio from a URL with ExoPlayer inside a Weex component, showing a control view and a
 * remaining-time label. initComponentHostView builds the player and sets up several things:
 * progress and end-of-playback updates to the label, pausing when the enclosing page fragment
 * reports it is no longer resumed, re-preparing the saved URL when the view is re-attached, and
 * stopping when it is detached. setSrc, bound to the "wxUrl" prop, uses the context and player
 * created there, so host view creation must come first. destroy releases the player.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.obnoria.weex.R;
import com.obnoria.weex.view.WXPageFragment;

import java.util.Locale;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;

public class AudioComponent extends WXComponent<View> {
    /**
     * Shared by the listeners, setSrc and updateTime; it stays null until initComponentHostView
     * runs.
     */
    private SimpleExoPlayer player;
    private Context context;
    /**
     * Remembered so the attach listener can prepare the same source again after the view has been
     * detached and stopped.
     */
    private String url;

    public AudioComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    public AudioComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    @Override
    protected View initComponentHostView(Context context) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.audio_time, null);
        PlayerControlView controlView = rootView.findViewById(R.id.controlView);
        TextView tvTime = rootView.findViewById(R.id.tvTime);

        player = ExoPlayerFactory.newSimpleInstance(context, new DefaultRenderersFactory(context),
                new DefaultTrackSelector(), new DefaultLoadControl());
        controlView.setPlayer(player);
        // A timeout of Integer.MAX_VALUE keeps the controls from auto-hiding.
        controlView.setShowTimeoutMs(Integer.MAX_VALUE);

        Player.EventListener listener = new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int state) {
                // When playback ends, position 0 is passed, so the label shows the full duration
                // again.
                if(state == Player.STATE_ENDED) {
                    updateTime(tvTime, 0);
                }
            }
        };
        player.addListener(listener);

        // The first callback argument is treated as the playback position in milliseconds and
        // turned into remaining time.
        controlView.addUpdateProgressListener((l, l1, l2) -> updateTime(tvTime, l));

        View exoPause = rootView.findViewById(R.id.exo_pause);
        // Pausing goes through a click on the pause button, so the control view and player stay in
        // step.
        WXPageFragment.OnPageChangeListener onPageChangeListener = (isResume, pageName) -> {
            if(!isResume && controlView.isPlaying()) {
                 exoPause.performClick();
            }
        };

        View.OnAttachStateChangeListener attachStateChangeListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Re-attaching prepares the saved URL again, because detaching stopped the player.
                // If the controls report playing, playback is paused so that attaching never
                // resumes audio by itself.
                if(!TextUtils.isEmpty(url)) {
                    setSrc(url);
                    if (controlView.isPlaying()) {
                        exoPause.performClick();
                    }
                }

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // stop() drops the prepared source. The url field is kept so a later attach can
                // rebuild it.
                player.stop();
            }
        };
        rootView.addOnAttachStateChangeListener(attachStateChangeListener);

        // Assumes the component context is an AppCompatActivity; any other context throws
        // ClassCastException. The pause-on-leave listener is registered only when a fragment
        // tagged with WXPageFragment's simple name is present.
        Fragment fragment = ((AppCompatActivity)context).getSupportFragmentManager().findFragmentByTag(WXPageFragment.class.getSimpleName());
        if (fragment instanceof WXPageFragment) {
            ((WXPageFragment) fragment).addPageChangeListener(onPageChangeListener);
        }
        return rootView;
    }

    @WXComponentProp(name = "wxUrl")
    public void setSrc(String url) {
        this.url = url;
        // The class's simple name, "AudioComponent", is passed as the data source's user agent.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, this.getClass().getSimpleName());
        ProgressiveMediaSource.Factory factory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        ProgressiveMediaSource mMediaSource = factory.createMediaSource(Uri.parse(url));
        // prepare() replaces any source prepared earlier; this method does not start playback.
        player.prepare(mMediaSource);
    }


    @Override
    public void destroy() {
        super.destroy();
        // Guards a destroy that happens before initComponentHostView created the player.
        if (player != null) {
            player.release();
        }
    }

    private void updateTime(TextView textView, long l) {
        // Remaining seconds are derived from duration minus position. For example, 125000 ms minus
        // 5000 ms gives 120 s. A negative difference, such as an unknown duration, is clamped to
        // 0.
        long time = Math.max(0, (player.getDuration() - l) / 1000);   // ms -> s
        // Splits the seconds into minutes and leftover seconds: 130 s prints "02:10", and 0 prints
        // "00:00".
        textView.setText(String.format(Locale.getDefault(), "%02d:%02d", time / 60, time - (time / 60) * 60));
    }
}
