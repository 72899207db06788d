// Stand-in for ExoPlayer 2.10-era API (com.google.android.exoplayer2), not served at a fitting version:
// a player that plays a prepared media source.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {
    void prepare(MediaSource mediaSource);
}
