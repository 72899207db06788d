/*
 * Hosts a four-page market tab screen: a ViewPager fed by a child-fragment adapter, a
 * SlidingTabLayout showing its titles, and icons that open a popup menu, the search screen and the
 * multi-quote chart. The titles and fragments lists are built in the same order as the INDEX_
 * constants, so a position, a title and an index always name the same page. currentTab holds the
 * selected index. It is restored from the saved Bundle, updated by page changes and by
 * tab-by-title requests, and read when choosing analytics events. The fragment registers on the
 * event bus in onCreateView and unregisters in onDestroyView, and receives navigation events in
 * between.
 */
package com.dx168.efsmobile.quote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevio.base.base.NavHelper;
import com.nortevio.base.utils.AvoidTooFastUtil;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.base.widget.BaseMessageDialog;
import com.nortevio.chart.activity.DragSortActivity;
import com.nortevio.data.future.QuoteDomain;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.event.Event;
import com.dx168.efsmobile.quote.view.CommonPopupWindow;
import com.dx168.efsmobile.stock.fragment.MultiQuoteChartFrag;
import com.dx168.efsmobile.utils.SensorHelper;
import com.dx168.efsmobile.utils.tabnav.TabNavFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class QuoteNavigatorFrament extends TabNavFragment {
    /**
     * Bundle key shared by onSaveInstanceState and onCreateView, so currentTab survives
     * recreation.
     */
    private static final String ARG_INDEX = "arg_index";
    /**
     * Page positions; they must match the order in which initView adds titles and fragments.
     */
    public static final int INDEX_CUSTOM = 0;
    public static final int INDEX_FUTURE = 1;
    public static final int INDEX_GLOBLE = 2;
    public static final int INDEX_WORLD = 3;
    public NBSTraceUnit _nbs_trace;
    /**
     * Index of the selected page, INDEX_CUSTOM by default; it is the value that gets saved and the
     * one that picks the search analytics event.
     */
    private int currentTab;

    /**
     * Filled in by the generated binding when ButterKnife.bind runs; these fields are null before
     * that and again after unbind.
     */
    ImageView tvChat;
    SlidingTabLayout tabLayout;
    ViewPager mViewPager;
    ImageView ivMultiQuote;

    /**
     * Parallel lists indexed by page position: the adapter takes its count from titles and its
     * pages from fragments, so both need the same length.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    private NavigatorFragmentAdapter fragmentAdapter;

    /**
     * Popup menu contents, one for the custom page and one for every other page; item positions 0
     * and 1 are the positions that onChatClick switches on.
     */
    private ArrayAdapter<IconTipBean> popupQuoteAdapter;
    private ArrayAdapter<IconTipBean> popupCustomAdapter;

    private BaseMessageDialog riskDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.quote.QuoteNavigatorFrament", container);
        View view = inflater.inflate(R.layout.fragment_quote_navigator, container, false);
        // Binding must come before initView, which reads mViewPager and tabLayout.
        ButterKnife.bind(this, view);
        BusProvider.getInstance().register(this);

        // A recreated fragment reopens on the page it saved; a fresh one starts at INDEX_CUSTOM
        // (0).
        currentTab = savedInstanceState != null && savedInstanceState.containsKey(ARG_INDEX) ?
                savedInstanceState.getInt(ARG_INDEX) : INDEX_CUSTOM;

        // initView sets the pager adapter before initListener calls setCurrentItem, and both popup
        // adapters exist before any menu tap can use them.
        initView();
        initCustomAdapter();
        initQuoteAdapter();
        initListener();

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.quote.QuoteNavigatorFrament");
        return view;
    }

    private void initView(){
        titles = new ArrayList<String>(){
            {
                add("自选");
                add("国内");
                add("外汇");
                add("全球");
            }
        };
        Fragment quoteCustomListFragment = CustomShareListFragment.newInstance(false);
        Fragment mFutureTabFragment = new FutureTabFragment();
        Fragment mGlobleTabFragment = new GlobleTabFragment();
        Fragment mWorld = new WorldTabFragment();
        fragments = new ArrayList<Fragment>(){
            {
                add(quoteCustomListFragment);
                add(mFutureTabFragment);
                add(mGlobleTabFragment);
                add(mWorld);
            }
        };
        fragmentAdapter = new NavigatorFragmentAdapter(getChildFragmentManager());
        mViewPager.setAdapter(fragmentAdapter);
        // With 4 pages, a limit of 4 keeps every page fragment alive while swiping instead of
        // destroying pages far from the current one.
        mViewPager.setOffscreenPageLimit(titles.size());
        tabLayout.setViewPager(mViewPager);
        // Only records currentTab here; the pager itself is moved to that page later, in
        // initListener.
        switchFragment(currentTab);


        // The flag defaults to true, so the risk dialog appears the first time this view is
        // created; the stored false suppresses it on later creations.
        if(SharedPreferenceUtil.getBoolean(getActivity(), "key_first_into_quote_navi" , true)) {
            showRiskDialog();
            SharedPreferenceUtil.saveBoolean(getActivity(), "key_first_into_quote_navi", false);
        }
    }

    /**
     * Shows the risk notice over the top activity from LifecycleCallBacks rather than through this
     * fragment, and returns without showing anything when no top activity is known.
     */
    private void showRiskDialog(){
        Activity activity = LifecycleCallBacks.getTopActivity();
        if (activity == null) return;
        // The dialog is built once and reused, so repeated menu taps do not stack new dialogs; the
        // isShowing check below also skips a second show.
        if(riskDialog==null){
            riskDialog = new BaseMessageDialog(activity);
            riskDialog.setTitle("行情风险提示")
                    .setMessage(activity.getResources().getString(R.string.text_quoteRiskContent))
                    .initSingleButton("我知道了", view -> {
                        riskDialog.dismiss();
                    });
        }
        if(!riskDialog.isShowing()) {
            riskDialog.show();
            // Set after show so that a tap outside dismisses the dialog just as the button does.
            riskDialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Menu for every page but the custom one: position 0 opens the sort screen and position 1
     * shows the risk dialog.
     */
    private void initQuoteAdapter(){
        popupQuoteAdapter = new IconTipAdapter(activity, R.layout.item_quote_right_popup);
        popupQuoteAdapter.add(new IconTipBean(R.drawable.pop_quote_setting, "行情设置"));
        popupQuoteAdapter.add(new IconTipBean(R.drawable.pop_quote_risk_dialog, "行情风险提示"));
    }

    /**
     * Menu for the custom page: position 0 opens the custom-list editor and position 1 shows the
     * risk dialog.
     */
    private void initCustomAdapter(){
        popupCustomAdapter = new IconTipAdapter(activity, R.layout.item_quote_right_popup);
        popupCustomAdapter.add(new IconTipBean(R.drawable.pop_quote_setting, "自选设置"));
        popupCustomAdapter.add(new IconTipBean(R.drawable.pop_quote_risk_dialog, "行情风险提示"));
    }

    private void initListener(){
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Both swipes and tab taps land here, so currentTab follows the visible page.
                pageSelected(position);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Moves the pager to the restored page; if that page is already current, the listener may
        // not fire, but currentTab already holds the value.
        mViewPager.setCurrentItem(currentTab);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView, so the bus stops delivering events once the
        // views are gone.
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Logs one analytics click per page and records the index; an index outside 0..3 matches no
     * case and changes nothing. Example: selecting position 2 logs the international tab event and
     * sets currentTab to 2.
     */
    public void pageSelected(int index) {
        switch (index) {
            case INDEX_CUSTOM:
                SensorsAnalyticsData.sensorsCommonClick(getContext(), SensorHelper.hqzx_tab);
                switchFragment(INDEX_CUSTOM);
                break;
            case INDEX_FUTURE:
                SensorsAnalyticsData.sensorsCommonClick(getContext(), SensorHelper.hq_gn_tab);
                switchFragment(INDEX_FUTURE);
                break;
            case INDEX_GLOBLE:
                SensorsAnalyticsData.sensorsCommonClick(getContext(), SensorHelper.hq_International_tab);
                switchFragment(INDEX_GLOBLE);
                break;
            case INDEX_WORLD:
                SensorsAnalyticsData.sensorsCommonClick(getContext(), SensorHelper.hq_global_tab);
                switchFragment(INDEX_WORLD);
                break;
        }
    }

    /**
     * Chooses the menu from the pager's current item rather than currentTab, then shows it as a
     * 154dp-wide popup anchored below tvChat.
     */
    public void onChatClick(View v) {
        PopupWindow pop = null;
        if(mViewPager.getCurrentItem() == INDEX_CUSTOM) {
            SensorsAnalyticsData.sensorsCommonClick(getContext(), SensorHelper.hqzx_more);
            pop = CommonPopupWindow.build(activity, (int) SysUtils.dp2px(activity, 154) , popupCustomAdapter, position -> {
                switch (position) {
                    case 0:
                        SensorsAnalyticsData.sensorsCommonClick(getContext(), SensorHelper.hqzx_more_set);
                        Intent intent = new Intent(activity, EditCustomSharesActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        showRiskDialog();
                        break;
                }
            });
        } else {
            SensorsAnalyticsData.sensorsCommonClick(getContext(), SensorHelper.hq_more);
            pop = CommonPopupWindow.build(activity, (int) SysUtils.dp2px(activity, 154) , popupQuoteAdapter, position -> {
                switch (position) {
                    case 0:
                        SensorsAnalyticsData.sensorsCommonClick(getContext(), SensorHelper.hq_more_set);
                        Intent intent = new Intent(activity, DragSortActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        showRiskDialog();
                        break;
                }
            });
        }

        // Shifts the popup 15dp left and 8dp down from the anchor, aligned to its end edge.
        pop.showAsDropDown(tvChat, - (int) SysUtils.dp2px(activity, 15), (int) SysUtils.dp2px(activity, 8), Gravity.END);
    }

    public void onSearchClick() {
        // Drops taps that arrive too soon after the previous one, so the search screen is not
        // opened twice.
        if (AvoidTooFastUtil.isTooFast()) return;
        if (currentTab == INDEX_CUSTOM) {
            SensorsAnalyticsData.sensorsCommonClick(getContext(), SensorHelper.hqzx_search);
        } else {
            SensorsAnalyticsData.sensorsCommonClick(getContext(), SensorHelper.hq_search);
        }
        Intent intent = new Intent();
        intent.setClass(activity, SearchActivity.class);
        startActivity(intent);
    }


    public void onMultiQuoteClick() {
        SensorsAnalyticsData.sensorsCommonClick(getContext(), SensorHelper.hqzx_dttl);
        NavHelper.launchFrag(getContext(), MultiQuoteChartFrag.class.getName(), null);
    }


    /**
     * Only stores the index; moving the pager is left to callers such as handleTabSelect.
     */
    private void switchFragment(int index) {
        currentTab = index;
    }

    /**
     * Switches to the tab with the given title
     * @param tab
     */
    @Override
    protected void handleTabSelect(String tab) {
        try {
            // A title that is not in the list gives -1 and is ignored, leaving the current page
            // unchanged.
            int index =  titles.indexOf(tab);
            if (index < 0) return;
            switchFragment(index);
            // currentTab is set first, so it is already correct before onPageSelected fires.
            mViewPager.setCurrentItem(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onServerChoosed(QuoteDomain domain, int state) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by onCreateView under the same key.
        outState.putInt(ARG_INDEX, currentTab);
    }

    /**
     * The bus delivers this only while the fragment is registered, between onCreateView and
     * onDestroyView, so mViewPager is bound whenever this runs.
     */
    @Subscribe
    public void onQuoteNavigateEvent(Event.QuoteNavigateEvent event) {
        // Only TYPE_WORLD is handled and moves to the world tab. setCurrentItem then fires
        // pageSelected, which updates currentTab.
        if (event.type == Event.QuoteNavigateEvent.TYPE_WORLD) {
            mViewPager.setCurrentItem(INDEX_WORLD);
        }
    }

    public void setMultiIconVisible(boolean show){
        // GONE rather than INVISIBLE, so the hidden icon takes no layout space.
        ivMultiQuote.setVisibility(show ?  View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each tracing hook pair wraps the super call, with one call before it and one after.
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
                "com.dx168.efsmobile.quote.QuoteNavigatorFrament");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.quote.QuoteNavigatorFrament");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.quote.QuoteNavigatorFrament");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.quote.QuoteNavigatorFrament");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Feeds the pager from the outer lists; FragmentPagerAdapter asks getItem only for positions
     * it holds no fragment for, and reuses the ones it keeps.
     */
    class NavigatorFragmentAdapter extends FragmentPagerAdapter {
        public NavigatorFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from titles while the pages come from fragments, so fragments must
            // have at least this many entries.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }



    class IconTipAdapter extends ArrayAdapter<IconTipBean> {
        private int mResourceId;
        public IconTipAdapter(@NonNull Context context, int resource) {
            super(context, resource);
            this.mResourceId = resource;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Inflates a fresh row on every call instead of reusing convertView; the row layout
            // must contain the icon and tip ids.
            View view = getLayoutInflater().inflate(mResourceId, null);
            ImageView iconView = (ImageView) view.findViewById(R.id.icon);
            TextView textView = (TextView) view.findViewById(R.id.tip);
            IconTipBean item = getItem(position);
            // A missing item leaves the row with its layout defaults.
            if(item == null) return view;
            iconView.setImageResource(item.resource);
            textView.setText(item.tip);
            return view;
        }
    }

    /**
     * One popup menu row: a drawable resource id and its label.
     */
    class IconTipBean {
        public int resource;
        public String tip;
        public IconTipBean(int resource, String tip) {
            this.resource = resource;
            this.tip = tip;
        }
    }
}
