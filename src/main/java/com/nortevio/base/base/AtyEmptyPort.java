package com.nortevio.base.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

/**
 * Portrait host of a fragment started by {@link NavHelper#launchFrag}; a page recreated after it asked for another
 * orientation (the chart's rotate icon) keeps that one.
 */
public class AtyEmptyPort extends AtyEmpty {
    private static final String KEY_ORIENTATION = "KEY_ORIENTATION";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(savedInstanceState == null ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : savedInstanceState.getInt(KEY_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_ORIENTATION, getRequestedOrientation());
    }
}
