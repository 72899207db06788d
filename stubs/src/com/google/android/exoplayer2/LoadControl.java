// Stand-in for ExoPlayer 2.10-era API (com.google.android.exoplayer2), not served at a fitting version:
// the type of the buffering policies handed to a player.
package com.google.android.exoplayer2;

public interface LoadControl {
}
