// Stand-in for ExoPlayer 2.10-era API (com.google.android.exoplayer2), not served at a fitting version.
// This player decodes and renders nothing: it keeps a player's state (prepared source, play/pause,
// position running on the clock while playing, volume) and reports it to its listeners. A local
// file that does not exist is a source error; the duration of the media is not known.
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private long positionMs;
    private long positionSetAt;
    private float volume = 1f;

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        Uri uri = mediaSource.getUri();
        positionMs = 0;
        positionSetAt = SystemClock.elapsedRealtime();
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            if (!file.isFile()) {
                setState(STATE_IDLE);
                ExoPlaybackException error = new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE,
                        new FileNotFoundException(file.getPath()));
                for (EventListener listener : listeners) {
                    listener.onPlayerError(error);
                }
                return;
            }
        }
        // Every source that is not a missing local file goes straight to READY, with no BUFFERING
        // step and never ENDED, unlike ExoPlayer, which loads the media first.
        setState(STATE_READY);
    }

    private void setState(int state) {
        playbackState = state;
        // Listeners are called at once on the caller's thread, inside prepare, setPlayWhenReady
        // and stop, whereas ExoPlayer posts its events to the application thread.
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    private boolean isRunning() {
        return playWhenReady && playbackState == STATE_READY;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean play) {
        if (play == playWhenReady) {
            return;
        }
        positionMs = getCurrentPosition();
        positionSetAt = SystemClock.elapsedRealtime();
        playWhenReady = play;
        setState(playbackState);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(long position) {
        positionMs = Math.max(0, position);
        positionSetAt = SystemClock.elapsedRealtime();
    }

    @Override
    public long getCurrentPosition() {
        return positionMs + (isRunning() ? SystemClock.elapsedRealtime() - positionSetAt : 0);
    }

    @Override
    public long getDuration() {
        return C.TIME_UNSET;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
    }

    @Override
    public void stop() {
        positionMs = getCurrentPosition();
        positionSetAt = SystemClock.elapsedRealtime();
        if (playbackState != STATE_IDLE) {
            setState(STATE_IDLE);
        }
    }

    @Override
    public void release() {
        stop();
        listeners.clear();
    }
}
