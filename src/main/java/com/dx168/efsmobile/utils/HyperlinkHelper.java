/*
 * Builds clickable ranges inside a TextView's text through a fluent builder. from wraps the source
 * text in a HyperlinkParam, and each addItem records a character range with a click handler, found
 * either by searching for a substring or given by start and end indexes. into turns every recorded
 * range into a ClickableSpan drawn in the chosen colour and underline setting and enables link
 * clicks on the view. Items given a URL open WebViewActivity through its buildIntent.
 */
package com.dx168.efsmobile.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.dx168.efsmobile.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 富文本中超链接的实现
 */
public class HyperlinkHelper {
    public static final String TAG = HyperlinkHelper.class.getSimpleName();

    public interface HyperlinkListener {
        void onClick(View view);
    }

    /**
     * A null or empty text makes every later addItem a no-op, because both index checks reject it.
     */
    public static HyperlinkParam from(String text) {
        HyperlinkParam param = new HyperlinkParam();
        param.originStr = text;
        return param;
    }

    public static class HyperlinkParam {

        String originStr = "";
        /**
         * Search start for the next substring item; each match moves it past that match, so
         * repeating addItem with the same target links successive occurrences.
         */
        int matchLastIndex = 0;
        int hyperlinkColor = Color.BLUE;
        boolean showUnderline = false;
        /**
         * Each entry pairs a start and an exclusive end index with the listener for that range.
         */
        List<Pair<Pair<Integer, Integer>, HyperlinkListener>> hyperlinkItem = new ArrayList<>();

        public HyperlinkParam setColor(int color) {
            hyperlinkColor = color;
            return this;
        }

        public HyperlinkParam showUnderline(boolean show) {
            showUnderline = show;
            return this;
        }

        public HyperlinkParam addItem(String targetStr, String url) {
            Pair<Integer, Integer> index = calculateIndex(originStr, targetStr);
            if (index != null) {
                hyperlinkItem.add(new Pair<>(index, generateListener(url)));
            }
            return this;
        }

        public HyperlinkParam addItem(String targetStr, HyperlinkListener listener) {
            Pair<Integer, Integer> index = calculateIndex(originStr, targetStr);
            if (index != null) {
                hyperlinkItem.add(new Pair<>(index, listener));
            }
            return this;
        }

        /**
         * A range that fails isIndexValid is dropped without any error, and the builder is still
         * returned.
         */
        public HyperlinkParam addItem(int start, int end, String url) {
            if (isIndexValid(originStr, start, end)) {
                hyperlinkItem.add(new Pair<>(new Pair(start, end), generateListener(url)));
            }
            return this;
        }

        public HyperlinkParam addItem(int start, int end, HyperlinkListener listener) {
            if (isIndexValid(originStr, start, end)) {
                hyperlinkItem.add(new Pair<>(new Pair(start, end), listener));
            }
            return this;
        }

        public void into(TextView textView) {
            if (textView == null) {
                return;
            }
            final SpannableStringBuilder sb = new SpannableStringBuilder(originStr);
            for (final Pair<Pair<Integer, Integer>, HyperlinkListener> item : hyperlinkItem) {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // An item added with a null listener is still styled as a link but does
                        // nothing when clicked.
                        if (item.second != null) {
                            item.second.onClick(widget);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(hyperlinkColor);
                        ds.setUnderlineText(showUnderline);
                    }
                };
                // The end index is exclusive, which matches the ranges that calculateIndex and
                // isIndexValid produce.
                sb.setSpan(clickableSpan, item.first.first, item.first.second, 0);
            }
            // LinkMovementMethod is what routes taps to the spans, and the transparent highlight
            // hides the pressed background.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(sb);
            textView.setHighlightColor(Color.TRANSPARENT);
        }

        private HyperlinkListener generateListener(final String url) {
            return new HyperlinkListener() {
                @Override
                public void onClick(View v) {
                    if (v == null || v.getContext() == null) {
                        return;
                    }
                    Context context = v.getContext();
                    Intent intent = WebViewActivity.buildIntent(context, url);
                    context.startActivity(intent);
                }
            };
        }

        /**
         * Valid only when 0 <= start < end <= length; example: for "abc", (0,3) passes while (1,1)
         * and (2,4) fail.
         */
        private boolean isIndexValid(String str, int start, int end) {
            if (TextUtils.isEmpty(str)
                    || start >= end
                    || start < 0 || end > str.length()) {
                return false;
            }
            return true;
        }

        private Pair<Integer, Integer> calculateIndex(String str, String subStr) {
            if (TextUtils.isEmpty(str) || TextUtils.isEmpty(subStr)) {
                return null;
            }
            // Example: in "a b a" with target "a", the first call finds 0 and sets matchLastIndex
            // to 1, the second finds 4 and sets it to 5, and a third returns null.
            int startIndex = str.indexOf(subStr, matchLastIndex);
            if (startIndex < 0) {
                return null;
            }
            int endIndex = startIndex + subStr.length();
            matchLastIndex = endIndex;
            return new Pair(startIndex, endIndex);
        }
    }
}
