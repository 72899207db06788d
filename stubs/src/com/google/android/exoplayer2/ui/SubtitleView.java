// Stand-in for ExoPlayer 2.10-era API (com.google.android.exoplayer2), not served at a fitting version:
// the view subtitles are shown in (the stand-in player has none to show).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SubtitleView extends View {
    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
