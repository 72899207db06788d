/*
 * Shows a splash ad passed in the intent, then opens MainActivity and finishes. It plays a cached
 * video, starting muted, or shows the banner image, under a skip countdown; without a banner it
 * goes straight to MainActivity. The countdown starts on the first resume. Clicking the ad opens
 * its target, and coming back jumps on at once, as does resuming after a pause once the countdown
 * had started. Both exit paths request the device callback first, and deep-link data or a push
 * message from the incoming intent is passed on.
 */
package com.dx168.efsmobile.application;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import chuangyuan.ycj.videolibrary.video.ExoUserPlayer;
import chuangyuan.ycj.videolibrary.video.VideoPlayerManager;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.data.banner.AdBanner;
import com.nortevio.tools.FileUtils;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.utils.BannerType;
import com.dx168.efsmobile.utils.BannerUtil;
import com.dx168.efsmobile.utils.MD5Util;
import com.dx168.efsmobile.utils.Util;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnoria.weex.navigate.WeexBundleManager;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashActiveActivity extends BaseActivity {
    public final static String SPLASH_ACTIVE_KEY = "splashActiveKey";
    @BindView(R.id.video_player)
    VideoPlayerView vpPlayer;
    @BindView(R.id.iv_page)
    ImageView ivPage;
    @BindView(R.id.tv_jump)
    TextView tvJump;
    @BindView(R.id.iv_volumn)
    ImageView ivVolumn;
    private AdBanner adBanner;
    private Subscription subScription;
    private ExoUserPlayer videoPlayer;

    /**
     * Holds the player volume saved when muting, which is restored on unmute.
     */
    private float volumnBeforeMute;
    private boolean isMute;
    /**
     * Countdown length in seconds; zero or less starts no timer.
     */
    private int duration;
    private boolean isAdClicked = false;//标记是否点击了，或着落地页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_active);
        setStatusBarColor(Color.TRANSPARENT);   // 设置状态栏为透明
        ButterKnife.bind(this);
        duration = Util.getSplashCountdown(this);
        adBanner = getIntent().getParcelableExtra(SPLASH_ACTIVE_KEY);
        if (adBanner != null) {
            initView();
        } else {
            jumpToMain();
        }
        // Preloading runs in both branches, including when the activity leaves at once.
        WeexBundleManager.getInstance().preload();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        tvJump.setBackgroundResource(Util.getSplashJumpTextType(this) == 0 ? R.drawable.bg_splash_jump : R.drawable.bg_splash_jump_light);
        tvJump.setTextSize(TypedValue.COMPLEX_UNIT_SP, Util.getSplashJumpTextSize(this));
        String imgUrl = BannerUtil.getDisplayPhotoUrl(getResources(), adBanner);

        String path = null;
        // Video is used only when a cached file exists under the video cache directory, named by
        // the MD5 of the URL. Otherwise the image is used, and with neither the views stay as laid
        // out.
        if (!TextUtils.isEmpty(adBanner.videoUrl)) {
            path = FileUtils.getVideoCacheDir(DxApplication.getApplication()) + MD5Util.getMD5Str(adBanner.videoUrl);
        }

        if (!TextUtils.isEmpty(path) && FileUtils.isFileExist(path)) {
            vpPlayer.setShowBack(false);
            VideoPlayerManager.getInstance().setClick(true);
            videoPlayer = new VideoPlayerManager.Builder(0, vpPlayer)
                    .setLoopingMediaSource(Integer.MAX_VALUE, Uri.parse(path))
                    .create()
                    .startPlayer();
            ivVolumn.setVisibility(View.VISIBLE);
            // Video always starts muted.
            changeVolumnStatus(true);
            ivVolumn.setOnClickListener(view -> {
                        if (videoPlayer.getPlayer() == null) {
                            return;
                        }
                        // A non-zero current volume means mute now; zero means restore the saved
                        // volume.
                        changeVolumnStatus(videoPlayer.getPlayer().getVolume() != 0);
                    }
            );
        } else if (!TextUtils.isEmpty(imgUrl)) {
            ivPage.setVisibility(View.VISIBLE);
            GlideApp.with(this)
                    .load(imgUrl)
                    .skipMemoryCache(true)
                    .into(ivPage);
        }
    }

    private void changeVolumnStatus(boolean mute) {
        if (mute) {
            ivVolumn.setImageResource(R.drawable.ic_volume_off_white_48px);
            volumnBeforeMute = videoPlayer.getPlayer().getVolume();
            // The volume is saved before it is set to 0; that saved value is what unmuting
            // restores.
            videoPlayer.getPlayer().setVolume(0);
            isMute = true;
        } else {
            ivVolumn.setImageResource(R.drawable.ic_volume_up_white_48px);
            videoPlayer.getPlayer().setVolume(volumnBeforeMute);
            isMute = false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (videoPlayer != null) {
            // With video active, volume-up unmutes to the saved volume; all keys still reach the
            // superclass.
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                changeVolumnStatus(false);
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    public void onViewClicked(View view) {
        // Set before navigating, so the return through onResume jumps instead of restarting the
        // countdown, and jump sends no skip event.
        isAdClicked = true;

        SensorsAnalyticsData.track(this, "startad_click", new JsonObjBuilder()
                .withParam("native", adBanner == null)
                .withParam("imgurl", adBanner.photoUrl)
                .build());

        NavigateUtil.handleBannerJump(this, adBanner, BannerType.Start_Page);

        InitializeHelper.getInstance().requestTt();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.onResume();
            // Mute is applied again after the player resumes.
            if (isMute && videoPlayer.getPlayer() != null)
                videoPlayer.getPlayer().setVolume(0);
        }
        if (subScription == null && !isAdClicked) {//首次展示时开始倒计时，点击过广告或计时过后返回则直接跳转
            if (duration > 0) {
                timer();
            }
        } else {
            jump();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void timer() {
        // interval starts at 0 and ticks each second, and take(duration) maps each tick to the
        // seconds remaining. With duration 3 the label shows 3s, 2s and 1s, and onCompleted jumps
        // right after the 1s tick, about 2 seconds in.
        subScription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(duration)
                .map(aLong -> duration - aLong)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        jump();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (tvJump != null) {
                            tvJump.setText("跳过 " + aLong + "s");
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.onPause();
        }
        // Unsubscribing stops the countdown but keeps the field non-null, so the next onResume
        // jumps straight on.
        if (subScription != null && !subScription.isUnsubscribed()) {
            subScription.unsubscribe();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoPlayer != null) {
            videoPlayer.onDestroy();
        }
        super.onDestroy();
    }

    public void jump() {
        // The skip event is sent only when leaving without an ad click.
        if (!isAdClicked) {
            SensorsAnalyticsData.track(this, "startad_skip", new JsonObjBuilder()
                    .withParam("native", adBanner == null)
                    .withParam("imgurl", adBanner.photoUrl)
                    .build());
        }

        InitializeHelper.getInstance().requestTt();
        jumpToMain();
    }

    private void jumpToMain() {
        Intent intent = new Intent();
        Uri data = getIntent().getData();
        // Deep-link data with a non-empty path wins; pushMsg is passed on only otherwise.
        if (data != null && !TextUtils.isEmpty(data.getPath())) {
            intent.setData(data);
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("pushMsg"))) {
            intent.putExtra("pushMsg", getIntent().getStringExtra("pushMsg"));
        }
        intent.setClass(SplashActiveActivity.this, MainActivity.class);
        try {
            // A failed start is printed, and the activity still finishes.
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public boolean canInitPush() {
        return false;
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());

        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
