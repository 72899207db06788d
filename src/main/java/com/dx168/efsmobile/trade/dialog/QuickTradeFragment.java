/*
 * Fragment hosting a quick-trade panel. The create methods store an instrument code and an
 * optional price in the arguments. When its view is created, it registers on the event bus, binds
 * views, puts a QuickOrderFragment into fl_fragment_container, and shows the user's avatar and
 * masked account. It also listens for trade login state. Bus events switch the container between
 * the order and cancel child fragments, and a disconnect or a close click removes this fragment
 * from its parent's child manager. onDestroyView reverses the bus registration and the login
 * listener.
 */
package com.dx168.efsmobile.trade.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.fragment.QuickCancelFragment;
import com.dx168.efsmobile.trade.fragment.QuickOrderFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;
import com.obnoria.trade.TradeCalculator;
import com.obnoria.trade.TradeDataHelper;
import com.obnoria.trade.TradeProxy;
import com.obnoria.trade.model.TradeEvent;
import com.obnoria.trade.model.result.TradeLoginResult;
import com.obnoria.trade.model.result.TradeResult;

import de.hdodenhof.circleimageview.CircleImageView;

public class QuickTradeFragment extends BaseFragment {

    public static String FRAG_TAG = "QuickTradeDialog";
    /**
     * Argument keys for the instrument code and the optional price.
     */
    public static String TAG_INST = "tag_inst";
    public static String TAG_PRICE = "tag_price";
    public NBSTraceUnit _nbs_trace;

    public static QuickTradeFragment create(String instCode) {
        // NaN means "no price", so this overload leaves TAG_PRICE out of the bundle.
        return create(instCode, Double.NaN);
    }

    public static QuickTradeFragment create(String instCode, double price) {
        QuickTradeFragment dialog = new QuickTradeFragment();

        Bundle bundle = new Bundle();
        bundle.putString(TAG_INST, instCode);
        // NaN is never stored, so initData's getDouble with a NaN default treats a missing price
        // the same way.
        if (!Double.isNaN(price)) {
            bundle.putDouble(TAG_PRICE, price);
        }
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Created lazily and reused, so switching back shows the same child instance instead of a new
     * one.
     */
    private QuickOrderFragment quickOrderFragment;
    private QuickCancelFragment quickCancelFragment;

    private String instCode;

    /**
     * These three view fields are assigned by the generated binding in onViewCreated and cleared
     * on unbind.
     */
    CircleImageView ivAvatar;
    TextView tvAccount;
    ImageView ivClose;
    private TradeProxy.LoginStateListener loginStateListener;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.trade.dialog.QuickTradeFragment", container);
        View inflate = inflater.inflate(R.layout.dialog_quick_trade, container, false);
        inflate.findViewById(R.id.vg_bottom);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.dialog.QuickTradeFragment");
        return inflate;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so each created view pairs one
        // register with one unregister.
        BusProvider.getInstance().register(this);
        // Binding must come before initData, which writes to ivAvatar and tvAccount.
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        initListener();
    }

    private void initListener() {
        // Only onDisconnect acts. The listener is kept in a field so onDestroyView can remove the
        // same instance.
        loginStateListener = new TradeProxy.LoginStateListener() {
            @Override
            public void onSuccess(TradeLoginResult result) {

            }

            @Override
            public void onError(TradeResult tradeResult) {

            }

            @Override
            public void onDisconnect(String msg) {
                dismiss();
            }
        };

        TradeProxy.getInstance().addLoginStateListener(loginStateListener);
    }

    //关闭弹窗
    private void dismiss() {
        // Does nothing when there is no parent. Removal goes through the parent's child manager,
        // so this fragment must have been added there.
        if (getParentFragment() == null) return;

        FragmentTransaction ft = getParentFragment().getChildFragmentManager().beginTransaction();
        ft.remove(this);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
        TradeProxy.getInstance().removeLoginStateListener(loginStateListener);
    }

    private void initView(View view) {
    }


    /**
     * The first child is pushed without a back-stack entry, so a back press does not pop it out of
     * the container. The price is NaN when none was given.
     */
    public void initData() {
        if (getArguments() != null) {
            instCode = getArguments().getString(TAG_INST);
            double price = getArguments().getDouble(TAG_PRICE, Double.NaN);

            if (quickOrderFragment == null) {
                quickOrderFragment = QuickOrderFragment.create(instCode, price);
            }
            pushFragment(quickOrderFragment, R.id.fl_fragment_container, false);
        }

        // Assumes getUserInfo returns a user. The account shown is passed through
        // TradeCalculator.encrptAccount first.
        UserInfo userInfo = UserHelper.getInstance().getUserInfo();
        GlideApp.with(this).load(userInfo.getHeadImage()).placeholder(R.drawable.ic_me_default_avatar).into(ivAvatar);
        tvAccount.setText(TradeCalculator.encrptAccount(TradeDataHelper.getInstance().getAccount()));
    }

    public void onClose(View view) {
        dismiss();
    }

    /**
     * A JumpToCancelOrderEvent on the bus switches the container to the cancel panel.
     */
    @Subscribe
    public void onJumpToCancel(TradeEvent.JumpToCancelOrderEvent event) {
        switchToCancel();
    }


    /**
     * replace swaps whatever is in the container. When addToBack is true, a back press restores
     * the previous child.
     */
    protected void pushFragment(Fragment fragment, int containerId, boolean addToBack) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(containerId, fragment);
        if (addToBack) {
            ft.addToBackStack("quickTradeDialog");
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Bus event for onSwitch. A type other than TRADE or CANCEL matches no case and is ignored.
     */
    public static class SwitchTradeFragmentEvent {
        public static final int TRADE = 0;
        public static final int CANCEL = 1;
        public int type;

        public SwitchTradeFragmentEvent(int type) {
            this.type = type;
        }
    }

    @Subscribe
    public void onSwitch(SwitchTradeFragmentEvent event) {
        switch (event.type) {
            case SwitchTradeFragmentEvent.TRADE:
                if (quickOrderFragment == null) {
                    // Unlike initData, this creates the order fragment without a price, and only
                    // when no instance exists yet.
                    quickOrderFragment = QuickOrderFragment.create(instCode);
                }
                pushFragment(quickOrderFragment, R.id.fl_fragment_container, true);
                break;
            case SwitchTradeFragmentEvent.CANCEL:
                switchToCancel();
                break;
        }
    }

    /**
     * The cancel fragment is created once per instance and pushed with a back-stack entry.
     */
    private void switchToCancel() {
        if (quickCancelFragment == null) {
            quickCancelFragment = QuickCancelFragment.create(instCode);
        }
        pushFragment(quickCancelFragment, R.id.fl_fragment_container, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the fragment's create-end is recorded after it.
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
                "com.dx168.efsmobile.trade.dialog.QuickTradeFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.dialog.QuickTradeFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.trade.dialog.QuickTradeFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.trade.dialog.QuickTradeFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
