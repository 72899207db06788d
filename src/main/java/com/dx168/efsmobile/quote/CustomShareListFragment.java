/*
 * Shows the user's watchlist of contracts as a live quote table. When the watchlist is empty, it
 * shows up to six hot contracts with live prices and a one-tap add instead. The presenter loads
 * the saved list and calls onGetCustomSharesSuccess, which runs init once, switches between the
 * empty and filled layouts, fills main-contract flags and decimals from the local DB, and
 * subscribes quotes through the parent class. Hot contracts come from DataCenter's
 * recommendations, topped up by a volume-ranked instrument request. Their ticks travel from
 * hotQuoteListener through hotQuoteEmitter to the hot adapter on the main thread. Bus events for
 * watchlist and login changes trigger reloads, either at once or deferred to onResume.
 */
package com.dx168.efsmobile.quote;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.AvoidTooFastUtil;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.data.CustomFlushBean;
import com.nortevio.data.customquote.CustomQuote;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.data.customquote.QuoteTag;
import com.nortevio.data.customquote.SortMarket;
import com.nortevio.data.quote.IQuoteListInfo;
import com.nortevio.data.quote.QuoteList;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.quote.adapter.HotQuoteAdapter;
import com.dx168.efsmobile.quote.adapter.QuotesIndexCardAdapter;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.quote.event.Event;
import com.dx168.efsmobile.quote.presenter.CustomSharePresenter;
import com.dx168.efsmobile.quote.view.CustomShareView;
import com.dx168.efsmobile.quote.widget.QuotePagerView;
import com.dx168.efsmobile.utils.DataCenter;
import com.dx168.efsmobile.utils.SensorHelper;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.dx168.efsmobile.widgets.MarqueeView;
import com.dx168.efsmobile.widgets.dialog.FuturesBaseDialog;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;
import com.dx168.efsmobile.widgets.quote.SimpleQuoteView;
import com.google.gson.Gson;
import com.google.protobuf.ProtocolStringList;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.otto.Subscribe;
import com.obnoria.quoteqas.api.QuoteRequestHelper;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.IQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;
import com.obnoria.weex.module.QuoteModule;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 自选行情
 */
public class CustomShareListFragment extends QuoteListFragment implements CustomShareView {
    private static final String TAG = "CustomQuoteListFragment";
    public NBSTraceUnit _nbs_trace;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view fields
     * are only usable between those two calls.
     */
    private Unbinder unbinder;
    /**
     * Created in onViewCreated; onResume, onDestroyView and the bus handlers call it, so they rely
     * on the view having been created first.
     */
    private CustomSharePresenter mPresenter;

    @BindView(R.id.rootView) ViewGroup rootView;
    @BindView(R.id.smartRefreshLayout) SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_use) ExcelLayout excelLayout;

    @BindView(R.id.tv_num) TextView tvNum;
    @BindView(R.id.iv_console_to_land_quote) ImageView mChangeOrientationIv;


    @BindView(R.id.progressWidget) ProgressWidget progressWidget;
    @BindView(R.id.groupAddCustomShares) Group mGroupAddCustomShares;
    @BindView(R.id.group_login) RelativeLayout mGroupLogin;


    /**
     * Set by watchlist change events; the next onResume then reloads the whole list from the
     * presenter instead of only resubscribing quotes, and clears it again.
     */
    private boolean isNeedRefresh = false;
    // 首次初始化UI操作,只需初始化一次
    private boolean hasInitUI = false;

    // 是否有自选
    private boolean hasSelect = false;
    /**
     * Hot contracts for the empty state, kept to at most six. Filled by initHotView and
     * requestInstrumentList, and read by subscribeHotQuote and the one-tap add.
     */
    private List<InstCodeSQ> instCodeSQS = new ArrayList<>();
    /**
     * 热门自选查询
     * */
    @BindView(R.id.rl_bottom_stock) RelativeLayout rlBottomStock;
    @BindView(R.id.mv_hot_stock) MarqueeView mvHotStock;
    @BindView(R.id.iv_expand_toggle) ImageButton ivExpandToggle;
    @BindView(R.id.ll_hot_stock) RelativeLayout rlHotStock;

    @BindView(R.id.recycler_hot) RecyclerView recyclerHot;
    @BindView(R.id.rl_hot_expand) RelativeLayout rlHotExpand;
    @BindView(R.id.iv_hot_expand_toggle) ImageButton ivHotExpandToggle;
    @BindView(R.id.quote_bottom_stock) QuotePagerView quoteBottomStock;
    /**
     * Rebuilt each time the expanded hot panel is opened, so every opening starts from the current
     * recommendations.
     */
    private QuotesIndexCardAdapter indexCardAdapter;

    /**
     * Subscription of the hot-quote pipeline built in initHotQuoteEmitter; disposed in
     * onDestroyView.
     */
    private Disposable hotDispose;
    /**
     * RxJava 1 subscription of the recommendation request in loadHotQuotes; unsubscribed in
     * onDestroyView.
     */
    private rx.Subscription recommendSubscription;
    private HotQuoteAdapter adapter;

    /**
     * Size of the last list delivered to onGetCustomSharesSuccess, handed to the parent through
     * getTotalCount.
     */
    private int totalCount;
    /**
     * One listener shared by every hot contract. Only complete quotes are forwarded, and nothing
     * is forwarded while hotQuoteEmitter is null, for example before initHotQuoteEmitter has
     * subscribed or after onDestroyView.
     */
    IQuoteListener hotQuoteListener = new AbstractQuoteListener() {
        @Override
        public void onReceive(QuoteWrap quoteWrap) {
            if (quoteWrap.isDataComplete() && hotQuoteEmitter != null) {
                hotQuoteEmitter.onNext(quoteWrap);
            }
        }
    };

    /**
     * Captured from Observable.create in initHotQuoteEmitter; bridges QuoteService callbacks into
     * the Rx chain that updates the hot adapter.
     */
    protected ObservableEmitter<QuoteWrap> hotQuoteEmitter;

    /**
     * Stores the landscape flag in the arguments under "is_land"; parseArguments in onCreateView
     * reads the arguments back.
     */
    public static CustomShareListFragment newInstance(boolean isLand) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_land", isLand);
        CustomShareListFragment fragment = new CustomShareListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tracing session calls bracket the body of this method and of the other lifecycle
        // overrides below.
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),
                "com.dx168.efsmobile.quote.CustomShareListFragment", container);
        // Bus registration follows the view: it happens here and is undone in onDestroyView, so
        // the @Subscribe handlers only run while views are bound.
        BusProvider.getInstance().register(this);
        View view;
        view = inflater.inflate(R.layout.fragment_quote_custom_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // hasInitUI is reset so that the first list delivered to the new views runs init again
        // against them.
        isVisibleToUser = true;
        hasCreateView = true;
        hasInitUI = false;
        parseArguments();
        // Must come after ButterKnife.bind, because it sets visibility and click listeners on
        // bound views.
        initBottomStock();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),
                "com.dx168.efsmobile.quote.CustomShareListFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created only after the view exists, because its callbacks
        // (onGetCustomSharesSuccess or onError) touch bound views.
        mPresenter = new CustomSharePresenter(this);
        mPresenter.getCustomShares();
    }

    @Override
    protected SmartRefreshLayout getSwipeRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected ExcelLayout getExcelLayout() {
        return excelLayout;
    }

    @Override
    protected TextView getNumTv() {
        return tvNum;
    }

    @Override
    protected View getChangeOrientationView() {
        return mChangeOrientationIv;
    }

    @Override
    protected int getTotalCount() {
        return totalCount;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),
                "com.dx168.efsmobile.quote.CustomShareListFragment");
        super.onResume();
        // A change event while paused asks for a full reload; otherwise only the quote
        // subscriptions for the existing rows are renewed.
        if (isNeedRefresh) {
            mPresenter.getCustomShares();
            isNeedRefresh = false;
        } else {
            subscribeQuote(false);
        }
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),
                "com.dx168.efsmobile.quote.CustomShareListFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
        mPresenter.onDestroy();
        unbinder.unbind();
        // Removes every hot subscription at once, since all of them share hotQuoteListener.
        // Nulling the emitter afterwards stops late callbacks from reaching the disposed chain.
        QuoteService.getInstance().unSubscribe(hotQuoteListener);
        if (hotDispose != null && !hotDispose.isDisposed()) {
            hotDispose.dispose();
        }
        if (recommendSubscription != null) {
            recommendSubscription.unsubscribe();
        }
        hotQuoteEmitter = null;
    }

    /**
     * Called from the first onGetCustomSharesSuccess after each view creation (guarded by
     * hasInitUI). Runs the parent setup, then wires the row listeners and turns on the table
     * footer.
     */
    @Override
    protected void init() {
        super.init();
        subscribeOnlyOneScreen = false;

        initListeners();

        excelAdapter.setAddFooter(true);
    }

    /**
     * Starts in the progress state. A tap on the error view reloads recommendations when none are
     * cached, or rebuilds the hot view from the cache; AvoidTooFastUtil drops rapid repeat taps.
     * The login banner margin is reserved only when the user is logged out and in portrait.
     */
    @Override
    protected void initViews() {
        super.initViews();

        progressWidget.showProgress();
        progressWidget.setOnErrorViewClickListener(view -> {
            if (AvoidTooFastUtil.isTooFast()) return;

            if (ArrayUtils.isEmpty(DataCenter.getInstance().recommendQuoteBeans)) {
                loadHotQuotes();
            } else {
                initHotView();
            }
        }, R.id.tv_refresh);

        if (!UserHelper.getInstance().isLogin() && !isLand) {
            setExcelLayoutParams(true);
        } else {
            mGroupLogin.setVisibility(View.GONE);
            setExcelLayoutParams(false);
        }
    }

    /**
     * 初始化底部热搜行情
     */
    private void initBottomStock() {
        if (ArrayUtils.isEmpty(DataCenter.getInstance().recommendQuoteBeans)) {
            rlBottomStock.setVisibility(View.GONE);
        } else {
            rlBottomStock.setVisibility(View.VISIBLE);
            List<InstCodeSQ> recommendQuoteBeans = DataCenter.getInstance().recommendQuoteBeans;

            final List<SimpleQuoteView> simpleQuoteViews = new ArrayList<>();
            for (InstCodeSQ recommendQuoteBean : recommendQuoteBeans) {
                SimpleQuoteView view = new SimpleQuoteView(getContext());
                view.setLayoutResId(R.layout.item_marquee_custom_bottom);
                view.setColorEffectMode(SimpleQuoteView.FLAG_COLOR_PRICE);
                view.feedData(recommendQuoteBean.getContractName(), recommendQuoteBean.getMarketId(),
                    recommendQuoteBean.getContractCode());
                view.setClickable(true);
                simpleQuoteViews.add(view);
            }

            mvHotStock.startWithCustomDatas(recommendQuoteBeans,
                (marquee, position, entry) -> simpleQuoteViews.get(position));
        }

        // Collapse: hides the expanded card panel and shows the marquee strip again.
        ivHotExpandToggle.setOnClickListener(v -> {
            SensorsAnalyticsData.sensorsCommonClick(getContext(), SensorHelper.hqzx_hotsearch_close);

            rlHotExpand.setVisibility(View.GONE);
            rlHotStock.setVisibility(View.VISIBLE);
        });


        // Expand: converts each recommendation into a QuoteList with its name, code and market,
        // and feeds them to a fresh card adapter. If the recommendation list is empty, nothing is
        // shown. Any exception is printed and swallowed, so a failed tap leaves the current panels
        // as they are.
        ivExpandToggle.setOnClickListener(v -> {
            try {
                SensorsAnalyticsData.sensorsCommonClick(getContext(), SensorHelper.hqzx_hotsearch_open);
                List<InstCodeSQ> recommendQuoteBeans = DataCenter.getInstance().recommendQuoteBeans;

                List<QuoteList> datas = new ArrayList<>();
                if (!ArrayUtils.isEmpty(recommendQuoteBeans)) {
                    rlHotStock.setVisibility(View.GONE);
                    rlHotExpand.setVisibility(View.VISIBLE);

                    indexCardAdapter = new QuotesIndexCardAdapter(getActivity(), QuotesIndexCardAdapter.TYPE_BOTTOM_QUOTE, getChildFragmentManager());
                    quoteBottomStock.setAdapter(indexCardAdapter);

                    for (InstCodeSQ recommendQuoteBean : recommendQuoteBeans) {
                        QuoteList quoteList = new QuoteList();
                        quoteList.quoteName = recommendQuoteBean.getContractName();
                        quoteList.quoteId = recommendQuoteBean.getContractCode();
                        quoteList.marketId = recommendQuoteBean.getMarketId();
                        datas.add(quoteList);
                    }

                    indexCardAdapter.setContent(datas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        if (!isLand) {
            excelAdapter.setLongClickListener(i -> {
                if (i < quoteDatas.size()) {
                    IQuoteListInfo item = quoteDatas.get(i);

                    // The row's view holder supplies the anchor view for the edit pop-up.
                    RecyclerView excelContentRecycler = excelLayout.getContentRecycler();
                    RecyclerView.ViewHolder viewHolderForLayoutPosition = excelContentRecycler.findViewHolderForAdapterPosition(
                        i);
                    View itemView = viewHolderForLayoutPosition.itemView;
                    showEditSelfPopupWindow(itemView, item);
                }
            });
        }
        // One-tap replace: on the io thread, collects the rows whose isMain is not 1, whose local
        // record has instType 0, and for which DBManager finds a main contract. For example, a row
        // with isMain 0, instType 0 and a main contract found is collected. A non-empty result
        // opens the confirm dialog and an empty one opens the "no need" dialog. Errors are
        // ignored.
        excelAdapter.setChangeMainIndexClickListener(() ->
            Observable.create((ObservableOnSubscribe<List<IQuoteListInfo>>) emitter -> {
                List<IQuoteListInfo> array = new ArrayList<>();
                for (IQuoteListInfo item : quoteDatas) {
                    int isMain = item.getIsMain();
                    if (isMain != 1) {
                        InstCodeSQ localCode = DBManager.getInstance().queryInstCodeSQ(item.getMarketId(), item.getContractCode());
                        if (localCode != null && localCode.getInstType() == 0) {
                            InstCodeSQ instCode = DBManager.getMainInstCode(item.getMarketId(), item.getContractCode());
                            if (instCode != null) array.add(item);
                        }
                    }
                }
                emitter.onNext(array);
                emitter.onComplete();
            }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (list.size() > 0) {
                        showChangeMainIndexConfirmDialog(list);
                    } else {
                        showNoNeedChangeDialog();
                    }
                    SensorsAnalyticsData.sensorsCommonClick(getContext(), SensorHelper.hqzx_yjth);
                }, e -> {}));
    }

    /**
     * Tells the user that no row needs replacing; the single button only closes the dialog.
     */
    private void showNoNeedChangeDialog() {
        new FuturesBaseDialog.Builder(getContext())
            .setTitle("替换提示")
            .setContent("本页自选已全部为新主力合约，无需替换")
            .setSingleButton("确定", (dialog, view) -> {
                dialog.dismiss();
            }).create().show(getFragmentManager(), "NoNeedChangeDialog");
    }

    /**
     * Joins the candidate names with "、" and drops the trailing separator; for example, names A
     * and B give "A、B". The joined names are shown in red HTML with the candidate count.
     */
    private void showChangeMainIndexConfirmDialog(List<IQuoteListInfo> list) {
        String instCodeTemp = "";
        for (IQuoteListInfo item : list) {
            instCodeTemp += item.getContractName() + "、";
        }
        if (instCodeTemp.length() > 0) {
            instCodeTemp = instCodeTemp.substring(0, instCodeTemp.length() - 1);
        }
        String instCode = instCodeTemp;
        // 显示是否一键替换
        new FuturesBaseDialog.Builder(getContext())
            .setTitle("替换提示")
            .setContent(Html.fromHtml("本页自选有<font color= '#F0092C'>" + instCode + "</font>" + "共" + list.size() +
                "个合约可替换为新主力合约，确认全部替换？"))
            .setRightButton("确定", (dialog, view) -> {
                dialog.dismiss();
                // The edit works on a copy so the io thread never changes quoteDatas, which the
                // table reads on the main thread.
                List<IQuoteListInfo> updated = new ArrayList<>(quoteDatas);
                Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
                    // Runs on the io thread and edits a copy of the rows; quoteDatas and the table
                    // are refreshed afterwards on the main thread.
                    for (IQuoteListInfo item : list) {
                        // Rows whose main contract can no longer be found are skipped without any
                        // change.
                        InstCodeSQ quoteDataFromDb = DBManager.getMainInstCode(item.getMarketId(),
                            item.getContractCode());
                        if (quoteDataFromDb != null) {
                            // Both indexOf calls depend on the equals of the list elements. Three
                            // cases follow: the main contract is already listed, the original row
                            // is still listed, or neither.
                            int originIndex = updated.indexOf(item);

                            // 新主力合约已经在列表中
                            if (updated.indexOf(quoteDataFromDb) >= 0) {
                                //仅删除原合约
                                DBManager.getInstance().deleteCustomShare(item.getMarketId(), item.getContractCode());
                                BusProvider.getInstance().post(
                                    new Event.CustomCategoriesChangeEvent(false, changeToCustomQuote(item)));
                                updated.remove(item); // 如果主力合约已经在自选中，则只删除origin，然后更新list

                                // 新主力合约不在列表中
                            } else if (originIndex >= 0) {
                                // 如果主力合约不在自选中，则删除origin，保存新的主力合约，然后更新list
                                DBManager.getInstance().deleteCustomShare(item.getMarketId(), item.getContractCode());
                                BusProvider.getInstance().post(
                                    new Event.CustomCategoriesChangeEvent(false, changeToCustomQuote(item)));
                                updated.set(originIndex, quoteDataFromDb);
                                DBManager.getInstance().saveCustomShare(quoteDataFromDb.getContractCode(),
                                    quoteDataFromDb.getContractName(), quoteDataFromDb.getMarketId());
                                BusProvider.getInstance().post(
                                    new Event.CustomCategoriesChangeEvent(true, changeToCustomQuote(quoteDataFromDb)));
                            } else {
                                ToastUtil.getInstance().showToast("没有找到对应主力合约！");
                            }
                        }
                    }
                    emitter.onNext(true);
                    emitter.onComplete();

                }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(b -> {
                        // Both the success and the error path swap in the copy, so the table
                        // matches whatever DB changes were already made; only the error path adds
                        // a toast.
                        quoteDatas.clear();
                        quoteDatas.addAll(updated);
                        excelAdapter.addData(quoteDatas, true);
                        subscribeQuote(false);
                    }, e -> {
                        quoteDatas.clear();
                        quoteDatas.addAll(updated);
                        excelAdapter.addData(quoteDatas, true);
                        subscribeQuote(false);
                        ToastUtil.getInstance().showToast("替换失败，请重试！");
                    });
            })

            .setLeftButton("取消", (dialog, view) -> {
                dialog.dismiss();
            }).create().show(getFragmentManager(), "ChangeMainIndexConfirmDialog");
    }

    /**
     * 当更新显示操作按钮时, 要修改(取消)暴露层的 bottomMargin
     */
    private void setExcelLayoutParams(boolean showBottomMargin) {
        SmartRefreshLayout.LayoutParams layoutParams =
            (SmartRefreshLayout.LayoutParams) excelLayout.getLayoutParams();
        layoutParams.bottomMargin = showBottomMargin ? (int) (activity.getResources()
            .getDimension(R.dimen.custom_bottom_margin)) : 0;
        excelLayout.setLayoutParams(layoutParams);
    }

    /**
     * At most one edit pop-up is tracked; showEditSelfPopupWindow dismisses the previous one
     * before creating a new one.
     */
    private PopupWindow mPopupWindow;

    /**
     * Returns early when there is no activity, leaving the reference untouched.
     */
    private void dismissLongPressPopupWindow() {
        if (activity == null) return;
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        mPopupWindow = null;
    }

    /**
     * 长按弹出框
     */
    private void showEditSelfPopupWindow(View view, IQuoteListInfo item) {
        if (activity == null) return;
        dismissLongPressPopupWindow();
        try {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.view_pop_window_list_item_stock, null);
            TextView tvPopDelete = contentView.findViewById(R.id.tv_pop_delete);
            TextView tvPopTop = contentView.findViewById(R.id.tv_pop_top);
            TextView tvPopEdit = contentView.findViewById(R.id.tv_pop_edit);
            ImageView iv = contentView.findViewById(R.id.triangle);
            tvPopDelete.setOnClickListener(v -> {
                SensorsAnalyticsData.sensorsCommonClick(getContext(), SensorHelper.hqzx_delete);

                if (null != mPopupWindow && mPopupWindow.isShowing()) {
                    CustomQuote quote = new CustomQuote();
                    quote.marketId = item.getMarketId();
                    quote.contractCode = item.getContractCode();
                    quote.contractName = item.getContractName();
                    quote.decimalDigits = item.getDecimalDigits();

                    DBManager.getInstance().deleteCustomShare(item.getMarketId(), item.getContractCode());
                    quoteDatas.remove(item);

                    onGetCustomSharesSuccess(quoteDatas);

                    ToastUtil.getInstance().showToast("删除自选成功！");

                    BusProvider.getInstance().post(new Event.CustomCategoriesChangeEvent(false, quote));
                    mPopupWindow.dismiss();
                }
            });
            tvPopTop.setOnClickListener(v -> {
                SensorsAnalyticsData.sensorsCommonClick(getContext(), SensorHelper.hqzx_top);

                if (null != mPopupWindow && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    DBManager.getInstance().deleteCustomShare(item.getMarketId(), item.getContractCode());
                    DBManager.getInstance().saveCustomShare(item.getContractCode(), item.getContractName(), item.getMarketId());
                    ToastUtil.getInstance().showToast("置顶成功！");
                    quoteDatas.remove(item);
                    quoteDatas.add(0, item);
                    onGetCustomSharesSuccess(quoteDatas);
                    mPresenter.topCustom(quoteDatas);
                }
            });
            tvPopEdit.setOnClickListener(v -> {
                SensorsAnalyticsData.sensorsCommonClick(getContext(), SensorHelper.hqzx_edit);
                if (null != mPopupWindow && mPopupWindow.isShowing()) {
                    startActivity(new Intent(activity, EditCustomSharesActivity.class));
                    mPopupWindow.dismiss();
                }
            });
            mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // measure(0, 0) uses unspecified size specs, giving the content's natural width.
            mPopupWindow.getContentView().measure(0, 0);
            int w = mPopupWindow.getContentView().getMeasuredWidth();

            int screenWidth = SysUtils.getWidth(activity);
            // The offset is relative to the anchor's left edge, so it centres the pop-up when the
            // row starts at the screen edge. For example, a 1080 px screen and a 400 px pop-up
            // give 340.
            int offsetLeft = (screenWidth - w) / 2;


            // Pulls the pop-up up by a fifth of the row height; a 150 px row gives -30.
            int offsetY = - view.getHeight() / 5;

            mPopupWindow.setContentView(contentView);
            mPopupWindow.setOutsideTouchable(true);
            // A background drawable is set so that touches outside the pop-up can dismiss it.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable());
            mPopupWindow.setOnDismissListener(() -> {
                view.setEnabled(true);
                bgAlpha(1f);
            });
            // The row stays disabled while the pop-up is open and is re-enabled by the dismiss
            // listener, which also resets the window alpha to 1.
            view.setEnabled(false);
            mPopupWindow.showAsDropDown(view, offsetLeft, offsetY);

        } catch (Exception e) {
            Log.d(TAG, "showLongPressPopupWindow Exception", e);
        }
    }


    /**
     * On the io thread, copies IsMain and decimalNum from the local DB record into each row in
     * place. Rows without a record, or whose lookup throws, keep their values. The table is
     * redrawn once, on completion, on the main thread. The IsMain values copied here feed the
     * isMain != 1 filter of the one-tap replace.
     */
    private void handleLongMaRatio() {
        disposable = Observable.fromIterable(quoteDatas)
            .subscribeOn(Schedulers.io())
            .map(item -> {
                try {
                    InstCodeSQ instCodeSQ = DBManager.getInstance().queryInstCodeSQ(item.getMarketId(), item.getContractCode());
                    Log.d("handleLongMaRatio", ": instCodeSQ stockId =  " + item.getContractCode());
                    if (null != instCodeSQ) {
                        item.setIsMain(instCodeSQ.IsMain);
                        Log.d("handleLongMaRatio", ": null != instCode  instCodeSQ.decimalNum" + instCodeSQ.decimalNum);
                        item.setDecimalDigits(instCodeSQ.decimalNum);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return item;
            }).observeOn(AndroidSchedulers.mainThread())
            .subscribe(item -> {}, throwable -> {}, this::notifyDataSetChanged);
    }

    /**
     * Sets the activity window's alpha, where 1f is fully opaque.
     */
    private void bgAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Type 1 drops the current quote subscriptions and reloads at once. Type 2 asks the presenter
     * to flush and defers the reload to onResume. Any other type only defers the reload.
     */
    @Subscribe
    public void onCustomCategoriesChanged(Event.CustomCategoriesChangeEvent event) {
        if (event.type == 1) {
            unSubscribe();
            mPresenter.getCustomShares();
        } else if (event.type == 2) {
            mPresenter.flushCustom();
            isNeedRefresh = true;
        } else {
            isNeedRefresh = true;
        }
    }

    /****** 响应自定义相关操作 *******/
    @Override
    public void onGetCustomSharesSuccess(List<IQuoteListInfo> quoteListInfos) {
        // The passed list becomes quoteDatas by reference. Callers that pass quoteDatas itself
        // (delete, pin, one-tap add) therefore keep working on the same list.
        quoteDatas = quoteListInfos;
        totalCount = quoteListInfos.size();

        // Runs init only for the first list after a view is created, so listeners and the footer
        // are not wired twice.
        if (!hasInitUI) {
            init();
            hasInitUI = true;
        }

        // Empty watchlist: shows the add prompt, hides the table, the orientation button, the
        // login banner and the marquee, and builds the hot contracts view.
        if (quoteListInfos.size() == 0) {
            progressWidget.showProgress();
            SensorsAnalyticsData.sensorsCommonClick(activity, SensorHelper.hqzx_hotcontract);

            hasSelect = false;
            mGroupAddCustomShares.setVisibility(View.VISIBLE);
            
            excelLayout.setVisibility(View.GONE);
            mChangeOrientationIv.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mGroupLogin.setVisibility(View.GONE);

            rlBottomStock.setVisibility(View.GONE);

            initHotView();
            notifyDataSetChanged();
            if (getParentFragment() != null && getParentFragment() instanceof QuoteNavigatorFrament) {
                ((QuoteNavigatorFrament) getParentFragment()).setMultiIconVisible(false);
            }
        } else {
            hasSelect = true;
            progressWidget.showContent();
            // The login banner shows only in portrait while logged out.
            if (UserHelper.getInstance().isLogin() || isLand) {
                mGroupLogin.setVisibility(View.GONE);
            } else {
                mGroupLogin.setVisibility(View.VISIBLE);
            }

            // The marquee strip shows only when recommendations are cached.
            if (ArrayUtils.isEmpty(DataCenter.getInstance().recommendQuoteBeans)) {
                rlBottomStock.setVisibility(View.GONE);
            } else {
                rlBottomStock.setVisibility(View.VISIBLE);
            }
            
            mGroupAddCustomShares.setVisibility(View.GONE);
            excelLayout.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            if (!isLand) {
                mChangeOrientationIv.setVisibility(View.VISIBLE);
            }

            // Runs asynchronously; the table is refreshed again when the DB lookups finish.
            handleLongMaRatio();

            if (hasInitUI) {
                excelAdapter.addData(quoteDatas, true);
            }

            excelAdapter.setIsLand(isLand);

            subscribeQuote(false);
            if (getParentFragment() != null && getParentFragment() instanceof QuoteNavigatorFrament && isVisibleToUser) {
                ((QuoteNavigatorFrament) getParentFragment()).setMultiIconVisible(true);
            }
        }
    }

    /**
     * Every call creates a new hot adapter and reloads instCodeSQS from the recommendations. With
     * fewer than six, it requests a volume-ranked list to top up; with six or more, it keeps the
     * first six. For example, four recommendations trigger the request, which can add up to two
     * more.
     */
    private void initHotView() {
        initHotQuoteEmitter();

        adapter = new HotQuoteAdapter(getContext());
        recyclerHot.setAdapter(adapter);

        instCodeSQS.clear();

        if (!ArrayUtils.isEmpty(DataCenter.getInstance().recommendQuoteBeans)) {
            instCodeSQS.addAll(DataCenter.getInstance().recommendQuoteBeans);
        }

        if (instCodeSQS.size() < 6) {
            QuoteTag quoteTag = new QuoteTag();
            quoteTag.TagName = "主力";
            quoteTag.TagCode = "the.real.mainFutList";
            quoteTag.isMutiMain = 0;
            SortMarket sort = SortMarket.REAL_MAINFUTLIST;

            QuoteTag.handleSortPlateAndMarket(sort, quoteTag);

            // The sort key is passed as a plain string to requestInstrumentList.
            String ZGK_SORT = "VOLUME";
            requestInstrumentList(quoteTag, ZGK_SORT);
        } else {
            progressWidget.showContent();
            if (instCodeSQS.size() > 6) {
                instCodeSQS = instCodeSQS.subList(0, 6);
            }
            adapter.setDatas(instCodeSQS);
            subscribeHotQuote();
        }
    }

    /**
     * 横屏
     */
    public void onChangLandClick() {
        if (AvoidTooFastUtil.isTooFast()) return;
        SensorsAnalyticsData.sensorsCommonClick(activity, SensorHelper.hqzx_more_horizontalscreen);
        startActivity(new Intent(activity, QuoteListLandActivity.class)
                .putExtra("key_quote_tag", category)
                .putExtra("is_custom", true));
    }

    /**
     * Runs the login check with an empty callback; the login result comes back through
     * onLoginResultEvent.
     */
    public void onLoginBtnClick(View view) {
        SensorsAnalyticsData.sensorsCommonClick(getContext(), SensorHelper.hqzx_loginalert);
        VerifyInterceptor.create()
                .addValidator(LoginValidator.getInstance())
                .start(() -> {});
    }

    /**
     * 一键添加 自选
     */
    public void onAddCustomSharesClick(View view) {
        SensorsAnalyticsData.sensorsCommonClick(activity, SensorHelper.hqzx_addnochoose);

        if (ArrayUtils.isEmpty(instCodeSQS)) {
            ToastUtil.getInstance().showToast("暂无热搜合约！");
            return;
        }
        for (int i = instCodeSQS.size() - 1; i >= 0; i--) {
            InstCodeSQ instCodeSQ = instCodeSQS.get(i);
            DBManager.getInstance().saveCustomShare(instCodeSQ.getContractCode(), instCodeSQ.getContractName(),
                    instCodeSQ.getMarketId());
        }
        quoteDatas.clear();
        quoteDatas.addAll(instCodeSQS);
        onGetCustomSharesSuccess(quoteDatas);
        unSubscribeHotQuote();

        addListCustomDatas();

        SensorsAnalyticsData.sensorsCommonClick(getContext(), SensorHelper.hqzx_yjtj);
    }

    /**
     * On login, hides the banner and its margin. On logout, shows them and reloads the watchlist
     * from the presenter.
     */
    @Subscribe
    public void onLoginResultEvent(MeEvent.LoginEvent event) {
        if (event.isLogin) {
            mGroupLogin.setVisibility(View.GONE);
            setExcelLayoutParams(false);
        } else {
            mGroupLogin.setVisibility(View.VISIBLE);
            mPresenter.getCustomShares();
            setExcelLayoutParams(true);
        }
    }

    @Override
    public void onError(String msg) {
        progressWidget.showError();
    }

    /**
     * Stops row and hot quote subscriptions and disposes any pending instrument request, so a late
     * response cannot subscribe hot quotes while the fragment is hidden.
     */
    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        isVisibleToUser = false;
        unSubscribeAllByListener();

        unSubscribeHotQuote();

        if (getParentFragment() != null && getParentFragment() instanceof QuoteNavigatorFrament) {
            ((QuoteNavigatorFrament) getParentFragment()).setMultiIconVisible(false);
        }
        if (instruDispose != null && !instruDispose.isDisposed()) {
            instruDispose.dispose();
        }
    }

    /**
     * Rows are resubscribed only once init has run. Hot quotes are resubscribed only in the empty
     * state.
     */
    @Override
    protected void onFragmentVisible() {
        isVisibleToUser = true;
        if (hasInitUI) {
            subscribeQuote(false);
        }
        if (!hasSelect) {
            subscribeHotQuote();
        } else {
            if (getParentFragment() != null && getParentFragment() instanceof QuoteNavigatorFrament) {
                ((QuoteNavigatorFrament) getParentFragment()).setMultiIconVisible(true);
            }
        }

    }

    /**
     * One subscription per hot contract, all sharing hotQuoteListener. An empty list subscribes
     * nothing.
     */
    private void subscribeHotQuote() {
        if (ArrayUtils.isEmpty(instCodeSQS)) {
            return;
        }

        for (int i = 0; i < instCodeSQS.size(); i++) {
            InstCodeSQ info = instCodeSQS.get(i);
            QuoteService.getInstance().subscribe(info.getMarketId(), info.getContractCode(), hotQuoteListener);
        }
    }

    private void unSubscribeHotQuote() {
        QuoteService.getInstance().unSubscribe(hotQuoteListener);
    }

    /**
     * Builds the chain only while no emitter exists. The create callback runs on the computation
     * thread, so the emitter is set asynchronously, and ticks arriving earlier are dropped by the
     * listener's null check. Each tick becomes a QuoteList; LsPri keeps its default when there is
     * no last price. Every adapter row whose market, code and name all match is updated. The
     * adapter field is read per tick, so the newest adapter from initHotView is the one updated.
     */
    protected void initHotQuoteEmitter() {
        if (hotQuoteEmitter == null) {
            hotDispose = Observable.create((ObservableOnSubscribe<QuoteWrap>) e -> {
                hotQuoteEmitter = e;
            })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(quoteWrap -> {
                    QuoteList quoteList = new QuoteList();
                    quoteList.quoteId = quoteWrap.getInstrumentID();
                    if (quoteWrap.getLastPrice() != null) {
                        quoteList.LsPri = quoteWrap.getLastPrice();
                    }
                    quoteList.PreClPri = quoteWrap.getPreSettlementOrClosePrice();
                    quoteList.marketId = quoteWrap.getExchangeID();

                    quoteList.priceDecimalBitNum = quoteWrap.getPriceDecimalBitNum();
                    quoteList.quoteName = quoteWrap.getInstrumentName();
                    List<InstCodeSQ> dataList = adapter.getDatas();
                    for (int i = 0; i < dataList.size(); i++) {
                        InstCodeSQ instCodeSQ = dataList.get(i);
                        if (TextUtils.equals(instCodeSQ.getMarketId(), quoteList.marketId)
                            && TextUtils.equals(instCodeSQ.getContractCode(), quoteList.quoteId)
                            && TextUtils.equals(instCodeSQ.getContractName(), quoteList.quoteName)) {

                            instCodeSQ.setQuoteList(quoteList);
                            adapter.updateData(i, instCodeSQ);
                        }
                    }
                }, throwable -> {});
        }
    }

    private Disposable instruDispose;
    /**
     * Requests up to six instruments from offset 0 and fails after 2000 ms. An entry with a dot
     * splits as code.market; for example, "ab.CD" looks up market "CD" with code "ab". An entry
     * without a dot is looked up by itself. Entries with no local record are dropped.
     */
    public void requestInstrumentList(QuoteTag targetQuoteTag, String sortType) {

        instruDispose = QuoteRequestHelper.getInstrumentList(
            targetQuoteTag.SortMarket, targetQuoteTag.SortPlate, sortType, 0, 6, true
        ).timeout(2000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.single())
            .map(instrumentListRsp -> {
                List<InstCodeSQ> temp = new ArrayList<>();

                ProtocolStringList instrumentDataList = instrumentListRsp.getInstrumentDataList();

                for (int i = 0; i < instrumentDataList.size(); i++) {
                    InstCodeSQ instCodeSQ;
                    if (instrumentDataList.get(i).contains(".")) {
                        String[] instrIdWithMarketId = instrumentDataList.get(i).split("\\.");
                        instCodeSQ = DBManager.getInstance().queryInstCodeSQ(instrIdWithMarketId[1], instrIdWithMarketId[0]);
                    } else {
                        instCodeSQ = DBManager.getInstance().queryInstCodeSQ(instrumentDataList.get(i));
                    }
                    if (instCodeSQ != null) {
                        temp.add(instCodeSQ);
                    }
                }
                return temp;
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(list -> {
                // Keeps at most six results and appends only those not already in instCodeSQS,
                // stopping once it holds six. For example, four recommendations plus six results
                // with one duplicate take the first two new ones, reaching six.
                if (list.size() >= 6) {
                    list = list.subList(0, 6);
                }
                
                for (int i = 0; i < list.size(); i++) {
                    InstCodeSQ instCodeSQ = list.get(i);
                    if (!instCodeSQS.contains(instCodeSQ)) {
                        instCodeSQS.add(instCodeSQ);
                        if (instCodeSQS.size() >= 6) break;
                    }
                }

                if (ArrayUtils.isEmpty(instCodeSQS)) {
                    progressWidget.showError();
                } else {
                    progressWidget.showContent();

                    adapter.setDatas(instCodeSQS);

                    subscribeHotQuote();
                }

            }, throwable -> {
                if (ArrayUtils.isEmpty(instCodeSQS)) {
                    progressWidget.showError();
                } else {
                    progressWidget.showContent();

                    adapter.setDatas(instCodeSQS);
                    subscribeHotQuote();
                }
                Log.d(TAG, "hrowable:" + throwable.getMessage());
            });
    }

    /**
     * 请求推荐商品
     */
    private void loadHotQuotes() {
        recommendSubscription = ApiFactory.getSEOInfoApi().getRecommendQuotes("home", Server.VARIANT.serverId+"")
            .retry(3)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .flatMap(result -> {
                if (result == null || result.data == null) {
                    return rx.Observable.from(new ArrayList<>());
                }
                return rx.Observable.from(result.data);
            })
            .collect(ArrayList<InstCodeSQ>::new, (target, source) -> {
                String breedCode = source.breedCode;
                InstCodeSQ instCodeSQ = DBManager.getInstCodeHandleContinuity(breedCode);
                if (instCodeSQ != null) {
                    target.add(instCodeSQ);
                }
            })
            .subscribe(recommendQuoteBeans -> {
                DataCenter.getInstance().recommendQuoteBeans = recommendQuoteBeans;
                BusProvider.getInstance().post(new QuoteModule.Event(true));
                initHotView();
            }, throwable -> {
                BusProvider.getInstance().post(new QuoteModule.Event(false));
            });
    }

    /**
     * 调用接口 告知后台
     * */
    private void addListCustomDatas() {
        String userName = UserHelper.getInstance().getUserInfo().getUsername();
        List<CustomFlushBean> list = new ArrayList<>();
        List<CustomQuote> quoteList = DBManager.getInstance().queryCustomShares(UserHelper.getInstance().isLogin(), true);

        CustomFlushBean bean;
        for (CustomQuote customQuote : quoteList) {
            bean = new CustomFlushBean();
            bean.setUsername(userName);
            bean.setMarketType(customQuote.marketType);
            bean.setStockCode(customQuote.contractCode);
            bean.setStockName(customQuote.contractName);
            bean.setStockType(customQuote.marketId);
            list.add(bean);
        }
        
        Gson gson = new Gson();
        ApiFactory.getCustomShareApi().addListCustom(userName, NBSGsonInstrumentation.toJson(gson, list),
                Server.VARIANT.serverId+"")
            .retry(2)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(customFlushResult -> {

            }, throwable -> {});
    }

    /**
     * Copies market, code, name and decimal digits into a CustomQuote, the payload of the change
     * events posted here.
     */
    private CustomQuote changeToCustomQuote(IQuoteListInfo info) {
        CustomQuote quote = new CustomQuote();
        quote.marketId = info.getMarketId();
        quote.contractCode = info.getContractCode();
        quote.contractName = info.getContractName();
        quote.decimalDigits = info.getDecimalDigits();
        return quote;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dx168.efsmobile.quote.CustomShareListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dx168.efsmobile.quote.CustomShareListFragment");
    }

    /**
     * Reports the visibility hint to the tracing session before passing it on to the parent.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
