/*
 * Holds the paint, spacing, offsets and value formatter shared by indicator label renderers, all
 * fixed once in the constructor from the theme text size and the given offsets. The formatter
 * picks its decimal count from indexTag. Outside this package, getIndexLabelRenderer is how the
 * concrete renderer is obtained, since that class's constructor is package-private.
 */
package com.nortevio.chart.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.formatter.DefaultValueFormatter;
import com.nortevio.chart.base.formatter.ValueFormatter;
import com.nortevio.chart.base.utils.Utils;
import com.nortevio.chart.base.utils.ViewPortHandler;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.index.IndexLabel;

import java.util.List;

abstract public class IndexLabelRendererBase {
    public static final float OFFSET_TOP_OF_LABEL = 10;
    protected static final int DEFAULT_DIGITS = 2;
    protected Paint paint;
    protected float topOffset;
    protected float leftOffset;
    protected float paintHeight;
    protected float spaceBetweenLabel;
    protected float yPos;
    protected DefaultValueFormatter valueFormatter;

    public IndexLabelRendererBase(final Context context, final String indexTag, final float indexLabelMinWidth, final float dataTopOffset, final float dataLeftOffset,
                                  final int priceDecimalBitNum){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(SysUtils.dp2px(context, ThemeConfig.themeConfig.kline.line_label_text_size));

        paintHeight = Utils.calcTextHeight(paint, "A");
        spaceBetweenLabel = SysUtils.dp2px(context, 6f);
        // OFFSET_TOP_OF_LABEL adds 10 more units above the labels beyond the data area's own top
        // offset, not converted from dp; leftOffset likewise reserves indexLabelMinWidth after the
        // data's left offset.
        topOffset = dataTopOffset + OFFSET_TOP_OF_LABEL;
        leftOffset = dataLeftOffset + indexLabelMinWidth;
        // yPos sits 0.8 of a capital-letter height below topOffset, since 2 / 2.5 is 0.8.
        yPos = topOffset + Utils.calcTextHeight(paint, "A") * 2 / 2.5f;

        // indexTag and priceDecimalBitNum are captured here, so each renderer formats for a single
        // tag: an empty tag uses setValueNum with two digits, the escaped first case uses none,
        // the listed indicator names use two, and any other tag uses priceDecimalBitNum.
        valueFormatter = new DefaultValueFormatter(DEFAULT_DIGITS) {
            @Override
            public String getFormattedValue(float number, Entry entry, ViewPortHandler viewPortHandler) {
                if(TextUtils.isEmpty(indexTag)){
                    return DataHelper.setValueNum(null, number, DEFAULT_DIGITS);
                }
                String formatText;
                switch (indexTag){
                    case "\u6210\u4ea4\u91cf":
                        formatText = DataHelper.setNum(null, number, 0);
                        break;
                    case "MACD":
                    case "KDJ":
                    case "RSI":
                    case "BIAS":
                    case "CCI":
                    case "OBV":
                    case "WR":
                        formatText = DataHelper.setNum(null, number, DEFAULT_DIGITS);
                        break;
                    default:
                        formatText = DataHelper.setNum(null, number, priceDecimalBitNum);
                        break;
                }
                return formatText;
            }
        };
    }

    /**
     * Always builds the single concrete subclass; callers receive it as the base type.
     */
    public static IndexLabelRendererBase getIndexLabelRenderer(final Context context, final String indexTag, final float indexLabelMinWidth,
                                                                      final float dataTopOffset, final float dataLeftOffset, final int priceDecimalBitNum){
        return new IndexLabelRenderer(context, indexTag, indexLabelMinWidth, dataTopOffset, dataLeftOffset, priceDecimalBitNum);
    }

    public void setFormatDigits(int digits){
        valueFormatter.withDigits(digits);
    }

    /**
     * Puts the formatter back to DEFAULT_DIGITS after setFormatDigits changed it.
     */
    public void resetFormatDigits(){
        valueFormatter.withDigits(DEFAULT_DIGITS);
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }


    abstract public void drawData(Context context, Canvas canvas, List<IndexLabel> labels, float xPos, float yPos, float chartWidth, float leftLabelWidth);
}
