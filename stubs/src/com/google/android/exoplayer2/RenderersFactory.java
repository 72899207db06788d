// Stand-in for ExoPlayer 2.10-era API (com.google.android.exoplayer2), not served at a fitting version:
// the type of the renderer factories handed to a player (this stand-in renders nothing).
package com.google.android.exoplayer2;

public interface RenderersFactory {
}
