/*
 * Draws indicator labels in one row, each in its own color, shrinking the text when the row is
 * wider than the space left of the axis labels.
 */
package com.nortevio.chart.renderer;

import android.content.Context;
import android.graphics.Canvas;

import com.nortevio.chart.base.utils.Utils;
import com.nortevio.chart.index.IndexLabel;

import java.util.List;

public class IndexLabelRenderer extends IndexLabelRendererBase {
    IndexLabelRenderer(Context context, String indexTag, float indexLabelMinWidth, float dataTopOffset, float dataLeftOffset,
                       int priceDecimalBitNum){
        super(context, indexTag, indexLabelMinWidth, dataTopOffset, dataLeftOffset, priceDecimalBitNum);
    }


    @Override
    public void drawData(Context context, Canvas canvas, List<IndexLabel> labels, float x, float y, float chartWidth, float leftLabelWidth) {
        float labelX = x + leftOffset;
        float textSize = paint.getTextSize();
        float totalLabelsWidth = labelX;
        for(IndexLabel indexLabel:labels){
            totalLabelsWidth = totalLabelsWidth + spaceBetweenLabel + Utils.calcTextWidth(paint, indexLabel.text);
        }
        float validWidth = chartWidth - leftLabelWidth;
        float scale = 1.0f;
        // Text size is scaled by free width over needed width, minus one pixel: 138px of labels
        // and gaps in 115px gives 0.833, so size 24 becomes 19. There is no scaling when the free
        // width is not positive.
        if(totalLabelsWidth - labelX > validWidth && validWidth > 0){
            //如果所有指标label，宽度大于画布宽度，就按比例缩小字体。
            scale = validWidth / (totalLabelsWidth - labelX);
            paint.setTextSize(textSize * scale - 1);
        }
        for (IndexLabel indexLabel : labels) {
            // Gaps shrink by the same scale, and each advance uses the width measured with the
            // shrunk paint.
            float labelRight = labelX + spaceBetweenLabel * scale;
            paint.setColor(indexLabel.color);
            canvas.drawText(indexLabel.text, labelRight, (paintHeight + y) / 2.0f, paint);
            labelX = labelRight + Utils.calcTextWidth(paint, indexLabel.text);
        }
        // Restores the configured size for the next call.
        paint.setTextSize(textSize);
    }
}
