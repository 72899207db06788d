/*
 * Adds shake and update notifications to the Weex page fragment, both sent to the page as a global
 * "WeexEvent" callback. The parent's onCreate reads args and then calls handleArgs, which builds
 * the sensor helper whose listener sends a ShakeEvent and vibrates; onStart and onStop switch that
 * helper on and off. handleOptions adds the stock market, stock code and page type from args to
 * the options map, and the host can push an UpdateEvent through notifyWeexUpdate.
 */
package com.obnoria.weex.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;

import com.obnoria.weex.data.WeexArgs;
import com.obnoria.weex.util.SensorManagerHelper;

import java.util.HashMap;
import java.util.Map;

public class WXPageEventFragment extends WXPageFragment {

    public static final String SHAKE_EVENT = "ShakeEvent";
    public static final String UPDATE_EVENT = "UpdateEvent";
    private Vibrator vibrator;
    private SensorManagerHelper smHelper;

    public static WXPageEventFragment newInstanceWithId(String bundleId, String params, WeexArgs args) {
        return newInstance(bundleId, "", params, args);
    }

    public static WXPageEventFragment newInstanceWithUrl(String pageUrl, String params, WeexArgs args) {
        return newInstance("", pageUrl, params, args);
    }

    /**
     * args is stored under ARGS, which the parent's onCreate reads before it calls handleArgs; an
     * empty bundle id makes the parent fall back to the page url.
     */
    public static WXPageEventFragment newInstance(String bundleId, String pageUrl, String params, WeexArgs args) {
        WXPageEventFragment fragment = new WXPageEventFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_ID, bundleId);
        bundle.putString(PAGE_URL, pageUrl);
        bundle.putString(PARAMS, params);
        bundle.putParcelable(ARGS, args);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // smHelper stays null when handleArgs never ran, as happens when the fragment has no
        // arguments bundle.
        if(smHelper != null) {
            smHelper.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(smHelper != null) {
            smHelper.stop();
        }
    }

    @Override
    protected void handleArgs() {
        smHelper = new SensorManagerHelper(requireContext());
        // Each shake update reaches the page as eventType "ShakeEvent" with no other data, and a
        // vibration follows.
        smHelper.setOnUpdateListener(() -> {
            Map<String, Object> data = new HashMap<>();
            data.put("eventType", SHAKE_EVENT);
            mInstance.fireGlobalEventCallback("WeexEvent", data);
            vibrate();
        });
    }

    private void vibrate() {
        // The Vibrator is looked up once and cached; if the system gives none, the vibration is
        // skipped without error.
        if (vibrator == null) {
            vibrator = (Vibrator) requireContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (vibrator == null) {
            return;
        }
        vibrator.vibrate(400);
    }

    @Override
    protected void handleOptions(Map<String, Object> options) {
        // Without args the options map is left as given; empty strings are not added either.
        if(args == null) {
            return;
        }

        String market = args.getStockMarket();
        if(!TextUtils.isEmpty(market)) {
            options.put("stockMarket", market);
        }

        String code = args.getStockCode();
        if(!TextUtils.isEmpty(code)) {
            options.put("stockCode", code);
        }

        String pageType = args.getPageType();
        if(!TextUtils.isEmpty(pageType)) {
            options.put("pageType", pageType);
        }
    }

    public void notifyWeexUpdate(String market, String code) {
        // If the Weex instance does not exist yet, the update is dropped rather than queued as the
        // parent's fireEvent would do.
        if(mInstance != null) {
            Map<String, Object> data = new HashMap<>();
            data.put("eventType", UPDATE_EVENT);
            data.put("market", market);
            data.put("code", code);
            mInstance.fireGlobalEventCallback("WeexEvent", data);
        }
    }

}
