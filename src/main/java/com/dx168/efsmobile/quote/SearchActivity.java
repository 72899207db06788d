/*
 * Hosts the search screen: initIntent reads the tab index, the isBootFromAi flag and a market flag
 * from the launch intent. It maps the flag to market codes that go to SearchViewModel. A two-page
 * pager shows page 0 for an empty query and page 1 for results, and every text change or IME
 * search action passes through search. Registered on the bus, it finishes with the name, code and
 * market of an AiSearchEvent as its result.
 */
package com.dx168.efsmobile.quote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.event.Event;
import com.dx168.efsmobile.quote.search.SearchViewModel;
import com.dx168.efsmobile.quote.search.adapter.SearchPagerAdapter;
import com.dx168.efsmobile.utils.Util;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;

public class SearchActivity extends BaseActivity {
    /**
     * Result extra keys filled from an AiSearchEvent in onAiSearchFinish.
     */
    public static final String RESULT_NAME = "resultAiName";
    public static final String RESULT_CODE = "resultAiCode";
    public static final String RESULT_MARKET = "resultAiMarket";
    public static final String TAG_RESULT = "tag_result";
    public static final String FLAG_SEARCH_MODE = "flag_search_mode";
    /**
     * Market-mode flags read from TAG_FLAG; initIntent turns each into market codes, and unlisted
     * values such as FLAG_DEFAULT and FLAG_JXFUJXGL fall to {"jxfu", "jxgl"}.
     */
    public static final int FLAG_FUGL = 667;
    public static final int FLAG_GL = 666;
    public static final int FLAG_FU = 333;
    public static final int FLAG_HK = 444;
    public static final int FLAG_CN = 777;
    public static final int FLAG_US = 555;
    public static final int FLAG_HKUS = 556;

    /**
     * Marks that no tab index was supplied; this choice changes the adapter, the hint and
     * updateKeyword.
     */
    private static final int INVALID_INDEX = -1;

    public final static String TAG_BOOT = "tagBoot";
    public final static String TAG_FLAG = "tagFlag";
    public static final String TAB_INDEX = "tab_index";

    public static final int FLAG_JXFU = 1000;
    public static final int FLAG_JXFUJXGL = 1100;

    public static final int FLAG_DEFAULT = 999;
    public NBSTraceUnit _nbs_trace;
    /**
     * Overwritten with FLAG_DEFAULT when extras exist without TAG_FLAG; both values reach the same
     * default market codes.
     */
    private int flag = FLAG_JXFUJXGL;

    private String[] marketArray;
    private int tabIndex = INVALID_INDEX;
    private boolean isBootFromAi;
    private SearchViewModel viewModel;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.et_search)
    EditText searchEdit;

    @BindView(R.id.iv_clear)
    ImageView clearIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        SensorsAnalyticsData.sensorsCommonClick(this, "search_page");
        //注册bus
        BusProvider.getInstance().register(this);

        // Must run before initView, which reads marketArray, tabIndex and isBootFromAi.
        initIntent();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        //反注册bus
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onAiSearchFinish(Event.AiSearchEvent event) {
        if (event != null) {
            Intent data = new Intent();
            data.putExtra(RESULT_NAME, event.stockName);
            data.putExtra(RESULT_CODE, event.stockCode);
            data.putExtra(RESULT_MARKET, event.market);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    private void initView() {
        viewModel = Util.createViewModel(this, SearchViewModel.class);
        viewModel.setMarketArray(marketArray);

        viewPager.setAdapter(new SearchPagerAdapter(getSupportFragmentManager(), tabIndex == INVALID_INDEX, isBootFromAi));

        // Focuses the field and shows the soft keyboard after 100 ms; any exception is only
        // printed.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                searchEdit.requestFocus();
                searchEdit.postDelayed(() -> imm.showSoftInput(searchEdit, 0), 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        searchEdit.setHint(tabIndex == INVALID_INDEX ? "请输入合约名称/代码/首字母" : "搜索");

        // The search key searches the untrimmed text; returning false lets default handling go on.
        searchEdit.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(searchEdit.getText().toString());
            }
            return false;
        });

        // Shows the keyboard again after the first layout pass; the listener removes itself so
        // this runs once.
        searchEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                searchEdit.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    searchEdit.requestFocus();
                    searchEdit.postDelayed(() -> imm.showSoftInput(searchEdit, 0), 10);
                }
            }
        });
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            tabIndex = intent.getIntExtra(TAB_INDEX, INVALID_INDEX);
            // Either TAG_BOOT or TAG_RESULT set to true turns on isBootFromAi.
            isBootFromAi = intent.getBooleanExtra(TAG_BOOT, false) || intent.getBooleanExtra(TAG_RESULT, false);
            final Bundle bundle = intent.getExtras();
            if (bundle != null) {
                flag = bundle.getInt(TAG_FLAG, FLAG_DEFAULT);
                if (tabIndex == INVALID_INDEX) {
                    tabIndex = bundle.getInt(TAB_INDEX, INVALID_INDEX);
                }
            }
        }

        // For example, FLAG_HKUS (556) gives {"hk", "us"}.
        switch (flag) {
            case FLAG_US:
                marketArray = new String[]{"us"};
                break;

            case FLAG_HKUS:
                marketArray = new String[]{"hk", "us"};
                break;

            case FLAG_FU:
                marketArray = new String[]{"fu"};
                break;

            case FLAG_GL:
                marketArray = new String[]{"gl"};
                break;

            case FLAG_HK:
                marketArray = new String[]{"hk"};
                break;

            case FLAG_FUGL:
                marketArray = new String[]{"fu", "gl"};
                break;

            case FLAG_JXFU:
                marketArray = new String[]{"jxfu"};
                break;

            case FLAG_CN:
                marketArray = new String[]{"cn"};
                break;

            default:
                marketArray = new String[]{"jxfu", "jxgl"};
        }
    }

    //清空文本
    @OnClick(R.id.iv_clear)
    public void clear() {
        //埋点
        SensorsAnalyticsData.sensorsCommonClick(this, "home_search_clear");
        if (searchEdit != null) {
            // Emptying the text fires afterSearchTextChanged, which hides the clear icon and
            // returns to page 0.
            searchEdit.setText("");
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onFinishSearch() {
        //埋点
        SensorsAnalyticsData.sensorsCommonClick(this, "home_search_back");
        finish();
    }

    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterSearchTextChanged(Editable s) {
        // The trimmed text drives both the clear icon and the search, so whitespace alone counts
        // as empty.
        String key = s.toString().trim();
        clearIv.setVisibility(key.length() > 0 ? View.VISIBLE : View.GONE);
        search(key);
    }

    /**
     * A non-empty key moves to the results page and updates the view model's keyword; an empty key
     * returns to page 0 and leaves the keyword as it was.
     */
    private void search(String key) {
        if (!TextUtils.isEmpty(key)) {
            viewPager.setCurrentItem(1);
            viewModel.updateKeyword(key, tabIndex == INVALID_INDEX);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Tracing hook before default key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
