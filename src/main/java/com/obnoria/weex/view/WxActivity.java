/*
 * Hosts one Weex page inside a fragment container. The page comes from intent extras written by
 * the static start helpers or, when neither a bundle id nor a page URL is given, from the intent's
 * data URI, such as a scanned one. The start overloads funnel into one method that packs bundle
 * id, page URL, params, optional WeexArgs and orientation into the intent, and onCreate reads
 * these back to add a WXPageFragment, or a WXPageEventFragment when WeexArgs is present. The
 * activity stays registered on the Otto bus while alive, relays permission results as a local
 * broadcast, lets WXPageFragment handle activity results first, and brackets lifecycle callbacks
 * with NBS instrumentation calls.
 */
package com.obnoria.weex.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.tools.BusProvider;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;
import com.obnoria.weex.R;
import com.obnoria.weex.data.Event;
import com.obnoria.weex.data.WeexArgs;
import com.obnoria.weex.util.ScanHistoryManager;

import org.apache.weex.utils.WXSoInstallMgrSdk;
import org.json.JSONException;
import org.json.JSONObject;

public class WxActivity extends BaseActivity {

    /**
     * Extra keys shared by start(), which writes them, and onCreate(), which reads them back. Both
     * sides must use these same constants.
     */
    public static final String PARAMS = "params";
    public static final String BUNDLE_ID = "bundle_id";
    public static final String PAGE_URL = "page_url";
    public static final String ARGS = "args";
    public static final String KEY_WEEX_SHOW_BOTTOM = "key_weex_show_bottom";
    public static final String IS_PORTRAIT = "is_portrait";
    public static final String TAG = WxActivity.class.getName();
    public NBSTraceUnit _nbs_trace;
    private RelativeLayout bottomTabBarRl;

    public static void startWithId(Context context, String bundleId, String params) {
        startWithId(context, bundleId, params, (WeexArgs) null);
    }

    public static void startWithId(Context context, String bundleId, String params, WeexArgs args) {
        startWithId(context, bundleId, params, args, true);
    }

    public static void startWithId(Context context, String bundleId, String params, WeexArgs args, boolean isPortraint) {
        start(context, bundleId, null, params, args, isPortraint);
    }

    public static void startWithUrl(Context context, String pageUrl, String params) {
        startWithUrl(context, pageUrl, params, null);
    }

    public static void startWithUrl(Context context, String pageUrl, String params, WeexArgs args) {
        startWithUrl(context, pageUrl, params, args, true);
    }

    public static void startWithUrl(Context context, String pageUrl, String params, WeexArgs args, boolean isPortrait) {
        start(context, null, pageUrl, params, args, isPortrait);
    }

    public static void start(Context context, String bundleId, String pageUrl) {
        start(context, bundleId, pageUrl, null, null, true);
    }

    /**
     * Every start overload ends here. The id overloads pass a null pageUrl, the URL overloads pass
     * a null bundleId, and the shorter overloads default args to null and isPortrait to true.
     * WeexArgs is read back with getParcelableExtra, so it must survive parceling.
     */
    public static void start(Context context, String bundleId, String pageUrl, String params, WeexArgs args, boolean isPortrait) {
        Intent intent = new Intent(context, WxActivity.class);
        intent.putExtra(BUNDLE_ID, bundleId);
        intent.putExtra(PAGE_URL, pageUrl);
        intent.putExtra(PARAMS, params);
        intent.putExtra(ARGS, args);
        intent.putExtra(IS_PORTRAIT, isPortrait);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the trace covers the whole creation. Each exit
        // path below calls activityCreateEndIns to close it.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setStatusBarColor(Color.TRANSPARENT, false);
        setContentView(R.layout.activity_wx);
        // Registers for Otto events such as Event.ToggleBottomTabBar. onDestroy unregisters, so
        // the two calls must stay paired.
        BusProvider.getInstance().register(this);
        Intent intent = getIntent();
        boolean isPortrait = intent.getBooleanExtra(IS_PORTRAIT, true);
        setRequestedOrientation(isPortrait ?
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        String params = intent.getStringExtra(PARAMS);
        WeexArgs args = intent.getParcelableExtra(ARGS);

        String bundleId = intent.getStringExtra(BUNDLE_ID);
        String pageUrl = intent.getStringExtra(PAGE_URL);
        // With args present, WXPageEventFragment receives bundleId, params and args but not
        // pageUrl. Without args, WXPageFragment receives bundleId, pageUrl and params.
        if (!TextUtils.isEmpty(bundleId) || !TextUtils.isEmpty(pageUrl)) {   //bundleId和pageUrl二者中的一个不为空
            WXPageFragment fragment = args == null ?
                    WXPageFragment.newInstance(bundleId, pageUrl, params) :
                    WXPageEventFragment.newInstanceWithId(bundleId, params, args);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        } else {   //bundleId和pageUrl二者都为空，但是可能是扫码的上来的
            // When there is no data, the text {} is used instead. It parses as an empty JSON
            // object with no WeexBundle, so the activity returns without adding a page.
            Uri uri = intent.getData();
            if (uri == null) uri = Uri.parse("{}");
            try {
                // Data that is JSON with a non-empty WeexBundle is replaced by that bundle URL.
                // Data that is not JSON, such as a plain http URL, throws JSONException, which is
                // caught, and the original URI is kept.
                JSONObject scanParams = new JSONObject(uri.toString());
                String bundleUrl = scanParams.optString("WeexBundle", null);
                if (TextUtils.isEmpty(bundleUrl)) {   //扫码的二者都为空
                    Log.e(TAG, "bundleId,bundleUrl,扫码都是空！");
                    // activityCreateEndIns is called before each early return, so instrumentation
                    // sees creation end on every path.
                    NBSAppInstrumentation.activityCreateEndIns();
                    return;
                }
                uri = Uri.parse(bundleUrl);   //扫码的bundleUrl
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If Weex reports this CPU as unsupported, nothing is rendered and no scan history is
            // written.
            if (!WXSoInstallMgrSdk.isCPUSupport()) {
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }
            // Only pages reached through this data-URI branch are saved to scan history, after
            // getUrl has reduced the URI to the URL to render.
            pageUrl = getUrl(uri);
            ScanHistoryManager.saveScanUrl(this, pageUrl);   //记录扫码的历史记录
            WXPageFragment fragment = args == null ?
                    WXPageFragment.newInstance(bundleId, pageUrl, params) :
                    WXPageEventFragment.newInstanceWithId(bundleId, params, args);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void toggleBottomBar(Event.ToggleBottomTabBar event) {
    }

    /**
     * For a hierarchical http or https URI with a non-empty _wx_tpl query value, returns that
     * decoded value, so a query of _wx_tpl=T yields T. Any other scheme, an opaque URI, or an
     * empty or absent _wx_tpl gives uri.toString() unchanged.
     */
    private String getUrl(Uri uri) {
        String renderUrl = uri.toString();
        String scheme = uri.getScheme();
        if (uri.isHierarchical()) {
            if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
                String url = uri.getQueryParameter("_wx_tpl");
                if (!TextUtils.isEmpty(url)) {
                    renderUrl = url;
                }
            }
        }
        return renderUrl;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-sends the result as an in-process local broadcast with action requestPermission,
        // carrying the request code, permissions and grant results, so receivers registered with
        // LocalBroadcastManager can react.
        Intent intent = new Intent("requestPermission");
        intent.putExtra("REQUEST_PERMISSION_CODE", requestCode);
        intent.putExtra("permissions", permissions);
        intent.putExtra("grantResults", grantResults);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // WXPageFragment.onResult gets the result first. Only when it returns false does the
        // activity call super and then pass the result straight to the fragment in the container.
        if (!WXPageFragment.onResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to instrumentation, then keeps the default key handling and its
        // return value.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // These lifecycle overrides only bracket the super calls with instrumentation markers. The
        // begin and end calls must stay around super for the timings to cover the framework work.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
