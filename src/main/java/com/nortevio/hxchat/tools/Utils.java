package com.nortevio.hxchat.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Chat helpers: emoticon codes such as [微笑] shown as their emoji, and dp to px.
 */
public class Utils {
    private static final Pattern EMOTION_CODE = Pattern.compile("\\[[^\\[\\]]{1,4}\\]");

    /** Emoticon code to the emoji shown for it, in keyboard order. */
    public static final Map<String, String> EMOTIONS;

    static {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("[微笑]", "\uD83D\uDE42");
        map.put("[大笑]", "\uD83D\uDE04");
        map.put("[呲牙]", "\uD83D\uDE01");
        map.put("[害羞]", "\uD83D\uDE0A");
        map.put("[色]", "\uD83D\uDE0D");
        map.put("[流泪]", "\uD83D\uDE22");
        map.put("[大哭]", "\uD83D\uDE2D");
        map.put("[发怒]", "\uD83D\uDE20");
        map.put("[惊讶]", "\uD83D\uDE2E");
        map.put("[疑问]", "\uD83E\uDD14");
        map.put("[再见]", "\uD83D\uDC4B");
        map.put("[强]", "\uD83D\uDC4D");
        map.put("[弱]", "\uD83D\uDC4E");
        map.put("[握手]", "\uD83E\uDD1D");
        map.put("[OK]", "\uD83D\uDC4C");
        map.put("[抱拳]", "\uD83D\uDE4F");
        map.put("[玫瑰]", "\uD83C\uDF39");
        map.put("[爱心]", "\u2764");
        EMOTIONS = Collections.unmodifiableMap(map);
    }

    /**
     * The text as given, with each known emoticon code drawn as its emoji; unknown codes stay as
     * text. A null text gives an empty string.
     */
    public static SpannableString getEmotionContent(Context context, TextView tv, String source) {
        SpannableString spannable = new SpannableString(source == null ? "" : source);
        applyEmotionSpans(spannable);
        return spannable;
    }

    /**
     * Sets an emoji span over every known emoticon code in the text that has none yet, and drops
     * the spans whose code has since been edited.
     */
    public static void applyEmotionSpans(Spannable text) {
        for (EmotionSpan span : text.getSpans(0, text.length(), EmotionSpan.class)) {
            String covered = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
            if (!span.emoji.equals(EMOTIONS.get(covered))) {
                text.removeSpan(span);
            }
        }
        Matcher matcher = EMOTION_CODE.matcher(text);
        while (matcher.find()) {
            String emoji = EMOTIONS.get(matcher.group());
            if (emoji != null && text.getSpans(matcher.start(), matcher.end(), EmotionSpan.class).length == 0) {
                text.setSpan(new EmotionSpan(emoji), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /** Draws an emoji in place of the code it covers, at the text's own size. */
    public static class EmotionSpan extends ReplacementSpan {
        private final String emoji;

        EmotionSpan(String emoji) {
            this.emoji = emoji;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            return Math.round(paint.measureText(emoji));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            canvas.drawText(emoji, x, y, paint);
        }
    }
}
