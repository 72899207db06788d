/*
 * Highlights the first occurrence of a search term in a string with a colour, either directly on a
 * TextView or as a SpanBuild list for TextTagManager. When either string is empty or the term is
 * absent, the first method sets the plain text and the second returns null.
 */
package com.dx168.efsmobile.information.search;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.dx168.efsmobile.information.common.TextTagManager;

import java.util.Arrays;
import java.util.List;

public class ContainViewUtil {

    public static void setCatain(String fullText, String subText, TextView textView, int color) {
        if(TextUtils.isEmpty(subText) || TextUtils.isEmpty(fullText) || !fullText.contains(subText)) {
            textView.setText(fullText);
            return;
        }
        // Only the first match is coloured. For example, "abcabc" with "bc" gives start 1 and end
        // 3.
        int start = fullText.indexOf(subText);
        int end = start + subText.length();
        SpannableStringBuilder ssb = new SpannableStringBuilder(fullText);
        ssb.setSpan(new ForegroundColorSpan(color),start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ssb);
    }

    public static List<TextTagManager.SpanBuild> getTextTagManagerSpanBuild(String fullText, String subText, int color) {
        if(TextUtils.isEmpty(subText) || TextUtils.isEmpty(fullText) || !fullText.contains(subText)) {
            return null;
        }
        int start = fullText.indexOf(subText);
        int end = start + subText.length();
        // The offsets are relative to fullText alone; Arrays.asList returns a fixed-size list.
        return Arrays.asList(new TextTagManager.SpanBuild(start, end, new ForegroundColorSpan(color)));
    }

}
