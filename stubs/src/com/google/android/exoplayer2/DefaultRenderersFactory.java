// Stand-in for ExoPlayer 2.10-era API (com.google.android.exoplayer2), not served at a fitting version.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {
    /** The context the renderers would be made with; this stand-in renders nothing. */
    public final Context context;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }
}
