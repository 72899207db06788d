// Stand-in for VideoPlayModule (chuangyuan.ycj.videolibrary), not served by any reachable registry:
// a player bound to a VideoPlayerView: plays its URI (looping as often as asked), pauses with the
// screen and tells its VideoInfoListeners.
package chuangyuan.ycj.videolibrary.video;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import chuangyuan.ycj.videolibrary.listener.VideoInfoListener;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

/**
 * Builds one SimpleExoPlayer lazily on the first start, hands it to the view's control bar, and
 * prepares the current URI on every startPlayer call. State changes reach the VideoInfoListeners
 * through onStateChanged: buffering reports loading, and an ended stream seeks back to 0 while
 * loopsLeft exceeds 1, so loops of 3 plays three times. onPause records whether it was playing, so
 * that onResume restarts only then; onDestroy releases the player and clears it from
 * VideoPlayerManager.
 */
public class ExoUserPlayer {
    private final Context context;
    private final VideoPlayerView playerView;
    private final List<VideoInfoListener> videoInfoListeners = new CopyOnWriteArrayList<>();
    private SimpleExoPlayer player;
    private Uri uri;
    private int loopsLeft;
    private boolean resumeOnResume;

    ExoUserPlayer(VideoPlayerView playerView, Uri uri, int loops) {
        this.context = playerView.getContext();
        this.playerView = playerView;
        this.uri = uri;
        this.loopsLeft = loops;
    }

    public void setPlayUri(String uri) {
        this.uri = Uri.parse(uri);
    }

    public void addVideoInfoListener(VideoInfoListener listener) {
        videoInfoListeners.add(listener);
    }

    /** Prepares the URI and plays it. */
    public ExoUserPlayer startPlayer() {
        if (uri == null) {
            return this;
        }
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(context, new DefaultRenderersFactory(context),
                    new DefaultTrackSelector(), new DefaultLoadControl());
            player.addListener(new Player.EventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    onStateChanged(playbackState);
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    for (VideoInfoListener listener : videoInfoListeners) {
                        listener.onPlayerError(error);
                    }
                }
            });
            playerView.getControlView().setPlayer(player);
        }
        player.prepare(new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(context, "VideoPlayModule"))
                .createMediaSource(uri));
        setStartOrPause(true);
        if (player.getPlaybackState() == Player.STATE_READY) {
            playerView.getPreviewImage().setVisibility(android.view.View.GONE);
            for (VideoInfoListener listener : videoInfoListeners) {
                listener.onPlayStart(player.getCurrentPosition());
            }
        }
        return this;
    }

    private void onStateChanged(int playbackState) {
        if (playbackState == Player.STATE_BUFFERING) {
            for (VideoInfoListener listener : videoInfoListeners) {
                listener.onLoadingChanged();
            }
        } else if (playbackState == Player.STATE_ENDED) {
            if (loopsLeft > 1) {
                loopsLeft--;
                player.seekTo(0);
            } else {
                for (VideoInfoListener listener : videoInfoListeners) {
                    listener.onPlayEnd();
                }
            }
        }
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public boolean isPlaying() {
        return player != null && player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY;
    }

    public void setStartOrPause(boolean start) {
        if (player == null) {
            if (start) {
                startPlayer();
            }
            return;
        }
        player.setPlayWhenReady(start);
        for (VideoInfoListener listener : videoInfoListeners) {
            listener.isPlaying(start);
        }
    }

    public void onResume() {
        if (resumeOnResume) {
            resumeOnResume = false;
            setStartOrPause(true);
        }
    }

    public void onPause() {
        resumeOnResume = isPlaying();
        if (player != null) {
            setStartOrPause(false);
        }
    }

    void stop() {
        resumeOnResume = false;
        if (player != null) {
            player.stop();
        }
    }

    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        VideoPlayerManager.getInstance().release(this);
    }
}
