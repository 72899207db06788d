// Stand-in for the broker's account-opening SDK (com.beldavia.app.cfmmckh), not served by any reachable
// registry: the screen that hosts the broker's H5 account-opening pages in a WebView. It loads the
// "beldaviaUrl" extra with the "channel" and "brokerId" extras as query parameters, hands the WebView to
// MyHandle so native events reach the page, and goes back in the page history on the back key.
package com.beldavia.app.cfmmckh.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.beldavia.app.cfmmckh.a.a;
import com.beldavia.common.handle.MyHandle;

public class BeldaviaMainActivity extends AppCompatActivity {
    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new a(getApplicationContext()));
        setContentView(webView);
        MyHandle.bind(webView);

        String url = getIntent().getStringExtra("beldaviaUrl");
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "开户地址为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        appendExtra(builder, "channel");
        appendExtra(builder, "brokerId");
        webView.loadUrl(builder.build().toString());
    }

    private void appendExtra(Uri.Builder builder, String key) {
        String value = getIntent().getStringExtra(key);
        if (value != null) {
            builder.appendQueryParameter(key, value);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        MyHandle.unbind(webView);
        super.onDestroy();
    }
}
