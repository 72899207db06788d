/*
 * Shows the products of two markets, SHFE and INE, in a four-column grid, read from the local
 * database through DBManager. init sets up the RecyclerView with a CloseSettingAdapter. An RxJava
 * stream then loads each market's products on an io thread and gathers them on the main thread.
 * The combined list goes to the adapter once both loads finish. The title bar's left button closes
 * the screen, and the lifecycle overrides wrap the superclass calls in tracing hooks.
 */
package com.dx168.efsmobile.trade.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.constant.Market;
import com.nortevio.data.customquote.InstCodeSQ;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.trade.adapter.CloseSettingAdapter;
import com.dx168.efsmobile.widgets.CommonTitlebar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnoria.trade.TradeBaseAcvtivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CloseSettingActivity extends TradeBaseAcvtivity {

    public NBSTraceUnit _nbs_trace;

    CommonTitlebar titlebar;
    RecyclerView rvList;

    private Unbinder bind;
    /**
     * Created empty in init; it receives data only when the load stream completes.
     */
    private CloseSettingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_setting);
        // Binding must come before the title bar click and init, because both use the bound views.
        bind = ButterKnife.bind(this);
        titlebar.setOnLeftClick(view -> finish());
        init();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void init() {
        // Four columns per row, so 10 products lay out in rows of 4, 4 and 2.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rvList.setLayoutManager(manager);
        adapter = new CloseSettingAdapter(this);
        rvList.setAdapter(adapter);
        // The two markets are emitted in order, and map runs one database read per market on the
        // io scheduler. Order is kept through observeOn, so SHFE products come before INE
        // products.
        Observable.just(Market.SHFE, Market.INE)
                .subscribeOn(Schedulers.io())
                .map(market -> DBManager.getProduct(market.getMarketId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<InstCodeSQ>>() {
                    // An accumulator owned by this one observer, filled across the two onNext
                    // calls.
                    ArrayList<InstCodeSQ> datas = new ArrayList<>();

                    @Override
                    public void onNext(List<InstCodeSQ> list) {
                        datas.addAll(list);
                    }

                    // An error ends the stream without onComplete, so the adapter is never given
                    // data.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // The adapter is filled only after both markets have arrived, so the grid
                        // appears in one step.
                        adapter.setData(datas);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the superclass teardown.
        bind.unbind();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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

    /**
     * The stop is reported to the state monitor before super.onStop, mirroring onStart.
     */
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
