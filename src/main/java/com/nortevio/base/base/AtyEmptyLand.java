package com.nortevio.base.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

/**
 * Landscape host of a fragment started by {@link NavHelper#launchFrag}; the fragment gets the
 * whole screen, so the toolbar is hidden.
 */
public class AtyEmptyLand extends AtyEmpty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean enableToolBar() {
        return false;
    }
}
