/*
 * Draws a golden stair overlay on a candle chart from a list of GoldenStairData aligned with the
 * quotes. drawHjjtData finds the first and last visible quotes that have a matching data entry and
 * draws one gradient bar or flat line per entry between them. It then draws six horizontal level
 * lines and five band icons at the right edge, taken from the last matched entry. An optional
 * listener receives a text summary of that entry's trend and market temperature, or an empty text
 * when no visible quote matches. setRenderer supplies candle geometry for the bar width; without
 * it a fixed half width is used.
 */
package com.nortevio.chart.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.base.renderer.CandleStickChartRenderer;
import com.nortevio.chart.base.utils.Transformer;
import com.nortevio.chart.model.GoldenStairData;
import com.nortevio.chart.model.QuoteData;

import java.util.List;
import java.util.Objects;

/**
 * 黄金阶梯
 */
public class HjjtRenderer {

    /**
     * Optional; when set, bar half-widths follow the candle width and spacing.
     */
    private CandleStickChartRenderer renderer;
    private final Paint paint;
    private final Paint paint2;
    /**
     * Band icons in the order of the ids below; icon i is drawn between level lines i and i+1.
     */
    private final Bitmap[] bitmaps = new Bitmap[5];
    /**
     * Destination rects are reused on every draw instead of being allocated per frame.
     */
    private final RectF[] rectDst = {new RectF(), new RectF(), new RectF(), new RectF(), new RectF()};
    private final Rect rectSrc = new Rect();
    /**
     * Length of the level lines at the right edge: 144 dp converted to pixels.
     */
    private final float bottomLongLen;
    private final Transformer trans;

    /**
     * A 16 px dash with a 10 px gap for the middle level lines; effect2 uses a zero gap and so
     * draws solid.
     */
    private final DashPathEffect effect1 = new DashPathEffect(new float[]{16, 10}, 0);
    private final DashPathEffect effect2 = new DashPathEffect(new float[]{16, 0}, 0);

    private final int redUpColor;
    private final int redUpTransparentColor;
    private final int redUpSemitransparentColor;

    private final int greenDownColor;
    private final int greenDownTransparentColor;
    private final int greenDownSemitransparentColor;

    private final int blackColor;

    public HjjtRenderer(Context context, Transformer trans) {
        this.trans = trans;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(2);

        bottomLongLen = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 144, context.getResources().getDisplayMetrics());

        int[] ids = {R.drawable.ic_hjjt_k1,
                R.drawable.ic_hjjt_k2,

                R.drawable.ic_hjjt,

                R.drawable.ic_hjjt_d2,
                R.drawable.ic_hjjt_d1};

        for (int i = 0; i < bitmaps.length; i++) {
            // Throws if a drawable is missing (requireNonNull) or is not a BitmapDrawable (the
            // cast).
            bitmaps[i] = ((BitmapDrawable) Objects.requireNonNull(ContextCompat.getDrawable(context, ids[i]))).getBitmap();
        }

        // The source rect covers the whole first bitmap and is used when drawing each of the five
        // icons.
        rectSrc.left = 0;
        rectSrc.top = 0;
        rectSrc.right = bitmaps[0].getWidth();
        rectSrc.bottom = bitmaps[0].getHeight();

        redUpColor = ContextCompat.getColor(context, R.color.color_brand_red);
        redUpTransparentColor = ContextCompat.getColor(context, R.color.color_brand_red_transparent);
        redUpSemitransparentColor = ContextCompat.getColor(context, R.color.color_brand_red_semitransparent);

        greenDownColor = ContextCompat.getColor(context, R.color.color_green_down);
        greenDownTransparentColor = ContextCompat.getColor(context, R.color.color_green_down_transparent);
        greenDownSemitransparentColor = ContextCompat.getColor(context, R.color.color_green_down_semitransparent);

        blackColor = ContextCompat.getColor(context, R.color.color_hjjt_black);
    }

    private OnUpdateListener onUpdateListener;

    public void drawHjjtData(Canvas c, List<QuoteData> quotes, List<GoldenStairData> datas, int l, int r) {
        if (ArrayUtils.isEmpty(quotes) || ArrayUtils.isEmpty(datas)) {
            return;
        }

        int leftBoundIdx = -1;
        int leftQuoteIdx = -1;
        GoldenStairData helpInfo = new GoldenStairData();

        // indexOf compares with GoldenStairData.equals against a probe whose only set field is
        // signalTime, the quote time in seconds. The first matching quote in l..r fixes both the
        // data index and the chart position.
        for (int i = l; i <= r; i++) {
            QuoteData quote = quotes.get(i);

            helpInfo.signalTime = quote.getTime().getMillis() / 1000;
            int idx = datas.indexOf(helpInfo);
            if (idx > -1) {
                leftBoundIdx = idx;
                leftQuoteIdx = i;
                break;
            }
        }

        if (leftBoundIdx > -1) {
            int rightBoundIdx = -1;

            // The right bound is searched from r - 1 downward, so quote r itself is never matched.
            // If nothing matches, the method returns without drawing or updating the label.
            for (int i = r - 1; i >= l; i--) {
                QuoteData quote = quotes.get(i);

                helpInfo.signalTime = quote.getTime().getMillis() / 1000;
                rightBoundIdx = datas.indexOf(helpInfo);
                if (rightBoundIdx > -1) {
                    break;
                }
            }

            if (rightBoundIdx == -1) {
                //可视范围内未找到rightBoundIdx，直接返回
                return;
            }

            // Half of a bar's pixel width: 10 px by default, otherwise half a candle plus half the
            // gap, so neighbouring bars touch.
            float halfCandleSpace = 10;
            CandleStickChartRenderer renderer = this.renderer;
            if (renderer != null) {
                halfCandleSpace = renderer.getCandleWidth() / 2f + renderer.getCandleSpace() / 2f;
            }

            for (int i = leftBoundIdx; i <= rightBoundIdx; i++) {
                GoldenStairData info = datas.get(i);
                if (Float.isNaN(info.beginPrice) || Float.isNaN(info.endPrice)) {
                    continue;
                }
                float[] pos = new float[4];
                // x is relative to l and assumes data entries from leftBoundIdx onward map
                // one-to-one to consecutive quotes. For example, l 100, leftQuoteIdx 103,
                // leftBoundIdx 7 and i 9 give x 5, the bar of quote 105.
                pos[0] = leftQuoteIdx - l + i - leftBoundIdx;
                pos[1] = info.beginPrice;

                pos[2] = pos[0];
                pos[3] = info.endPrice;

                trans.pointValuesToPixel(pos);

                // Equal begin and end prices would give a zero-height bar, so a solid line is
                // drawn at that price instead: red when position is positive, green otherwise.
                if (info.beginPrice == info.endPrice) {
                    paint2.setPathEffect(effect2);
                    if (info.position > 0) {
                        paint2.setColor(redUpSemitransparentColor);
                    } else {
                        paint2.setColor(greenDownSemitransparentColor);
                    }
                    c.drawLine(pos[0] - halfCandleSpace, pos[1], pos[2] + halfCandleSpace, pos[3], paint2);
                } else {
                    if (info.position > 0) {
                        //红色柱状图
                        Shader shader = new LinearGradient(pos[0], pos[3], pos[0], pos[1],
                                new int[]{redUpTransparentColor, redUpSemitransparentColor}, null, Shader.TileMode.CLAMP);
                        paint.setShader(shader);
                        c.drawRect(pos[0] - halfCandleSpace, pos[1], pos[2] + halfCandleSpace, pos[3], paint);
                    } else {
                        //绿色柱状图
                        Shader shader = new LinearGradient(pos[0], pos[3], pos[0], pos[1],
                                new int[]{greenDownTransparentColor, greenDownSemitransparentColor}, null, Shader.TileMode.CLAMP);
                        paint.setShader(shader);
                        c.drawRect(pos[0] - halfCandleSpace, pos[3], pos[2] + halfCandleSpace, pos[1], paint);
                    }
                }
            }

            // The right-edge levels and the label describe the last entry matched in the visible
            // range.
            GoldenStairData info = datas.get(rightBoundIdx);

            updateLabel(info);
            drawRightRance(c, info);
        } else {
            updateLabel(null);
        }
    }

    private void updateLabel(GoldenStairData info) {
        if (onUpdateListener != null) {
            String text = "";
            if (info != null) {
                String s1;
                // Only position 1 counts as long; any other value is described as short. A trend
                // above 70 reads as strong long, and below -70 as strong short.
                if (info.position == 1) {
                    s1 = info.trend > 70 ? "多头趋势强" : "多头趋势弱";
                } else {
                    s1 = info.trend < -70 ? "空头趋势强" : "空头趋势弱";
                }
                s1 += "\uFF0C";
                String s2;
                // Temperature bands: below 0.025 is quiet, 0.05 and up is hot, and anything
                // between is active. For example, position 1, trend 80 and temper 0.03 yield a
                // strong long trend with the active-market suggestion.
                if (info.temper < 0.025f) {
                    s2 = "市场清淡，离场观望";
                } else if (info.temper >= 0.05f) {
                    s2 = "市场狂热，坚定持有";
                } else {
                    s2 = "市场活跃，轻仓参与";
                }
                text = s1 + s2;
            }

            // A null entry sends an empty string so the listener can clear its label.
            onUpdateListener.onUpdateLabel(text);
        }
    }

    private void drawRightRance(Canvas c, GoldenStairData info) {
        // Six price levels, from upLine down to bottom, packed as x,y pairs with x set to 0
        // because only y is used after mapping.
        float[] pos = new float[12];
        pos[0] = 0;
        pos[1] = info.upLine;
        pos[2] = 0;
        pos[3] = info.sUpLine;
        pos[4] = 0;
        pos[5] = info.upMid;
        pos[6] = 0;
        pos[7] = info.downMid;
        pos[8] = 0;
        pos[9] = info.sBottom;
        pos[10] = 0;
        pos[11] = info.bottom;

        trans.pointValuesToPixel(pos);

        //canvas内部长度
        int right = c.getWidth();
        //画色带
        for (int i = 0; i < 6; i++) {
            if (i == 0) {
                paint2.setColor(greenDownColor);
                paint2.setPathEffect(effect2);
            } else if (i == 5) {
                paint2.setColor(redUpColor);
                paint2.setPathEffect(effect2);
            } else {
                paint2.setColor(blackColor);
                paint2.setPathEffect(effect1);
            }

            c.drawLine(right - bottomLongLen, pos[i * 2 + 1], right, pos[i * 2 + 1], paint2);
        }

        //画logo
        paint.setShader(null);
        //所有图标共用的最小缩放比例
        float minScale = 1;
        for (int i = 0; i < bitmaps.length; i++) {
            float lineSpace = pos[i * 2 + 3] - pos[i * 2 + 1];
            // An icon fits as-is when the gap exceeds its height; otherwise it is scaled to 85% of
            // the gap. For example, gap 40 and height 50 give 0.68. Taking the minimum keeps all
            // five icons at the same scale.
            float scale = lineSpace > bitmaps[i].getHeight() ? 1 : lineSpace * 0.85f / bitmaps[i].getHeight();
            minScale = Math.min(minScale, scale);
        }
        //图标靠右，垂直居中于相邻两条线之间
        for (int i = 0; i < bitmaps.length; i++) {
            // Each icon is right-aligned and centered between level lines i and i+1.
            float centerY = (pos[i * 2 + 1] + pos[i * 2 + 3]) / 2;
            rectDst[i].left = right - bitmaps[i].getWidth() * minScale;
            rectDst[i].top = centerY - bitmaps[i].getHeight() * minScale / 2;
            rectDst[i].right = right;
            rectDst[i].bottom = centerY + bitmaps[i].getHeight() * minScale / 2;
            c.drawBitmap(bitmaps[i], rectSrc, rectDst[i], paint);
        }
    }

    /**
     * Can be set at any time; drawHjjtData reads it once per call.
     */
    public void setRenderer(CandleStickChartRenderer renderer) {
        this.renderer = renderer;
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    /**
     * Receives the summary text from updateLabel after a draw that finds visible matches, or an
     * empty text when no visible quote matches.
     */
    public interface OnUpdateListener {
        void onUpdateLabel(String label);
    }
}
