package com.dx168.efsmobile.webview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

/**
 * A web page shown over the screen it was opened from: the window and the page background are
 * transparent, so whatever the page leaves undrawn shows the screen beneath (the manifest gives
 * it a translucent theme).
 */
public class TransparentWebViewActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(TRANSPARENT_BACKGROUND, true);
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().findViewById(android.R.id.content).setBackgroundColor(Color.TRANSPARENT);
    }
}
