// Stand-in for ExoPlayer 2.10-era API (com.google.android.exoplayer2), not served at a fitting version
// (a fork's player view): the video area with the control keys over its bottom.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ExoPlayer;

public class ExoPlayerView extends FrameLayout {
    private final PlayerControlView controllerView;

    public ExoPlayerView(Context context) {
        this(context, null);
    }

    public ExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View videoArea = new View(context);
        videoArea.setBackgroundColor(Color.BLACK);
        addView(videoArea, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controllerView = new PlayerControlView(context);
        addView(controllerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(ExoPlayer player) {
        controllerView.setPlayer(player);
    }

    public PlayerControlView getControllerView() {
        return controllerView;
    }
}
