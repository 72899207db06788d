/*
 * Runs the contract quote detail page on top of the inherited chart fragment. It puts a custom
 * toolbar into the host action bar and a tabbed ViewPager below the chart. Its bottom bar holds
 * the VIP strategy popup, order, share, watchlist toggle and floating-window buttons. User actions
 * go through statisticalAnalysisListener, which forwards them to SensorsAnalyticsData together
 * with the shared sensorParam. parseArgument registers the fragment on the Otto bus and
 * queryBanner adds a DataCenter banner callback; onDestroy undoes both. The floating window works
 * by binding FloatingService through the application and recording the bound contract in
 * FloatingManager.
 */
package com.dx168.efsmobile.stock.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.androidkun.xtablayout.XTabLayout;
import com.nortevio.base.constant.Market;
import com.nortevio.base.interfaces.IPullRefreshListener;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.AvoidTooFastUtil;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.base.widget.BaseMessageDialog;
import com.nortevio.base.widget.RecyclerViewDivider;
import com.nortevio.chart.ChartEvent;
import com.nortevio.chart.adapter.VipStrategyAdp;
import com.nortevio.chart.config.ChartConstants;
import com.nortevio.chart.config.DrawableColorConfig;
import com.nortevio.chart.config.UserPermissionHelper;
import com.nortevio.chart.entity.VipStrategyEntity;
import com.nortevio.chart.fragment.QuoteChartFrag;
import com.nortevio.chart.interfaces.IStatisticalAnalysisListener;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.util.IndexHelper;
import com.nortevio.data.banner.AdBanner;
import com.nortevio.data.customquote.CustomQuote;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UIHandler;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.chat.ChatEntrance;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.quote.SearchActivity;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.quote.event.Event;
import com.dx168.efsmobile.share.ShareScreenShot;
import com.dx168.efsmobile.stock.adpater.QuoteTabPagerAdp;
import com.dx168.efsmobile.stock.floating.FloatingManager;
import com.dx168.efsmobile.stock.floating.FloatingService;
import com.dx168.efsmobile.utils.BannerType;
import com.dx168.efsmobile.utils.BannerUtil;
import com.dx168.efsmobile.utils.DataCenter;
import com.dx168.efsmobile.utils.DeviceUtils;
import com.dx168.efsmobile.utils.SensorHelper;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.dx168.efsmobile.widgets.AdBannerView;
import com.dx168.efsmobile.widgets.dialog.ContractDialog;
import com.dx168.efsmobile.widgets.refreshHeader.HzHomeRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.otto.Subscribe;
import com.belromex.library.provider.pageConfig.PageDomainType;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * The fragment is its own ServiceConnection. startWindowService passes "this" to bindService, so
 * onServiceConnected and onServiceDisconnected below receive the FloatingService callbacks.
 */
public class QuoteDetailFrag extends QuoteChartFrag implements ServiceConnection {
    private SmartRefreshLayout smartRefreshLayout;
    private AppBarLayout appBarLayout;
    private LinearLayout llToolbarQuoteInfo;
    private LinearLayout llToolbarBaseInfo;
    private AppCompatImageView ivToolbarPre;
    private AppCompatImageView ivToolbarNext;
    private XTabLayout tablayMain;
    private ViewPager vpMain;
    private AppCompatTextView tvBottomOptional;
    private AppCompatImageView ivBottomOptional;
    private AppCompatTextView tvBottomFloating;
    private AppCompatImageView ivBottomFloating;
    private AdBannerView adBannerView;

    private AppCompatTextView tvToolbarContractLatestValue;
    private AppCompatTextView tvToolbarContractProfitLossPercentValue;
    private AppCompatTextView tvToolbarContractName;
    private AppCompatTextView tvToolbarContractCode;
    private AppCompatTextView tvToolbarContractTag;
    private AppCompatTextView tvToolbarContractMarket;

    private ContractDialog contractDialog;

    /**
     * Starts as an empty JSON object and is replaced in updateBaseInstData with the contract name
     * and code. Analytics events fired before that carry no contract parameters. The listener
     * reads the field on every call, so it always sends the latest value.
     */
    private JSONObject sensorParam = new JSONObject();
    /**
     * Kept so that onDestroy can hand the same instance back to DataCenter.removeBannerCallback.
     */
    private DataCenter.BannerCallBack bannerCallback;

    /**
     * Stores the selected page in pageIndex, which updateTabAdapter and onSaveInstanceState read
     * later. It then maps the selected tab's title to an analytics event; titles not listed below
     * record nothing.
     */
    private final ViewPager.SimpleOnPageChangeListener simpleOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            pageIndex = position;
            XTabLayout.Tab tab = tablayMain.getTabAt(pageIndex);
            // A missing tab or a tab without text becomes an empty title, so the switch is
            // skipped.
            CharSequence titleSequence = tab == null ? null : tab.getText();
            String title = titleSequence == null ? "" : titleSequence.toString();
            if(TextUtils.isEmpty(title))return;
            switch (title) {
                case "关联合约":
                case "相关货币":
                    statisticalAnalysisListener.onSwitchQuoteRelatedContract();
                    break;
                case "F10":
                    statisticalAnalysisListener.onSwitchQuoteF10();
                    break;
                case "资讯":
                    statisticalAnalysisListener.onSwitchQuoteNews();
                    // Selecting this tab records two events, the news event and the lhb event.
                    statisticalAnalysisListener.onSwitchQuoteLhb();
                    break;
                case "龙虎榜":
                    statisticalAnalysisListener.onSwitchQuoteLhb();
                    break;
            }
        }
    };

    /**
     * A new popup is built on every showVipStrategy call. The jump methods dismiss it through
     * popDismiss before they navigate.
     */
    private PopupWindow vipStrategyPopup = null;
    /**
     * Replaced on each updateTabAdapter call. pullRefresh reads it to find the tag of the visible
     * child fragment.
     */
    private QuoteTabPagerAdp quoteDetailTabAdp = null;

    private BaseMessageDialog riskDialog;

    /**
     * Builds the dialog once, against whichever activity is on top at the first call, and reuses
     * it afterwards. It is shown only when it is not already visible, and cancel-on-outside-touch
     * is set right after show.
     */
    private void showRiskDialog(){
        Activity activity = LifecycleCallBacks.getTopActivity();

        // With no top activity nothing is shown. The first-visit flag in stepAllViews is still
        // cleared in that case, so the dialog is not retried on the next visit.
        if (activity == null)return;

        if (riskDialog == null) {
            riskDialog = new BaseMessageDialog(activity);

            riskDialog.setTitle("行情风险提示")
                    .setMessage(activity.getResources().getString(R.string.text_quoteRiskContent))
                    .initSingleButton("我知道了", v -> riskDialog.dismiss());

        }

        if(!riskDialog.isShowing()){
            riskDialog.show();
            riskDialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Assigns the inherited statisticalAnalysisListener. Most callbacks forward one fixed event
     * name to SensorsAnalyticsData.track with sensorParam. The VIP callbacks choose an event name
     * from the index short name and send it without parameters.
     */
    private void statisticalAnalysis() {
        statisticalAnalysisListener = new IStatisticalAnalysisListener() {
            @Override
            public void onSwitchContract() {
                SensorsAnalyticsData.track(mContext, SensorHelper.contract_switch, sensorParam);
            }

            @Override
            public void onResumeContractDetail() {
                // Page-view tracking is skipped when the page is being restored.
                if (isRestore) return;
                SensorsAnalyticsData.track(mContext, SensorHelper.contract_page, sensorParam);
            }

            @Override
            public void onSwitchOrientation(boolean isPortrait) {
                // Only a switch to landscape is tracked. The event depends on whether the current
                // lineType is an intraday average type or a K-line type.
                if (isPortrait) return;
                SensorsAnalyticsData.track(mContext, LineType.isAvg(lineType) ? SensorHelper.contract_fs_horizontalscreen : SensorHelper.contract_kline_horizontalscreen, sensorParam);
            }

            @Override
            public void onJumpContractSearch() {
                SensorsAnalyticsData.track(mContext, SensorHelper.contract_search, sensorParam);
            }

            @Override
            public void onJumpKlineSetting() {
                SensorsAnalyticsData.track(mContext, SensorHelper.contract_klineset, sensorParam);
            }

            @Override
            public void onJumpIndexSetting() {
                SensorsAnalyticsData.track(mContext, SensorHelper.contract_kline_klineset, sensorParam);
            }

            @Override
            public void onSwitchContractOptional(boolean isOptional) {
                // isOptional is the state before the toggle, so true records the delete event and
                // false records the add event.
                SensorsAnalyticsData.track(mContext, isOptional ? SensorHelper.contract_delete : SensorHelper.contract_add,
                        sensorParam);
            }

            @Override
            public void onJumpContractOrder() {
                SensorsAnalyticsData.track(mContext, SensorHelper.contract_order, sensorParam);
            }

            @Override
            public void onJumpContractShare() {
                SensorsAnalyticsData.track(mContext, SensorHelper.contract_share, sensorParam);
            }

            @Override
            public void onApplyPermission(String indexShortName, boolean hasPermission) {
                // Only the listed short names produce an event; any other name is silently
                // ignored. The hasPermission argument does not affect which event is sent.
                if (TextUtils.isEmpty(indexShortName)) return;
                switch (indexShortName) {
                    case "VIP策略":
                        SensorsAnalyticsData.track(mContext, "contract_vip");
                        break;
                    case "黄金阶梯":
                        SensorsAnalyticsData.track(mContext, "vip_hjjt");
                        break;
                    case "太极线":
                        SensorsAnalyticsData.track(mContext, "vip_tjx");
                        break;
                    case "波段王":
                        SensorsAnalyticsData.track(mContext, "vip_bdw");
                        break;
                    case "多空趋势":
                        SensorsAnalyticsData.track(mContext, "vip_dkqs");
                        break;
                }
            }

            @Override
            public void onSwitchLineType(LineType lineType) {
                if (lineType == null) return;
                // Each standard period maps to its own event. Line types not listed fall to the
                // default branch.
                switch (lineType) {
                    case avg:
                        SensorsAnalyticsData.track(mContext, SensorHelper.contract_1mf, sensorParam);
                        break;
                    case avg5d:
                        SensorsAnalyticsData.track(mContext, SensorHelper.contract_5dayf, sensorParam);
                        break;
                    case k1m:
                        SensorsAnalyticsData.track(mContext, SensorHelper.contract_1m, sensorParam);
                        break;
                    case k3m:
                        SensorsAnalyticsData.track(mContext, SensorHelper.contract_3m, sensorParam);
                        break;
                    case k5m:
                        SensorsAnalyticsData.track(mContext, SensorHelper.contract_5m, sensorParam);
                        break;
                    case k15m:
                        SensorsAnalyticsData.track(mContext, SensorHelper.contract_15m, sensorParam);
                        break;
                    case k30m:
                        SensorsAnalyticsData.track(mContext, SensorHelper.contract_30m, sensorParam);
                        break;
                    case k60m:
                        SensorsAnalyticsData.track(mContext, SensorHelper.contract_60m, sensorParam);
                        break;
                    case k120m:
                        SensorsAnalyticsData.track(mContext, SensorHelper.contract_120m, sensorParam);
                        break;
                    case k180m:
                        SensorsAnalyticsData.track(mContext, SensorHelper.contract_180m, sensorParam);
                        break;
                    case k240m:
                        SensorsAnalyticsData.track(mContext, SensorHelper.contract_240m, sensorParam);
                        break;
                    case k1d:
                        SensorsAnalyticsData.track(mContext, SensorHelper.contract_day, sensorParam);
                        break;
                    case k1w:
                        SensorsAnalyticsData.track(mContext, SensorHelper.contract_week, sensorParam);
                        break;
                    case k1M:
                        SensorsAnalyticsData.track(mContext, SensorHelper.contract_month, sensorParam);
                        break;
                    case k3M:
                        SensorsAnalyticsData.track(mContext, SensorHelper.contract_season, sensorParam);
                        break;
                    case k1y:
                        SensorsAnalyticsData.track(mContext, SensorHelper.contract_year, sensorParam);
                        break;
                    default:
                        // VIP line types are tracked as a permission request, using the index name
                        // that IndexHelper derives from the line type.
                        if (LineType.isVip(lineType)) {
                            onApplyPermission(IndexHelper.getIndexNameByLineType(lineType), true);
                        }
                        break;
                }
            }

            @Override
            public void onSwitchIndex(int index) {
                // Index 5 records the first change-index event, and 6 or 7 records the second. Any
                // other index records nothing.
                switch (index) {
                    case 5:
                        SensorsAnalyticsData.track(mContext, SensorHelper.contract_kline_changeindex1, sensorParam);
                        break;
                    case 6:
                    case 7:
                        SensorsAnalyticsData.track(mContext, SensorHelper.contract_kline_changeindex2, sensorParam);
                        break;
                }
            }

            @Override
            public void onJumpTradeDetail() {
                SensorsAnalyticsData.track(mContext, SensorHelper.contract_transactiondetails, sensorParam);
            }

            @Override
            public void onSwitchQuoteRelatedContract() {
                SensorsAnalyticsData.track(mContext, SensorHelper.contract_sameproduct, sensorParam);
            }

            @Override
            public void onSwitchQuoteF10() {
                SensorsAnalyticsData.track(mContext, SensorHelper.contract_F10, sensorParam);
            }

            @Override
            public void onSwitchQuoteNews() {
                SensorsAnalyticsData.track(mContext, "contract_news", sensorParam);
            }

            @Override
            public void onSwitchQuoteLhb() {
                SensorsAnalyticsData.track(mContext, SensorHelper.contract_lhb, sensorParam);
            }

            @Override
            public void onJumpLogin(String indexShortName) {
                // Follows the same name-to-event scheme as onApplyPermission, with login-specific
                // event names.
                if (TextUtils.isEmpty(indexShortName)) return;
                switch (indexShortName) {
                    case "VIP策略":
                        SensorsAnalyticsData.track(mContext, "vip_login");
                        break;
                    case "黄金阶梯":
                        SensorsAnalyticsData.track(mContext, "vip_hjjt_login");
                        break;
                    case "太极线":
                        SensorsAnalyticsData.track(mContext, "vip_tjx_login");
                        break;
                    case "波段王":
                        SensorsAnalyticsData.track(mContext, "vip_bdw_login");
                        break;
                    case "多空趋势":
                        SensorsAnalyticsData.track(mContext, "vip_dkqs_login");
                        break;
                }
            }

            @Override
            public void onJumpActive(String indexShortName) {
                // There is no case for the VIP strategy name here, so activation clicks for it are
                // not tracked.
                if (TextUtils.isEmpty(indexShortName)) return;
                switch (indexShortName) {
                    case "黄金阶梯":
                        SensorsAnalyticsData.track(mContext, "vip_hjjt_activation");
                        break;
                    case "太极线":
                        SensorsAnalyticsData.track(mContext, "vip_tjx_active");
                        break;
                    case "波段王":
                        SensorsAnalyticsData.track(mContext, "vip_bdw_active");
                        break;
                    case "多空趋势":
                        SensorsAnalyticsData.track(mContext, "vip_dkqs_active");
                        break;
                }
            }
        };
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_quote_detail;
    }

    @Override
    protected void stepAllViews(View root, Bundle savedInstanceState) {
        // The listener is created before super.stepAllViews, so it exists before any inherited
        // setup can use it. parseArgument and the click handlers call it without a null check.
        statisticalAnalysis();
        super.stepAllViews(root, savedInstanceState);
        // The toolbar views are created here, so updateBaseInstData and updateDynaData can write
        // into them once data arrives.
        initToolbar();
        smartRefreshLayout = (SmartRefreshLayout) root.findViewById(R.id.smartRefreshLayout);

        appBarLayout = (AppBarLayout) root.findViewById(R.id.appbar_layout);
        tablayMain = (XTabLayout) root.findViewById(R.id.tablay_main);
        vpMain = (ViewPager) root.findViewById(R.id.vp_main);
        tvBottomOptional = (AppCompatTextView) root.findViewById(R.id.tv_bottom_optional);
        ivBottomOptional = (AppCompatImageView) root.findViewById(R.id.iv_bottom_optional);
        tvBottomFloating = (AppCompatTextView) root.findViewById(R.id.tv_bottom_floating);
        ivBottomFloating = (AppCompatImageView) root.findViewById(R.id.iv_bottom_floating);
        adBannerView = (AdBannerView) root.findViewById(R.id.ad_banner);

        // The preference defaults to true, so the risk dialog appears only on the first visit and
        // the flag is then stored as false.
        if (SharedPreferenceUtil.getBoolean(getActivity(), "key_first_into_quote_navi", true)) {
            showRiskDialog();
            SharedPreferenceUtil.saveBoolean(getActivity(), "key_first_into_quote_navi", false);
        }
    }

    @Override
    protected void parseArgument(Bundle arguments) {
        // Records the page view, then subscribes to the bus. onDestroy unregisters the
        // subscription.
        statisticalAnalysisListener.onResumeContractDetail();
        BusProvider.getInstance().register(this);

        super.parseArgument(arguments);
        // The tabs are built from contractMarket and contractCode as they stand after
        // super.parseArgument.
        updateTabAdapter(false);

        ViewUtils.setOnClickListener(rootView.findViewById(R.id.rl_bottom_vip_strategy),
                this::showVipStrategy);

        ViewUtils.setOnClickListener(rootView.findViewById(R.id.ll_bottom_order), v -> {
            statisticalAnalysisListener.onJumpContractOrder();
            NavigateUtil.handleTradeJump(activity);
        });

        ViewUtils.setOnClickListener(rootView.findViewById(R.id.ll_bottom_share), v -> {
            // The share event is recorded before the too-fast check, so throttled taps are still
            // counted.
            statisticalAnalysisListener.onJumpContractShare();
            if (AvoidTooFastUtil.isTooFast()) {
                return;
            }
            int[] location = new int[2];
            // The screenshot extends down to the bottom edge of the tapped view. For example, a
            // view at screen y 1800 with height 120 gives 1920.
            int screenShotHeight = v.getMeasuredHeight();
            v.getLocationOnScreen(location);
            ShareScreenShot.Share(activity, location[1] + screenShotHeight);
        });

        ViewUtils.setOnClickListener(rootView.findViewById(R.id.ll_bottom_optional), v -> switchContractOptional());

        ViewUtils.setOnClickListener(rootView.findViewById(R.id.ll_bottom_floating), v -> {
            //当前合约已绑定悬浮窗则关闭悬浮窗并停掉service, 否则开启
            if (isWindowChecked()) {
                cancelWindowService();

                FloatingManager.getInstance().removeAllView();
                FloatingManager.getInstance().clearData();
                updateFloatingStatus(false);
                SensorsAnalyticsData.sensorsCommonClick(mContext, "contract_xfc_close");
            } else {
                if (DeviceUtils.isServiceRunning(mContext, FloatingService.class.getName())) {
                    cancelWindowService();
                }
                startFloatingButtonService();
            }
        });

        if (smartRefreshLayout != null) {
            smartRefreshLayout.setRefreshHeader(new HzHomeRefreshHeader(mContext));
            // A pull reloads the page's own data with refreshUI(true), then asks the visible tab
            // to refresh. pullRefresh closes the header itself when that tab cannot refresh.
            smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
                refreshUI(true);
                pullRefresh();
            });
            smartRefreshLayout.setEnableLoadMore(false);
        }

        if (appBarLayout != null) {
            // While the reference view still shows on screen the toolbar shows the base contract
            // info. Once it scrolls out, the toolbar shows the live price. A missing reference
            // view counts as visible.
            appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
                View referenceView = getReferenceView();
                boolean isVisible = referenceView == null ||
                        referenceView.getLocalVisibleRect(new Rect());
                switchToolbarLayout(isVisible);
            });
        }

        //查询并监听后台配置的合约页Banner
        queryBanner();
    }

    @Override
    protected void updateBaseInstData() {
        // Nothing is updated until the instrument record is available.
        if (instCodeSQ == null) {
            return;
        }

        // Falls back to the instrument's own contract name when no name was passed in.
        String name = TextUtils.isEmpty(contractName) && instCodeSQ != null ? instCodeSQ.getContractName() : contractName;
        // Rebuilding sensorParam here means every later analytics event carries the current
        // contract.
        sensorParam = new JsonObjBuilder().withParam("contractName", name)
                .withParam("contractCode", contractCode).build();

        // The previous and next arrows are hidden when ArrayUtils.isLessN reports fewer than two
        // contracts in contractList.
        boolean canTouchPage = !ArrayUtils.isLessN(contractList, 2);
        ViewUtils.setVisibility(ivToolbarPre, canTouchPage ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(ivToolbarNext, canTouchPage ? View.VISIBLE : View.GONE);

        // For index instruments the market is appended in upper case; for example, code 000001
        // with market sh shows as 000001.SH. Other instruments show the bare code.
        DataHelper.setText(tvToolbarContractCode, contractCode + (isIndex ? "." + contractMarket.toUpperCase() : ""));

        DataHelper.setText(tvToolbarContractMarket,
                isIndex ? "" : Market.getMarketById(contractMarket).getMarketName(), -1);
        DrawableColorConfig marketDrawableConfig = DrawableColorConfig.getMarketConfig(contractMarket, contractCode);
        ViewUtils.setBackgroundDrawableResId(tvToolbarContractMarket, marketDrawableConfig.drawableResId);
        DataHelper.setTextColorResId(tvToolbarContractMarket, marketDrawableConfig.colorResId);
        String tagText = "";
        // The tag is only set for futures. IsMain values 1 and 2 select the two tag texts, and any
        // other value leaves it empty.
        if (isFU) {
            if (instCodeSQ.IsMain == 1) {
                tagText = "主";
            } else if (instCodeSQ.IsMain == 2) {
                tagText = "次";
            }
        }
        DataHelper.setText(tvToolbarContractName, name);
        DataHelper.setText(tvToolbarContractTag, tagText, -1);
    }

    @Override
    protected void updateDynaData() {
        // Skips the update until the fragment is initialised and a quote has arrived.
        if (!isInit()) return;
        if (quoteWrap == null) return;
        Double latestValue = quoteWrap.getLastPrice();
        // The latest price is formatted with priceDecimalBitNum and colored against prePrice. The
        // percent change is computed from the same two values.
        DataHelper.setValueNum(tvToolbarContractLatestValue, latestValue, priceDecimalBitNum, prePrice, true);
        DataHelper.setProfitLossPercent(tvToolbarContractProfitLossPercentValue, latestValue, prePrice, 0D, true);
    }

    @Override
    protected void jumpVipIndex(int index, String indexName, String indexShortName, boolean autoEnter) {
        // Any open strategy popup is closed first. Names that are not VIP indexes are ignored.
        ViewUtils.popDismiss(vipStrategyPopup);
        if (!IndexHelper.isVipIndex(indexName)) return;

        boolean marketingImages = IndexHelper.hasMarketingImage(indexName);
        boolean hasPermission = UserPermissionHelper.hasPermissionByIndexName(mContext, indexName);
        // The index is switched only on a manual selection (autoEnter false), and only if it has a
        // marketing image or the user already holds permission.
        if ((marketingImages || hasPermission) && !autoEnter) {
            switchIndex(indexName);
        }
    }

    @Override
    protected void jumpVipIndexDetail(int index, String indexName, String indexShortName) {
    }

    @Override
    protected void jumpVipIndexDescriptionPage(PageDomainType pageDomainName) {
        // Opens the VIP description page only when WebViewActivity.buildVipUrl returns a non-empty
        // URL for this market, code and domain.
        ViewUtils.popDismiss(vipStrategyPopup);
        String url = WebViewActivity.buildVipUrl(contractMarket,contractCode, pageDomainName);
        if (!TextUtils.isEmpty(url)) {
            startActivity(WebViewActivity.buildIntent(mContext, url));
        }
    }

    @Override
    protected void jumpLogin(String indexShortName) {
        statisticalAnalysisListener.onJumpLogin(indexShortName);

        ViewUtils.popDismiss(vipStrategyPopup);
        // Runs the login validator chain; the continuation after a successful check does nothing.
        VerifyInterceptor.create()
                .addValidator(LoginValidator.getInstance())
                .start(() -> {

                });
    }

    @Override
    protected void jumpActive(String indexShortName) {
        statisticalAnalysisListener.onJumpActive(indexShortName);
        // Three of the names open a banner-type jump and one opens chat with its greeting. Any
        // other name does nothing beyond the tracking call above.
        switch (indexShortName) {
            case "黄金阶梯":
                NavigateUtil.goChat(ChatEntrance.HJJT.getGreeting());
                break;

            case "太极线":
                NavigateUtil.handleBannerJumpByType(mContext, BannerType.VIP_TJX);
                break;

            case "波段王":
                NavigateUtil.handleBannerJumpByType(mContext, BannerType.VIP_BDW);
                break;

            case "多空趋势":
                NavigateUtil.handleBannerJumpByType(mContext, BannerType.VIP_DKQS);
                break;
        }
    }

    /**
     * Does nothing once the fragment is detached.
     */
    private void pullRefresh() {
        if (!isAdded()) {
            return;
        }
        int index = vpMain.getCurrentItem();
        // The visible child fragment is found through the tag the adapter assigned to the current
        // page.
        String fragTag = quoteDetailTabAdp.getTag(index);
        Fragment fragment = getChildFragmentManager().findFragmentByTag(fragTag);
        if (fragment instanceof IPullRefreshListener) {
            ((IPullRefreshListener) fragment).pullToRefresh(true);
        } else {
            // Tabs that cannot refresh close the pull header at once, reported as success.
            notifyPullToRefreshCompeleted(true, true);
        }
    }

    private void switchToolbarLayout(boolean showPortLayout) {
        // The two toolbar layouts are mutually exclusive: exactly one of them is visible.
        ViewUtils.setVisibility(llToolbarBaseInfo, showPortLayout ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(llToolbarQuoteInfo, showPortLayout ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Falls back to the stored pageIndex when the ViewPager no longer exists.
        int currentIndex = vpMain == null ? pageIndex : vpMain.getCurrentItem();
        outState.putInt("VC_PAGE_INDEX", currentIndex);
    }

    private void initToolbar() {
        // mContext must be an AppCompatActivity, because this cast throws for any other context.
        AppCompatActivity activity = (AppCompatActivity) mContext;
        if (activity == null) return;
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar == null) return;
        // The default up arrow is turned off and replaced by the custom view, which has its own
        // back, previous, next and search buttons.
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // Inflated without a parent; its size comes from the MATCH_PARENT layout params passed to
        // setCustomView.
        View view =  LayoutInflater.from(mContext).inflate(R.layout.toolbar_quote_detail, null);


        ivToolbarPre = (AppCompatImageView) view.findViewById(R.id.iv_toolbar_pre);
        ivToolbarNext = (AppCompatImageView) view.findViewById(R.id.iv_toolbar_next);
        llToolbarQuoteInfo = (LinearLayout) view.findViewById(R.id.ll_toolbar_quote_info);
        llToolbarBaseInfo = (LinearLayout) view.findViewById(R.id.ll_toolbar_base_info);
        tvToolbarContractLatestValue = (AppCompatTextView) view.findViewById(R.id.tv_toolbar_latest_value);
        tvToolbarContractProfitLossPercentValue = (AppCompatTextView) view.findViewById(R.id.tv_toolbar_profit_loss_percent_value);
        tvToolbarContractName = (AppCompatTextView) view.findViewById(R.id.tv_toolbar_contract_name);
        tvToolbarContractCode = (AppCompatTextView) view.findViewById(R.id.tv_toolbar_contract_code);
        tvToolbarContractTag = (AppCompatTextView) view.findViewById(R.id.tv_toolbar_contract_tag);
        tvToolbarContractMarket = (AppCompatTextView) view.findViewById(R.id.tv_toolbar_contract_market);
        ViewUtils.setOnClickListener(view.findViewById(R.id.iv_toolbar_back), v -> finishActivity());
        ViewUtils.setOnClickListener(ivToolbarPre, v -> showPre());
        ViewUtils.setOnClickListener(ivToolbarNext, v -> showNext());
        ViewUtils.setOnClickListener(view.findViewById(R.id.iv_toolbar_search), v -> {
            statisticalAnalysisListener.onJumpContractSearch();
            Intent intent = new Intent(mContext, SearchActivity.class);
            startActivity(intent);
        });
        actionBar.setCustomView(view, layoutParams);
    }

    @Override
    public void updatePortView() {
        // Portrait only, and only after the instrument record has loaded.
        if (isLandscape) return;
        if(instCodeSQ == null)return;
        // The VIP strategy and order buttons are shown for futures only.
        ViewUtils.setVisibility(rootView.findViewById(R.id.rl_bottom_vip_strategy), isFU ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(rootView.findViewById(R.id.ll_bottom_order), isFU ? View.VISIBLE : View.GONE);

        // The floating button is shown as on only when the running service is bound to this
        // contract.
        updateFloatingStatus(isWindowChecked());
    }

    @Override
    public void updatePortOptional() {
        // Reads the watchlist database through isOptional on every call. The icon, label and
        // activated state all follow that single result.
        if (isLandscape) return;

        boolean optional = isOptional();
        ivBottomOptional.setActivated(optional);
        tvBottomOptional.setActivated(optional);
        DataHelper.setText(tvBottomOptional, optional ? "删自选" : "加自选");
    }

    @Override
    protected void showVipStrategy(View anchor) {
        if (anchor == null) return;
        statisticalAnalysisListener.onApplyPermission("VIP策略", true);
        ViewUtils.popDismiss(vipStrategyPopup);
        // In landscape the popup is 127dp wide and centered over the anchor; in portrait it spans
        // the full width.
        int needWidth = isLandscape ? (int) SysUtils.dp2px(mContext, 127F) : ViewGroup.LayoutParams.MATCH_PARENT;
        vipStrategyPopup = new PopupWindow(needWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        View popView = LayoutInflater.from(mContext).inflate(R.layout.popup_vip_strategy_list, null);
        View unLoginLayout = popView.findViewById(R.id.ll_popup_unlogin);
        CircleImageView ivAvatar = (CircleImageView) popView.findViewById(R.id.iv_avatar);
        AppCompatTextView tvNickname = (AppCompatTextView) popView.findViewById(R.id.tv_popup_nickname);
        RecyclerView rvVipStrategy = (RecyclerView) popView.findViewById(R.id.rv_vip_strategy);

        boolean isLogin = UserHelper.getInstance().isLogin();
        // Logged-out users see the login prompt row instead of a nickname.
        ViewUtils.setVisibility(unLoginLayout, isLogin ? View.GONE : View.VISIBLE);
        ViewUtils.setVisibility(tvNickname, isLogin ? View.VISIBLE : View.GONE);
        DataHelper.setText(tvNickname, isLogin ? UserHelper.getInstance().getNickName() : "");

        String headImgUrl = isLogin ? UserHelper.getInstance().getHeadImgUrl() : "";
        // The avatar is loaded from the user's image URL when there is one; otherwise, and on load
        // error, the default avatar is used.
        if (!TextUtils.isEmpty(headImgUrl) && ivAvatar != null) {
            GlideApp.with(activity).load(headImgUrl)
                    .error(R.drawable.ic_popup_default_avatar)
                    .into(ivAvatar);
        } else {
            ViewUtils.setImageResource(ivAvatar, R.drawable.ic_popup_default_avatar);
        }

        // Dividers are added only in portrait. Each popup has a new RecyclerView, so decorations
        // do not pile up across calls.
        if (!isLandscape) {
            rvVipStrategy.addItemDecoration(new RecyclerViewDivider(activity, LinearLayout.HORIZONTAL, 1,
                    getResources().getColor(R.color.common_divider_line)));
        }
        VipStrategyAdp vipStrategyAdp = new VipStrategyAdp(mContext);
        vipStrategyAdp.setIndexListener(this.indexListener);
        rvVipStrategy.setAdapter(vipStrategyAdp);
        // Marks the currently applied main K-line index as selected in the list.
        vipStrategyAdp.setSelectIndexName(mainKlineIndex);

        // Works on a copy, so removing an entry leaves the shared VIP_INDEX_LIST constant
        // unchanged.
        List<VipStrategyEntity> vipStrategyEntities = new ArrayList<>(ChartConstants.VIP_INDEX_LIST);
        boolean isActiveUser = UserHelper.getInstance().isActiveUser();
        if (!isActiveUser) {
            //未激活用户不能显示'黄金阶梯'绘线
            for (int i = 0; i < vipStrategyEntities.size(); i++) {
                if (TextUtils.equals("黄金阶梯", vipStrategyEntities.get(i).indexName)) {
                    // Only the first matching entry is removed, and the loop stops there.
                    vipStrategyEntities.remove(i);
                    break;
                }
            }
        }
        vipStrategyAdp.setItems(vipStrategyEntities, true);

        // Tapping the login row closes the popup and starts the same login flow as the chart's VIP
        // entries.
        ViewUtils.setOnClickListener(unLoginLayout, v -> {
            ViewUtils.popDismiss(vipStrategyPopup);
            jumpLogin("VIP策略");
        });
        // Undoes the display change made before showing: restores full window alpha in landscape,
        // or resets the bottom arrow to point up in portrait.
        ViewUtils.setOnDismissListener(vipStrategyPopup, () -> {
            if (isLandscape) {
                SysUtils.setWindowsAlpha((Activity) mContext, 1F);
            } else {
                ViewUtils.setImageResource((ImageView) rootView.findViewById(R.id.iv_bottom_vip_strategy_arrow),
                        R.drawable.ic_vip_strategy_arrow_up);
            }
        });

        vipStrategyPopup.setContentView(popView);
        vipStrategyPopup.setOutsideTouchable(true);
        vipStrategyPopup.setFocusable(true);
        if (isLandscape) {
            SysUtils.setWindowsAlpha((Activity) mContext, 0.6F);
        } else {
            ViewUtils.setImageResource((ImageView)
                            rootView.findViewById(R.id.iv_bottom_vip_strategy_arrow),
                    R.drawable.ic_vip_strategy_arrow_down);
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // The popup sits above the anchor. In landscape x is shifted left by half the width
        // difference; for example, a 381px popup over a 181px anchor gives an offset of 100. y is
        // the anchor top minus the popup height minus the gap; for example, 1700 - 600 - 1 = 1099
        // in portrait.
        int popOffsetX = isLandscape ? (needWidth - anchor.getWidth()) / 2 : 0;
        int popOffsetY = isLandscape ? (int) SysUtils.dp2px(mContext, 10F) : 1;
        // The content is measured first because the popup has not been laid out yet, and its
        // height is needed for the y position.
        vipStrategyPopup.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        vipStrategyPopup.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - popOffsetX, location[1] - vipStrategyPopup.getContentView()
                .getMeasuredHeight() - popOffsetY);
    }

    @Override
    protected void switchContractOptional() {
        boolean isOptional = isOptional();
        // The event is recorded with the pre-toggle state, even if the instrument record is
        // missing and the method returns next.
        statisticalAnalysisListener.onSwitchContractOptional(isOptional);
        if (instCodeSQ == null) return;
        String marketId = instCodeSQ.Exch;
        // Uses the same name fallback as updateBaseInstData, so the watchlist entry gets a name
        // even when none was passed in.
        String name = TextUtils.isEmpty(contractName) && instCodeSQ != null ? instCodeSQ.getContractName() : contractName;
        if (isOptional) {
            // On removal, the change event and toast follow only when the database delete reports
            // success.
            boolean isSuccess = DBManager.getInstance().deleteCustomShare(marketId, contractCode);
            if (isSuccess) {
                CustomQuote customQuote = new CustomQuote();
                customQuote.contractCode = contractCode;
                customQuote.contractName = name;
                customQuote.marketId = marketId;
                customQuote.decimalDigits = priceDecimalBitNum;
                customQuote.marketType = contractMarket;
                BusProvider.getInstance().post(new Event.CustomCategoriesChangeEvent(false, customQuote));
                showAddCustomToast(false);
            }
        } else {
            // The return value of saveCustomShare is not read; the add event and toast always
            // follow.
            DBManager.getInstance().saveCustomShare(contractCode, name, marketId);
            CustomQuote customQuote = new CustomQuote();
            customQuote.contractCode = contractCode;
            customQuote.contractName = name;
            customQuote.marketId = marketId;
            customQuote.decimalDigits = priceDecimalBitNum;
            customQuote.marketType = contractMarket;
            // The posted event reaches this fragment's own onOptionalChanged, which refreshes the
            // bottom button.
            BusProvider.getInstance().post(new Event.CustomCategoriesChangeEvent(true, customQuote));
            showAddCustomToast(true);
        }
        // Set whenever the instrument record exists, including when the delete did not succeed.
        SharedPreferenceUtil.saveBoolean(mContext, "custom_changed", true);
    }

    private Toast addCustomToast;

    /**
     * A single toast is built once and reused. Later calls find the notice text view in the
     * existing toast view and change its text.
     */
    private void showAddCustomToast(boolean isAdd) {
        TextView tvNotice;
        if (addCustomToast == null) {
            addCustomToast = new Toast(mContext);
            View toastView = View.inflate(mContext, R.layout.toast_add_custom, null);
            tvNotice = (TextView) toastView.findViewById(R.id.tv_add_success);
            addCustomToast.setGravity(Gravity.CENTER, 0, 0);
            addCustomToast.setDuration(Toast.LENGTH_SHORT);
            addCustomToast.setView(toastView);
        } else {
            tvNotice = (TextView) addCustomToast.getView().findViewById(R.id.tv_add_success);
        }
        tvNotice.setText(isAdd ? "添加自选成功" : "删除自选成功");
        addCustomToast.show();
    }

    @Override
    public void updateTabAdapter(boolean forceCreate) {
        // Portrait only. Each call builds a new adapter for the current market and code.
        if (isLandscape) return;

        quoteDetailTabAdp = new QuoteTabPagerAdp(getChildFragmentManager(), mContext, contractMarket, contractCode);
        int tabCount = quoteDetailTabAdp.getTitles().length;
        // With a single tab the indicator height is 0, so no underline is drawn.
        tablayMain.setSelectedTabIndicatorHeight(tabCount > 1 ? (int) SysUtils.dp2px(mContext, 3F) : 0);
        vpMain.setAdapter(quoteDetailTabAdp);
        // pageIndex is reset to 0 when a rebuild is forced, when it is already 0, or when it is
        // out of range for the new tabs; for example, 3 with three tabs becomes 0. Otherwise the
        // saved page is restored.
        if (forceCreate || pageIndex == 0 || pageIndex >= tabCount) {
            pageIndex = 0;
        } else {
            vpMain.setCurrentItem(pageIndex);
        }

        // Removing the listener before adding it keeps repeated calls from attaching it twice.
        vpMain.removeOnPageChangeListener(simpleOnPageChangeListener);
        vpMain.addOnPageChangeListener(simpleOnPageChangeListener);
        // Linking the tabs after the adapter and page are set lets the tab layout pick up the
        // current titles.
        tablayMain.setupWithViewPager(vpMain);
    }

    @Override
    protected boolean isOptional() {
        // Without the instrument record the exchange id is unknown, so the contract is reported as
        // not in the watchlist.
        if (instCodeSQ == null) {
            return false;
        }
        String marketId = instCodeSQ.Exch;
        return DBManager.getInstance().haveCustomShare(mContext, contractCode, marketId);
    }

    @Override
    protected void resetChartView() {
        super.resetChartView();
        // Clears the toolbar texts along with the chart, so a previous contract's name, code and
        // tag are not shown during a switch.
        DataHelper.setText(tvToolbarContractName, "");
        DataHelper.setText(tvToolbarContractCode, "");
        DataHelper.setText(tvToolbarContractTag, "", -1);
    }

    @Override
    public void onDestroy() {
        // Unregisters from the bus and removes the banner callback before the base class is
        // destroyed, so no events or banner updates reach this fragment afterwards.
        BusProvider.getInstance().unregister(this);
        if (bannerCallback != null) {
            DataCenter.getInstance().removeBannerCallback(bannerCallback);
            bannerCallback = null;
        }
        super.onDestroy();
    }

    @Subscribe
    public void onOptionalChanged(Event.CustomCategoriesChangeEvent event) {
        // Refreshes whichever layout is active, so watchlist changes made elsewhere update this
        // page's optional button.
        if (isLandscape) {
            updateLandOptional();
        } else {
            updatePortOptional();
        }
    }

    @Subscribe
    public void onShowGetDialog(Event.ShowGetDialogEvent event) {
        // The dialog is created once and shown only when it is not already visible.
        if (contractDialog == null) {
            contractDialog = new ContractDialog(mContext, R.style.message_dialog);
        }
        if (!contractDialog.isShowing()) contractDialog.show();
    }

    @Subscribe
    public void onIndexSetting(ChartEvent.IndexConfigEvent event) {
        statisticalAnalysisListener.onJumpIndexSetting();
    }

    @Subscribe
    public void refreshKlineIndexContainer(ChartEvent.RefreshKlineIndexContainerEvent event) {
        refreshKlineIndexContainer();
    }

    @Override
    public void notifyPullToRefreshCompeleted(boolean isSuccess, boolean hasNextPage) {
        // Both a successful and a failed result close the refresh header.
        if (smartRefreshLayout != null
                && smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh(hasNextPage);
        }
    }

    @Subscribe
    public void onLoginChangeEvent(MeEvent.LoginEvent event){
        // A login change reloads the page's data, for example to reflect new VIP permissions.
        refreshUI(true);
    }

    //开启悬浮按钮服务
    public void startFloatingButtonService() {
        // Below Android 6.0 the service starts without a permission check. From 6.0 on, a missing
        // overlay permission opens the system settings with request code 0, and onActivityResult
        // continues from there.
        if(mContext == null)return;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (!Settings.canDrawOverlays(mContext))
            {
                ToastUtil.getInstance().showToast("当前无悬浮窗权限，请授权");
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + mContext.getPackageName()));
                startActivityForResult(intent, 0);
            }else{
                startWindowService();
            }
        }else {
            startWindowService();
        }
    }

    private void startWindowService(){
        Intent intent = new Intent(DxApplication.getApplication(), FloatingService.class);
        // The bind goes through the application context, so the connection does not depend on the
        // hosting activity. isBindSuccess records whether the bind call was accepted, and an
        // accepted bind is kept in boundConnection for cancelWindowService.
        isBindSuccess = DxApplication.getApplication().bindService(intent, this, Context.BIND_AUTO_CREATE);
        // Remembered in a static field so that another instance of this page can still unbind this
        // connection.
        if (isBindSuccess) boundConnection = this;
    }

    private boolean isBindSuccess = false;
    /**
     * Static and shared by every instance of this fragment; it holds the last accepted connection
     * until cancelWindowService clears it.
     */
    private static ServiceConnection boundConnection = null;
    private void cancelWindowService(){
        // This only unbinds when the service is running and a bind made by any instance of this
        // page succeeded. Unbinding a connection that was never registered makes unbindService
        // throw IllegalArgumentException.
        if(DeviceUtils.isServiceRunning(mContext,FloatingService.class.getName()) && boundConnection != null){
            DxApplication.getApplication().unbindService(boundConnection);
            boundConnection = null;
            isBindSuccess = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Posted to the UI thread. Request code 0 is issued only from startFloatingButtonService
        // on Android 6.0 and above, where Settings.canDrawOverlays exists. A refusal shows a
        // failure toast and does not bind.
        UIHandler.get().post(() -> {
            if (requestCode == 0) {
                if (!Settings.canDrawOverlays(getContext())) {
                    ToastUtil.getInstance().showToast("授权失败");
                } else {
                    ToastUtil.getInstance().showToast("授权成功");
                    startWindowService();
                }
            }
        });
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

        // Records this contract as the one the floating window follows; isWindowChecked later
        // compares against it.
        FloatingManager.getInstance().setData(contractMarket, contractCode);

        // Turns on the bottom floating button and records the open event.
        updateFloatingStatus(true);
        SensorsAnalyticsData.sensorsCommonClick(mContext, "contract_xfc_open");
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Turns the floating button off when the service connection is lost.
        updateFloatingStatus(false);
    }


    //判断当前合约是否绑定了浮动按钮
    private boolean isWindowChecked(){

        // The bound market and code are read only while the service runs. The result is true only
        // when both equal this page's contract.
        boolean isRunning = DeviceUtils.isServiceRunning(mContext, FloatingService.class.getName());

        String windowMarket = "";
        String windowCode="";
        if (isRunning){
            windowMarket = FloatingManager.getInstance().getWindowMarket();
            windowCode = FloatingManager.getInstance().getWindowCode();
        }

        return (TextUtils.equals(contractMarket,windowMarket) && TextUtils.equals(contractCode,windowCode));
    }

    //更新悬浮按钮状态
    private void updateFloatingStatus(boolean isOpen){
        // The icon and label share the activated state, and the label text switches to match it.
        ViewUtils.setActivated(ivBottomFloating, isOpen);
        ViewUtils.setActivated(tvBottomFloating, isOpen);
        DataHelper.setText(tvBottomFloating, isOpen ? "取消悬浮窗" : "悬浮窗");
    }

    @Subscribe
    public void onFloatingDismissEvent(Event.FloatingDismissEvent event){

        // The service is unbound only if it is still running, and cancelWindowService also
        // requires a binding made by this page.
        updateFloatingStatus(false);
        // The button is reset and the close event recorded before any unbind is attempted.
        SensorsAnalyticsData.sensorsCommonClick(mContext, "contract_xfc_close");

        if(DeviceUtils.isServiceRunning(mContext,FloatingService.class.getName())){
            cancelWindowService();
        }
    }

    /**
     * 配置中心banner.
     */
    private void queryBanner(){
        // Registers for the contract-page banner type. Each delivered list is filtered and shown
        // in adBannerView.
        this.bannerCallback = new DataCenter.BannerCallBack() {
            @Override
            public BannerType getType() {
                return BannerType.CONTRACT_BANNER;
            }

            @Override
            public void call(List<AdBanner> bannerList) {
                if(adBannerView == null) return;
                // The delivered list is copied, so removing hidden banners does not modify the
                // caller's list.
                List<AdBanner> data = new ArrayList<>(bannerList);
                Iterator<AdBanner> iterator = data.iterator();
                while (iterator.hasNext()) {
                    AdBanner next = iterator.next();
                    // Banners that BannerUtil.checkVisible rejects are dropped.
                    if (!BannerUtil.checkVisible(next)) {
                        iterator.remove();
                    } else {
                        if (!TextUtils.isEmpty(next.photoUrl)) {
                            // The fixed height ratio is applied when a kept banner has an image
                            // URL, and it is not reset for later lists without one.
                            adBannerView.setRatio(0.14666666F);
                        }
                    }
                }
                // An empty result after filtering hides the banner view entirely.
                if (ArrayUtils.isEmpty(data)) {
                    ViewUtils.setVisibility(adBannerView, View.GONE);
                } else {
                    ViewUtils.setVisibility(adBannerView, View.VISIBLE);
                    adBannerView.setData(data);
                }
            }
        };
        // The callback stays registered until onDestroy removes it.
        DataCenter.getInstance().addBannerCallback(bannerCallback);
    }
}
