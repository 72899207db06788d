/*
 * Draws a row of coloured text labels from left to right, using the theme's axis label size and a
 * medium font. Each label starts after the previous label's measured width plus a 6dp gap.
 */
package com.nortevio.chart.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.FontCustomUtil;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.model.LineLabel;

import java.util.List;

public class AvgLineLabelRenderer {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	protected float spaceBetweenLabel;

	public AvgLineLabelRenderer(Context context) {
		paint.setTypeface(FontCustomUtil.getDinMediumFont(context));
		paint.setTextSize(SysUtils.dp2px(context, ThemeConfig.themeConfig.kline.bottom_axis_label_size));
		spaceBetweenLabel = SysUtils.dp2px(context, 6);
	}

	public void drawLabel(Canvas canvas, List<LineLabel> lineLabels, float labelHeight) {
		if (ArrayUtils.isEmpty(lineLabels)) {
			return;
		}

		float startPointX = 0;
		Paint.FontMetrics metrics = paint.getFontMetrics();
		float fontHeigh = metrics.bottom - metrics.top;
		// The baseline is negative, which centres the font's top-to-bottom box in a band of
		// labelHeight ending at y = 0. For example, with labelHeight 30, top -20 and bottom 5, the
		// baseline is -7.5.
		float baselineY = -(metrics.bottom + (labelHeight - fontHeigh) / 2);
		for (LineLabel lineLabel : lineLabels) {
			paint.setColor(lineLabel.color);
			canvas.drawText(lineLabel.text, startPointX, baselineY, paint);
			startPointX += paint.measureText(lineLabel.text) + spaceBetweenLabel;
		}
	}
}
