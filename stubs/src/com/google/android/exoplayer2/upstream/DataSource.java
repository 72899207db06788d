// Stand-in for ExoPlayer 2.10-era API (com.google.android.exoplayer2), not served at a fitting version:
// where media data is read from; the factory is kept by a media source.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
