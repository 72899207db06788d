/*
 * Builds spannable text for a TextView: a run of styled leading tags, then the content, and
 * optionally a trailing tag that can take clicks, fitted to a line limit. With no trailing tag the
 * text is set at once. With one, the public setTag sets tags plus content, then retries every 20
 * ms until the TextView has a Layout. The private setTag then measures the laid-out lines, cuts
 * the last visible line with three dots if the text is too long, and appends the trailing tag.
 * RoundBackgroundSpan draws each tag as a rounded coloured box or a bitmap icon, and SpanBuild
 * ranges are applied last.
 */
package com.dx168.efsmobile.information.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ReplacementSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

/**
 * 文本标记管理类
 */
public class TextTagManager {

    /**
     * 如果要自定义标签样式，重写new TagBuild()和RoundBackgroundSpan
     * @param textView
     * @param content 被设置标记的文本
     * @param maxLine 最大号行（少于这个行数全部显示，多余这个行数则显示最后展开控件）
     * @param tagBuilds 标签
     * @param endTagBuild 尾部展开控件
     * @param endTagForceNewline 是否强制换行展示尾部展开控件
     * @param clickListener 尾部展开控件的点击事件
     */
    public static void setTag(final TextView textView, final String content, final int maxLine, final List<TagBuild> tagBuilds,
                              final TagBuild endTagBuild, boolean endTagForceNewline, final View.OnClickListener clickListener){
        // Same as the full overload with no extra SpanBuild ranges.
        setTag(textView, content, maxLine, tagBuilds, endTagBuild, endTagForceNewline, clickListener, null);
    }

    public static void setTag(final TextView textView, final String content, final int maxLine, final List<TagBuild> tagBuilds,
                              final TagBuild endTagBuild, boolean endTagForceNewline, final View.OnClickListener clickListener, final List<SpanBuild> spanBuilds){
        if(textView == null) {
            return;
        }

        // dotHandle ends the call when content is empty, leaving the TextView as it was, or when
        // there are no leading tags and no trailing tag; in that case it sets plain content with
        // spans.
        if(dotHandle(textView, content, tagBuilds, endTagBuild, maxLine, spanBuilds)) {
            return;
        }

        final SpannableStringBuilder ssb = new SpannableStringBuilder();
        // currentLength is where the next tag starts in ssb. For example, tags "A" and "BC" get
        // spans [0,1) and [1,3), and currentLength ends at 3.
        int currentLength = 0;
        if(tagBuilds != null && !tagBuilds.isEmpty()){
            for (TagBuild tag : tagBuilds) {
                // Each tag gets its own RoundBackgroundSpan; tag.tag is never null because
                // TagBuild.setTag turns null into "".
                ssb.append(tag.tag).setSpan(new RoundBackgroundSpan(textView.getContext(), tag.bgColor,tag.bgDrawable, tag.textColor), currentLength, currentLength + tag.tag.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                currentLength += tag.tag.length();
            }
        }

        //没有展开控件
        if(endTagBuild == null){
            // Without a trailing tag nothing needs measuring, so the spans are applied and the
            // text is set right away.
            textView.setMaxLines(maxLine);
            ssb.append(content);
            setSpan(ssb, spanBuilds);
            textView.setText(ssb);

            return;
        }

        textView.setMaxLines(maxLine);
        textView.setText(ssb);
        // The content goes into the TextView's own text, not into ssb, so ssb keeps only the tags
        // and the later pass adds the content from the measured lines.
        textView.append(content);

        // The leading-tag length, used later to skip those characters when copying measured text
        // back, since ssb already holds them.
        final int startIndex = currentLength;
        textView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Context context = textView.getContext();
                if(context instanceof Activity){
                    Activity activity = (Activity)context;
                    // A finishing Activity stops the retry loop.
                    if(activity.isFinishing()){
                        return;
                    }
                }

                //Layout还没初始化
                if(textView.getLayout() == null) {
                    // Reposts this same runnable every 20 ms as long as getLayout returns null and
                    // the Activity is not finishing.
                    textView.postDelayed(this, 20);
                } else {
                    TextTagManager.setTag(ssb, textView, content, startIndex, maxLine, endTagBuild, endTagForceNewline, clickListener, spanBuilds);
                }
            }
        },20);
    }

    /**
     * 加隐藏尾巴
     */
    private static void setTag(SpannableStringBuilder ssb, TextView textView, String content, int startIndex, int maxLine, TagBuild tagBuild,
                               boolean forceNewline, final View.OnClickListener clickListener, List<SpanBuild> spanBuilds) {
        final Layout layout = textView.getLayout();
        //如果这个时候Layout还没初始化好，直接返回
        if(layout == null) {
            // With no layout the limit is restored and the text stays as the public setTag left
            // it.
            textView.setMaxLines(maxLine);
            return;
        }

        textView.setMaxLines(Integer.MAX_VALUE);
        // The measured line count picks one of three cases: fewer than maxLine shows everything,
        // exactly maxLine fits the tag on or after the last line, and more than maxLine cuts the
        // last line with dots.
        int lineCount = layout.getLineCount();

        RoundBackgroundSpan roundBackgroundSpan = new RoundBackgroundSpan(textView.getContext(), tagBuild.bgColor, tagBuild.bgDrawable, tagBuild.textColor);
        // By default the trailing tag goes on its own line; the exact-fit case clears this when
        // the last line leaves room.
        String spaceStr = "\n";

        //行数小于展示行,直接展示全部文本
        if (lineCount < maxLine) {
            // For example, maxLine 3 with 2 laid-out lines: the content and tag are appended whole
            // and the limit stays 3.
            textView.setMaxLines(maxLine);
            ssb.append(content);

            if(forceNewline){
                ssb.append("\n");
            }

            ssb.append(tagBuild.tag);
        }
        //行数大于等于展示行
        else {
            int lineStart = layout.getLineStart(0);
            int lineEnd = layout.getLineEnd(maxLine - 2);
            StringBuilder tempStringBuilder = new StringBuilder();
            // textView.getText() still begins with the leading tags, so the copy is later appended
            // from startIndex.
            tempStringBuilder.append(textView.getText(), lineStart, lineEnd);
            int lastLineStart = layout.getLineStart(maxLine - 1);
            int lastLineEnd = layout.getLineEnd(maxLine - 1);
            String lastLine = textView.getText().subSequence(lastLineStart, lastLineEnd).toString();
            //行的宽度
            float lineWidth = layout.getLineWidth(0);
            float[] widths = new float[1];
            // widths[0] becomes the width of one dot.
            textView.getPaint().getTextWidths(".", widths);
            //大于展示行，截断最后一行，展示...
            if(lineCount > maxLine){
                // One extra line is allowed for the row that holds the tag after the manual line
                // break.
                textView.setMaxLines(maxLine + 1);
                // For example, line width 300 and dot width 5 give a budget of 285.
                float maxWidth = lineWidth - widths[0] * 3;  //  3点的宽度
                //最后一行的文本
                char[] chars = lastLine.toCharArray();
                int content_index = 0;
                float counter = 0;
                //遍历每个字，直到宽度超过最大宽度
                int len = chars.length;

                float[] widths2 = new float[len];
                textView.getPaint().getTextWidths(lastLine, widths2);
                // The loop stops one character past the point where counter goes above the budget,
                // so content_index - 1 characters are kept. With chars of width 100 and budget
                // 285: counter 100, 200, 300, stop at index 3, keep 2 characters.
                while (counter <= maxWidth && content_index < len ) {
                    counter += widths2[content_index];
                    content_index ++;
                }
                ssb.append(tempStringBuilder, startIndex, tempStringBuilder.length())
                        .append(lastLine, 0,  content_index - 1)
                        .append("...\n")    //这里手动换行，跟强制换行属性原理一样
                        .append(tagBuild.tag);
            } else {
                // This branch covers exactly maxLine laid-out lines.
                String tagSpaceStr;
                //强制换行
                if(forceNewline){
                    tagSpaceStr = "\n";
                } else {
                    //减去标签的宽度
                    lineWidth -= roundBackgroundSpan.getIconTagWidth();
                    tagSpaceStr = "";
                }

                //最后一行的文本
                char[] chars = lastLine.toCharArray();
                int content_index = 0;
                float counter = 0;
                //遍历每个字，直到宽度超过最大宽度
                int len = chars.length;

                float[] widths2 = new float[len];
                textView.getPaint().getTextWidths(lastLine, widths2);
                while (counter <= lineWidth && content_index < len ) {
                    counter += widths2[content_index];
                    content_index++;
                }


                //判断是否超出最大行数(判断是否达到尽头)
                if(counter <= lineWidth) {
                    spaceStr = tagSpaceStr;
                    textView.setMaxLines(maxLine);
                } else {
                    textView.setMaxLines(maxLine + 1);
                }

                ssb.append(tempStringBuilder, startIndex, tempStringBuilder.length())
                        .append(lastLine)
                        .append(spaceStr)
                        .append(tagBuild.tag);
            }
        }

        // In every branch the tag is the last text appended, so start marks exactly its range.
        int start = ssb.length() - tagBuild.tag.length();
        ssb.setSpan(roundBackgroundSpan, start, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        //如果设置了点击回调
        if (clickListener != null) {
            // LinkMovementMethod is needed for a ClickableSpan to get touch events.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // The click area covers the same range as the tag's background span; the listener call
            // is wrapped by the NBS enter and exit hooks.
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    clickListener.onClick(v);
                    NBSActionInstrumentation.onClickEventExit();
                }

            }, start, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // SpanBuild offsets are checked against the final ssb, which begins with the leading tags,
        // so the offsets count those tag characters too.
        setSpan(ssb, spanBuilds);

        textView.setText(ssb);
    }

    private static void setSpan(SpannableStringBuilder ssb, List<SpanBuild> spanBuilds) {
        if(spanBuilds != null && !spanBuilds.isEmpty()) {
            for (SpanBuild spanBuild : spanBuilds) {
                if(checkIndex(ssb, spanBuild)) {
                    // Ranges that fail checkIndex are dropped without error.
                    ssb.setSpan(spanBuild.span, spanBuild.start, spanBuild.end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    private static boolean checkIndex(SpannableStringBuilder ssb, SpanBuild spanBuild) {
        // Accepts 0 <= start < end <= length, so a span may reach the last character. Example:
        // for length 10, end 10 passes and end 11 is rejected.
        return -1 < spanBuild.start && spanBuild.start < spanBuild.end && spanBuild.end <= ssb.length();
    }

    /**
     * Returns true when the caller must stop, either because content is empty or because the plain
     * text was already set.
     */
    private static boolean dotHandle(TextView textView, String content, List<TagBuild> tagBuilds,
                               TagBuild endTagBuild, int maxLine, List<SpanBuild> spanBuilds) {
        if(TextUtils.isEmpty(content)) {
            return true;
        }

        // && binds tighter than ||, so this returns false when there are leading tags or when
        // there is a trailing tag.
        if(tagBuilds != null && !tagBuilds.isEmpty() || endTagBuild != null) {
            return false;
        }
        textView.setMaxLines(maxLine);

        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        setSpan(ssb, spanBuilds);
        textView.setText(ssb);
        return true;
    }

    /**
     * A character range [start, end) with the style to apply over it; it is used only if
     * checkIndex accepts it.
     */
    public static class SpanBuild {
        private int start;
        private int end;
        private CharacterStyle span;

        public SpanBuild(int start, int end, CharacterStyle span) {
            this.start = start;
            this.end = end;
            this.span = span;
        }
    }

    /**
     * A fluent tag description. A bgDrawable of 0 means no icon, and the tag text defaults to one
     * space.
     */
    public static class TagBuild {
        private int textColor;
        private int bgColor = 0;
        private int bgDrawable;
        private String tag = " ";

        public TagBuild setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public TagBuild setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public TagBuild setBgDrawable(int bgDrawable) {
            this.bgDrawable = bgDrawable;
            return this;
        }


        public TagBuild setTag(String tag) {
            if(tag == null) {
                this.tag = "";
            } else {
                this.tag = tag;
            }

            return this;
        }
    }

    /**
     * Replaces its text range either with text drawn over a rounded rectangle in bgColor, or, when
     * a drawable was given, with a bitmap icon followed by the text.
     */
    private static class RoundBackgroundSpan extends ReplacementSpan {

        private int bgColor;
        private Bitmap bitmap;
        private int textColor;
        private int lineHeight;
        private final DisplayMetrics metrics;
        /**
         * Padding in pixels; it is added to the icon width and used as a left offset when the icon
         * does not start at x 0.
         */
        private int iconPadding = 10;

        public RoundBackgroundSpan(Context context, int bgColor, int drawable, int textColor) {
            this.bgColor = bgColor;
            this.textColor = textColor;
            metrics = context.getResources().getDisplayMetrics();
            if(drawable != 0) {
                // The cast requires the drawable resource to be a BitmapDrawable.
                BitmapDrawable bitmapDrawable = (BitmapDrawable) ContextCompat.getDrawable(context, drawable);
                bitmap = bitmapDrawable.getBitmap();
            }
        }

        private int getIconTagWidth() {
            if(bitmap == null) {
                return 0;
            }
            // This matches getSize.
            return bitmap.getWidth() + iconPadding;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if(bitmap == null) {
                return ((int) paint.measureText(text, start, end));
            } else {
                if (fm != null) {
                    // lineHeight is saved here for draw, which uses it to centre the bitmap
                    // vertically, so draw depends on getSize having run with font metrics.
                    lineHeight = fm.bottom - fm.top;
                }
                return bitmap.getWidth() + iconPadding;
            }
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            int color = paint.getColor();
            // unit is the number of pixels in one dp.
            float unit = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, metrics);
            if(bitmap == null) {
                //画背景
                paint.setColor(bgColor);
                // The box is inset 3 dp from the line top and 1 dp from the bottom, with 4 dp
                // corner radii.
                RectF rectF = new RectF(x, top + 3 * unit,
                        (int)paint.measureText(text, start, end) + x, bottom - 1 * unit);
                canvas.drawRoundRect(rectF, 4 * unit, 4 * unit, paint);
                paint.setColor(textColor);
            } else {
                Paint.FontMetrics fm = paint.getFontMetrics();
                // Estimates the top of the line box from the baseline y; half the gap between font
                // height and lineHeight then centres the bitmap.
                float transY = y + (fm.descent - fm.ascent - lineHeight) / 2 + fm.ascent;
                // The icon is shifted right by the padding unless it begins the line at x 0.
                canvas.drawBitmap(bitmap, x > 0 ? (x + iconPadding) : x,
                        transY + (lineHeight - bitmap.getHeight()) / 2f, paint);
            }
            //画文本
            if(start < end) {
                canvas.drawText(text, start, end, x, y, paint);
            }
            // The paint's original colour is restored because the same paint draws the rest of the
            // text.
            paint.setColor(color);
        }
    }
}
