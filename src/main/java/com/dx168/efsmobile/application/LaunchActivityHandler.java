/*
 * Fetches a launch ad banner for one placement seat and preloads its image. It posts a bus event
 * to show the banner once per saved banner, and only while a visible fragment is registered. A
 * static map keeps one instance per seat string, and register or unregister attaches the host
 * fragment. loadLaunchActivity saves the first returned banner with its show counter reset to 0,
 * then calls launch. launch checks the fragment, the banner flag, the counter and image readiness;
 * when the image finishes loading, the callback calls launch again. The "information_page_bullet"
 * seat keeps separate preference keys.
 */
package com.dx168.efsmobile.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.nortevio.data.CommonResult;
import com.nortevio.data.banner.AdBanner;
import com.nortevio.data.banner.AdBannerWrapper;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.GlideApp;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.dx168.efsmobile.utils.RetryWithDelay;
import com.dx168.efsmobile.utils.Server;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.belromex.library.provider.ApiFactory;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LaunchActivityHandler {

    private static final String TAG = "LaunchHandler";

    private Handler handler = new Handler();

    private Context context;

    private Fragment fragment;

    /**
     * Entries are never removed here, so each instance lives as long as the process and keeps the
     * context passed on the first request.
     */
    private static HashMap<String, LaunchActivityHandler> handlerMap = new HashMap<>();

    private AdBanner mAdbanner;

    private boolean hasBannerToShow;

    private SharedPreferences sharedPreferences;

    private String seatStr;

    private Target mTarget;

    private boolean isPreLoadedImage = false;//检测图片是否预先加载完成

    private LaunchActivityHandler() {
        hasBannerToShow = false;
    }

    /**
     * Later calls with the same seat return the stored instance and ignore the new context.
     */
    public static LaunchActivityHandler getInstance(Context context, String seatStr) {
        if (handlerMap.get(seatStr) == null) {
            synchronized (LaunchActivityHandler.class) {
                LaunchActivityHandler instance = new LaunchActivityHandler();
                instance.context = context;
                instance.seatStr = seatStr;
                instance.sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
                handlerMap.put(seatStr, instance);
                Log.d(TAG, "getInstance: " + seatStr);
            }
        }

        return handlerMap.get(seatStr);
    }

    public void register(Fragment fragment) {
        this.fragment = fragment;
    }

    public void unregister() {
        fragment = null;
    }

    public void launch() {
        boolean shouleLaunch = isShouldShowLaunchActivity();

        Log.d(TAG, "launch: shouleLaunch = " + shouleLaunch);
        if (shouleLaunch) {
            // The flag is cleared and the stored counter is raised before the post, so a second
            // launch call, for example from the image callback, fails the checks and posts no
            // duplicate event.
            hasBannerToShow = false;
            markLaunchActivity();
            // 延时展示
            handler.postDelayed(() -> {
                BusProvider.getInstance().post(new LaunchActivityMessageEvent(mAdbanner));
            }, 10);
        }
    }

    public void loadLaunchActivity() {
        // retryWhen with RetryWithDelay(5, 3000) resubscribes after errors; a final error reaches
        // the empty handler and is dropped.
        ApiFactory.getSEOInfoApi()
                .queryBanners(Server.VARIANT.serverId, seatStr)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(5, 3000))
                .subscribe((CommonResult<AdBannerWrapper> result) -> {
                    // Only the first banner in the list is used. Missing or empty data leaves the
                    // earlier banner and flags as they were.
                    if (result.data != null && result.data.ad != null && result.data.ad.size() > 0) {
                        mAdbanner = result.data.ad.get(0);
                        if (mAdbanner != null) {
                            // Saving resets the show count to 0, so each freshly loaded banner may
                            // show once. hasBannerToShow marks that this instance holds a banner.
                            save(mAdbanner);
                            hasBannerToShow = true;
                            preLoadImage(mAdbanner);
                            // On a cold cache this launch usually fails the image check, and the
                            // Glide success callback triggers launch again once the image is
                            // ready.
                            launch();
                        }
                    }
                }, (Throwable e) -> {

                });
    }

    /**
     * 预加载图片,加载完成后再次尝试展示
     */
    private void preLoadImage(AdBanner adBanner) {
        String imgUrl = adBanner.photoUrl;

        Log.d(TAG, "preLoadImage: " + imgUrl);

        // With no URL, no load starts and isPreLoadedImage stays as it was.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }

        mTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                isPreLoadedImage = true;
                Log.d(TAG, "<<< onResourceReady: ");
                launch();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                isPreLoadedImage = false;
                Log.d(TAG, "<<< onLoadFailed: ");
            }
        };

        GlideApp.with(context.getApplicationContext())
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(mTarget);

    }

    private void save(AdBanner adBanner) {
        String prefName = "launch_activity";
        String launchTimeName = "launch_activity_times";
        
        // The seat is compared without regard to case. The information seat gets its own banner
        // and counter keys, so the two placements count independently.
        if(!TextUtils.isEmpty(seatStr) && seatStr.equalsIgnoreCase("information_page_bullet")) {
            prefName = "information_launch_activity";
            launchTimeName = "information_launch_activity_times";
        }
        
        // Only the banner key gets the "_V2" suffix. The default seat writes "launch_activity_V2"
        // and "launch_activity_times".
        prefName += "_V2";

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(prefName, NBSGsonInstrumentation.toJson(new Gson(), adBanner));
        editor.putInt(launchTimeName, 0);
        editor.commit();
    }

    private int getLaunchTimes() {
        if(!TextUtils.isEmpty(seatStr) && seatStr.equalsIgnoreCase("information_page_bullet")) {
            return sharedPreferences.getInt("information_launch_activity_times", 0);
        }
        return sharedPreferences.getInt("launch_activity_times", 0);
    }

    private boolean isShouldShowLaunchActivity() {
        if (fragment == null) {
            return false;
        }

        if (fragment.isHidden()) {
            return false;
        }

        if (!hasBannerToShow) {
            return false;
        }

        // A stored count of 1 or more blocks showing. The count goes back to 0 only when save
        // stores a newly loaded banner.
        if (getLaunchTimes() >= 1) {
            return false;
        }

        // 判断图片是否加载完成,没有的话,预加载完后再次回调.
        if(!isPreLoadedImage) {
            // Starts another load and reports false. The load's success callback calls launch,
            // which runs these checks again.
            preLoadImage(mAdbanner);
            return false;
        }

        return true;
    }

    private void markLaunchActivity() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if(!TextUtils.isEmpty(seatStr) && seatStr.equalsIgnoreCase("information_page_bullet")) {
            // The increment reads the current value and writes it plus one. From 0 it stores 1,
            // which blocks further shows until the next save.
            editor.putInt("information_launch_activity_times", getLaunchTimes() + 1);
        } else {
            editor.putInt("launch_activity_times", getLaunchTimes() + 1);
        }
        editor.commit();
    }

    public void clearLaunchActivity() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Only the default-seat keys are removed, whatever this instance's seat is; the
        // information seat's keys stay.
        editor.remove("launch_activity_V2");
        editor.remove("launch_activity_times");
        editor.commit();
    }

    public static class LaunchActivityMessageEvent {
        public AdBanner adBanner;

        public LaunchActivityMessageEvent(AdBanner adBanner) {
            this.adBanner = adBanner;
        }
    }

    public static class PopupAdEvent {

    }
}
