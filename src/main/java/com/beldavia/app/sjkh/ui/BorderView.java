/*
 * Draws a capture frame on a transparent surface layered above other views: the surface is dimmed
 * with translucent black, a centred rectangle is cleared so the view beneath shows through, and
 * green strokes mark its corners. Each time the surface is created, a new thread runs drawBorder
 * once and exits. Only the two-argument constructor sets up the holder and the paints.
 */
package com.beldavia.app.sjkh.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.Animation;

/**
 * 捕捉时场景界面
 */
public class BorderView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
	/**
	 * Its CLEAR transfer mode erases whatever it fills to transparent instead of painting it red.
	 */
	private Paint			fillPaint;
	private Canvas			canvas;
	private SurfaceHolder	holder;
	private Paint			strokePaint;
	private Thread			drawThread;
	private int				viewWidth, viewHeight;

	public BorderView(Context context) {
		super(context);
	}

	public BorderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		drawThread = new Thread(this);
		holder = getHolder();
		holder.addCallback(this);
		// The transparent format together with setZOrderOnTop lets cleared pixels show whatever
		// lies below this view.
		holder.setFormat(PixelFormat.TRANSPARENT);
		setZOrderOnTop(true);

		// 透明度
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(Color.RED);
		fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

		// 做差
		fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

		// 画笔
		strokePaint = new Paint();
		strokePaint.setColor(Color.GREEN);
		strokePaint.setStrokeWidth(3);

		this.setKeepScreenOn(true);// 屏幕常亮
	}

	private void drawBorder() {
		try {
			canvas = holder.lockCanvas();
			// Alpha 100 of 255 dims the area outside the frame while leaving it visible.
			canvas.drawARGB(100, 0, 0, 0);

			// 外边框设置
			viewWidth = 4 * viewHeight / 3;// 调整宽度跟高度配比
			canvas.drawRect(new RectF(viewWidth / 2 - 2 * viewHeight / 3 + viewHeight * 1 / 6, viewHeight * 1 / 6, viewWidth / 2 + 2 * viewHeight / 3 - viewHeight * 1 / 6,
					viewHeight - viewHeight * 1 / 6), fillPaint);

			// 左上
			canvas.drawLine(viewWidth / 2 - 2 * viewHeight / 3 + viewHeight * 1 / 6, viewHeight * 1 / 6, viewWidth / 2 - 2 * viewHeight / 3 + viewHeight * 1 / 6, viewHeight * 1 / 6 + 50,
					strokePaint);
			// Each corner gets two 50-pixel strokes, one down the vertical edge and one along the
			// horizontal edge, both pointing into the frame.
			canvas.drawLine(viewWidth / 2 - 2 * viewHeight / 3 + viewHeight * 1 / 6, viewHeight * 1 / 6, viewWidth / 2 - 2 * viewHeight / 3 + viewHeight * 1 / 6 + 50, viewHeight * 1 / 6,
					strokePaint);

			// 右上
			canvas.drawLine(viewWidth / 2 + 2 * viewHeight / 3 - viewHeight * 1 / 6, viewHeight * 1 / 6, viewWidth / 2 + 2 * viewHeight / 3 - viewHeight * 1 / 6, viewHeight * 1 / 6 + 50,
					strokePaint);
			canvas.drawLine(viewWidth / 2 + 2 * viewHeight / 3 - viewHeight * 1 / 6, viewHeight * 1 / 6, viewWidth / 2 + 2 * viewHeight / 3 - viewHeight * 1 / 6 - 50, viewHeight * 1 / 6,
					strokePaint);

			// 左下
			canvas.drawLine(viewWidth / 2 - 2 * viewHeight / 3 + viewHeight * 1 / 6, viewHeight - viewHeight * 1 / 6, viewWidth / 2 - 2 * viewHeight / 3 + viewHeight * 1 / 6, viewHeight - viewHeight
					* 1 / 6 - 50, strokePaint);
			canvas.drawLine(viewWidth / 2 - 2 * viewHeight / 3 + viewHeight * 1 / 6, viewHeight - viewHeight * 1 / 6, viewWidth / 2 - 2 * viewHeight / 3 + viewHeight * 1 / 6 + 50, viewHeight - viewHeight
					* 1 / 6, strokePaint);

			// 右下
			canvas.drawLine(viewWidth / 2 + 2 * viewHeight / 3 - viewHeight * 1 / 6, viewHeight - viewHeight * 1 / 6, viewWidth / 2 + 2 * viewHeight / 3 - viewHeight * 1 / 6, viewHeight - viewHeight
					* 1 / 6 - 50, strokePaint);
			canvas.drawLine(viewWidth / 2 + 2 * viewHeight / 3 - viewHeight * 1 / 6, viewHeight - viewHeight * 1 / 6, viewWidth / 2 + 2 * viewHeight / 3 - viewHeight * 1 / 6 - 50, viewHeight - viewHeight
					* 1 / 6, strokePaint);

		} catch (Exception e) {
		} finally {
			// lockCanvas can return null when the surface is not ready; the exception from drawing
			// is then swallowed and nothing is posted.
			if (canvas != null) {
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}

	@Override
	public void run() {
		drawBorder();
	}

	@Override
	public void startAnimation(Animation animation) {
		super.startAnimation(animation);
	}

	/**
	 * Size changes do not trigger a redraw; the frame keeps the size read in surfaceCreated.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder hld, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		viewWidth = this.getWidth();
		viewHeight = this.getHeight();
		drawThread = new Thread(this);
		drawThread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder hld) {
	}
}
