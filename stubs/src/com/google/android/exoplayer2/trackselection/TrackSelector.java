// Stand-in for ExoPlayer 2.10-era API (com.google.android.exoplayer2), not served at a fitting version:
// the type of the track selectors handed to a player.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
