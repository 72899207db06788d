/*
 * Binds the article screen's optional loading image on top of the parent web view bindings, and
 * clears it before the parent clears its own.
 */
package com.dx168.efsmobile.webview;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class ArticleWebViewActivity_ViewBinding extends WebViewActivity_ViewBinding {
  private ArticleWebViewActivity target;

  public ArticleWebViewActivity_ViewBinding(ArticleWebViewActivity target) {
    // With no source given, the lookup searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleWebViewActivity_ViewBinding(ArticleWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    // An optional lookup, so loadingIv is left null when the layout has no iv_loading.
    target.loadingIv = Utils.findOptionalViewAsType(source, R.id.iv_loading, "field 'loadingIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArticleWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingIv = null;

    // The parent's bindings are cleared last, after this class's own field.
    super.unbind();
  }
}
