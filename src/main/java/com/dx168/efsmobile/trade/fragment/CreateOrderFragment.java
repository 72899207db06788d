/*
 * Builds a futures order form: it binds the layout to a CreateOrderViewModel, hands it the price
 * and amount keyboards, and loads a contract into it. A contract can come from the launching
 * intent, saved state, the contract keyboard, a search result or a selected holding. Database rows
 * (InstCodeSQ) pass through onProductUpdate, which rejects markets other than FUTURE_CN, parses
 * the row's details JSON and swaps a special contract for its main contract. handleProductUpdate
 * then pushes the parsed InstCode to the view model and to the mini chart, if one exists. Bus
 * registration lasts from onCreateView to onDestroyView, and quote subscription follows fragment
 * visibility.
 */
package com.dx168.efsmobile.trade.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.activeandroid.query.Select;
import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.base.NavHelper;
import com.nortevio.base.constant.Market;
import com.nortevio.base.constant.MarketClassify;
import com.nortevio.chart.fragment.MiniAvgChartFrag;
import com.nortevio.chart.model.LineType;
import com.nortevio.data.GsonUtil;
import com.nortevio.data.customquote.InstCode;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.databinding.CreateOrderBinding;
import com.dx168.efsmobile.quote.SearchActivity;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.trade.databinding.CreateOrderViewModel;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;
import com.obnoria.data.trade.e.DirectionType;
import com.obnoria.trade.keyboard.SystemKeyboard;
import com.obnoria.trade.keyboard.SystemKeyboardEditText;
import com.obnoria.trade.keyboard.special.ContractKeyboard;
import com.obnoria.trade.model.HoldingDataWrapper;
import com.obnoria.trade.model.TradeEvent;

public class CreateOrderFragment extends BaseFragment {
    /**
     * Request code for SearchActivity; onActivityResult acts only on results carrying this code.
     */
    private static final int REQUEST_SEARCH = 2001;

    /**
     * Bundle key whose value is the Gson JSON of the view model's current InstCode, written in
     * onSaveInstanceState and read back in initIntent.
     */
    private static final String KEY_SAVE_INSTANCE_PRODUCT = "key_save_instance_product";
    /**
     * Intent extra keys: initIntent reads TAG_INST as a stockId to look up in the local table and
     * TAG_PRICE as an optional preset price.
     */
    public static final String TAG_INST = "tag_inst";
    public static final String TAG_PRICE = "tag_price";
    public static final String TAG_DIRECTION = "tag_direction";

    public NBSTraceUnit _nbs_trace;

    /**
     * Assigned by the generated view binding during ButterKnife.bind; each one supplies its own
     * SystemKeyboard to the view model.
     */
    SystemKeyboardEditText etPrice;
    SystemKeyboardEditText etAmount;

    private CreateOrderViewModel createOrderVM;
    /**
     * Flipped by the chart button before showChartView or hideChartView runs, and those methods
     * read it to pick the container's visibility.
     */
    private boolean isChartShowing;
    private CreateOrderBinding dataBinding;
    /**
     * Created lazily on the first chart show; while it is null, product changes do not start a
     * chart.
     */
    private MiniAvgChartFrag miniAvgChartFrag;
    /**
     * Created on the first tap of the category name and reused afterwards.
     */
    private ContractKeyboard customContractKeyboard;
    FrameLayout flChartContainer;
    private Unbinder unbinder;
    /**
     * Last holding received from HoldingSelectedEvent; when a later event clears the selection, it
     * decides whether the current contract must be reloaded.
     */
    private HoldingDataWrapper selectedHoldingData;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.CreateOrderFragment", container);
        // The layout must be inflated through data binding before ButterKnife.bind, because bind
        // looks up the fields' views inside this root.
        View view = initDataBinding(inflater, container);
        unbinder = ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView, so bus events reach this fragment only while
        // its view exists.
        BusProvider.getInstance().register(this);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.CreateOrderFragment");
        return view;
    }

    private View initDataBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_trade_create_order, container, false);
        // A new view model is made for each view and released in onDestroyView.
        createOrderVM = new CreateOrderViewModel(activity);
        dataBinding.setVm(createOrderVM);
        return dataBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so etPrice and etAmount are already bound here.
        initPriceKeyboard();
        initAmountKeyboard();
        initIntent(savedInstanceState);
    }

    private void initPriceKeyboard() {
        createOrderVM.setPriceKeyboard(etPrice.getSystemKeyboard());
    }

    private void initAmountKeyboard() {
        createOrderVM.setAmountKeyboard(etAmount.getSystemKeyboard());
        // The view model is told to show the amount keyboard only when the field gains focus, not
        // when it loses it.
        etAmount.setFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                createOrderVM.onShowAmountKeyboard();
            }
        });
    }

    /**
     * Fresh start: looks up the intent's contract code and reads its price. Restore: reloads the
     * saved InstCode instead.
     */
    private void initIntent(Bundle savedInstanceState) {
        InstCodeSQ product = null;
        // -1 marks "no price", matching the default used when the extra is absent.
        double price = -1;
        if (savedInstanceState == null) {
            // product and price passed in the launching intent
            String inst = activity.getIntent().getStringExtra(TAG_INST);
            price = activity.getIntent().getDoubleExtra(TAG_PRICE, -1);
            if (!TextUtils.isEmpty(inst)) {
                product = queryInstCode(inst);
            }
        } else {
            String savedProduct = savedInstanceState.getString(KEY_SAVE_INSTANCE_PRODUCT);
            if (!TextUtils.isEmpty(savedProduct)) {
                // The saved JSON is already a resolved InstCode, so it goes straight to
                // handleProductUpdate and skips the market check and the main-contract swap.
                handleProductUpdate(NBSGsonInstrumentation.fromJson(GsonUtil.getGson(), savedProduct, InstCode.class), null, null, null);
            }
        }
        // The price extra defaults to -1. NaN, zero or a negative value becomes null, so the view
        // model gets no preset price. After a state restore the product here stays null, so
        // onProductUpdate returns and the saved product loaded above is kept.
        onProductUpdate(product, Double.isNaN(price) || price <= 0 ? null : price, null, null);
    }

    /**
     * Loads a contract with no preset price, amount or direction.
     */
    private void onProductUpdate(InstCodeSQ instCodeSQ) {
        onProductUpdate(instCodeSQ, null, null, null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves only when a product is loaded; otherwise nothing is stored and a restore leaves
        // the form empty.
        if (createOrderVM != null && createOrderVM.getInstCode() != null) {
            outState.putString(KEY_SAVE_INSTANCE_PRODUCT, GsonUtil.getGson().toJson(createOrderVM.getInstCode()));
        }
    }

    /**
     * Turns a database row into an InstCode and loads it. A null row, an unsupported market or a
     * failed parse each return early and leave the current product in place.
     */
    private void onProductUpdate(InstCodeSQ instCodeSQ, Double price, Integer amount, DirectionType direction) {
        if (instCodeSQ == null) {
            return;
        }
        // Only contracts whose market is classed FUTURE_CN can be traded; any other market shows a
        // toast.
        if (Market.getMarketById(instCodeSQ.getMarketId()).getMarketClassify() != MarketClassify.FUTURE_CN) {
            ToastUtil.getInstance().showToast("此合约不支持交易");
            return;
        }
        InstCode product = null;
        try {
            product = NBSGsonInstrumentation.fromJson(GsonUtil.getGson(), instCodeSQ.details, InstCode.class);
            // A special contract is replaced by the row with isMain = 1 and the same productID, so
            // the form trades that main contract instead.
            if (instCodeSQ.isSpecialContract()) {
                InstCodeSQ mainContractSQ = new Select().from(InstCodeSQ.class).where("isMain = 1 and productID = ?", product.getProductID()).executeSingle();
                if (mainContractSQ == null) {
                    ToastUtil.getInstance().showToast("主力合约信息查询失败");
                    return;
                } else {
                    product = NBSGsonInstrumentation.fromJson(GsonUtil.getGson(), mainContractSQ.details, InstCode.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.getInstance().showToast("合约信息查询失败");
            return;
        }
        handleProductUpdate(product, price, amount, direction);
    }

    /**
     * Final step shared by every loading path; a null InstCode is ignored.
     */
    private void handleProductUpdate(InstCode instCode, Double price, Integer amount, DirectionType direction) {
        if (instCode == null) return;
        createOrderVM.updateProduct(instCode, price, amount, direction);
        // The chart follows the new contract only if it has already been created.
        if (miniAvgChartFrag != null) {
            miniAvgChartFrag.start(instCode.getExch(), instCode.getInst());
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.CreateOrderFragment");
        super.onResume();
        // Refreshes the bottom button on every resume.
        createOrderVM.updateBtnBottom();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.CreateOrderFragment");
    }

    /**
     * Looks up one row by stockId; returns null both when no row matches and when the query
     * throws, so callers must handle null.
     */
    protected InstCodeSQ queryInstCode(String code) {
        InstCodeSQ product = null;
        try {
            product = new Select().from(InstCodeSQ.class).where("stockId = ?", code).executeSingle();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return product;
    }

    @Override
    public boolean handleBack() {
        // The base class gets the back press first; if it does not handle it, closing any open
        // keyboard consumes it.
        boolean handled = super.handleBack();
        if (!handled) {
            handled = tryDismissKeyboards();
        }
        return handled;
    }

    /**
     * Checks all three keyboards instead of stopping at the first one, and returns true if any of
     * them was showing.
     */
    private boolean tryDismissKeyboards() {
        boolean dismissed = false;
        if (etPrice.getSystemKeyboard().isShowing()) {
            etPrice.getSystemKeyboard().dismiss();
            dismissed = true;
        }
        if (etAmount.getSystemKeyboard().isShowing()) {
            etAmount.getSystemKeyboard().dismiss();
            dismissed = true;
        }
        if (customContractKeyboard != null && customContractKeyboard.isShowing()) {
            customContractKeyboard.dismiss();
            dismissed = true;
        }
        return dismissed;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before the view model is destroyed keeps bus events from reaching a
        // destroyed model; unbind then nulls the bound view fields.
        BusProvider.getInstance().unregister(this);
        createOrderVM.destroy();
        unbinder.unbind();
    }

    /**
     * Called by the generated view binding for each of the four registered views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_categoryName: {
                if (customContractKeyboard == null) {
                    customContractKeyboard = new ContractKeyboard(activity);
                    // A picked contract is loaded, any holding selection is cleared and the
                    // keyboard closes.
                    customContractKeyboard.setOnItemClick((itemPosition, data) -> {
                        onProductUpdate(queryInstCode(data.getContractCode()));
                        clearSelectHolding();
                        customContractKeyboard.dismiss();
                    });
                }
                customContractKeyboard.showKeyboard();
                // Closes the price and amount keyboards so that only the contract keyboard stays
                // open.
                dismissPriceAmountKeyBoard();
                break;
            }
            case R.id.iv_search: {
                Intent intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("tagBoot", true);
                startActivityForResult(intent, REQUEST_SEARCH);
                break;
            }
            case R.id.iv_chart: {
                SensorsAnalyticsData.sensorsCommonClick(getContext(), "order_timeChart");
                // The flag is flipped before the show or hide call, because both methods read it
                // to set visibility.
                if (isChartShowing) {
                    isChartShowing = false;
                    hideChartView();
                } else {
                    isChartShowing = true;
                    showChartView();
                }
                break;
            }
            case R.id.chart_view_mask_layer:
                // Opens quote details for the loaded contract; the tap does nothing when no
                // contract is loaded.
                if (createOrderVM.getInstCode()!=null) {
                    NavHelper.launchFrag(getActivity(), QuoteDetailFrag.class.getName(),
                            NavHelper.obtainArg("","CONTRACT_CODE",createOrderVM.getInstCode().getInst(),"CONTRACT_MARKET",createOrderVM.getInstCode().getExch()));
                }
                break;
        }
    }

    private void dismissPriceAmountKeyBoard() {
        // Null-checks each keyboard before checking whether it is showing, unlike
        // tryDismissKeyboards.
        SystemKeyboard priceKeyboard = etPrice.getSystemKeyboard();
        SystemKeyboard amountKeyboard = etAmount.getSystemKeyboard();
        if (priceKeyboard != null && priceKeyboard.isShowing()) {
            priceKeyboard.dismiss();
        }
        if (amountKeyboard != null && amountKeyboard.isShowing()) {
            amountKeyboard.dismiss();
        }
    }

    private void clearSelectHolding() {
        // Tells bus subscribers that no holding is selected, since the contract was just chosen by
        // hand.
        BusProvider.getInstance().post(new TradeEvent.SelectHoldingEvent(null));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SEARCH) {
            // The search result carries the code under "resultAiCode"; a code with no matching row
            // shows a toast instead of loading.
            InstCodeSQ instCodeSQ = queryInstCode(data.getExtras().getString("resultAiCode", ""));
            if (instCodeSQ != null) {
                onProductUpdate(instCodeSQ);
                clearSelectHolding();
            } else {
                ToastUtil.getInstance().showToast("数据解析异常");
            }
        }
    }

    @Override
    protected void onFragmentVisible() {
        // Quotes are subscribed only while the fragment is visible and unsubscribed when it is
        // hidden.
        if (createOrderVM != null) {
            createOrderVM.subscribeQuote();
        }
    }

    @Override
    protected void onFragmentInvisible() {
        // etPrice is null before binding and after unbind, so the keyboards are touched only while
        // views exist.
        if (etPrice != null) {
            tryDismissKeyboards();
        }
        if (createOrderVM != null) {
            createOrderVM.unSubscribeQuote();
        }
    }

    private void showChartView() {
        // With no contract loaded, returns before the container is shown.
        if (createOrderVM.getInstCode() == null){
            return;
        }
        flChartContainer.setVisibility(isChartShowing ? View.VISIBLE : View.GONE);
        if (miniAvgChartFrag == null) {
            Bundle args = NavHelper.obtainArg("", "CONTRACT_CODE", createOrderVM.getInstCode().getInst(),
                    "CONTRACT_MARKET", createOrderVM.getInstCode().getExch(),
                    "CONTRACT_LINE_TYPE", LineType.avg.value);
            miniAvgChartFrag = new MiniAvgChartFrag();
            miniAvgChartFrag.setArguments(args);
            getChildFragmentManager().beginTransaction().replace(R.id.chart_view_holder, miniAvgChartFrag, "chart_fragment").commit();
            // Runs the commit at once, so the new chart fragment is attached before start is
            // called below.
            getChildFragmentManager().executePendingTransactions();
        }
        if (createOrderVM.getInstCode() != null) {
            miniAvgChartFrag.start(createOrderVM.getInstCode().getExch(), createOrderVM.getInstCode().getInst());
        }
    }

    private void hideChartView() {
        // isChartShowing is already false here, so the container is set to GONE and quote polling
        // stops.
        flChartContainer.setVisibility(isChartShowing ? View.VISIBLE : View.GONE);
        if (miniAvgChartFrag != null) {
            miniAvgChartFrag.stopRequestQuote();
        }
    }

    @Subscribe
    public void onHoldingSelectedEvent(TradeEvent.HoldingSelectedEvent event) {
        if (createOrderVM == null) {
            return;
        }
        if (event.holdingData != null) {
            handleProductUpdate(
                    event.holdingData.getInstCode(),
                    null,
                    event.holdingData.getAvailableCountTotal(),
                    event.holdingData.getEnumDirection()
            );
        } else if (createOrderVM.getInstCode() != null && selectedHoldingData != null
                && TextUtils.equals(createOrderVM.getInstCode().getInst(), selectedHoldingData.getInstrumentID())) {
            // 取消选中的持仓与当前合约一致时，同样刷新下单界面的数据
            handleProductUpdate(createOrderVM.getInstCode(), null, null, null);
        }
        selectedHoldingData = event.holdingData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing hooks wrap each lifecycle callback, with the begin call placed before super and
        // the end call after it.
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
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.trade.fragment.CreateOrderFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.CreateOrderFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reports the visibility hint to the tracing session before the base class handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
