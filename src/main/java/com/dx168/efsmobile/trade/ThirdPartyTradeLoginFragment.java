/*
 * Shows the trading login screen: a rotating ad banner of trade banners and a row of up to three
 * third-party app shortcuts chosen by the user's futures company. Views are filled by
 * ThirdPartyTradeLoginFragment_ViewBinding in onCreateView. onViewCreated then registers a banner
 * callback with DataCenter and selects the company of the first futures account. Every company
 * change goes through onCompanyChoose, which updates the label, logo and shortcuts. A change can
 * come from startup, a login event on the bus, or the ChooseCompanyWindow dropdown. onDestroyView
 * undoes the bus registration and banner callback and releases the bound views.
 */
package com.dx168.efsmobile.trade;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.data.banner.AdBanner;
import com.nortevio.data.future.QHCompany;
import com.nortevio.data.qh.TradeAccountInfo;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.utils.BannerType;
import com.dx168.efsmobile.utils.DataCenter;
import com.dx168.efsmobile.utils.GlobalRequest;
import com.dx168.efsmobile.utils.SensorHelper;
import com.dx168.efsmobile.utils.UserTradeAccountFilter;
import com.dx168.efsmobile.webview.UrlUtil;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.dx168.efsmobile.widgets.AdBannerView;
import com.dx168.efsmobile.widgets.dialog.ProgressDialog;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;

import java.util.List;

public class ThirdPartyTradeLoginFragment extends BaseFragment implements ChooseCompanyWindow.OnCompanyChooseListener {
    /**
     * Each array fills the shortcut views in index order. JT_APPS has only two entries, so the
     * third view is hidden for that company.
     */
    private static final ThirdPartyApp[] SJ_APPS = {ThirdPartyApp.SJ, ThirdPartyApp.WH, ThirdPartyApp.YX};
    private static final ThirdPartyApp[] CY_APPS = {ThirdPartyApp.CY, ThirdPartyApp.WH, ThirdPartyApp.YX};
    private static final ThirdPartyApp[] JT_APPS = {ThirdPartyApp.JT, ThirdPartyApp.WH};

    public NBSTraceUnit _nbs_trace;

    // Views are bound by ThirdPartyTradeLoginFragment_ViewBinding
    AdBannerView adBanner;
    ImageView ivCompany;
    TextView tvCompany;
    View vDivider;
    ImageView ivArrow;
    /**
     * The three shortcut views, in the order the binding class lists them. showThirdPartyApps
     * addresses them by index.
     */
    List<TextView> tvThirdApps;

    Unbinder unbinder;
    /**
     * Null until a company is chosen. It is handed to ChooseCompanyWindow as the current selection
     * when the window is built.
     */
    QHCompany selectCompany;
    List<TradeAccountInfo> accountList;
    DataCenter.BannerCallBack bannerCallback;
    /**
     * Built lazily on the first arrow click and then reused. Setting it to null forces a rebuild
     * with the current selection.
     */
    ChooseCompanyWindow chooseDialog;

    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.trade.ThirdPartyTradeLoginFragment", container);
        View view = inflater.inflate(R.layout.fragment_trade_login, container, false);
        // Binding must finish before onViewCreated touches the view fields. The Unbinder is kept
        // so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        // Registration lets onLoginChangeEvent receive login events. It is paired with the
        // unregister in onDestroyView.
        BusProvider.getInstance().register(this);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.ThirdPartyTradeLoginFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initBanner();
        initCompany();
    }

    private void initBanner() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("加载中...");
        adBanner.setRatio(0.6933333f);
        adBanner.setOnBannerClickListener((view, position, isUrl) -> {
            SensorsAnalyticsData.track(activity, SensorHelper.jy_banner);
            return false;
        });
        // Only Trade banners are asked for. A null or empty list returns early, leaving whatever
        // the banner already shows and not restarting it.
        bannerCallback = new DataCenter.BannerCallBack() {
            @Override
            public BannerType getType() {
                return BannerType.Trade;
            }

            @Override
            public void call(List<AdBanner> bannerList) {
                if (bannerList == null || bannerList.size() == 0) {
                    return;
                }
                adBanner.setData(bannerList);
                adBanner.start();
            }
        };
        // Removed again in onDestroyView, so DataCenter stops calling into views that have been
        // unbound.
        DataCenter.getInstance().addBannerCallback(bannerCallback);
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Restarts rotation each time the fragment becomes visible and asks for fresh Trade
        // banners, which bannerCallback is set up to receive.
        adBanner.start();
        GlobalRequest.queryAdBanners(BannerType.Trade);
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        adBanner.stop();
    }

    private void initCompany() {
        // With no futures accounts this returns early. The earlier label, logo and shortcuts stay
        // as they were.
        accountList = UserTradeAccountFilter.getFutureAccountList(activity);
        if (accountList == null || accountList.isEmpty()) {
            return;
        }

        // Only the first account decides the company. If its account type maps to null,
        // onCompanyChoose ignores it.
        onCompanyChoose(QHCompany.getFromAccountType(accountList.get(0).getAccountType()));
        // Dropping the window makes the next arrow click build a new one that starts from the
        // newly selected company.
        chooseDialog = null;
    }

    @Override
    public void onCompanyChoose(QHCompany company) {
        // A null company returns before any field, view or analytics event is touched.
        if (company == null) {
            return;
        }
        selectCompany = company;
        tvCompany.setText(company.getCompanyName());
        // For a company other than SJ, CY or JT, only the name label changes. The logo and
        // shortcuts keep the previous company's content.
        switch (company) {
            case SJ:
                ivCompany.setImageResource(R.drawable.icon_company_sj);
                showThirdPartyApps(SJ_APPS);
                break;
            case CY:
                showThirdPartyApps(CY_APPS);
                ivCompany.setImageResource(R.drawable.icon_company_cy);
                break;
            case JT:
                showThirdPartyApps(JT_APPS);
                ivCompany.setImageResource(R.drawable.icon_company_jt);
                break;
        }
        // Tracked on every choice, including the automatic one made by initCompany at startup and
        // after login.
        SensorsAnalyticsData.track(activity, SensorHelper.trade_account, new JsonObjBuilder()
                .withParam("account_name", company.getCompanyName()).build());
    }

    private void showThirdPartyApps(ThirdPartyApp[] apps) {
        // The loop runs over the views, not the apps, so views past apps.length are hidden. For
        // JT_APPS (length 2), indexes 0 and 1 are shown and index 2 becomes GONE.
        for (int i = 0; i < tvThirdApps.size(); i++) {
            TextView textView = tvThirdApps.get(i);
            if (i < apps.length) {
                textView.setVisibility(View.VISIBLE);
                ThirdPartyApp app = apps[i];
                textView.setText(app.getAppName());
                Drawable drawable = getResources().getDrawable(app.getLogoRes());
                // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
                // drawable's minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, drawable, null, null);
                textView.setCompoundDrawablePadding(DensityUtil.convertDpToPx(textView, 6));
                // The listener is replaced on each call, so a view always launches the app it
                // currently shows.
                textView.setOnClickListener(v -> {
                    NavigateUtil.newStartThirdPartyApp(getActivity(), app);
                    SensorsAnalyticsData.track(activity, SensorHelper.trade_recommend, new JsonObjBuilder()
                            .withParam("app_name", app.getAppName()).build());
                });
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe
    public void onLoginChangeEvent(MeEvent.LoginEvent event) {
        initCompany();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
        DataCenter.getInstance().removeBannerCallback(bannerCallback);
        bannerCallback = null;
        // After unbinding, the view fields are null. That is why the dismiss listener checks
        // ivArrow before using it.
        unbinder.unbind();
    }

    /**
     * Receives clicks on the arrow and the add-account button through the binding class.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_account:
                startActivity(WebViewActivity.buildIntent(activity, UrlUtil.buildOpenAccountNavigatorUrl()));
                SensorsAnalyticsData.track(activity, SensorHelper.trade_addaccount);
                break;
            case R.id.iv_arrow:
                if (chooseDialog == null) {
                    chooseDialog = new ChooseCompanyWindow(activity, selectCompany);
                    chooseDialog.setOnCompanyChooseListener(this);
                    // Matches the dropdown width to the divider's width at the moment of the first
                    // click, so the divider must already be laid out.
                    chooseDialog.setWidth(vDivider.getWidth());
                    chooseDialog.setOnDismissListener(() -> {
                        if (ivArrow != null) ivArrow.setRotation(0);
                    });
                }
                chooseDialog.showAsDropDown(vDivider);
                // The arrow stays flipped while the window is open. The dismiss listener sets it
                // back to 0.
                ivArrow.setRotation(180);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override wraps the super call in the tracing session's begin and end
        // hooks.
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
                "com.dx168.efsmobile.trade.ThirdPartyTradeLoginFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.ThirdPartyTradeLoginFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.trade.ThirdPartyTradeLoginFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.ThirdPartyTradeLoginFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
