// Stand-in for ExoPlayer 2.10-era API (com.google.android.exoplayer2), not served at a fitting version.
package com.google.android.exoplayer2;

public class DefaultLoadControl implements LoadControl {
}
