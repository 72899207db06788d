/*
 * Listener for a WebView page's load lifecycle: start, finish, progress, title and load errors.
 * SimpleCallback gives no-op bodies so callers can override only the events they need.
 */
package com.dx168.efsmobile.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebStatusCallback {

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    /**
     * 进度变化
     * @param newProgress 0~100
     */
    void onProgressChanged(WebView view, int newProgress);

    void onReceivedTitle(WebView view, String title);

    /**
     * Reports a failed load with its error code, description and the URL that failed.
     */
    void onError(WebView view, int errorCode, String description, String failingUrl);

    /**
     * Every method is empty; extend it instead of implementing the full interface.
     */
    class SimpleCallback implements WebStatusCallback {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {

        }

        @Override
        public void onError(WebView view, int errorCode, String description, String failingUrl) {

        }
    }
}
