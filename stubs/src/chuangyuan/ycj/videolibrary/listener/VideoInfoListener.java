// Stand-in for VideoPlayModule (chuangyuan.ycj.videolibrary), not served by any reachable registry:
// told of a player's progress.
package chuangyuan.ycj.videolibrary.listener;

import com.google.android.exoplayer2.ExoPlaybackException;

public interface VideoInfoListener {
    void onLoadingChanged();

    void onPlayerError(ExoPlaybackException e);

    void onPlayStart(long currentPosition);

    void onPlayEnd();

    void isPlaying(boolean playing);
}
