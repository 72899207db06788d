/*
 * Fills its fl_container with one of two child fragments: a third-party trade login for an active
 * user who has a trade account, or a web page for opening an account in all other cases. It also
 * sets the parent navigator's tab title to match. The choice is made again when the fragment
 * becomes visible, when the event bus posts a login change, and on refresh, which forces a new
 * child. Bus registration in onCreateView is paired with unregistration in onDestroyView. The
 * remaining lifecycle overrides wrap the super calls with performance tracing hooks.
 */
package com.dx168.efsmobile.trade;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.interfaces.IRefreshable;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.trade.fragment.TradeNavigatorFragment;
import com.dx168.efsmobile.webview.UrlUtil;
import com.dx168.efsmobile.webview.WebviewFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;

public class OpenAccountOrTradeFragment extends BaseFragment implements IRefreshable {
    public NBSTraceUnit _nbs_trace;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dx168.efsmobile.trade.OpenAccountOrTradeFragment", container);
        View view = inflater.inflate(R.layout.fragment_open_account_trade, container, false);
        // Registers once per created view; if registration moved elsewhere, the unregister in
        // onDestroyView would no longer match it.
        BusProvider.getInstance().register(this);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dx168.efsmobile.trade.OpenAccountOrTradeFragment");
        return view;
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();

        updateFragment(false);
    }

    private void updateFragment(boolean isForce) {
        // While hidden, nothing is swapped; onFragmentVisible runs the check again when the
        // fragment shows.
        if (!isFragVisible) return;

        Fragment containerFragment = getChildFragmentManager().findFragmentById(R.id.fl_container);

        if (UserHelper.getInstance().isActiveUser() && UserHelper.getInstance().hasTradeAccountUser()) {//活跃第三方用户
            updateTitle("实盘");
            // In a non-forced run an existing child of the right type is kept, so the page is not
            // rebuilt; the title is still updated first.
            if (!isForce && containerFragment != null && containerFragment instanceof ThirdPartyTradeLoginFragment) {
                return;
            }
            pushFragment(new ThirdPartyTradeLoginFragment(), R.id.fl_container);
        } else {//不活跃
            updateTitle("开户");
            // Same rule for the web child. From onRefresh, isForce is true and a new web fragment
            // replaces the old one.
            if (!isForce && containerFragment != null && containerFragment instanceof WebviewFragment) {
                return;
            }
            WebviewFragment openAccountFragment = WebviewFragment.newInstance(UrlUtil.buildOpenAccountNavigatorUrl());
            pushFragment(openAccountFragment, R.id.fl_container);
        }
    }

    /**
     * Does nothing unless the parent is the trade navigator.
     */
    private void updateTitle(String title) {
        if (getParentFragment() instanceof TradeNavigatorFragment) {
            ((TradeNavigatorFragment) getParentFragment()).updateOpenAccountOrTradeTitle(title);
        }
    }

    /**
     * Posted login changes re-run the check without forcing, so a child that is already right
     * stays.
     */
    @Subscribe
    public void onLoginChangeEvent(MeEvent.LoginEvent loginEvent) {
        updateFragment(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * A forced run always pushes a new child of whichever kind the user state calls for.
     */
    @Override
    public void onRefresh() {
        updateFragment(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it; the other lifecycle overrides
        // bracket their super calls the same way.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dx168.efsmobile.trade.OpenAccountOrTradeFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dx168.efsmobile.trade.OpenAccountOrTradeFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dx168.efsmobile.trade.OpenAccountOrTradeFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dx168.efsmobile.trade.OpenAccountOrTradeFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
