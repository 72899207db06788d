/*
 * Hosts two tabs, open account or trade and sim trade, in a ViewPager, and keeps the toolbar
 * controls in step with the tab shown and the sim account list. Most setup happens in lazyLoad,
 * which creates the sim account view model, builds the pager and registers observers. Page
 * changes, account list updates and the first load all go through onPageSelect to decide what is
 * visible. Tab switch requests come from an activity-scoped view model. After onDestroyView the
 * binding is null, and the callbacks that can arrive without a view check for that.
 */
package com.dx168.efsmobile.trade.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.mvvm.ViewModelCreator;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.adapter.FragmentAdapter;
import com.dx168.efsmobile.databinding.FragmentTradeNavigatorBinding;
import com.dx168.efsmobile.trade.OpenAccountOrTradeFragment;
import com.dx168.efsmobile.trade.activity.TradeSettingActivity;
import com.dx168.efsmobile.trade.databinding.JumpTradeViewModel;
import com.dx168.efsmobile.trade.databinding.SimAccountViewModel;
import com.dx168.efsmobile.trade.dialog.SimAccountListPopup;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnoria.data.trade.SimTradeAccountBean;

import java.util.ArrayList;
import java.util.List;

public class TradeNavigatorFragment extends BaseFragment {
    public NBSTraceUnit _nbs_trace;
    /**
     * Null before onCreateView and after onDestroyView.
     */
    private FragmentTradeNavigatorBinding binding;

    /**
     * Created in lazyLoad; onPageSelect reads it, so onPageSelect must not run before lazyLoad.
     */
    private SimAccountViewModel simAccountViewModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.TradeNavigatorFragment", container);
        binding = FragmentTradeNavigatorBinding.inflate(inflater, container, false);
        RelativeLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.TradeNavigatorFragment");
        return root;
    }

    @Override
    protected void lazyLoad() {
        simAccountViewModel = ViewModelCreator.create(SimAccountViewModel.class);

        // Titles and fragments are paired by index: 0 is the open account or trade tab and 1 is
        // the sim tab. onPageSelect, the jump observer and updateOpenAccountOrTradeTitle all
        // assume this order.
        List<String> tabTitles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        tabTitles.add("开户");
        fragments.add(new OpenAccountOrTradeFragment());
        tabTitles.add("模拟");
        fragments.add(new SimTradeTabFragment());
        binding.viewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments, tabTitles));
        binding.tabLayout.setViewPager(binding.viewPager);
        // With two pages the limit is 2, which keeps both tab fragments alive while they are off
        // screen.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                onPageSelect(position);
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });
        binding.ivExpand.setOnClickListener(v -> {
            SensorsAnalyticsData.sensorsCommonClick(getContext(), "trade_menu");
            TradeSettingActivity.start(requireContext(), true);
        });
        // The account picker drops down below the divider view.
        binding.tvAccount.setOnClickListener(v -> new SimAccountListPopup(v.getContext()).showAsDropDown(binding.vDivider));

        simAccountViewModel.observeSelectedAccount(this, bean -> {
            // Runs for each non-null selection. is_first_account is true only when the list holds
            // exactly one account: a size of 1 gives true and a size of 2 gives false.
            if (bean != null) {
                binding.tvAccount.setText(bean.getAccountIdWithPrefix());
                // 神策埋点
                List<SimTradeAccountBean> simAccounts = simAccountViewModel.getSimAccounts();
                SensorsAnalyticsData.track(getContext(), "mntrade_addaccount", new JsonObjBuilder()
                        .withParam("trading_account", bean.getAccountId())
                        .withParam("is_first_account", simAccounts.size() == 1)
                        .build());
            }
        });
        // Visibility here depends on whether accounts exist and on the current page, following
        // the same rule as onPageSelect.
        simAccountViewModel.observeSimAccounts(this, result -> {
            // Applied to the page shown right now, so a list that becomes empty hides the picker
            // at once.
            onPageSelect(binding.viewPager.getCurrentItem());
        });

        JumpTradeViewModel jumpTradeViewModel = ViewModelCreator.create(requireActivity(), JumpTradeViewModel.class);
        // The activity is the owner here, so this observer follows the activity's lifecycle rather
        // than this fragment's view. Null and values other than 0 or 1 are ignored, as is any
        // value that arrives while no view exists.
        jumpTradeViewModel.observeJumpTabLive(requireActivity(), jumpTab -> {
            if (jumpTab == null || binding == null) {
                return;
            }
            switch (jumpTab) {
                case JumpTradeViewModel.TAB_TRADE_OR_OPEN_ACCOUNT:
                    binding.viewPager.setCurrentItem(0);
                    break;
                case JumpTradeViewModel.TAB_SIM_TRADE:
                    binding.viewPager.setCurrentItem(1);
                    break;
                default:
                    break;
            }
        });
        // The page listener fires only on later changes, so the visibility for the first page is
        // set here.
        onPageSelect(binding.viewPager.getCurrentItem());
    }

    /**
     * Example: position 1 with accounts shows the account text, its arrow and the expand icon.
     * Position 1 with no accounts shows only the expand icon, and position 0 hides all three.
     * INVISIBLE keeps their layout space, so the toolbar does not shift.
     */
    private void onPageSelect(int position) {
        boolean isSimPage = position == 1;
        int visibility = isSimPage ? View.VISIBLE : View.INVISIBLE;
        if (isSimPage && simAccountViewModel.isSimAccountsNotEmpty()) {
            binding.tvAccount.setVisibility(View.VISIBLE);
            binding.ivAccountArrow.setVisibility(View.VISIBLE);
        } else {
            binding.tvAccount.setVisibility(View.INVISIBLE);
            binding.ivAccountArrow.setVisibility(View.INVISIBLE);
        }
        binding.ivExpand.setVisibility(visibility);
    }

    public void updateOpenAccountOrTradeTitle(String title) {
        // Does nothing when no view exists; otherwise it retitles tab 0.
        if (binding == null) {
            return;
        }
        TextView titleView = binding.tabLayout.getTitleView(0);
        titleView.setText(title);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the null checks in the jump observer and in updateOpenAccountOrTradeTitle can
        // tell that no view exists.
        binding = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // As in the other lifecycle overrides, the tracing start runs before super and the end
        // hook after.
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
                "com.dx168.efsmobile.trade.fragment.TradeNavigatorFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.TradeNavigatorFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.TradeNavigatorFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.TradeNavigatorFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
