/*
 * Lets the user search organisation names and open MechanismActivity for a result or for an
 * earlier choice. Two adapters share one click listener: search results in the main list and
 * history entries in a separate container. The progress widget's visibility tells which list a tap
 * came from. History is one newline-separated string in shared preferences under "new_history":
 * result taps append to it without duplicates, and showHistory trims it to six entries. The text
 * watcher switches between history mode and results mode, and a search runs only from the search
 * button.
 */
package com.dx168.efsmobile.information;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.tools.SharedPreferenceUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;

public class MechanismSearchActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;
    private EditText editText;
    private Disposable disposable;
    private ProgressWidget progressWidget;
    private BaseRecyclerViewAdapter<String> historyAdapter;
    private BaseRecyclerViewAdapter<String> viewAdapter;
    private LinearLayout layout;
    private ImageView ivClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mechanism_search);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        layout = findViewById(R.id.layout);
        ivClear = findViewById(R.id.iv_clear);
        RecyclerView recycler = findViewById(R.id.recycler);
        // Result rows keep the next arrow, while the history adapter below hides it.
        viewAdapter = new BaseRecyclerViewAdapter<String>(R.layout.item_mechanism_search) {
            @Override
            protected void convert(BaseViewHolder holder, String s) {
                holder.setText(R.id.tv_name, s);
            }
        };
        historyAdapter = new BaseRecyclerViewAdapter<String>(R.layout.item_mechanism_search) {
            @Override
            protected void convert(BaseViewHolder holder, String s) {
                holder.setText(R.id.tv_name, s);
                holder.getView(R.id.iv_next).setVisibility(View.GONE);
            }
        };
        RecyclerView recyclerHistory = findViewById(R.id.recycler_history);
        recyclerHistory.setAdapter(historyAdapter);
        recycler.setAdapter(viewAdapter);
        // A visible progress widget means results mode, so the position indexes viewAdapter;
        // otherwise it indexes historyAdapter. Only result taps are written to history, and
        // history taps just reopen the organisation.
        BaseRecyclerViewAdapter.OnItemClickListener clickListener = (adapter, itemView, position) -> {
            if (progressWidget.isShown()) {
                MechanismActivity.startMechanism(itemView.getContext(), viewAdapter.getItem(position));
                String history = SharedPreferenceUtil.getString(itemView.getContext(), "new_history", "");
                if (!history.isEmpty()) {
                    // The separator is added before the duplicate check, and String.split drops
                    // the trailing empty piece. For example, "A\nB" becomes "A\nB\n", splits to
                    // [A, B], and a new "C" is saved as "A\nB\nC".
                    history += "\n";
                }
                String newItem = viewAdapter.getItem(position);
                // The item is appended only if no stored entry already equals it.
                if (!Arrays.asList(history.split("\n")).contains(newItem)) {
                    SharedPreferenceUtil.saveString(itemView.getContext(), "new_history", history + newItem);
                }
            } else {
                MechanismActivity.startMechanism(itemView.getContext(), historyAdapter.getItem(position));
            }
        };
        viewAdapter.setOnItemClickListener(clickListener);
        historyAdapter.setOnItemClickListener(clickListener);
        editText = findViewById(R.id.edit);
        View.OnClickListener onClick = view -> {
            switch (view.getId()) {
                case R.id.tv_search:
                    // Search hides the keyboard and sends a request. tv_clear wipes the history
                    // from the view, the adapter and the preference. iv_clear empties the text,
                    // which lets the watcher return to history mode.
                    hideSoftKeyboard();
                    requestData();
                    break;
                case R.id.tv_clear:
                    layout.setVisibility(View.GONE);
                    historyAdapter.setDatas(new ArrayList<String>());
                    SharedPreferenceUtil.saveString(this, "new_history", "");
                    break;
                case R.id.iv_clear:
                    editText.setText("");
                    break;
            }
        };
        findViewById(R.id.tv_search).setOnClickListener(onClick);
        findViewById(R.id.tv_clear).setOnClickListener(onClick);
        ivClear.setOnClickListener(onClick);
        progressWidget = findViewById(R.id.progress_widget);
        // The widget starts in its content state; showHistory then hides it if history is stored,
        // so the screen opens in history mode.
        progressWidget.showContent();
        showHistory();

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With empty text, history is read again, old results are dropped, and the
                // progress widget is hidden so taps map to history. Typed text hides history but
                // does not search.
                if (TextUtils.isEmpty(s)) {
                    showHistory();
                    ivClear.setVisibility(View.GONE);
                    viewAdapter.setDatas(new ArrayList<>());
                    progressWidget.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                    progressWidget.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void showHistory() {
        String string = SharedPreferenceUtil.getString(this, "new_history", "");
        // With no stored history, the container stays hidden and the progress widget is left as it
        // is.
        if (string.isEmpty()) {
            layout.setVisibility(View.GONE);
        } else {
            progressWidget.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            String[] split = string.split("\n");
            // Keep only the six most recent entries
            if (split.length > 6) {
                String[] strings = new String[6];
                System.arraycopy(split, split.length - 6, strings, 0, 6);
                historyAdapter.setDatas(Arrays.asList(strings));
                SharedPreferenceUtil.saveString(this, "new_history", TextUtils.join("\n", strings));
            } else {
                historyAdapter.setDatas(Arrays.asList(split));
            }
        }
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        setTitle("搜索机构名称");
        setStatusBarColor(Color.WHITE, false);
        TextView titleView = toolbar.findViewById(R.id.common_toolbar_title);
        titleView.setTextColor(ContextCompat.getColor(this, R.color.home_funcs_text));
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
    }

    private void requestData() {
        String string = editText.getText().toString();
        // A blank query sends no request and leaves the current list as it is.
        if (TextUtils.isEmpty(string)) {
            return;
        }
        // A search still in flight is disposed, so its late response cannot overwrite the newer
        // results.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = ApiFactory.getInfoApi().researchReportSearch(string)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(strings -> {
                    // A null or empty result shows the empty state, and so does a failed request.
                    boolean isEmpty = strings.data == null || strings.data.isEmpty();
                    viewAdapter.setDatas(strings.data);
                    if (isEmpty) {
                        progressWidget.showEmpty();
                    } else {
                        progressWidget.showContent();
                    }
                }, throwable -> {
                    progressWidget.showEmpty();
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the last search stops its callbacks from touching views after the screen is
        // destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the lifecycle overrides below only add tracing-agent calls around the
        // superclass call.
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
