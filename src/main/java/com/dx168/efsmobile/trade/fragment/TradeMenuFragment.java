/*
 * Shows the trade menu as a list of icon-and-label rows and routes each tap to a screen or action.
 * onCreateView binds the layout views, and onViewCreated fills the list and registers a trade
 * login listener whose success callback rebuilds it. onDestroyView removes that listener before
 * unbinding. Row data comes from the MenuItem enum, filtered by the IM switch, and a tap maps its
 * row position back to that same enum order. Most entries run their action through a verification
 * interceptor, while the logout view is wired separately to onLogoutClicked.
 */
package com.dx168.efsmobile.trade.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chat.ChatEntrance;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.trade.activity.BillConfirmActivity;
import com.dx168.efsmobile.trade.activity.LimitQueryActivity;
import com.dx168.efsmobile.trade.activity.ResetTradePwdActivity;
import com.dx168.efsmobile.trade.activity.TradeSettingActivity;
import com.dx168.efsmobile.trade.activity.TransferActivity;
import com.dx168.efsmobile.trade.verify.TradeLoginValidator;
import com.dx168.efsmobile.trade.verify.TradeVerifyInterceptor;
import com.dx168.efsmobile.utils.Util;
import com.google.common.collect.Lists;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnoria.trade.TradeProxy;
import com.obnoria.trade.model.result.TradeLoginResult;
import com.obnoria.trade.model.result.TradeResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradeMenuFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Map keys shared by buildMenuItems and the SimpleAdapter from/to arrays in initView; renaming
     * one side alone breaks the row binding.
     */
    public static final String KEY_ICON = "key_icon";
    public static final String KEY_NAME = "key_name";
    public NBSTraceUnit _nbs_trace;
    /**
     * Set by the generated binding in onCreateView and set back to null by unbind, so it is usable
     * only between onCreateView and onDestroyView.
     */
    ListView lvItems;
    /**
     * Kept in a field so the same instance can be removed in onDestroyView.
     */
    private TradeProxy.LoginStateListener loginStateListener;

    private Unbinder binder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tracing hooks bracket inflate and bind: begin runs before them and end runs after,
        // so the measured span covers both.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.TradeMenuFragment", container);
        View view = inflater.inflate(R.layout.fragment_trade_menu, container, false);
        // Must run before onViewCreated calls initView, which reads lvItems.
        binder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.TradeMenuFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is built here for the first time. The listener below rebuilds it after each
        // successful trade login, which also reads the IM switch again.
        initView();
        this.loginStateListener = new TradeProxy.LoginStateListener() {
            @Override
            public void onSuccess(TradeLoginResult loginResult) {
                // Only a successful login rebuilds the list; the other two callbacks leave it as
                // it is.
                initView();
            }

            @Override
            public void onDisconnect(String errMsg) {

            }

            @Override
            public void onError(TradeResult tradeResult) {

            }

        };
        TradeProxy.getInstance().addLoginStateListener(loginStateListener);
    }

    private void initView() {
        // Each call creates a fresh adapter, so a rebuild replaces all rows at once. SimpleAdapter
        // binds KEY_ICON to the image view, where an Integer value is treated as a drawable
        // resource id, and binds KEY_NAME to the text view.
        SimpleAdapter adapter = new SimpleAdapter(activity, buildMenuItems(), R.layout.item_trade_menu,
                new String[]{KEY_ICON, KEY_NAME}, new int[]{R.id.iv_trade_menu, R.id.tv_trade_menu});

        lvItems.setDivider(null);
        lvItems.setAdapter(adapter);

        lvItems.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        // The position indexes the full enum list, not the possibly filtered row list. The two
        // line up because HELP is the last constant: hiding it drops only the final row, so rows 0
        // to 5 still equal ordinals 0 to 5.
        MenuItem menuItem = MenuItem.items().get(position);
        // Each case sends its analytics click event before it acts.
        switch (menuItem) {
            case TRANSFER:
            {//银期转账
                SensorsAnalyticsData.sensorsCommonClick(getContext(), "trade_menu_BFTransfer");
                TradeVerifyInterceptor.create(activity)
                        .start(() -> startActivity(new Intent(activity, TransferActivity.class)));
            }
            break;
            case LIMIT_ORDER:
            {//止盈止损单查询
                SensorsAnalyticsData.sensorsCommonClick(getContext(), "trade_menu_sltpList");
                TradeVerifyInterceptor.create(activity)
                        .start(() -> startActivity(new Intent(activity, LimitQueryActivity.class)));
            }
            break;
            case TRADE_SETTING:
            {//交易设置
                SensorsAnalyticsData.sensorsCommonClick(getContext(), "trade_menu_TradeSet");
                TradeVerifyInterceptor.create(activity).
                        start(() -> startActivity(new Intent(activity, TradeSettingActivity.class)));
            }
            break;
            case TRADE_PWD:
             {//修改交易密码
                SensorsAnalyticsData.sensorsCommonClick(getContext(), "trade_menu_chgTraPwd");
                TradeVerifyInterceptor.create(activity)
                        .start(() -> ResetTradePwdActivity.start(activity, ResetTradePwdActivity.TYPE_TRADE));

            }
            break;
            case FUND_PWD:
            {//修改资金密码
                SensorsAnalyticsData.sensorsCommonClick(getContext(), "trade_menu_chgCapPwd");
                TradeVerifyInterceptor.create(activity).
                        start(() -> ResetTradePwdActivity.start(activity, ResetTradePwdActivity.TYPE_FUND));

            }
            break;
            case BILL:
             {//结算单查询
                SensorsAnalyticsData.sensorsCommonClick(getContext(), "trade_menu_SettlementInfo");

                // Unlike the cases above, this one uses a generic interceptor holding only the
                // trade-login validator instead of TradeVerifyInterceptor.
                VerifyInterceptor.create().addValidator(new TradeLoginValidator(activity))
                                 .start(() -> startActivity(new Intent(activity, BillConfirmActivity.class)));

            }
            break;
            case HELP:
            {//帮助中心
                SensorsAnalyticsData.sensorsCommonClick(getContext(), "trade_menu_service");
                // Opens chat directly, with no verification step.
                NavigateUtil.goChat(activity, ChatEntrance.DEFAULT);
            }
            break;
            default:
                break;
        }
        NBSActionInstrumentation.onItemClickExit();
    }


    private List<Map<String, Object>> buildMenuItems() {
        // Double-brace initialization: an anonymous ArrayList subclass whose initializer adds one
        // anonymous HashMap, holding icon and name, for each shown item.
        return new ArrayList<Map<String, Object>>() {
            {
                for (MenuItem item : MenuItem.items()) {
                    // 帮助中心只在 IM 开关打开时显示
                    if (Util.getImSwitch(getActivity()) || !MenuItem.HELP.name.equals(item.name)) {
                        // The switch is read again for each item, and HELP is recognized by its
                        // label string, so any item with the same label would also be hidden while
                        // the switch is off.
                        add(new HashMap<String, Object>() {
                            {
                                put(KEY_ICON, item.iconRes);
                                put(KEY_NAME, item.name);
                            }
                        });
                    }
                }
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removed before unbind clears lvItems, so a later login success cannot call initView
        // against a view that no longer exists.
        TradeProxy.getInstance().removeLoginStateListener(this.loginStateListener);
        binder.unbind();
    }

    public void onLogoutClicked() {
        SensorsAnalyticsData.sensorsCommonClick(getContext(), "trade_menu_logout");
        // The toast below is shown once logout returns; no result from logout is examined.
        TradeProxy.getInstance().logout();
        ToastUtil.getInstance().showToast("退出成功");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override calls its tracing hooks before super, and the end hook after
        // super where there is one, so the traced span includes the framework work.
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
                "com.dx168.efsmobile.trade.fragment.TradeMenuFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.TradeMenuFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.trade.fragment.TradeMenuFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.TradeMenuFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * Defines the menu rows in display order. onItemClick relies on this declaration order, and
     * HELP must stay last for the position mapping to hold while it is hidden.
     */
    enum MenuItem {
        TRANSFER("银期转账", R.drawable.ic_trade_menu_transfer),
        LIMIT_ORDER("止盈止损单", R.drawable.ic_trade_menu_limit),
        TRADE_SETTING("交易设置", R.drawable.ic_trade_menu_setting),
        TRADE_PWD("修改交易密码", R.drawable.ic_trade_menu_trade_pwd),
        FUND_PWD("修改资金密码", R.drawable.ic_trade_menu_fund_pwd),
        BILL("结算单查询", R.drawable.ic_trade_menu_bill),
        HELP("帮助中心", R.drawable.ic_trade_menu_help);

        public String name;
        public int iconRes;

        MenuItem(String name, int iconRes) {
            this.name = name;
            this.iconRes = iconRes;
        }

        public static List<TradeMenuFragment.MenuItem> items() {
            // Returns a new mutable list on every call, built from values() and so in declaration
            // order.
            return Lists.newArrayList(MenuItem.values());
        }
    }
}
