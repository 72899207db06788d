/*
 * Draws a BBI line over a range of quotes, coloring each segment by whether MA5 is at or above
 * MA20 (a red point), and marks each flip of that state with a bitmap above the high or below the
 * low. drawBdwData builds each segment in value space, converts it to pixels with the Transformer
 * and draws it, then drawBbiTag adds the markers. A third bitmap marks a red run whose close rises
 * above the highest high of the green run before it. The paint and path are shared fields reused
 * for every segment and marker, so each draw sets color, width and effect before use.
 */
package com.nortevio.chart.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.base.utils.Transformer;
import com.nortevio.chart.base.utils.Utils;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.index.BBI;
import com.nortevio.chart.index.MA;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.tools.BigDecimalUtil;

import java.util.List;

public class BdwRenderer {

    private final Transformer trans;
    private final DashPathEffect effect1;
    private final DashPathEffect effect2;
    private final float len;
    private final Paint paint;
    private final Path cubicPath;
    private final ThemeConfig.BdwSetting setting;
    private final int colorS;
    private final int colorB;
    private final int colorTag;

    private Bitmap tagBPoint;
    private Bitmap tagSPoint;
    private Bitmap tagPoint;

    /**
     * Colors and the three bitmaps come from the theme's BDW setting. A bitmap field is set only
     * when its drawable is a BitmapDrawable.
     */
    public BdwRenderer(Context context, Transformer trans) {
        this.trans = trans;
        effect1 = new DashPathEffect(new float[]{3, 1}, 0);
        effect2 = new DashPathEffect(new float[2], 0);
        // Length of the short dashed stem between a candle and its tag bitmap.
        len = Utils.convertDpToPixel(6.5f);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Utils.convertDpToPixel(2));
        cubicPath = new Path();

        setting = ThemeConfig.themeConfig.bdwSetting;
        colorS = ContextCompat.getColor(context, setting.colorS);
        colorB = ContextCompat.getColor(context, setting.colorB);
        colorTag = ContextCompat.getColor(context, setting.colorTag);

        Drawable drawbPoint = ContextCompat.getDrawable(context, setting.tagBPoint);
        if (drawbPoint instanceof BitmapDrawable) {
            tagBPoint = ((BitmapDrawable) drawbPoint).getBitmap();
        }

        Drawable drawsPoint = ContextCompat.getDrawable(context, setting.tagSPoint);
        if (drawsPoint instanceof BitmapDrawable) {
            tagSPoint = ((BitmapDrawable) drawsPoint).getBitmap();
        }

        Drawable drawPoint = ContextCompat.getDrawable(context, setting.tagPoint);
        if (drawPoint instanceof BitmapDrawable) {
            tagPoint = ((BitmapDrawable) drawPoint).getBitmap();
        }
    }

    /**
     * from and to index into quotes, with to exclusive. The call returns early when either index
     * runs past the list or BBI yields nothing. x coordinates are relative to from, so BBI value i
     * sits at x = i in value space.
     */
    public void drawBdwData(Canvas c, List<QuoteData> quotes, int from, int to) {
        if (ArrayUtils.isEmpty(quotes)) {
            return;
        }

        int size = quotes.size();
        if (from >= size || to > size) {
            return;
        }

        float[] bbi = BBI.computeBbi(quotes, from, to - 1);
        if (bbi.length <= 0) {
            return;
        }
        cubicPath.reset();
        cubicPath.moveTo(0, bbi[0]);

        boolean lastIsRedPoint = isRedPoint(quotes, from);
        for (int i = 1; i < bbi.length; i++) {
            int itemIndex = from + i - 1;
            boolean isRedPoint = isRedPoint(quotes, itemIndex);
            // Segment i takes the color of the quote at from + i - 1: colorB when it is red,
            // colorS otherwise.
            paint.setColor(isRedPoint ? colorB : colorS);
            // At a color switch, the shared paint gets a 2dp stroke width and effect2 for the
            // segments that follow.
            if (lastIsRedPoint != isRedPoint && !Float.isNaN(bbi[i - 1])) {
                QuoteData item = quotes.get(itemIndex);
                float pts[] = new float[]{i - 1, Float.NaN, i - 1, Float.NaN};
                pts[1] = item.getHigh();
                pts[3] = item.getLow();
                trans.pointValuesToPixel(pts);
                paint.setStrokeWidth(Utils.convertDpToPixel(2));
                paint.setPathEffect(effect2);
            }
            cubicPath.lineTo(i, bbi[i]);
            // pathValueToPixel converts the path to pixels in place. The path must therefore be
            // reset and restarted at the next value-space point before the next segment is built.
            trans.pathValueToPixel(cubicPath);
            c.drawPath(cubicPath, paint);
            cubicPath.reset();
            cubicPath.moveTo(i, bbi[i]);
            lastIsRedPoint = isRedPoint;
        }
        drawBbiTag(c, quotes, bbi, from);
    }

    private void drawBbiTag(Canvas c, List<QuoteData> quotes, float[] bbi, int fromIndex) {
        QuoteData firstItem = quotes.get(fromIndex);
        boolean lastIsRedPoint = isRedPoint(quotes, fromIndex);
        // tempMaxValue is the threshold that a red close must beat. Float.MIN_VALUE, the smallest
        // positive float, means no threshold is set, and the > Float.MIN_VALUE check below relies
        // on that.
        float tempMaxValue = lastIsRedPoint ? Float.MIN_VALUE : Math.max(Float.MIN_VALUE, firstItem.getHigh());
        for (int i = 1; i < bbi.length; i++) {
            int itemIndex = fromIndex + i;
            boolean isRedPoint = isRedPoint(quotes, itemIndex - 1);
            paint.setColor(isRedPoint ? colorB : colorS);
            if (lastIsRedPoint != isRedPoint && !Float.isNaN(bbi[i - 1])) {
                QuoteData item = quotes.get(itemIndex - 1);
                float pts[] = new float[]{i - 1, Float.NaN, i - 1, Float.NaN};
                pts[1] = item.getHigh();
                pts[3] = item.getLow();
                trans.pointValuesToPixel(pts);

                //画一根竖线
                float tagBuyOrSellStart = pts[0] - tagSPoint.getWidth() * 1.0f / 2;
                paint.setPathEffect(effect1);
                paint.setStrokeWidth(Utils.convertDpToPixel(1));
                // Leaving a red run puts the S bitmap above the high, and entering one puts the B
                // bitmap below the low. Each bitmap hangs off a 1dp dashed stem of length len,
                // after which the paint goes back to 2dp and effect2.
                if (lastIsRedPoint) {
                    c.drawLine(pts[0], pts[1] - len, pts[0], pts[1], paint);
                    paint.setStrokeWidth(Utils.convertDpToPixel(2));
                    paint.setPathEffect(effect2);
                    c.drawBitmap(tagSPoint, tagBuyOrSellStart, pts[1] - tagSPoint.getHeight() - len, paint);
                } else {
                    c.drawLine(pts[0], pts[3], pts[0], pts[3] + len, paint);
                    paint.setStrokeWidth(Utils.convertDpToPixel(2));
                    paint.setPathEffect(effect2);
                    c.drawBitmap(tagBPoint, tagBuyOrSellStart, pts[3] + len, paint);
                }
            }

            if (isRedPoint) {
                // On entering a red run, the threshold becomes the highest high of the green run
                // ending two items back, as found by getMaxGreen.
                if (!lastIsRedPoint) {
                    tempMaxValue = getMaxGreen(quotes, itemIndex - 2);
                }
                QuoteData item = quotes.get(itemIndex);
                if (tempMaxValue > Float.MIN_VALUE && item.getClose() > tempMaxValue) {
                    // tag only when the previous and the next item are red points too
                    if (i < bbi.length - 1 && isRedPoint(quotes, itemIndex + 1) && isRedPoint(quotes, itemIndex - 1)) {
                        float poitns[] = new float[]{i, item.getLow()};
                        trans.pointValuesToPixel(poitns);
                        paint.setColor(colorTag);
                        paint.setPathEffect(effect1);
                        paint.setStrokeWidth(Utils.convertDpToPixel(1));
                        c.drawLine(poitns[0], poitns[1], poitns[0], poitns[1] + len, paint);
                        paint.setStrokeWidth(Utils.convertDpToPixel(2));
                        paint.setPathEffect(effect2);
                        c.drawBitmap(tagPoint, poitns[0] - tagPoint.getWidth() * 1.0f / 2, poitns[1] + len, paint);
                        // Clearing the threshold limits this tag to once per red run, until the
                        // next green-to-red switch sets it again.
                        tempMaxValue = Float.MIN_VALUE;
                    }
                }
            }
            lastIsRedPoint = isRedPoint;
        }
    }

    /**
     * Both MAs are rounded to two places before comparing, so MA5 equal to MA20 at that precision
     * counts as red. Either MA being NaN counts as not red.
     */
    private boolean isRedPoint(List<QuoteData> quotes, int index) {
        float ma5 = MA.computeIndexData(index, quotes, 5);
        float ma20 = MA.computeIndexData(index, quotes, 20);
        if (Float.isNaN(ma5) || Float.isNaN(ma20)) {
            return false;
        }
        return BigDecimalUtil.scale(ma5, 2) >= BigDecimalUtil.scale(ma20, 2);
    }

    /**
     * Scans back from fromIndex while the index stays above 23, stops at the first red point and
     * returns the highest high seen. It returns Float.MIN_VALUE when fromIndex is below 24 or is
     * itself red. Example: items 30 and 29 green with highs 10 and 12 and item 28 red give 12.
     */
    private float getMaxGreen(List<QuoteData> quotes, int fromIndex) {
        float maxValue = Float.MIN_VALUE;
        if (fromIndex < 24) {
            return maxValue;
        }

        for (int index = fromIndex; index > 23; index--) {
            if (isRedPoint(quotes, index)) {
                return maxValue;
            }
            QuoteData item = quotes.get(index);
            maxValue = Math.max(maxValue, item.getHigh());
        }
        return maxValue;
    }
}
