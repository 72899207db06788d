/*
 * Callback contract for rendering QuoteTag categories and supplying the page's Context.
 */
package com.dx168.efsmobile.quote.view;

import android.content.Context;

import com.nortevio.data.customquote.QuoteTag;

import java.util.List;

public interface QuoteCustomView {
    void renderCategories(List<QuoteTag> categoryList);

    //获取当前页面的context
    Context getContext();
}
