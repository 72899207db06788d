// Stand-in for the broker's account-opening SDK (com.beldavia.app.cfmmckh), not served by any reachable
// registry: the SDK's WebViewClient. http(s) pages stay in the WebView; other links (tel:, mailto:,
// app schemes) go to the app that handles them.
package com.beldavia.app.cfmmckh.a;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class a extends WebViewClient {
    private final Context context;

    public a(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }
}
