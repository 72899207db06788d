/*
 * Shows the list of bank transfer records and keeps it current. loadData sends the query, but its
 * own subscriber ignores results. Records reach the adapter only through a packet listener
 * registered in onViewCreated, which sorts them by bank serial and then fills the adapter or
 * switches it to an empty or error state. loadData runs on first view, when the fragment becomes
 * visible or unhidden, on a TransferEvent and on an adapter retry.
 */
package com.dx168.efsmobile.trade.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.adapter.RecordAdapter;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;
import com.obnoria.trade.TradeApi;
import com.obnoria.trade.TradeException;
import com.obnoria.trade.TradeProxy;
import com.obnoria.trade.TradeSubscriber;
import com.obnoria.trade.listener.TradeListListener;
import com.obnoria.trade.model.TradeEvent;
import com.obnoria.trade.model.result.TradeResult;
import com.obnoria.trade.model.result.TransferRecordResult;
import com.obnoria.trade.network.Command;

import java.util.ArrayList;
import java.util.Collections;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TransferRecordFragment extends BaseFragment implements RecordAdapter.ReloadListener {

    public NBSTraceUnit _nbs_trace;

    RecyclerView recyclerView;

    /**
     * Created in onViewCreated; it also triggers retries, since setListener(this) makes reload its
     * callback.
     */
    RecordAdapter recordAdapter;
    private Unbinder unbinder;
    private TradeListListener mTransferDetailListener;
    /**
     * Holds only the latest query, because each loadData call overwrites it.
     */
    private Subscription subscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.TransferRecordFragment", container);
        View view = inflater.inflate(R.layout.fragment_trade_transfer_record, container, false);
        unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.TransferRecordFragment");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (subscription != null) {
            subscription.unsubscribe();
        }
        TradeProxy.getInstance().removePacketListener(mTransferDetailListener);
        unbinder.unbind();
    }

    private void initListener(){
        // Listens for QUERY_TRANSFER_RECORD packets parsed as TransferRecordResult; the overrides
        // decide how the list is ordered and shown.
        mTransferDetailListener = new TradeListListener<TransferRecordResult>(Command.QUERY_TRANSFER_RECORD, TransferRecordResult.class) {
            @Override
            protected ArrayList<TransferRecordResult> doOnSuccess(ArrayList<TransferRecordResult> data) {
                // descending by bank serial
                Collections.sort(data, (r1, r2) -> {
                    // Each serial is parsed as a long, e.g. serials "120", "35" and "x" end up
                    // ordered 120, 35, then x.
                    long  bankSerial1;
                    long  bankSerial2;
                    try {
                        bankSerial1 = Long.parseLong(r1.BankSerial);
                    } catch (NumberFormatException e) {
                        // A serial that is not a whole number counts as the smallest value,
                        // placing its record last.
                        bankSerial1 = Long.MIN_VALUE;
                    }
                    try {
                        bankSerial2 = Long.parseLong(r2.BankSerial);
                    } catch (NumberFormatException e) {
                        bankSerial2 = Long.MIN_VALUE;
                    }
                    // The arguments are reversed for descending order; Long.compare avoids the
                    // overflow that subtracting Long.MIN_VALUE would cause.
                    return Long.compare(bankSerial2, bankSerial1);
                });
                return data;
            }

            @Override
            protected void onSuccess(ArrayList<TransferRecordResult> data) {
                // Replaces the adapter data and redraws the whole list.
                recordAdapter.setData(data);
                recordAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onEmpty() {
                // The empty and failure cases only switch the adapter's display state; the data
                // already set is not cleared here.
                recordAdapter.notifyShowEmpty();
            }

            @Override
            protected void onFailure(String action) {
                recordAdapter.notifyShowError();
            }
        };
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter and layout manager are set before the first load so the listener has an
        // adapter to fill.
        recordAdapter = new RecordAdapter(activity);
        recordAdapter.setListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(recordAdapter);
        // initListener must run before addPacketListener; otherwise the field is still null when
        // it is registered.
        initListener();

        TradeProxy.getInstance().addPacketListener(mTransferDetailListener);
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Reloads when unhidden, but only while the view exists and the fragment is attached.
        if (!hidden && getView() != null && isAdded()) {
            loadData();
        }
    }

    /**
     * Sends the record query on the io scheduler and observes on the main thread. onError and
     * onNext are empty; mTransferDetailListener applies the records, not this subscriber.
     */
    private void loadData(){
        subscription = TradeApi.query(Command.QUERY_TRANSFER_RECORD, null, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TradeSubscriber<TradeResult>() {
                    @Override
                    public void onError(TradeException e) {}

                    @Override
                    public void onNext(TradeResult result) {}
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time the fragment becomes visible to the user.
        if (isVisibleToUser) {
            loadData();
        }
    }

    /**
     * Refreshes after a transfer; TransferFragment.handleResult posts this event for every
     * outcome, success or failure.
     */
    @Subscribe
    public void onOrderStateChanged(TradeEvent.TransferEvent transferEvent) {
        loadData();
    }

    @Override
    public void reload() {
        // Shows progress before the new query so the list does not keep showing its previous error
        // state.
        recordAdapter.notifyShowProgress();
        loadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This and the remaining overrides only wrap the super call with trace-session hooks.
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
                "com.dx168.efsmobile.trade.fragment.TransferRecordFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.TransferRecordFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.TransferRecordFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.TransferRecordFragment");
    }
}
