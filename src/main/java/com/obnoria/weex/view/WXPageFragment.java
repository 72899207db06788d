/*
 * Hosts a Weex page in a fragment. onCreate reads the bundle id, page url and params from the
 * arguments: with a bundle id, WeexBundleManager resolves the url and version through a callback,
 * and otherwise the url is used directly. The page is rendered by loadUrl once both the url and
 * the view exist, from whichever of onViewCreated or that callback comes last. Render errors lead
 * to delayed retries or a fallback to a standby bundle version. Events fired before the root
 * component exists are cached and replayed on render success, and debug buttons and QR scan
 * handling are added when WeexDebugUtil enables them.
 */
package com.obnoria.weex.view;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import chuangyuan.ycj.videolibrary.video.VideoPlayerManager;

import com.nortevio.base.interfaces.IRefreshable;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;
import com.obnoria.weex.R;
import com.obnoria.weex.Weex;
import com.obnoria.weex.data.Event;
import com.obnoria.weex.navigate.WeexBundleManager;
import com.obnoria.weex.util.WeexDebugUtil;
import com.obnoria.weex.util.WxConstants;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.weex.InitConfig;
import org.apache.weex.WXEnvironment;
import org.apache.weex.WXSDKEngine;
import org.apache.weex.WXSDKInstance;
import org.apache.weex.common.WXErrorCode;
import org.apache.weex.ui.component.NestedContainer;
import org.json.JSONException;
import org.json.JSONObject;

public class WXPageFragment extends AbsWeexFragment implements IRefreshable, WXSDKInstance.NestedInstanceInterceptor {

  public static final String TAG = "WXPageFragment";
  public static final String BUNDLE_ID = "bundle_id";
  public static final String PAGE_URL = "page_url";
  public static final String PARAMS = "params";
  protected static final String ARGS = "args";
  /**
   * handleError stops retrying once recreateInstanceCount is above this, so the counts 0 through 5
   * each give one retry.
   */
  private static final int MAX_RECREATE_INSTANCE_COUNT = 5;
  private static final String EVENT_SENSOR = "sensor";
  public static final String EVENT_JUMP = "jump";
  public NBSTraceUnit _nbs_trace;
  private List<OnPageChangeListener> pageChangeListeners;
  /**
   * Both counters are reported in the load success and render error analytics: automatic retries
   * here, and taps on the error view's refresh below.
   */
  private int recreateInstanceCount = 0;
  private int manualRefreshCount = 0;
  /**
   * Allows one manual refresh from the error view per error; handleError sets it back to true.
   */
  private boolean refreshEnable = true;

  public static WXPageFragment newInstanceWithId(String bundleId, String params) {
    return newInstance(bundleId, "", params);
  }

  public static WXPageFragment newInstanceWithUrl(String pageUrl, String params) {
    return newInstance("", pageUrl, params);
  }


  public static WXPageFragment newInstance(String bundleId, String pageUrl, String params) {
    WXPageFragment fragment = new WXPageFragment();
    Bundle bundle = new Bundle();
    bundle.putString(BUNDLE_ID, bundleId);
    bundle.putString(PAGE_URL, pageUrl);
    bundle.putString(PARAMS, params);
    fragment.setArguments(bundle);
    return fragment;
  }

  private ProgressWidget mProgressWidget;
  private FloatingActionButton mRefreshBtn;
  private String pageUrl;
  private String bundleId;
  /**
   * Version of the loaded bundle, shown as the debug refresh button's title and marked unstable
   * when handleError falls back to a standby version.
   */
  private String bundleV = "";
  private String params;
  /**
   * Keyed by event type, so a second event of the same type replaces the first one's data before
   * replay.
   */
  private Map<String, Map> events;//所有事件缓存起来，用到时媒体上抛出

  @Override
  public void onCreate(Bundle savedInstanceState) {
    NBSTraceEngine.startTracingInFragment(getClass().getName());
    super.onCreate(savedInstanceState);
    BusProvider.getInstance().register(this);
    Bundle bundle = getArguments();
    pageChangeListeners = new ArrayList<>();
    if (bundle != null) {
      // args must be read before handleArgs so that subclasses can use it there.
      args = bundle.getParcelable(ARGS);
      handleArgs();

      bundleId = bundle.getString(BUNDLE_ID);
      params = bundle.getString(PARAMS);
      String pageUrl = bundle.getString(PAGE_URL, "");
      // A bundle id takes precedence over a page url; the url is then only passed on to the bundle
      // manager.
      if (!TextUtils.isEmpty(bundleId)) {
        load(bundleId, pageUrl);
      } else if (!TextUtils.isEmpty(pageUrl)) {
        // For example, a url whose query holds bundleVersion=3 gives a bundleV of "3".
        bundleV = getBundleVersion(pageUrl);
        this.pageUrl = pageUrl;
      }
    }
    NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
  }

  protected void handleArgs() {
  }

  private void load(String bundleId, final String pageUrl) {
    WeexBundleManager.getInstance().load(bundleId, pageUrl, (id, version, url) -> {
      // Only a callback for the current bundle id changes the url; without a view yet, the load is
      // left to onViewCreated, which loads whenever pageUrl is set. The version is stored in every
      // case.
      if (!TextUtils.isEmpty(bundleId) && id.equals(this.bundleId)) {
        this.pageUrl = url;
        if (getView() != null) {
          loadUrl(this.pageUrl, params);
        }
      }
      bundleV = version;

      if (mRefreshBtn != null) {
        mRefreshBtn.setTitle(version);
      }
    });
  }

  private String getBundleVersion(String pageUrl) {
    Uri uri = Uri.parse(pageUrl);
    // A missing or empty bundleVersion query parameter, or an opaque URI, gives "", never null.
    String v = uri.isHierarchical() ? uri.getQueryParameter("bundleVersion") : null;
    if (!TextUtils.isEmpty(v)) {
      return v;
    }
    return "";
  }

  @Override
  public void onResume() {
    NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.obnoria.weex.view.WXPageFragment");
    super.onResume();
    // Runs the debug setup again on resume; initDebugView returns early when the same refresh
    // button is already wired.
    if (getView() != null) {
      initDebugView(getView());
    }
    NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.obnoria.weex.view.WXPageFragment");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.obnoria.weex.view.WXPageFragment", container);
    View view = inflater.inflate(R.layout.fragment_wxpage, container, false);
    NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.obnoria.weex.view.WXPageFragment");
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The container has to be set before loadUrl, which runs a few lines below.
    setContainer((ViewGroup) view.findViewById(R.id.container));
    initProgressWidget(view);
    initDebugView(view);
    if (pageUrl != null) {
      loadUrl(pageUrl, params);
    }
  }

  @Override
  protected void fragVisibleMayChange(boolean isFragVisible) {
    super.fragVisibleMayChange(isFragVisible);
    // Visibility changes can arrive before onCreate has created the listener list.
    if (pageChangeListeners == null) {
      return;
    }
    for (OnPageChangeListener listener : pageChangeListeners) {
      listener.onChange(isFragVisible, pageUrl);
    }
  }

  @Override
  public void onPause() {
    NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
    super.onPause();
  }

  @Override
  public void onStart() {
    NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.obnoria.weex.view.WXPageFragment");
    super.onStart();
    NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.obnoria.weex.view.WXPageFragment");
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (pageChangeListeners != null) {
      // Every listener is dropped along with the view, so callers have to add theirs again after
      // the view is recreated.
      Iterator<OnPageChangeListener> iterator = pageChangeListeners.iterator();
      while (iterator.hasNext()) {
        iterator.remove();
      }
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
    super.setUserVisibleHint(isVisibleToUser);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    BusProvider.getInstance().unregister(this);
    // Drops the bundle manager's callback for this bundle id, so a late result no longer reaches
    // this destroyed fragment.
    WeexBundleManager.getInstance().removeCallback(bundleId);
  }

  private void initProgressWidget(View view) {
    mProgressWidget = (ProgressWidget) view.findViewById(R.id.progress_widget);
    mProgressWidget.showContent();
    mProgressWidget.findViewById(R.id.tv_refresh).setOnClickListener(view1 -> {
      // The error view's refresh counts as a manual refresh and stays disabled until the next
      // error.
      if (refreshEnable) {
        onRefresh();
        manualRefreshCount++;
        refreshEnable = false;
      }
    });
  }

  /**
   * 以float Button形式显示部分调试按钮
   */
  private void initDebugView(View view) {
    if (WeexDebugUtil.isShowDebugBtns) {
      // Skips the setup when this view's refresh button is already wired, so repeated onResume
      // calls do not rebuild the listeners.
      if (mRefreshBtn != null && mRefreshBtn == view.findViewById(R.id.refresh_btn)) return;

      // With the "WEEX_SHOW_ANALYSE" preference on, the sensor event is sent now and again after
      // each debug refresh.
      boolean showAnalyse = SharedPreferenceUtil.getBoolean(requireContext(), "WEEX_SHOW_ANALYSE", false);
      if (showAnalyse) {
        fireEvent(EVENT_SENSOR, null);
      }

      FloatingActionsMenu btnGroup = view.findViewById(R.id.float_btn);
      btnGroup.setVisibility(View.VISIBLE);
      mRefreshBtn = view.findViewById(R.id.refresh_btn);
      FloatingActionButton mScanBtn = view.findViewById(R.id.scan_btn);
      FloatingActionButton mScanHistoryBtn = view.findViewById(R.id.scan_history_btn);
      FloatingActionButton mToolsBtn = view.findViewById(R.id.tools_btn);

      mRefreshBtn.setTitle(bundleV);
      mScanBtn.setOnClickListener(v -> {
        IntentIntegrator integrator = new IntentIntegrator(getActivity());
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        integrator.setPrompt("Scan a barcode");
        integrator.setBeepEnabled(true);
        integrator.setOrientationLocked(false);
        integrator.setBarcodeImageEnabled(true);
        integrator.setPrompt(getString(R.string.capture_qrcode_prompt));
        integrator.initiateScan();
      });

      mRefreshBtn.setOnClickListener((v -> {
        onRefresh();
        if (showAnalyse) {
          fireEvent(EVENT_SENSOR, null);
        }
      }));

      // A long press asks the bundle manager for the bundle again with an empty url and does
      // nothing without a bundle id; it always consumes the press.
      mRefreshBtn.setOnLongClickListener(v -> {
        if (TextUtils.isEmpty(bundleId)) {
          return true;
        }
        load(bundleId, "");
        return true;
      });

      mScanHistoryBtn.setOnClickListener(v -> {
        startActivity(new Intent(getContext(), ScanHistoryActivity.class));
      });

      mToolsBtn.setOnClickListener(v -> startActivity(new Intent(getContext(), WxDebugToolsActivity.class)));
    }
  }

  /**
   * Delivered from the Otto bus, on which the fragment registers in onCreate and unregisters in
   * onDestroy.
   */
  @Subscribe
  public void toggleSensorButton(Event.ToggleSensorButton event) {
    fireEvent(EVENT_SENSOR, null);
  }

  @Override
  public void onConfigurationChanged(final Configuration newConfig) {
    VideoPlayerManager.getInstance().onConfigurationChanged(newConfig);
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
    Log.i(TAG, "onRenderSuccess");
    mProgressWidget.showContent();
    // Replays the events queued by fireEvent now that the root component exists, then clears the
    // queue so they are sent only once.
    if (events != null) {
      for (Map.Entry<String, Map> entry : events.entrySet()) {
        fireEvent(entry.getKey(), entry.getValue());
      }
      events = null;
    }
    JSONObject properties = new JSONObject();
    try {
      properties.put("bundleId", bundleId);
      properties.put("recreateInstanceCount", recreateInstanceCount);
      properties.put("manualRefreshCount", manualRefreshCount);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    SensorsAnalyticsData.track(getContext(), "weex_load_success", properties);
  }

  @Override
  public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
    Log.i(TAG, "onRefreshSuccess");
  }

  @Override
  public void onException(WXSDKInstance instance, String errCode, String msg) {
    Log.e(TAG, "on Refresh Exception: errCode:" + errCode + "  msg:" + msg);
    handleError(errCode, msg);
    JSONObject properties = new JSONObject();
    try {
      properties.put("errcode", errCode);
      properties.put("errmsg", msg);
      properties.put("bundleId", bundleId);
      properties.put("recreateInstanceCount", recreateInstanceCount);
      properties.put("manualRefreshCount", manualRefreshCount);

    } catch (JSONException e) {
      e.printStackTrace();
    }
    SensorsAnalyticsData.track(getContext(), "weex_render_error", properties);
  }

  private void handleError(String errCode, String msg) {
    // For the two instance-creation errors, the error view is shown and a refresh is scheduled
    // after recreateInstanceCount × 2000 ms. Counts 0, 1 and 2 give 0, 2000 and 4000 ms, count 5
    // gives 10000 ms, and at 6 the retries stop. The count is raised only when the delayed refresh
    // runs.
    if (WXErrorCode.WX_DEGRAD_ERR_INSTANCE_CREATE_FAILED.getErrorCode().equals(errCode)
      || WXErrorCode.WX_RENDER_ERR_JS_CREATE_INSTANCE_CONTEXT.getErrorCode().equals(errCode)) {
      mProgressWidget.showError();
      refreshEnable = true;
      if (recreateInstanceCount > MAX_RECREATE_INSTANCE_COUNT) {
        return;
      }
      // Only on the second attempt, the SDK's private doInitInternal is called through reflection
      // with the application and Weex.initConfig to start the engine again; if that fails it is
      // logged and the retry is still scheduled.
      if (recreateInstanceCount == 1) {
        try {
          Method method = WXSDKEngine.class.getDeclaredMethod("doInitInternal", Application.class, InitConfig.class);
          method.setAccessible(true);
          method.invoke(null, getActivity().getApplication(), Weex.initConfig);
        } catch (Exception e) {
          Log.e(TAG, "WXSDKEngine#doInitInternal 反射调用失败！");
          e.printStackTrace();
        }
      }
      if (handler == null) {
        handler = new Handler(Looper.getMainLooper());
      }
      handler.postDelayed(() -> {
        // The fragment may have been detached during the delay, and then the refresh is skipped.
        if (!isAdded()) {
          return;
        }
        Log.e(TAG, "errCode: -1001,第" + recreateInstanceCount + "次尝试重新加载...");
        onRefresh();
        recreateInstanceCount++;
      }, recreateInstanceCount * 2000);
    } else if (WxConstants.DEGRADE_ERROR_CODES.contains(errCode)) {
      String bundleVersion = WeexBundleManager.getInstance().getStandbyVersion(bundleId);
      if (!TextUtils.isEmpty(bundleVersion)) {
        pageUrl = WeexBundleManager.getInstance().getBundleUrl(bundleId, bundleVersion);
        loadUrl(pageUrl, params);
        WeexBundleManager.getInstance().markThisVersionUnstable(bundleId, bundleV);
      }
    }
  }

  private Handler handler;

  public void fireEvent(String eventType, Map<String, Object> data) {
    // A missing instance or root component means rendering has not finished, so the event is
    // queued for onRenderSuccess.
    if (mInstance == null || mInstance.getRootComponent() == null) {
      if (events == null) {
        events = new HashMap<>();
      }
      events.put(eventType, data);
    } else {
      mInstance.fireEvent(mInstance.getRootComponent().getRef(), eventType, data);
    }
  }

  /**
   * 通过 jump 事件通知页面跳转
   *
   * @param index 跳转目标的序号
   */
  public void jump(int index) {
    // The page receives a "jump" event whose data holds only the index.
    fireEvent(EVENT_JUMP, new HashMap<String, Object>() {
      {
        put("index", index);
      }
    });
  }

  /**
   * Meant for an activity's result handling: parseActivityResult returns null for results that are
   * not from the scanner, and the method returns true only when the scanned text was handled.
   */
  public static boolean onResult(Context context, int requestCode, int resultCode, Intent intent) {
    IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
    if (scanResult != null) {
      if (scanResult.getContents() == null) {
        Toast.makeText(context, "Cancelled", Toast.LENGTH_LONG).show();
        return false;
      } else {
        return handleDecodeInternally(context, scanResult.getContents());
      }
    }
    return false;
  }


  private static boolean handleDecodeInternally(Context context, String rawResult) {
    if (!TextUtils.isEmpty(rawResult)) {
      Uri uri = Uri.parse(rawResult);
      // A path containing "dynamic/replace" goes out as an implicit intent; a hierarchical uri
      // with a _wx_devtool parameter sets the remote debug proxy and reloads the SDK; any other
      // text opens WxActivity.
      if (uri.getPath() != null && uri.getPath().contains("dynamic/replace")) {
        Intent intent = new Intent("weex.intent.action.dynamic", uri);
        intent.addCategory("weex.intent.category.dynamic");
        context.startActivity(intent);
        return true;
      } else if (uri.isHierarchical() && uri.getQueryParameterNames().contains("_wx_devtool")) {
        WXEnvironment.sRemoteDebugProxyUrl = uri.getQueryParameter("_wx_devtool");
        WXEnvironment.sDebugServerConnectable = true;
        WXSDKEngine.reload();
        Toast.makeText(context, "devtool", Toast.LENGTH_SHORT).show();
        return true;
      } else {
        com.alibaba.fastjson.JSONObject options = new com.alibaba.fastjson.JSONObject();
        options.put("WeexBundle", Uri.parse(rawResult).toString());
        Intent intent = new Intent(context, WxActivity.class);
        // The intent data is the JSON text {"WeexBundle": <scanned text>} parsed as a Uri, not a
        // real address.
        intent.setData(Uri.parse(options.toString()));
        context.startActivity(intent);
        return true;
      }
    }
    return false;
  }

  public void addPageChangeListener(OnPageChangeListener listener) {
    if (listener != null) {
      // Null listeners are ignored, but the same listener can be added more than once and is then
      // called once for each add.
      pageChangeListeners.add(listener);
    }
  }

  public void removePageChangeListener(OnPageChangeListener listener) {
    pageChangeListeners.remove(listener);
  }

  public interface OnPageChangeListener {
    void onChange(boolean active, String pageUrl);
  }

  @Override
  public void onRefresh() {
    // A fresh instance has to be created before renderPage, which renders the page on it again.
    createWeexInstance();
    renderPage();
  }

  @Override
  public void onCreateNestInstance(WXSDKInstance instance, NestedContainer container) {
  }
}
