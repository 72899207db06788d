/*
 * Hosts the simulated trading tabs behind a progress widget that switches between progress, error,
 * empty and content states. lazyLoad creates the account and jump view models and observes them:
 * the account list picks an account to select, a selected account triggers onRefresh, and a jump
 * request reloads accounts or picks a competition account and switches tabs. onRefresh walks a
 * fixed chain of app login, account list and trade login, and only when all pass does showContent
 * build the three pages, once per view. A login state listener reports disconnects as errors until
 * onDestroyView removes it and drops the binding.
 */
package com.dx168.efsmobile.trade.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.interfaces.IRefreshable;
import com.nortevio.base.mvvm.ViewModelCreator;
import com.nortevio.data.JumpSimTrade;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.adapter.FragmentAdapter;
import com.dx168.efsmobile.databinding.FragmentSimTradeTabBinding;
import com.dx168.efsmobile.trade.databinding.JumpTradeViewModel;
import com.dx168.efsmobile.trade.databinding.SimAccountViewModel;
import com.dx168.efsmobile.trade.dialog.AddSimAccountDialogCreator;
import com.dx168.efsmobile.trade.verify.TradeVerifyInterceptor;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnoria.data.trade.SimTradeAccountBean;
import com.obnoria.trade.TradeDataHelper;
import com.obnoria.trade.TradeProxy;
import com.obnoria.trade.model.result.TradeLoginResult;
import com.obnoria.trade.model.result.TradeResult;

import java.util.ArrayList;
import java.util.List;

public class SimTradeTabFragment extends BaseFragment implements IRefreshable {
    public NBSTraceUnit _nbs_trace;

    /**
     * Set in onCreateView and cleared in onDestroyView; callbacks that can outlive the view check
     * it for null first.
     */
    private FragmentSimTradeTabBinding binding;
    private SimAccountViewModel simAccountViewModel;
    private JumpTradeViewModel jumpSimTradeViewModel;
    private TradeProxy.LoginStateListener loginStateListener;
    /**
     * Reset in each onCreateView so the pager adapter is built once per view, not on every
     * refresh.
     */
    private boolean contentInited;
    private SimTradeFundFragment simTradeFundFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.SimTradeTabFragment", container);
        binding = FragmentSimTradeTabBinding.inflate(inflater, container, false);
        contentInited = false;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.SimTradeTabFragment");
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only onDisconnect acts: it shows the error unless the progress view is up, so a
        // disconnect during a login or account query does not replace the spinner.
        loginStateListener = new TradeProxy.LoginStateListener() {
            @Override
            public void onSuccess(TradeLoginResult result) {

            }

            @Override
            public void onError(TradeResult result) {

            }

            @Override
            public void onDisconnect(String msg) {
                if (binding == null) {
                    return;
                }
                if (!binding.progressWidget.isProgressDisplayed()) {
                    showError(msg);
                }
            }
        };
        // Added here and removed in onDestroyView, so one listener is registered per view.
        TradeProxy.getInstance().addLoginStateListener(loginStateListener);
    }

    @Override
    protected void lazyLoad() {
        simAccountViewModel = ViewModelCreator.create(SimAccountViewModel.class);
        jumpSimTradeViewModel = ViewModelCreator.create(requireActivity(), JumpTradeViewModel.class);
        binding.progressWidget.setOnErrorViewClickListener(view -> onRefresh(), R.id.tv_refresh);
        binding.progressWidget.setOnEmptyViewClickListener(view -> {
            AddSimAccountDialogCreator.create(requireContext(), simAccountViewModel).show();
        }, R.id.tv_empty_btn);
        // On success with a non-empty list, an account is chosen and selected. Example without
        // jump parameters: last account id B with list [A, B] selects B, while id C selects A. An
        // empty list shows the empty view, whose button opens the add-account dialog; a failure
        // shows an error with the result message when one is present.
        simAccountViewModel.observeSimAccounts(this, result -> {
            if (result != null && result.isSuccess()) {
                if (result.data != null && !result.data.isEmpty()) {
                    SimTradeAccountBean accountBean = null;
                    if (jumpSimTradeViewModel.getJumpSimTradeParam() == null) { //非竞赛跳转：优先选择上一个使用的账户；否则选取第一个
                        String lastAccountId = TradeDataHelper.getInstance().getAccount();
                        for (SimTradeAccountBean accountBeanItem : result.data) {
                            if (TextUtils.equals(lastAccountId, accountBeanItem.getAccountId())) {
                                accountBean = accountBeanItem;
                                break;
                            }
                        }
                        if (accountBean == null) {
                            accountBean = result.data.get(0);
                        }
                    } else { // 竞赛跳转的处理
                        accountBean = simAccountViewModel.pickCompetitionAccount();
                        if (accountBean == null) {
                            accountBean = result.data.get(0);
                        }
                    }
                    simAccountViewModel.changeSelectedAccountAndLogout(accountBean);
                } else {
                    binding.progressWidget.showEmpty();
                }
            } else {
                showError("模拟交易账号查询失败" + (result == null || TextUtils.isEmpty(result.msg) ? "，请稍后再试" : "：" + result.msg));
            }
        });
        simAccountViewModel.observeSelectedAccount(this, accountBean -> {
            if (accountBean != null) {
                onRefresh();
            }
        });
        // needUpdate reloads the account list so its observer above does the selection; otherwise
        // the account from pickCompetitionAccount is selected if one is returned. In both cases
        // the pager moves to page 1 when tab is FUND, else page 0.
        jumpSimTradeViewModel.observeJumpSimTradeParamLive(requireActivity(), jumpSimTrade -> {
            if (jumpSimTrade.needUpdate) {
                simAccountViewModel.querySimAccout();
            } else {
                SimTradeAccountBean accountBean = simAccountViewModel.pickCompetitionAccount();
                if (accountBean != null) {
                    simAccountViewModel.changeSelectedAccountAndLogout(accountBean);
                }
            }
            // This observer is tied to the activity, which can outlive this fragment's view, so
            // binding may already be null.
            if (binding != null) {
                binding.viewPager.setCurrentItem(TextUtils.equals(jumpSimTrade.tab, "FUND") ? 1 : 0);
            }
        });
    }

    /**
     * Builds the pager only on the first call per view; later calls just switch the progress
     * widget to content. Page order is order form, fund, history, so index 1 is the fund page that
     * the FUND jump selects.
     */
    public void showContent() {
        if (!contentInited) {
            List<String> titles = new ArrayList<>();
            List<Fragment> fragments = new ArrayList<>();
            titles.add("模拟下单");
            titles.add("账户详情");
            titles.add("历史成交");
            fragments.add(new SimTradeMainFragment());
            fragments.add(simTradeFundFragment = new SimTradeFundFragment());
            fragments.add(new SimTradeHistoryDealFragment());
            binding.viewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments, titles));
            binding.tabLayout.setViewPager(binding.viewPager);
            binding.viewPager.setOffscreenPageLimit(fragments.size());
            JumpSimTrade jumpSimTrade = jumpSimTradeViewModel.getJumpSimTradeParam();
            binding.viewPager.setCurrentItem(jumpSimTrade != null && TextUtils.equals(jumpSimTrade.tab, "FUND") ? 1 : 0);
            contentInited = true;
        }
        binding.progressWidget.showContent();
    }

    @Override
    protected void onFragmentVisible() {
        onRefresh();
    }

    /**
     * Checks in order and stops at the first failing step. Without app login it starts the login
     * validator and shows an error; without accounts it queries them, showing progress unless the
     * empty view is up so an empty result stays visible; without trade login it starts a relogin;
     * otherwise it shows content. It runs on visibility, on the error view's refresh button and on
     * each non-null selected account.
     */
    @Override
    public void onRefresh() {
        if (!UserHelper.getInstance().isLogin()) { // 用户未登录
            VerifyInterceptor.create().addValidator(LoginValidator.create(requireContext())).start();
            showError("当前未登录");
        } else if (!simAccountViewModel.isSimAccountsNotEmpty()) {
            simAccountViewModel.querySimAccout();
            if (!binding.progressWidget.isEmptyViewDisplayed()) {
                binding.progressWidget.showProgress();
            }
        } else if (!TradeProxy.getInstance().isLogin()) { // TradeProxy未登录
            reloginSimTrade();
        } else {
            showContent();
        }
    }

    /**
     * Shows progress and runs the sim trade verifier, which calls showContent on success and
     * showError with its message on failure.
     */
    public void reloginSimTrade() {
        binding.progressWidget.showProgress();
        TradeVerifyInterceptor.createSim(requireContext()).start(this::showContent, this::showError);
    }

    /**
     * An empty or null message falls back to a default connection-failure text, so the error view
     * never shows a blank message.
     */
    private void showError(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = "连接交易服务器失败，请稍后再试";
        }
        binding.progressWidget.setErrorText(msg, R.id.tv_progress_error_text);
        binding.progressWidget.showError();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TradeProxy.getInstance().removeLoginStateListener(loginStateListener);
        // The null checks in onDisconnect and the jump observer exist because of this reset.
        binding = null;
    }

    /**
     * These lifecycle overrides only wrap the super call with NBS tracing calls and add no
     * behavior of their own.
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
                "com.dx168.efsmobile.trade.fragment.SimTradeTabFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.SimTradeTabFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.trade.fragment.SimTradeTabFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.SimTradeTabFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
