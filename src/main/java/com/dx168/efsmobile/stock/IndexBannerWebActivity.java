/*
 * Adds no behaviour of its own; all page handling comes from WebViewActivity.
 */
package com.dx168.efsmobile.stock;

import com.dx168.efsmobile.webview.WebViewActivity;

public class IndexBannerWebActivity extends WebViewActivity {
}
