/*
 * Draws a long/short trend overlay on a candle chart. drawDkqsData computes the DKX series and its
 * moving average from the quotes, then walks every bar looking for points where the average
 * crosses the DKX line. At each crossing it draws a dashed stem and a marker bitmap. Once
 * crossings in both directions have been seen, it shades the swing between them: a triangle from
 * the previous crossing's close, through the highest high or lowest low seen in between, to the
 * current crossing's close. The three small arrays posUp, uCross and dCross carry that swing state
 * from bar to bar.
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
import com.nortevio.chart.index.DKX;
import com.nortevio.chart.model.QuoteData;

import java.util.List;

/**
 * 多空趋势
 */
public class DkqsRenderer {

    private final Paint paint;
    private final Path path;
    /**
     * Theme values are read once at construction, so colors and tag drawables do not follow a
     * later theme change.
     */
    private final ThemeConfig.DkqsSetting setting;
    /**
     * Vertical gap in pixels between the candle's high or low and its marker bitmap; the dashed
     * stem spans it.
     */
    private final float tagGap;
    /**
     * Both tag bitmaps stay null unless the theme drawable is a BitmapDrawable.
     */
    private Bitmap tagDPoint;
    private Bitmap tagKPoint;
    private final Transformer trans;
    private final DashPathEffect effect1;
    private final DashPathEffect effect2;

    public DkqsRenderer(Context context, Transformer trans) {
        this.trans = trans;

        path = new Path();
        // Dash pattern of 3 px drawn and 1 px skipped, used for the stem between candle and
        // marker.
        effect1 = new DashPathEffect(new float[]{3, 1}, 0);
        effect2 = new DashPathEffect(new float[2], 0);
        setting = ThemeConfig.themeConfig.dkqsSetting;
        tagGap = Utils.convertDpToPixel(6.5f);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(Utils.convertDpToPixel(1f));

        Drawable mDrawable = ContextCompat.getDrawable(context, setting.tagDPoint);
        if (mDrawable instanceof BitmapDrawable) {
            tagDPoint = ((BitmapDrawable) mDrawable).getBitmap();
        }

        mDrawable = ContextCompat.getDrawable(context, setting.tagKPoint);
        if (mDrawable instanceof BitmapDrawable) {
            tagKPoint = ((BitmapDrawable) mDrawable).getBitmap();
        }
    }

    /**
     * 画多空线
     */
    public void drawDkqsData(Canvas c, List<QuoteData> quotes, int startIdx, int endIdx) {
        if (ArrayUtils.isEmpty(quotes)) {
            return;
        }

        //多空趋势计算
        float[] dkx = DKX.computeDkx(quotes);
        float[] maDkx = DKX.computeMaDkx(dkx);

        // Each array holds {x, price}, where x is the bar index minus startIdx and NaN means
        // unset. posUp tracks the swing extreme since the last crossing; uCross and dCross hold
        // the last upward and downward crossings. pointValuesToPixel overwrites them in place, so
        // after each shape is drawn they are reset to chart values.
        float[] posUp = {Float.NaN, 0};
        float[] uCross = {Float.NaN, 0};
        float[] dCross = {Float.NaN, 0};
        int lastIdx = maDkx.length - 1;
        // Scans the whole series, not only startIdx..endIdx, so swing state is built from the
        // first valid average onward.
        for (int i = 0; i < maDkx.length; i++) {
            if (Double.isNaN(maDkx[i])) {
                continue;
            }

            boolean uc, dc;//是否上下交叉
            boolean shouldDrawTag;//是否画箭头
            if (i < lastIdx) {
                // uc means the average is at or above DKX at bar i and below it at i+1, and the
                // marker goes on bar i; dc is the mirror case. For example, ma 10.2 and dkx 10.0
                // followed by ma 10.1 and dkx 10.3 gives uc at i.
                uc = maDkx[i] >= dkx[i] && maDkx[Math.min(i + 1, maDkx.length - 1)] < dkx[Math.min(i + 1, maDkx.length - 1)];
                dc = maDkx[i] <= dkx[i] && maDkx[Math.min(i + 1, maDkx.length - 1)] > dkx[Math.min(i + 1, maDkx.length - 1)];
                shouldDrawTag = true;
            } else {
                // The last bar has no successor to compare with. If the two lines meet exactly,
                // the relation on the previous bar decides the direction. Otherwise a crossing
                // opposite to the open one is forced, without a marker, so the pending swing is
                // closed at the last bar.
                int beforeIdx = i - 1;
                if (beforeIdx < 0) {
                    break;
                }

                if (maDkx[i] == dkx[i]) {
                    uc = dkx[beforeIdx] > maDkx[beforeIdx];
                    dc = dkx[beforeIdx] < maDkx[beforeIdx];
                    shouldDrawTag = true;
                } else {
                    // With no crossing seen yet there is no open swing to close.
                    if (Float.isNaN(uCross[0]) && Float.isNaN(dCross[0])) {
                        break;
                    } else if (Float.isNaN(uCross[0])) {
                        uc = true;
                        dc = shouldDrawTag = false;
                    } else if (Float.isNaN(dCross[0])) {
                        uc = shouldDrawTag = false;
                        dc = true;
                    } else {
                        break;
                    }
                }
            }

            QuoteData quote = quotes.get(i);
            // Extreme tracking starts only after the first crossing has set posUp. After an upward
            // crossing (dCross unset) it keeps the highest high; after a downward one it keeps the
            // lowest low. It runs before the crossing test so the crossing bar itself can be the
            // extreme.
            if (!Float.isNaN(posUp[0])) {
                if (Float.isNaN(dCross[0]) && quote.getHigh() >= posUp[1]) {
                    posUp[0] = i - startIdx;
                    posUp[1] = quote.getHigh();
                }

                if (Float.isNaN(uCross[0]) && quote.getLow() <= posUp[1]) {
                    posUp[0] = i - startIdx;
                    posUp[1] = quote.getLow();
                }
            }

            if (uc || dc) {
                //上下交叉点
                float x = i - startIdx;
                // High and low of the crossing bar, mapped to pixels to place the marker: below
                // the low for an upward crossing, above the high for a downward one.
                float[] pos = new float[4];
                pos[0] = x;
                pos[1] = quote.getHigh();
                pos[2] = x;
                pos[3] = quote.getLow();
                trans.pointValuesToPixel(pos);
                paint.setAlpha(255);
                path.reset();
                if (uc) {
                    if (shouldDrawTag) {
                        //画小箭头小点
                        paint.setColor(setting.colorD);
                        paint.setPathEffect(effect1);
                        c.drawLine(pos[0], pos[3], pos[0], pos[3] + tagGap, paint);
                        paint.setPathEffect(effect2);
                        // Shifts x left by half the bitmap width so the marker is centered on the
                        // bar.
                        pos[0] -= tagDPoint.getWidth() / 2f;
                        c.drawBitmap(tagDPoint, pos[0], pos[3] + tagGap, paint);
                    }
                    uCross[0] = x;
                    uCross[1] = quote.getClose();

                    // A downward crossing is open, so the swing from it to this bar is complete
                    // and gets shaded.
                    if (!Float.isNaN(dCross[0])) {
                        trans.pointValuesToPixel(uCross);
                        trans.pointValuesToPixel(dCross);
                        trans.pointValuesToPixel(posUp);
                        paint.setColor(setting.shapeColorK);
                        // When the extreme lies on this bar and equals its close, the triangle
                        // would collapse, so a straight line is drawn instead.
                        if (uCross[0] == posUp[0] && uCross[1] == posUp[1]) {
                            //画线
                            paint.setStyle(Paint.Style.STROKE);
                            c.drawLine(dCross[0], dCross[1], uCross[0], uCross[1], paint);
                        } else {
                            //画三角区域
                            paint.setStyle(Paint.Style.FILL);
                            path.moveTo(dCross[0], dCross[1]);
                            path.lineTo(posUp[0], posUp[1]);
                            path.lineTo(uCross[0], uCross[1]);
                            path.close();
                            c.drawPath(path, paint);
                        }
                        // Restores chart-value coordinates after the in-place pixel mapping and
                        // clears the closed downward crossing.
                        uCross[0] = x;
                        uCross[1] = quote.getClose();
                        dCross[0] = Float.NaN;
                        dCross[1] = 0;
                    }

                    // Starts the next swing's extreme from this bar's high; posUp[0] is set below
                    // for both branches.
                    posUp[1] = quote.getHigh();

                } else {
                    if (shouldDrawTag) {
                        //画小箭头小点
                        paint.setColor(setting.colorK);
                        paint.setPathEffect(effect1);
                        c.drawLine(pos[0], pos[1] - tagGap, pos[0], pos[1], paint);
                        paint.setPathEffect(effect2);
                        pos[0] -= tagKPoint.getWidth() / 2f;
                        // The marker sits wholly above the stem: its top is tagGap plus its own
                        // height above the high.
                        c.drawBitmap(tagKPoint, pos[0], pos[1] - tagGap - tagKPoint.getHeight(), paint);
                    }
                    dCross[0] = x;
                    dCross[1] = quote.getClose();

                    // Mirror of the upward case: an open upward crossing is closed into a shape
                    // drawn in shapeColorD.
                    if (!Float.isNaN(uCross[0])) {
                        trans.pointValuesToPixel(uCross);
                        trans.pointValuesToPixel(dCross);
                        trans.pointValuesToPixel(posUp);
                        paint.setColor(setting.shapeColorD);
                        if (dCross[0] == posUp[0] && dCross[1] == posUp[1]) {
                            //画线
                            paint.setStyle(Paint.Style.STROKE);
                            c.drawLine(uCross[0], uCross[1], dCross[0], dCross[1], paint);
                        } else {
                            //画三角区域
                            paint.setStyle(Paint.Style.FILL);
                            path.moveTo(uCross[0], uCross[1]);
                            path.lineTo(posUp[0], posUp[1]);
                            path.lineTo(dCross[0], dCross[1]);
                            path.close();
                            c.drawPath(path, paint);
                        }
                        dCross[0] = x;
                        dCross[1] = quote.getClose();
                        uCross[0] = Float.NaN;
                        uCross[1] = 0;
                    }

                    posUp[1] = quote.getLow();
                }
                // Returns posUp to chart x, since it may have been mapped to pixels above.
                posUp[0] = x;
            }
        }
    }
}
