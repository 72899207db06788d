// Stand-in for ExoPlayer 2.10-era API (com.google.android.exoplayer2), not served at a fitting version:
// shared constants.
package com.google.android.exoplayer2;

public final class C {
    /** A time that is not known, such as the duration of media that has not been read. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private C() {
    }
}
