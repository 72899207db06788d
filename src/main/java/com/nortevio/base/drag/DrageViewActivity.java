/*
 * Shows a floating image overlay on top of the activity's content and keeps its position in step
 * with the OverallDragObserver singleton. initDragView inflates the overlay once, wires its taps
 * to the listener, and after layout places the image either at a default right-edge spot or at the
 * stored coordinates, with portrait and landscape kept apart. setIsShowFloat and onResume both go
 * through initDragView to show or hide it. leftToRight and rightToLeft switch between two animated
 * states, and playedLTR records which one is current.
 */
package com.nortevio.base.drag;

import android.content.res.Configuration;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nortevio.base.R;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.UiUtil;

public abstract class DrageViewActivity extends AppCompatActivity {
    protected LinearLayout dragLayout;
    protected ImageView dismissBtn, dragImg;
    protected DragImgClickListener mDragImgClickListener;
    /**
     * Changed only through setIsShowFloat; while false, initDragView hides the overlay and both
     * animation methods return at once.
     */
    private boolean isShowFloat = false;
    /**
     * True after leftToRight and false after rightToLeft; while true, a tap on dragLayout reports
     * onClickDismiss instead of onClickCheck.
     */
    public boolean playedLTR = false;
    protected DraggableFrameLayout draggableFrameLayout;
    /**
     * Measured size of dragLayout, read in the posted runnable after layout; both stay 0 until
     * then.
     */
    protected int dragImageWidth = 0;
    protected int dragImageHeight = 0;


    public void setmDragImgClickListener(DragImgClickListener dragImgClickListener) {
        this.mDragImgClickListener = dragImgClickListener;
    }

    /**
     * Hides the dismiss button and sets the frame to shrink, so a tap on the image then dismisses
     * rather than checks.
     */
    public void leftToRight() {
        if (!isShowFloat) {
            return;
        }
        AnimationSet set = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.anim_left_to_right);
        set.setRepeatCount(0);
        dismissBtn.setVisibility(View.GONE);
        dragLayout.startAnimation(set);
        draggableFrameLayout.setShrink(true);
        playedLTR = true;
    }

    /**
     * Reverse of leftToRight: shows the dismiss button again, clears shrink and restores
     * tap-to-check.
     */
    public void rightToLeft() {
        if (!isShowFloat) {
            return;
        }
        AnimationSet set = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.anim_right_to_left);
        set.setRepeatCount(0);
        dismissBtn.setVisibility(View.VISIBLE);
        dragLayout.startAnimation(set);
        draggableFrameLayout.setShrink(false);
        playedLTR = false;
    }


    public void initDragView() {
        if (isShowFloat) {
            // Inflated once per activity; later calls reuse the same views and only place or hide
            // them.
            if (draggableFrameLayout == null) {
                draggableFrameLayout = (DraggableFrameLayout) LayoutInflater.from(this).inflate(R.layout.float_window_layout, null);
                ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                ViewGroup contentParent = ((ViewGroup) findViewById(android.R.id.content));
                dragLayout = ((LinearLayout) draggableFrameLayout.findViewById(R.id.rl_container));
                dismissBtn = ((ImageView) draggableFrameLayout.findViewById(R.id.btn));
                dragImg = ((ImageView) draggableFrameLayout.findViewById(R.id.iv_content));
                draggableFrameLayout.setLayoutParams(layoutParams);
                // Tells the content view's parents not to intercept touches, so drags reach the
                // overlay.
                contentParent.requestDisallowInterceptTouchEvent(true);
                contentParent.addView(draggableFrameLayout);

                dismissBtn.setOnClickListener(v -> {
                    if (mDragImgClickListener != null) {
                        mDragImgClickListener.onClickDismiss(v);
                    }
                });

                dragLayout.setOnClickListener(v -> {
                    if (!playedLTR) {
                        if (mDragImgClickListener != null) {
                            mDragImgClickListener.onClickCheck(v);
                        }
                    } else {
                        if (mDragImgClickListener != null) {
                            mDragImgClickListener.onClickDismiss(v);
                        }
                    }
                });
            }

            // Runs after dragLayout is measured; reading its width and height directly here would
            // give 0 on first inflation.
            dragLayout.post(() -> {
                dragImageWidth = dragLayout.getWidth();
                dragImageHeight = dragLayout.getHeight();
                //判断横竖屏
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    //竖
                    if (OverallDragObserver.getInstance().getFinalTop() <0) {
                        // Default portrait spot sits 85 dp above the bottom edge. Example: screen
                        // height 1920, not full screen, 85 dp = 255 px, image height 150, giving
                        // top = 1920 - 255 - 150 = 1515. In full screen the status bar height is
                        // added as well.
                        int top = draggableFrameLayout.getScreenHeight(this)
                                + (UiUtil.isActivityFullScreen(this) ? SysUtils.getStatusBarHeight(this) : 0)
                                - DensityUtil.convertDpToPx(this, 85)
                                - dragImageHeight;
                        dragLayout.layout(
                                draggableFrameLayout.getScreenWidth(this) - dragImageWidth,
                                top,
                                draggableFrameLayout.getScreenWidth(this),
                                top + dragImageHeight);
                        // Stores the default so later layouts use the saved branch instead of
                        // recomputing it.
                        OverallDragObserver.getInstance().setFinalLeft(
                                draggableFrameLayout.getScreenWidth(this) - dragImageWidth
                        );
                        OverallDragObserver.getInstance().setFinalTop(top);
                    } else {
                        //不是全屏
                        if ((getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != WindowManager.LayoutParams.FLAG_FULLSCREEN
                                && getWindow().getDecorView().getSystemUiVisibility() != (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)) {
                            // When neither the fullscreen window flag nor the stable plus
                            // layout-fullscreen UI flags are set, the stored top is moved up by
                            // the status bar height. Example: finalTop 800 and status bar 72 place
                            // the image from 728 to 728 + height.
                            dragLayout.layout(OverallDragObserver.getInstance().getFinalLeft(),
                                    OverallDragObserver.getInstance().getFinalTop() - OverallDragObserver.getStatusBarHeight(getApplicationContext()),
                                    OverallDragObserver.getInstance().getFinalLeft() + dragImageWidth,
                                    OverallDragObserver.getInstance().getFinalTop() + dragImageHeight - OverallDragObserver.getStatusBarHeight(getApplicationContext()));
                        } else {//全屏
                            dragLayout.layout(OverallDragObserver.getInstance().getFinalLeft(),
                                    OverallDragObserver.getInstance().getFinalTop(),
                                    OverallDragObserver.getInstance().getFinalLeft() + dragImageWidth,
                                    OverallDragObserver.getInstance().getFinalTop() + dragImageHeight);
                        }
                    }


                } else {//横
                    // Landscape has its own stored position; the first time, the image goes to the
                    // right edge at a fixed top of 250 px.
                    if (OverallDragObserver.getInstance().getFinalLandscapeTop() <0) {
                        dragLayout.layout(draggableFrameLayout.getScreenWidth(this) - dragImageWidth, 250,
                                draggableFrameLayout.getScreenWidth(this), 250 + dragImageHeight);
                        OverallDragObserver.getInstance().setFinalLandscapeLeft(
                                draggableFrameLayout.getScreenWidth(this) - dragImageWidth
                        );
                        OverallDragObserver.getInstance().setFinalLandscapeTop(250);
                    } else {
                        dragLayout.layout(OverallDragObserver.getInstance().getFinalLandscapeLeft(),
                                OverallDragObserver.getInstance().getFinalLandscapeTop(),
                                OverallDragObserver.getInstance().getFinalLandscapeLeft() + dragImageWidth,
                                OverallDragObserver.getInstance().getFinalLandscapeTop() + dragImageHeight);
                    }
                }

                // Shown only after placement, so it does not flash at its inflated spot first.
                dragLayout.setVisibility(View.VISIBLE);

                if (dragLayout.getVisibility() != View.VISIBLE) {
                    dragLayout.setVisibility(View.VISIBLE);
                    if (playedLTR) leftToRight();
                }
            });

            // Touch handling comes back on whenever the float is shown.
            draggableFrameLayout.setDisableTouchEvent(false);
        } else {
            // Acts only when the overlay exists and is visible; the running animation is cleared
            // and the frame stays attached with touches turned off.
            if (dragLayout != null && dragLayout.getVisibility() == View.VISIBLE) {
                dragLayout.clearAnimation();
                dragLayout.setVisibility(View.INVISIBLE);
                draggableFrameLayout.setDisableTouchEvent(true);
            }
        }
    }


    /**
     * Returns true only when the value changes, and then builds or hides the overlay at once;
     * passing the current value does nothing.
     */
    public boolean setIsShowFloat(boolean isShowFloat) {
        if (this.isShowFloat != isShowFloat) {
            this.isShowFloat = isShowFloat;
            initDragView();
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hidden before initDragView; when the float is shown the posted runnable makes it visible
        // again after placing it, and otherwise it stays hidden.
        if (dragLayout != null) {
            dragLayout.setVisibility(View.INVISIBLE);
        }
        initDragView();
    }

}
