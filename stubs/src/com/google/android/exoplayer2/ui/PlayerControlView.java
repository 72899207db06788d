// Stand-in for ExoPlayer 2.10-era API (com.google.android.exoplayer2), not served at a fitting version
// (with a fork's progress listeners): play, pause and full-screen keys for a player. The play and
// pause keys carry the ids "exo_play" and "exo_pause" of the app's resources; while the player
// plays, the progress listeners are told its position every second. The keys hide after the
// show timeout.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.Player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerControlView extends FrameLayout {
    public interface UpdateProgressListener {
        void updateProgress(long position, long bufferedPosition, long duration);
    }

    private final Button playButton;
    private final Button pauseButton;
    private final Button fullscreenButton;
    private final List<UpdateProgressListener> progressListeners = new CopyOnWriteArrayList<>();
    private Player player;
    private int showTimeoutMs = 5000;
    private final Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            updateAll();
        }
    };
    private final Runnable progressTick = this::updateProgress;
    private final Runnable hideAction = () -> setVisibility(GONE);

    public PlayerControlView(Context context) {
        this(context, null);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        playButton = key(context, bar, "播放", "exo_play");
        pauseButton = key(context, bar, "暂停", "exo_pause");
        fullscreenButton = key(context, bar, "全屏", "exo_video_fullscreen");
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Play only sets playWhenReady, where ExoPlayer's control view first asks its playback
        // preparer when the player is idle and seeks to the start when it has ended.
        playButton.setOnClickListener(v -> {
            if (player != null) {
                player.setPlayWhenReady(true);
            }
            show();
        });
        pauseButton.setOnClickListener(v -> {
            if (player != null) {
                player.setPlayWhenReady(false);
            }
            show();
        });
        updateAll();
    }

    private static Button key(Context context, LinearLayout bar, String text, String idName) {
        Button button = new Button(context);
        button.setText(text);
        // Ids are looked up by name among the app's resources at run time, and a name that is
        // absent leaves the key without an id, whereas ExoPlayer's control view inflates a layout
        // that defines them.
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        if (id != 0) {
            button.setId(id);
        }
        bar.addView(button);
        return button;
    }

    public void setPlayer(Player newPlayer) {
        if (player != null) {
            player.removeListener(playerListener);
        }
        player = newPlayer;
        if (player != null) {
            player.addListener(playerListener);
        }
        updateAll();
    }

    public void setShowTimeoutMs(int timeoutMs) {
        showTimeoutMs = timeoutMs;
        show();
    }

    private void show() {
        setVisibility(VISIBLE);
        removeCallbacks(hideAction);
        if (showTimeoutMs > 0) {
            postDelayed(hideAction, showTimeoutMs);
        }
    }

    public boolean isPlaying() {
        return player != null && player.getPlayWhenReady()
                && player.getPlaybackState() != Player.STATE_ENDED && player.getPlaybackState() != Player.STATE_IDLE;
    }

    public View getExoFullscreen() {
        return fullscreenButton;
    }

    public void addUpdateProgressListener(UpdateProgressListener listener) {
        progressListeners.add(listener);
    }

    private void updateAll() {
        boolean playing = isPlaying();
        playButton.setVisibility(playing ? GONE : VISIBLE);
        pauseButton.setVisibility(playing ? VISIBLE : GONE);
        updateProgress();
    }

    private void updateProgress() {
        removeCallbacks(progressTick);
        if (player == null) {
            return;
        }
        long position = player.getCurrentPosition();
        for (UpdateProgressListener listener : progressListeners) {
            listener.updateProgress(position, position, player.getDuration());
        }
        if (isPlaying()) {
            postDelayed(progressTick, 1000);
        }
    }
}
