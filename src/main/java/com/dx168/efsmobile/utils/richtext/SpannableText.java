/*
 * A fluent builder for styled text. Each appendString or appendImage starts a new pending segment,
 * and the with* methods style that whole segment. The pending segment is moved into the builder
 * when the next segment starts or when build is called. For example,
 * appendString("a").withColor(c).appendString("b").build() yields a coloured "a" followed by a
 * plain "b".
 */
package com.dx168.efsmobile.utils.richtext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class SpannableText {
    private SpannableStringBuilder builder;
    /**
     * The pending segment, which is not yet in the builder. It is null until the first append.
     */
    private SpannableString currentSpan;
    /**
     * Kept only for its length, which sets the end of each style span.
     */
    private String currentString;
    private Context context;

    public SpannableText(Context context) {
        this.builder = new SpannableStringBuilder();
        this.context = context;
    }

    public SpannableStringBuilder build() {
        if (currentSpan != null) {
            builder.append(currentSpan);
        }
        return builder;
    }

    public SpannableText appendString(String text) {
        if (currentSpan != null) {
            builder.append(currentSpan);
        }
        currentString = text;
        currentSpan = new SpannableString(text);
        return this;
    }

    public SpannableText appendImage(int resId) {
        if (currentSpan != null) {
            builder.append(currentSpan);
        }
        // The image takes the place of exactly one space character, which covers span range 0 to
        // 1.
        currentString = " ";
        currentSpan = new SpannableString(" ");
        Drawable d = context.getResources().getDrawable(resId);
        // Bounds must be set here, because MyImageSpan takes its width and height from them.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

        currentSpan.setSpan(new MyImageSpan(d), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableText withColor(int colorId) {
        if (currentSpan != null) {
            // Styles cover the entire pending segment, and calls made before any append do
            // nothing. EXCLUSIVE_EXCLUSIVE means text inserted later at either edge is not styled.
            currentSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorId)), 0, currentString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableText withBackground(int colorId) {
        if (currentSpan != null) {
            currentSpan.setSpan(new BackgroundColorSpan(ContextCompat.getColor(context, colorId)), 0, currentString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableText withSize(int sizeInSp) {
        if (currentSpan != null) {
            // Passing true makes the size density-independent pixels rather than raw pixels.
            currentSpan.setSpan(new AbsoluteSizeSpan(sizeInSp, true), 0, currentString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableText withBold() {
        if (currentSpan != null) {
            // Style calls stack, so withBold followed by withItalic gives bold italic.
            currentSpan.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, currentString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableText withItalic() {
        if (currentSpan != null) {
            currentSpan.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), 0, currentString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
