/*
 * Keeps one draggable overlay bubble showing a live quote for one contract, plus a bottom-right
 * cancel window shown while the bubble is dragged. initWindowParams must run first to build both
 * layouts; setData stores the contract and calls showFloatingWindow, which replaces any existing
 * windows, records them in windowViews and subscribes quoteListener to QuoteService. Complete
 * quotes reach updateQuoteWrap, which sets price, name and a red, green or gray background. On
 * release the touch listener opens the detail screen for a tap, removes both windows when dropped
 * on the cancel area, or snaps the bubble to the nearer side edge.
 */
package com.dx168.efsmobile.stock.floating;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.nortevio.base.base.AtyEmptyPort;
import com.nortevio.base.base.NavHelper;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UIHandler;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.quote.event.Event;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.IQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 浮动窗管理类
 */

public class FloatingManager {
    private static final String TAG = FloatingManager.class.getSimpleName();
    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    private static FloatingManager mInstance = null;
    /**
     * Application context, used for inflation, resources and system services, so no activity is
     * held by the overlay.
     */
    private final Context mContext;
    private WindowManager mWindowManager;
    /**
     * Windows currently added to the WindowManager; removeAllView removes each one, and
     * updateQuoteWrap checks whether floatingView is in here to tell if the bubble is showing.
     */
    private final List<View> windowViews = new ArrayList<>();

    private View floatingView;
    /**
     * Bubble layout; with START|TOP gravity, x and y are pixel offsets from the top-left corner,
     * and dragging edits them in place.
     */
    private WindowManager.LayoutParams circleParams;
    private View cancelView;
    private WindowManager.LayoutParams cancelParams;
    /**
     * Lets a drag show the cancel window once per gesture and lets the release hide it only if it
     * was shown.
     */
    private boolean isCancelViewVisible;
    private TextView tvName;
    private TextView tvPrice;
    private ConstraintLayout rlBg;

    /**
     * Contract identity for the quote subscription and the detail screen; clearData sets both to
     * empty, which makes subscribeQuote skip.
     */
    private String contractMarket;
    private String contractCode;
    /**
     * Polling subscription set while waiting for the app to reach the foreground; while it is
     * live, launcherActivity ignores further taps.
     */
    private Disposable disposable;


    private FloatingManager() {
        mContext = DxApplication.getApplication();
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Double-checked creation: the second null test inside the lock stops two threads that both
     * passed the first test from each building an instance.
     */
    public static FloatingManager getInstance() {
        if (mInstance == null) {
            synchronized (FloatingManager.class) {
                if (mInstance == null) {
                    mInstance = new FloatingManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Must run before showFloatingWindow, which reads circleParams and cancelParams;
     * FloatingService.onCreate calls it.
     */
    public void initWindowParams() {
        circleParams = new WindowManager.LayoutParams();
        // From API 26, TYPE_APPLICATION_OVERLAY is the window type apps use for overlays; older
        // versions use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= 26) {//8.0新特性
            circleParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            circleParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        circleParams.format = PixelFormat.TRANSLUCENT;
        circleParams.gravity = Gravity.START | Gravity.TOP;
        // Not focusable, so key input stays with the app underneath; not touch-modal, so touches
        // outside the bubble pass through.
        circleParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        circleParams.width = (int) DensityUtil.dp2px(mContext.getResources(), 66);
        circleParams.height = (int) DensityUtil.dp2px(mContext.getResources(), 66);
        // Starts flush with the right edge: screen width minus the 66dp bubble width.
        circleParams.x = (int) (DensityUtil.getScreenWidth(mContext.getResources()) - DensityUtil.dp2px(mContext.getResources(), 66));
        circleParams.y = 500;

        cancelParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= 26) {
            cancelParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            cancelParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        cancelParams.format = PixelFormat.TRANSLUCENT;
        // Anchored to the bottom-right corner, so isWindowInCancel measures the cancel area from
        // the screen's far edges.
        cancelParams.gravity = Gravity.BOTTOM | Gravity.END;
        cancelParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        cancelParams.width = (int) DensityUtil.dp2px(mContext.getResources(), 150);
        cancelParams.height = (int) DensityUtil.dp2px(mContext.getResources(), 150);
    }

    /**
     * Stores the contract before showing, because showFloatingWindow subscribes with these fields.
     */
    public void setData(String contractMarket, String contractCode) {
        this.contractMarket = contractMarket;
        this.contractCode = contractCode;

        showFloatingWindow();
    }


    /**
     * 显示悬浮窗口
     */
    public void showFloatingWindow() {
        try {
            removeAllView();
            addCancelWindow();

            floatingView = LayoutInflater.from(mContext).inflate(R.layout.layout_floating_window, null);
            tvName = floatingView.findViewById(R.id.tv_name);
            tvPrice = floatingView.findViewById(R.id.tv_price);
            rlBg = floatingView.findViewById(R.id.rl_bg);
            floatingView.setOnTouchListener(onTouchListener);

            // Each show resets the bubble to the right edge at y 500, discarding any earlier drag
            // position.
            circleParams.x = (int) (DensityUtil.getScreenWidth(mContext.getResources()) - DensityUtil.dp2px(mContext.getResources(), 66));
            circleParams.y = 500;
            mWindowManager.addView(floatingView, circleParams);
            windowViews.add(floatingView);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.getInstance().showToast("添加窗口出错，请检查悬浮窗权限");
        }
        // Outside the try, so the quote subscription is made even if adding the window failed.
        subscribeQuote();
    }


    private void addCancelWindow() {
        try {
            cancelView = LayoutInflater.from(mContext).inflate(R.layout.layout_floating_window_cancel, null);
            // Hidden until a drag passes the touch slop.
            cancelView.setVisibility(View.GONE);
            isCancelViewVisible = false;
            mWindowManager.addView(cancelView, cancelParams);
            windowViews.add(cancelView);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.getInstance().showToast("添加窗口出错，请检查悬浮窗权限");
        }
    }

    /**
     * Re-applies params after the bubble moves or a view's visibility changes; failures are
     * reported by toast.
     */
    private void updateWindow(View view, WindowManager.LayoutParams params) {
        try {
            mWindowManager.updateViewLayout(view, params);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.getInstance().showToast("更新窗口出错，请检查悬浮窗权限");
        }
    }


    /**
     * When no window is tracked this does nothing, including no unsubscribe.
     */
    public void removeAllView() {
        try {
            if (!ArrayUtils.isEmpty(windowViews)) {
                for (View v : windowViews) {
                    mWindowManager.removeView(v);
                }
                windowViews.clear();
                unSubscribeQuote();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.getInstance().showToast("移除窗口失败，请检查悬浮窗权限");
        }
    }

    public void clearData() {
        contractMarket = "";
        contractCode = "";
    }

    public String getWindowMarket() {
        return contractMarket;
    }

    public String getWindowCode() {
        return contractCode;
    }

    /**
     * Tests the bubble's top-left corner against the cancel square with a 20px margin. Example in
     * portrait: screen width 1080 and cancel width 450 need x >= 1080 - 450 - 20 = 610. In
     * landscape the screen height is used as the horizontal extent, as in the snapping code.
     */
    private boolean isWindowInCancel(int x, int y) {
        if (isLandscape()) {
            return x >= DensityUtil.getScreenHeight(mContext.getResources()) - cancelParams.width - 20
                    && y >= DensityUtil.getScreenWidth(mContext.getResources()) - cancelParams.height - 20;
        } else {
            return x >= DensityUtil.getScreenWidth(mContext.getResources()) - cancelParams.width - 20
                    && y >= DensityUtil.getScreenHeight(mContext.getResources()) - cancelParams.height - 20;
        }

    }

    /**
     * Opens the detail screen for the stored contract if the app is in the foreground; otherwise
     * brings the app forward and retries.
     */
    private void launcherActivity() {
        // A poll already running means an earlier tap is still being handled.
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }
        // With no top activity there is nothing to launch from, so the tap does nothing.
        Activity activity = LifecycleCallBacks.getTopActivity();
        if (activity != null) {
            if (isAppRunningForeground(mContext)) {
                boolean isPort = SysUtils.isPort(mContext);
                int orientation;
                if (isPort) {
                    // Passed as the screen-orientation argument: 1 when portrait, 0 otherwise.
                    orientation = 1;
                } else {
                    orientation = 0;
                }
                Bundle bundle = NavHelper.obtainArg("详情",
                        "CONTRACT_MARKET", contractMarket,
                        "CONTRACT_CODE", contractCode,
                        "VC_FLAG", Intent.FLAG_ACTIVITY_CLEAR_TOP,
                        "VC_SCREEN_ORIENTATION", orientation);
                NavHelper.launchFrag(activity, QuoteDetailFrag.class.getName(), bundle);

                // In landscape a top AtyEmptyPort activity is finished after the detail screen is
                // launched.
                if (orientation == 0 && activity instanceof AtyEmptyPort) {
                    activity.finish();
                }
            } else {
                // Ticks 10 times, once per second, starting at once; each tick either stops the
                // poll and relaunches or asks the system to bring the app forward. Errors are
                // dropped, and after the last tick nothing more is tried.
                Observable.intervalRange(1, 10, 0, 1, TimeUnit.SECONDS)
                        .doOnSubscribe(d -> {
                            disposable = d;
                        }).subscribe(aLong -> {
                    //拉起app条件为true时，停止轮询，拉起app
                    if (isAppRunningForeground(mContext)) {
                        // Disposed before the recursive call so the guard at the top lets it
                        // proceed.
                        disposable.dispose();
                        launcherActivity();
                    } else {//拉起app条件为false，拉起app到foreground，继续轮询
                        moveAppToFront(mContext);
                    }
                }, e -> {

                });
            }
        }
    }

    /**
     * 屏幕是否横着
     */
    protected boolean isLandscape() {
        return mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }


    /**
     * Incomplete quotes are dropped; complete ones are posted through UIHandler so updateQuoteWrap
     * runs there rather than on the delivering thread.
     */
    public IQuoteListener quoteListener = new AbstractQuoteListener() {
        @Override
        public void onReceive(QuoteWrap quoteWrap) {
            if (quoteWrap.isDataComplete()) {
                UIHandler.get().post(() -> updateQuoteWrap(quoteWrap));
            }
        }
    };

    /**
     * True when a running process with this app's process name has foreground importance.
     */
    private boolean isAppRunningForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : runningAppProcessInfoList) {
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcessInfo.processName.equals(mContext.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Moves the first listed task (of at most 100) whose top activity is from this package to the
     * front, together with the home screen.
     */
    private void moveAppToFront(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(100);
        for(ActivityManager.RunningTaskInfo runningTaskInfo: runningTaskInfos) {
            if (runningTaskInfo.topActivity != null && runningTaskInfo.topActivity.getPackageName().equals(mContext.getPackageName())) {
                activityManager.moveTaskToFront(runningTaskInfo.id, ActivityManager.MOVE_TASK_WITH_HOME);
                break;
            }
        }
    }

    /**
     * Drag handling: downX/downY hold the press point for slop tests, x/y the last raw position
     * for per-event deltas. Always returns false.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        private int x;
        private int y;
        private int downX;
        private int downY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //记录起始坐标
                    downX = (int) event.getRawX();
                    downY = (int) event.getRawY();
                    x = (int) event.getRawX();
                    y = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    //当手指移动位置超过ViewConfiguration.getTouchSlop()即最小滑动位移，并且取消按钮不在显示状态下，显示取消按钮
                    if ((Math.abs(event.getRawX() - downX) >= ViewConfiguration.get(mContext).getScaledTouchSlop()
                            || Math.abs(event.getRawY() - downY) >= ViewConfiguration.get(mContext).getScaledTouchSlop())
                            && !isCancelViewVisible) {

                        cancelView.setVisibility(View.VISIBLE);
                        updateWindow(cancelView, cancelParams);
                        isCancelViewVisible = true;
                    }
                    //计算手指移动的距离
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    // Moves by the delta since the previous event. Example: last x 300, now 320,
                    // so the bubble moves 20px right.
                    int movedX = nowX - x;
                    int movedY = nowY - y;
                    x = nowX;
                    y = nowY;

                    //更新View的位置
                    circleParams.x = circleParams.x + movedX;
                    circleParams.y = circleParams.y + movedY;
                    updateWindow(floatingView, circleParams);
                    break;
                case MotionEvent.ACTION_UP:
                    //未超出最小滑动位移视为点击；超出时设置悬浮按钮的位置，需要判断手指松开时按钮应该处于左边还是右边
                    if (Math.abs(event.getRawX() - downX) < ViewConfiguration.get(mContext).getScaledTouchSlop()
                            && Math.abs(event.getRawY() - downY) < ViewConfiguration.get(mContext).getScaledTouchSlop()) {
                        SensorsAnalyticsData.sensorsCommonClick(mContext, "contract_xfc_click");
                        FloatingManager.this.launcherActivity();
                    } else {
                        //悬浮窗位于取消view的位置内
                        if (isWindowInCancel(circleParams.x, circleParams.y)){
                            unSubscribeQuote();
                            //移除悬浮窗和取消按钮，发送悬浮窗被移除的Event
                            mWindowManager.removeView(floatingView);
                            mWindowManager.removeView(cancelView);
                            isCancelViewVisible = false;
                            clearData();
                            BusProvider.getInstance().post(new Event.FloatingDismissEvent());
                            windowViews.remove(floatingView);
                            windowViews.remove(cancelView);
                        }else {
                            //悬浮按钮移动至左边或右边，根据屏幕短边算出屏幕宽度
                            if (isLandscape()) {
                                // Snaps to the nearer side. Example: width 1080, bubble 198,
                                // threshold (1080 - 198) / 2 = 441; x 400 goes to 0, x 500 to 882.
                                if (circleParams.x < (DensityUtil.getScreenHeight(mContext.getResources()) - circleParams.width) / 2.0f) {
                                    circleParams.x = 0;
                                } else {
                                    circleParams.x = DensityUtil.getScreenHeight(mContext.getResources()) - circleParams.width;
                                }
                            } else {
                                if (circleParams.x < (DensityUtil.getScreenWidth(mContext.getResources()) - circleParams.width) / 2.0f) {
                                    circleParams.x = 0;
                                } else {
                                    circleParams.x = DensityUtil.getScreenWidth(mContext.getResources()) - circleParams.width;
                                }
                            }
                            updateWindow(floatingView, circleParams);

                            //当手指移动位置超出最小滑动位移，触发了ACTION_UP，说明开始移动了，并且取消按钮已显示，这时需要隐藏取消按钮
                            if (isCancelViewVisible) {
                                cancelView.setVisibility(View.GONE);
                                updateWindow(cancelView, cancelParams);
                                isCancelViewVisible = false;
                            }
                        }
                    }
                    break;
            }
            return false;
        }
    };

    /**
     * Skips when either field is empty, as after clearData.
     */
    private void subscribeQuote() {
        if (!TextUtils.isEmpty(contractMarket) && !TextUtils.isEmpty(contractCode)) {
            QuoteService.getInstance().subscribe(contractMarket, contractCode, quoteListener);
        }
    }

    private void unSubscribeQuote() {
        QuoteService.getInstance().unSubscribe(quoteListener);
    }


    private void updateQuoteWrap(QuoteWrap quoteWrap) {
        //浮动窗未显示，不更新quote数据
        if(!windowViews.contains(floatingView)){
            return;
        }
        double lastPrice = quoteWrap.getLastPrice();
        double preSettlementOrClosePrice = quoteWrap.getPreSettlementOrClosePrice();
        String instrumentName = quoteWrap.getInstrumentName();
        int decimalBitNum = quoteWrap.getPriceDecimalBitNum();
        //更新价格
        DataHelper.setValueNum(tvPrice, lastPrice, decimalBitNum, preSettlementOrClosePrice, false);
        //更新名称
        if (instrumentName.length()>7){
            tvName.setTextSize(7.0f);
        }else if (instrumentName.length()>4){
            tvName.setTextSize(8.0f);
        }
        tvName.setText(instrumentName);
        //更新背景
        int res = R.drawable.ic_window_bg_gray;
        int flag = 0;
        try {
            // The decimal value of lastPrice is compared with the previous price rounded to the
            // quote's decimals. Example: lastPrice 10.5, previous 10.25, 1 decimal gives 10.3, so
            // flag > 0 and the background is red. If the BigDecimal cannot be built, flag stays 0
            // (gray) and the price shows "--".
            flag = BigDecimal.valueOf(lastPrice).compareTo
                    (BigDecimal.valueOf(preSettlementOrClosePrice).setScale(decimalBitNum, RoundingMode.HALF_UP));
        }catch (Exception e){
            e.printStackTrace();
            tvPrice.setText("--");
        }
        if (flag > 0){
            res = R.drawable.ic_window_bg_red;
        }else if (flag < 0){
            res = R.drawable.ic_window_bg_green;
        }
        // Background follows the comparison: red above, green below, gray when equal or the
        // comparison failed.
        rlBg.setBackgroundResource(res);
        //更新浮动窗
        updateWindow(floatingView, circleParams);
    }

}
