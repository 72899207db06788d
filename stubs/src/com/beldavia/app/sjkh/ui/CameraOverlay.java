// Stand-in for the broker's mobile account-opening SDK module (com.beldavia.app.sjkh), not served by any
// reachable registry: the frame drawn over the camera preview. It dims the screen outside the central
// two thirds, the part of the picture CameraActivity keeps, and outlines that part.
package com.beldavia.app.sjkh.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class CameraOverlay extends View {
    private final Rect frame;
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint();

    public CameraOverlay(Context context, int width, int height) {
        super(context);
        frame = new Rect(width / 6, height / 6, width * 5 / 6, height * 5 / 6);
        dimPaint.setColor(0x99000000);
        framePaint.setColor(Color.GREEN);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, frame.top, dimPaint);
        canvas.drawRect(0, frame.bottom, w, h, dimPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, dimPaint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, dimPaint);
        canvas.drawRect(frame, framePaint);
    }
}
