package com.nortevio.base.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

/**
 * Portrait host of a fragment started by {@link NavHelper#launchFrag}.
 */
public class AtyEmptyPort extends AtyEmpty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }
}
