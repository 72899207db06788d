/*
 * Lets the user edit per-market over-price values listed in a RecyclerView. newInstance stores the
 * market in the arguments. Both lazyLoad and the bus event handler call initData, which reads that
 * market's list from OverPriceDao on an IO thread and hands it to the adapter on the main thread.
 * Edits come back from the adapter through onEditFocusChange, which checks that the text is a
 * whole number of at least 1 and corrects the row when it is not. Otherwise it writes the value
 * and a timestamp to the record and saves it in the background. Bus registration and the load
 * subscription last as long as the view.
 */
package com.dx168.efsmobile.trade.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.widget.RecyclerViewDivider;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.adapter.OverPriceAdapter;
import com.dx168.efsmobile.trade.service.OverPriceService;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;
import com.obnoria.data.trade.OverPrice;
import com.obnoria.trade.db.OverPriceDao;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OverPriceSettingFragment extends BaseFragment {
    private static final String ARG_MARKET = "arg_market";
    /**
     * Written back into a row whose input is below 1 or not a whole number; it matches the lower
     * bound checked in onEditFocusChange.
     */
    private static final String SUPER_PRICE_MIN = "1";
    public NBSTraceUnit _nbs_trace;
    private Unbinder unbinder;
    RecyclerView rcOverPrice;

    private OverPriceAdapter overPriceAdapter;
    private Disposable disposable;

    public OverPriceSettingFragment() {
    }

    public static OverPriceSettingFragment newInstance(String market) {
        OverPriceSettingFragment fragment = new OverPriceSettingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MARKET, market);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.OverPriceSettingFragment", container);
        View view = inflater.inflate(R.layout.fragment_over_price_setting, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered once per view so onOverPriceInitial can reload the list; the matching
        // unregister is in onDestroyView.
        BusProvider.getInstance().register(this);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.OverPriceSettingFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        overPriceAdapter = new OverPriceAdapter(requireActivity());
        rcOverPrice.setLayoutManager(new LinearLayoutManager(requireActivity()));
        rcOverPrice.addItemDecoration(RecyclerViewDivider.createDefault(requireActivity()));
        rcOverPrice.setAdapter(overPriceAdapter);
        // The adapter reports an edited row as its position, record and raw text; validation and
        // saving happen in onEditFocusChange.
        overPriceAdapter.setListener((position, overPrice, value) -> {
            OverPriceSettingFragment.this.onEditFocusChange(position, overPrice, value);
        });
        overPriceAdapter.setOnMinusErrorListener(resId -> {
            OverPriceSettingFragment.this.showError(resId);
        });

    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    /**
     * Does nothing without a market argument, so a fragment not built through newInstance never
     * loads data.
     */
    private void initData() {
        if (getArguments() != null && getArguments().getString(ARG_MARKET) != null) {
            String market = getArguments().getString(ARG_MARKET);
            Observable.<List<OverPrice>>create(e -> {
                List<OverPrice> overPriceList = OverPriceDao.getOverPriceList(market);
                e.onNext(overPriceList);
                e.onComplete();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<OverPrice>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Disposes an earlier load still in flight, so when lazyLoad and the
                            // bus event overlap only the newest result reaches the adapter.
                            if (disposable != null && !disposable.isDisposed()) {
                                disposable.dispose();
                            }
                            disposable = d;
                        }

                        @Override
                        public void onNext(List<OverPrice> overPrices) {
                            setOverPriceList(overPrices);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    /**
     * Replaces the adapter's rows; initData calls it on the main thread.
     */
    public void setOverPriceList(List<OverPrice> overPriceList) {
        overPriceAdapter.setData(overPriceList);
    }

    public void resetPrice(int position, OverPrice overPrice) {
        overPriceAdapter.resetPrice(position, overPrice);
    }

    public void setPrice(int position, OverPrice overPrice, String value) {
        overPriceAdapter.setPrice(position, overPrice, value);
    }

    public void showError(int msg) {
        ToastUtil.getInstance().showToast(getString(msg));
    }


    /**
     * Handles a finished edit. Null or empty text shows the not-null message and resets the row.
     * Text that parses below 1 or fails to parse (for example "0", "-3", "2.5" or "abc") shows the
     * error message and sets the row to 1 without saving. Valid text is stored unchanged, so "05"
     * passes as 5 but is saved as "05".
     */
    public void onEditFocusChange(int position, OverPrice overPrice, String superPrice) {
        if (superPrice == null || superPrice.isEmpty()) {
            showError(R.string.trade_over_price_setting_notnull_msg);
            resetPrice(position, overPrice);
            return;
        }
        try {
            int value = Integer.parseInt(superPrice);
            if (value < 1) {
                showError(R.string.trade_over_price_setting_error_msg);
                setPrice(position, overPrice, SUPER_PRICE_MIN);
                return;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            showError(R.string.trade_over_price_setting_error_msg);
            setPrice(position, overPrice, SUPER_PRICE_MIN);
            return;
        }

        // The record is changed in memory before the save, so the row keeps the new value even if
        // saving returns false.
        overPrice.superPrice = superPrice;
        overPrice.updateTime = System.currentTimeMillis();
        // The save runs on an IO thread. Its boolean result is only logged, and this subscription
        // is not kept in disposable.
        Observable
                .<Boolean>create(e -> {
                    boolean save = OverPriceDao.saveOverPrice(overPrice);
                    e.onNext(save);
                    e.onComplete();
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        Log.d("save overprice", "saveOverPrice: " + aBoolean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Reloads through the same path as lazyLoad when an OverPriceInitialedEvent arrives on the
     * bus.
     */
    @Subscribe
    public void onOverPriceInitial(OverPriceService.OverPriceInitialedEvent event) {
        initData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a load still in flight so its result never reaches an adapter whose RecyclerView
        // is gone. Then it unregisters from the bus and clears the bound view.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        BusProvider.getInstance().unregister(this);
        unbinder.unbind();
    }

    /**
     * This and the following lifecycle overrides wrap the superclass call in tracing-session hooks
     * keyed by the class name.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.OverPriceSettingFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.OverPriceSettingFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.OverPriceSettingFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.OverPriceSettingFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
