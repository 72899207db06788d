/*
 * Holds the floating image's last position in a single shared instance reached through
 * getInstance, so every DrageViewActivity places the overlay at the same spot. Portrait and
 * landscape coordinates are kept apart and start at -1, which DrageViewActivity reads as unset and
 * answers with a default spot. It also carries a drag-disable flag, a bottom value and a helper
 * that reads the status bar height.
 */
package com.nortevio.base.drag;

import android.content.Context;

public class OverallDragObserver {

    /**
     * All coordinates start at -1; DrageViewActivity tests only finalTop and finalLandscapeTop for
     * this.
     */
    private int finalLeft = -1;

    private int finalTop = -1;

    private int finalLandscapeLeft = -1;

    private int finalLandscapeTop = -1;

    private int bottom = -1;


    public boolean isDisableDrag() {
        return disableDrag;
    }

    public int getFinalLandscapeLeft() {
        return finalLandscapeLeft;
    }

    public void setFinalLandscapeLeft(int finalLandscapeLeft) {
        this.finalLandscapeLeft = finalLandscapeLeft;
    }

    public int getFinalLandscapeTop() {
        return finalLandscapeTop;
    }

    public void setFinalLandscapeTop(int finalLandscapeTop) {
        this.finalLandscapeTop = finalLandscapeTop;
    }

    public void setDisableDrag(boolean disableDrag) {
        this.disableDrag = disableDrag;
    }

    private boolean disableDrag = false;


    private OverallDragObserver() {

    }

    private static OverallDragObserver instance;

    /**
     * Created lazily; synchronized so that concurrent first calls create just one instance.
     */
    public static synchronized OverallDragObserver getInstance() {
        if (instance == null) {
            instance = new OverallDragObserver();
        }
        return instance;
    }

    public int getFinalLeft() {
        return finalLeft;
    }

    public void setFinalLeft(int finalLeft) {
        this.finalLeft = finalLeft;
    }

    public int getFinalTop() {
        return finalTop;
    }

    public void setFinalTop(int finalTop) {
        this.finalTop = finalTop;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }


    /**
     * 获得状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {

        int statusHeight = 0;
        // Reads the internal status_bar_height dimension id by reflection and turns it into
        // pixels; any exception is printed and 0 is returned, so the caller then shifts nothing.
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

}
