/*
 * Draws an intraday volume chart: one vertical bar per volume entry, plus a holding-volume
 * polyline scaled against the right axis, with a text legend and a highlight line on top.
 * drawChart paints the series, and drawExtra adds the legend through drawLineLabel. drawEmptyChart
 * paints a bordered placeholder instead. showHighlight turns a touch into an AvgHighlight index
 * and invalidates the view. drawHighlight and drawLineLabel then read that shared highlight on the
 * next draw, so the legend shows the touched point instead of the latest one.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.base.charts.BarLineChartBase;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.interfaces.IGestureObserver;
import com.nortevio.chart.interfaces.IVolumeChartDataProvider;
import com.nortevio.chart.model.AvgHighlight;
import com.nortevio.chart.model.Label;
import com.nortevio.chart.model.Line;
import com.nortevio.chart.model.LineLabel;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.model.VolumeChartData;
import com.nortevio.chart.model.VolumeDataEntry;
import com.nortevio.chart.renderer.AvgLineLabelRenderer;
import com.nortevio.chart.renderer.VolumeAxisRenderer;
import com.nortevio.chart.util.MathUtil;
import com.nortevio.chart.base.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 分时量表
 */
public class AvgVolumeChartView extends ChartView<VolumeChartData> implements IVolumeChartDataProvider, IGestureObserver {

    /**
     * Draws the "成交量/持仓量" legend along the top offset of the viewport.
     */
    private final AvgLineLabelRenderer lineLabelRenderer;
    /**
     * Read only by drawLineLabel; when false the legend is skipped entirely.
     */
    private boolean drawLineLabel = true;
    /**
     * Paint for the centred "暂无数据" message in drawEmptyChart, sized at 14dp.
     */
    private final Paint emptyTextPaint;

    public void setDrawLineLabel(boolean drawLineLabel) {
        this.drawLineLabel = drawLineLabel;
    }

    public AvgVolumeChartView(Context context) {
        this(context, null);
    }

    public AvgVolumeChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvgVolumeChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.lineLabelRenderer = new AvgLineLabelRenderer(context);
        emptyTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        emptyTextPaint.setColor(getResources().getColor(R.color.common_text_light));
        emptyTextPaint.setTextSize(SysUtils.dp2px(context, 14));
    }

    @Override
    protected VolumeAxisRenderer createAxisRender() {
        // Axis labels use the same avg_label_text_size dimension as the other intraday views.
        return new VolumeAxisRenderer(context, chartTag, this, getResources().getDimensionPixelSize(R.dimen.avg_label_text_size));
    }

    @Override
    protected void drawChart(Canvas canvas) {
        if (data == null) {
            return;
        }
        Line<VolumeDataEntry> volumeLine = data.getLineByLabel(Label.VOLUME);
        List<VolumeDataEntry> yVals1 = volumeLine == null ? null : volumeLine.getPoints();
        //画量值
        boolean dataNotEmpty = !ArrayUtils.isEmpty(yVals1);
        if (dataNotEmpty) {
            // Always 0, so point index and x-slot coincide.
            int startXIndex = 0;
            float contentBottom = getContentHeight();
            float x, y;
            for (int index = 0; index < yVals1.size(); index++) {
                float value = yVals1.get(index).yValue;
                x = computeXIndex(index + startXIndex);
                // Negative volumes are drawn as zero height, e.g. -5 gives a bar ending at the
                // baseline.
                y = computePy(value < 0 ? 0 : value);
                // The stroke width and colour are set for every bar because each entry carries its
                // own lineColor.
                linePaint.setStrokeWidth(SysUtils.dp2px(context, 0.6f));
                linePaint.setColor(yVals1.get(index).lineColor);
                canvas.drawLine(x, contentBottom, x, y, linePaint);
            }
        }

        //画持仓量
        Line<VolumeDataEntry> holdVolumeLine = data.getLineByLabel(Label.HOLD_VOLUME);
        List<VolumeDataEntry> holdVolumes = holdVolumeLine == null ? null : holdVolumeLine.getPoints();
        if (!ArrayUtils.isEmpty(holdVolumes)) {
            int startXIndex = 0;
            linePaint.setColor(holdVolumeLine.getColor());
            boolean isFirstPointMove = false;
            for (int dataIndex = 0; dataIndex < holdVolumes.size(); dataIndex++) {
                VolumeDataEntry entry = holdVolumes.get(dataIndex);
                float value = entry.yValue;
                // Leading points that are not positive are skipped until the first positive value.
                // NaN also fails value > 0. For values [0, 0, 12, -3], the path starts at index 2
                // and -3 is plotted as 0.
                if (!(value > 0) && !isFirstPointMove) {
                    continue;
                }
                if (!isFirstPointMove) {
                    isFirstPointMove = true;
                    // The hold line uses computerRightPy, so it is scaled against the right axis,
                    // not the volume scale.
                    path.moveTo(computeXIndex(dataIndex + startXIndex), computerRightPy(value));
                } else {
                    path.lineTo(computeXIndex(dataIndex + startXIndex), computerRightPy(value < 0 ? 0 : value));
                }
            }
            // The shared path field is drawn and then reset, so the next series or frame does not
            // append to this polyline.
            canvas.drawPath(path, linePaint);
            path.reset();
        }
    }

    @Override
    protected void drawExtra(Canvas canvas) {
        // The parent's extras are drawn first so the legend is painted over them.
        super.drawExtra(canvas);
        drawLineLabel(canvas);
    }

    private void drawLineLabel(Canvas canvas) {
        if (!drawLineLabel) {
            return;
        }
        // The legend appears only once the left axis has computed values.
        if (lineLabelRenderer != null && data != null && !data.getAxisYLeft().getValues().isEmpty()) {
            List<LineLabel> labels = new ArrayList<>();
            Line<VolumeDataEntry> line1 = data.getLineByLabel(Label.VOLUME);
            List<VolumeDataEntry> volumes1 = line1 == null ? null : line1.getPoints();

            // NaN stays in both values when there are no volume points, and is passed to the
            // formatter as is.
            float volume = Float.NaN;
            float holdingVolume = Float.NaN;
            if (!ArrayUtils.isEmpty(volumes1)) {
                // The default is the newest point. A highlight from showHighlight replaces it, so
                // the legend follows the touched bar.
                int index = volumes1.size() - 1;
                if (highlight != null) {
                    index = highlight.getXIndex();
                }
                if (highlight != null) {
                    // The highlighted value is truncated through long, e.g. 123.7 shows as 123.
                    volume = (long) volumes1.get(index).yValue;
                } else {
                    QuoteData data = volumes1.get(index).data;
                    // With no highlight, the volume comes from the quote's two total fields
                    // summed, not from the plotted yValue.
                    volume = data.getTotalVolume() + data.getTotalVolume4();
                }

                Line<VolumeDataEntry> line2 = data.getLineByLabel(Label.HOLD_VOLUME);
                List<VolumeDataEntry> volumes2 = line2 == null ? null : line2.getPoints();
                if (!ArrayUtils.isEmpty(volumes2)) {
                    // The same index as the volume series is used, so both legend entries describe
                    // one time slot.
                    holdingVolume = volumes2.get(index).yValue;
                }
            }

            labels.add(new LineLabel("成交量:" + DataHelper.setValueNum(null, volume, 0),
                    ThemeConfig.themeConfig.kline.volume_line_color));
            labels.add(new LineLabel("持仓量:" + DataHelper.setValueNum(null, holdingVolume, 0),
                    ThemeConfig.themeConfig.kline.hold_volume_line_color));

            lineLabelRenderer.drawLabel(canvas, labels, viewPortHandler.offsetTop());
        }
    }

    @Override
    protected void drawEmptyChart(Canvas canvas) {
        float width = getContentWidth();
        float height = getContentHeight();
        float translateY = viewPortHandler == null ? 0 : viewPortHandler.offsetTop();
        float translateX = viewPortHandler == null ? 0 : viewPortHandler.offsetLeft();
        linePaint.setColor(borderColor);
        // Only the vertical offset is multiplied by scaleFactor. Later drawing happens in content
        // coordinates.
        canvas.translate(translateX, translateY * scaleFactor);
        canvas.drawRect(0, 0, width, height, linePaint);

        if (axisRenderer == null) {
            return;
        }
        //y轴
        Paint yValuePaint = axisRenderer.getEmptyChartLabelPaint();
        float descent = yValuePaint.descent();
        // A "0" axis label sits at the bottom left, lifted by the paint descent, then moved 5px
        // down.
        canvas.drawText("0", translateX, height - descent + 5, yValuePaint);
        //如果没数据文字居中
        String emptyStr = "暂无数据";
        float stringWidth = emptyTextPaint.measureText(emptyStr);
        // Centres the text horizontally, e.g. width 300 and text width 60 give x = 120.
        float x = width / 2 - stringWidth / 2;
        canvas.drawText(emptyStr, x, height / 2 + descent, emptyTextPaint);
    }

    @Override
    public void drawHighlight(Canvas canvas) {
        if (!drawHighlight) {
            return;
        }
        if (highlight == null) {
            return;
        }
        int index = highlight.getXIndex();
        float x = computeXIndex(index);
        float bottom = getContentHeight();
        // A top of minus offsetTop extends the line up through the top margin, past the content
        // area.
        float top = 0 - viewPortHandler.offsetTop();
        canvas.drawLine(x, bottom, x, top, highlightPaint);

        if (highLightLabelRenderer == null) {
            return;
        }

        Line<VolumeDataEntry> line = data.getLineByLabel(Label.VOLUME);
        List<VolumeDataEntry> volumes = line == null ? null : line.getPoints();
        if (ArrayUtils.isEmpty(volumes)) {
            return;
        }

        DateTime dateTime = new DateTime(volumes.get(index).xValue);
        // TAG_AVG_ONE shows time only. Other tags include month and day because they may span
        // several days.
        String text = dateTime.toString(chartTag == TAG_AVG_ONE ? "HH:mm" : "MM-dd HH:mm");
        // Float.NaN is passed as the second value. The label sits below the content, at content
        // height plus the bottom offset.
        highLightLabelRenderer.drawBottomHighlightLabel(canvas, x, Float.NaN, text, getContentHeight() + viewPortHandler.offsetBottom());
    }

    @Override
    public ViewPortHandler getViewPortHandler() {
        // Exposes the view's own viewport to IVolumeChartDataProvider users, such as the axis
        // renderer given this in createAxisRender.
        return viewPortHandler;
    }

    /**
     * Dragging, double-click, long-click and range updates are ignored by this view; only
     * showHighlight reacts to gestures.
     */
    @Override
    public void onChartDraging() {
        //一般不需要实现
    }

    @Override
    public void onDoubleClick() {
        //一般不需要实现
    }

    @Override
    public void onChartLongClick() {
        //一般不需要实现
    }

    @Override
    public void updateChart(int start, int end, String type) {
        //一般不需要实现
    }

    @Override
    public void showHighlight(MotionEvent event, BarLineChartBase chart) {
        if (data == null) {
            return;
        }
        Line<VolumeDataEntry> line = data.getLineByLabel(Label.VOLUME);
        List<VolumeDataEntry> volumes = line == null ? null : line.getPoints();

        if (ArrayUtils.isEmpty(volumes)) {
            return;
        }
        //触摸点X坐标转换为数据下标
        int index = computePx(event.getX());
        index = MathUtil.between(0, volumes.size() - 1, index);
        // A new highlight replaces the old one. The second argument is always 0 here.
        highlight = new AvgHighlight(index, 0);
        // Redrawing makes drawHighlight and drawLineLabel pick up the new index.
        invalidate();
    }
}
