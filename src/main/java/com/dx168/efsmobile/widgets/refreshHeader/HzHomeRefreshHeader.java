/*
 * Pull-to-refresh header that draws its own look from the refresh layout's state callbacks. The
 * constructor inflates the layout into itself and fills in the first texts and the icon.
 * onStateChanged then swaps the status text and the icon's rotation for each pull state, and runs
 * the spin animation from Refreshing until the next state. A finished refresh stamps the current
 * time.
 */
package com.dx168.efsmobile.widgets.refreshHeader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import com.dx168.efsmobile.databinding.LayoutHzHomeRefreshHeaderBinding;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Pull-to-refresh header of the quote pages: an icon that turns while refreshing, the state of the
 * pull in words, and the time of the last finished refresh.
 */
public class HzHomeRefreshHeader extends FrameLayout implements RefreshHeader {

    private final LayoutHzHomeRefreshHeaderBinding binding;
    /**
     * One animation reused for every refresh, so start and clear must pair up across states.
     */
    private final RotateAnimation spin;

    public HzHomeRefreshHeader(Context context) {
        this(context, null);
    }

    public HzHomeRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes this FrameLayout the parent of the inflated views, which getView
        // then returns as the header.
        binding = LayoutHzHomeRefreshHeaderBinding.inflate(LayoutInflater.from(context), this, true);
        binding.ivIconRefresh.setImageResource(android.R.drawable.ic_popup_sync);
        binding.tvRefreshStatus.setText("下拉刷新");
        binding.tvRefreshTimeLabel.setText("上次更新：");
        binding.tvRefreshTime.setText("--");
        // One full turn about the icon's centre every 750 ms, repeated until cleared; the linear
        // interpolator keeps the speed even across repeats.
        spin = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setInterpolator(new LinearInterpolator());
        spin.setDuration(750);
        spin.setRepeatCount(Animation.INFINITE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                binding.tvRefreshStatus.setText("下拉刷新");
                binding.ivIconRefresh.setRotation(0);
                break;
            case ReleaseToRefresh:
                binding.tvRefreshStatus.setText("释放立即刷新");
                // Turning the icon half round marks the point where letting go starts a refresh.
                binding.ivIconRefresh.setRotation(180);
                break;
            case Refreshing:
                binding.tvRefreshStatus.setText("正在刷新...");
                // Resets the turn from ReleaseToRefresh so the spin starts from upright.
                binding.ivIconRefresh.setRotation(0);
                binding.ivIconRefresh.startAnimation(spin);
                break;
            case RefreshFinish:
                binding.ivIconRefresh.clearAnimation();
                binding.tvRefreshStatus.setText("刷新完成");
                // Month-day and 24-hour time of the moment the refresh finished, in device time.
                binding.tvRefreshTime.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date()));
                break;
            default:
                // Any other state also stops the spin, so it cannot keep running after leaving
                // Refreshing.
                binding.ivIconRefresh.clearAnimation();
                break;
        }
    }
}
