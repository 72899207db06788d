/*
 * Shows two drag-sortable lists of chart index names, one for the main K-line chart and one for
 * the sub chart, where the user can reorder indexes and open a settings popup for each. Each list
 * is built by setupSortList with a DragSortAdapter and a drop listener that moves the dragged
 * item, and is given a fixed height so it fits inside the ScrollView. Tapping an index's config
 * control calls onConfigClick, which looks up the settings adapter for that name. On every pause
 * both orders are saved to preferences and a refresh event is posted. The remaining lifecycle
 * overrides wrap superclass calls with tracing calls.
 */
package com.nortevio.chart.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.ChartEvent;
import com.nortevio.chart.R;
import com.nortevio.chart.adapter.BiasIndexSettingAdapter;
import com.nortevio.chart.adapter.BollIndexSettingAdapter;
import com.nortevio.chart.adapter.CciIndexSettingAdapter;
import com.nortevio.chart.adapter.DragSortAdapter;
import com.nortevio.chart.adapter.IndexSettingBaseAdapter;
import com.nortevio.chart.adapter.KDJIndexSettingAdapter;
import com.nortevio.chart.adapter.MaIndexSettingAdapter;
import com.nortevio.chart.adapter.MacdIndexSettingAdapter;
import com.nortevio.chart.adapter.RsiIndexSettingAdapter;
import com.nortevio.chart.adapter.VolumeIndexSettingAdapter;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.util.PreferencesUtil;
import com.nortevio.chart.view.BaseKlineChartView;
import com.nortevio.chart.widget.popup.IndexSettingPopup;
import com.nortevio.tools.BusProvider;
import com.mobeta.android.dslv.DragSortListView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 参数设置页面
 *
 */
public class DragSortActivity extends BaseActivity implements DragSortAdapter.ConfigClickListener {
    public NBSTraceUnit _nbs_trace;

    private DragSortListView lvSortMain;
    private DragSortListView lvSortSub;
    private DragSortAdapter mainAdapter;
    private DragSortAdapter subAdapter;

    private ScrollView scrollView;
    /**
     * Settings adapters keyed by index name; onConfigClick looks them up by the name the list
     * adapter reports.
     */
    public Map<String, IndexSettingBaseAdapter> mBaseIndexSettingAdapters = new HashMap<String, IndexSettingBaseAdapter>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
// Tracing starts before super.onCreate and ends after initData, bracketing all of the page setup.
NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drag_sort);
        // initView must run first, since initData hands the list views it finds to setupSortList.
        initView();
        initData();
NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        lvSortMain = (DragSortListView) findViewById(R.id.lv_sort_main);
        lvSortSub = (DragSortListView) findViewById(R.id.lv_sort_sub);
    }

    private void initData() {
        //设置toolbar的标题,返回键
        TextView tvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        DataHelper.setText(tvToolbarTitle, "参数设置");
        ViewUtils.setOnClickListener(findViewById(R.id.iv_toolbar_back), view -> finish());

        // The adapters are kept in fields so onPause can read their current orders.
        mainAdapter = setupSortList(lvSortMain, IndexFactory.getAllIndexList(BaseKlineChartView.MAINKLINE, this), "主图指标");

        subAdapter = setupSortList(lvSortSub, IndexFactory.getAllIndexList(BaseKlineChartView.SUBKLINE1, this), "副图指标");


        initSettingAdapter();
    }

    /**
     * Sizes a list to show every row at once, which a ListView inside a ScrollView needs because
     * it would not otherwise grow to its content.
     */
    private void setListViewHeight(ListView listView){
        // 获取 listview 的 adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null){
            return;
        }

        // 固定列表高度
        View view = listAdapter.getView(0, null, listView);
        // Only the first row is measured, with unspecified specs, and every row is taken to have
        // its height: 5 rows of 120px with 2px dividers give 5 × 120 + 4 × 2 = 608px.
        view.measure(0, 0);
        int totalHeight = listView.getDividerHeight();
        int measuredHeight = view.getMeasuredHeight();
        int count = listAdapter.getCount();
        totalHeight *= (count - 1);
        totalHeight += (measuredHeight * count);

        // listview 设置参数
        listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, totalHeight));
    }

    private DragSortAdapter setupSortList(DragSortListView dragListView
            , List<String> sortList, String name) {

        DragSortAdapter dragSortAdapter = new DragSortAdapter(this, sortList, 0);
        // Config taps in the list come back to this activity through onConfigClick.
        dragSortAdapter.setCheckableListener(this);

        dragListView.setDragEnabled(true);
        dragListView.setDropListener(new IndexDropListener(dragSortAdapter));
        dragListView.setAdapter(dragSortAdapter);

        // The height is set after the adapter is attached because setListViewHeight reads the
        // adapter from the list and does nothing without one.
        setListViewHeight(dragListView);
        return dragSortAdapter;
    }

    private void initSettingAdapter() {
        mBaseIndexSettingAdapters.put("MA", new MaIndexSettingAdapter(this));
        mBaseIndexSettingAdapters.put("BOLL", new BollIndexSettingAdapter(this));
        mBaseIndexSettingAdapters.put("成交量", new VolumeIndexSettingAdapter(this));
        mBaseIndexSettingAdapters.put("MACD", new MacdIndexSettingAdapter(this));
        mBaseIndexSettingAdapters.put("KDJ", new KDJIndexSettingAdapter(this));
        mBaseIndexSettingAdapters.put("RSI", new RsiIndexSettingAdapter(this));
        mBaseIndexSettingAdapters.put("BIAS", new BiasIndexSettingAdapter(this));
        mBaseIndexSettingAdapters.put("CCI", new CciIndexSettingAdapter(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on each pause keeps the order however the page is left; nothing is saved unless
        // both adapters exist.
        if (mainAdapter != null && subAdapter != null) {
            PreferencesUtil.saveStringArray(this, PreferencesUtil.KEY_MAIN_KLINE_INDEX_LIST, mainAdapter.getDragableList());
            PreferencesUtil.saveStringArray(this, PreferencesUtil.KEY_SUB_KLINE_INDEX_LIST, subAdapter.getDragableList());
            // Posted only after both lists are stored, so listeners are told after the new orders
            // are saved.
            BusProvider.getInstance().post(new ChartEvent.RefreshKlineIndexContainerEvent());
        }
    }

    /**
     * A static nested class, so it holds only the adapter and no reference to the activity.
     */
    static class IndexDropListener implements DragSortListView.DropListener {
        private final DragSortAdapter adapter;

        IndexDropListener(DragSortAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void drop(int from, int to) {
            // Drops onto the same position are ignored; otherwise the item is removed and
            // reinserted: moving A in A,B,C from 0 to 2 removes it to give B,C, then inserts it to
            // give B,C,A.
            if (adapter != null && from != to) {
                String item = adapter.getItem(from);
                adapter.remove(from);
                adapter.insert(item, to);
            }
        }
    }

    @Override
    public void onConfigClick(String indexName) {
        // The config event goes out before the popup is built.
        BusProvider.getInstance().post(new ChartEvent.IndexConfigEvent());
        IndexSettingBaseAdapter adapter = mBaseIndexSettingAdapters.get(indexName);
        // Adapters are created once and reused, so initView is called on each tap before the
        // adapter is handed to a new popup.
        adapter.initView();
        IndexSettingPopup popupWindow = new IndexSettingPopup(this, adapter);
        Rect frame = new Rect();
        // The popup gets the height of the visible window area, bottom minus top: a frame from 60
        // to 1920 gives 1860, with the toolbar as its anchor.
        scrollView.getWindowVisibleDisplayFrame(frame);
        int frameHeight = frame.bottom - frame.top;
        popupWindow.showAtLocation(findViewById(R.id.rl_toolbar),frameHeight);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the tracing agent, then keeps the default key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Begin and end calls bracket super.onRestart so the agent times it.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        // Begin and end calls bracket super.onResume in the same way as onRestart.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The start is reported to the agent's state monitor before the superclass call.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is reported to the agent before the superclass call, matching onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
