/*
 * Overrides draw, so everything the view paints, background included, passes through a
 * rounded-rectangle clip. setCornerRadius only stores the radius and asks for a redraw; draw
 * rebuilds the path each time from the current width and height.
 */
package com.dx168.efsmobile.home.widget.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView whose image and background are clipped to a rounded rectangle of the given corner
 * radius (in pixels; 0 draws square corners).
 */
public class RoundedImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float cornerRadius;

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // A radius of zero or less skips the path and the clip entirely.
        if (cornerRadius <= 0) {
            super.draw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        // Restoring to the saved count limits the clip to this view's own drawing, so later
        // drawing on the same canvas is not clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
