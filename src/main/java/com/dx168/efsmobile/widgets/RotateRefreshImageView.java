/*
 * Draws a refresh icon that spins about its center. A click starts an endlessly repeating 0–360
 * rotation and calls the refresh listener, unless the icon is already spinning. finishRefresh
 * raises a flag that the animation listener checks at each cycle boundary, and the animation is
 * cleared there. isRefreshing follows the animation's start and end callbacks, not the click
 * itself.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.nortevio.base.interfaces.IRefreshable;

/**
 * 带旋转动画效果的刷新图标控件
 * <p>
 * 点击控件时开始旋转动画并触发刷新回调
 *
 * @setRefreshListener 刷新时回调
 */
public class RotateRefreshImageView extends AppCompatImageView {

    /**
     * Milliseconds per full turn.
     */
    private static final int DEFAULT_DURATION = 750;
    private RotateAnimation rotateAnim;
    private int duration = DEFAULT_DURATION;
    private IRefreshable listener;
    private boolean tryToFinish = false;
    private boolean isRefreshing;


    public RotateRefreshImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnim();
    }

    public RotateRefreshImageView(Context context) {
        this(context, null);
    }

    public RotateRefreshImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAnim() {
        rotateAnim = new RotateAnimation(0f, 360f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setDuration(duration);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        rotateAnim.setFillAfter(true);
        rotateAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Also drops any finish flag raised before the spin actually started.
                isRefreshing = true;
                tryToFinish = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isRefreshing = false;
                tryToFinish = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // The spin stops only at the end of a full turn, so the icon comes to rest at its
                // starting angle. Example: with a 750 ms duration, a flag set at 1000 ms clears
                // the animation at the 1500 ms repeat.
                if (tryToFinish) {
                    // Clearing the running animation ends it, which reaches onAnimationEnd and
                    // resets isRefreshing, so clicks start a new refresh again.
                    clearAnimation();
                    tryToFinish = false;
                }
            }
        });
        setOnClickListener(v -> {
            //正在刷新时忽略点击
            if (isRefreshing) {
                return;
            }
            startAnimation(rotateAnim);
            if (listener != null) {
                listener.onRefresh();
            }
        });
    }


    /**
     * 停止刷新(标记)
     * <p>
     * 如果内部正在执行动画，则标记 一个周期后移除动画
     * <p>
     * 需要配合动画的监听 {@link Animation.AnimationListener#onAnimationRepeat(Animation)} 执行
     */
    public void finishRefresh() {
        // The flag is set from a posted message rather than directly, and the stop still waits for
        // the next cycle boundary.
        postDelayed(() -> tryToFinish = true, 0);
    }

    public void finishRefresh(int delay) {
        // delay is in milliseconds before the flag is raised; the stop then waits for the
        // following cycle boundary.
        postDelayed(() -> tryToFinish = true, delay);
    }

    public boolean isRefreshing() {
        return isRefreshing;
    }

    /**
     * Also updates the animation object already built in initAnim, so new spins use the new
     * length.
     */
    public void setDuration(int duration) {
        this.duration = duration;
        if (rotateAnim != null) {
            rotateAnim.setDuration(duration);
        }
    }


    public interface RotateRefreshListener extends IRefreshable {
    }


    public void setRefreshListener(IRefreshable listener) {
        this.listener = listener;
    }
}
