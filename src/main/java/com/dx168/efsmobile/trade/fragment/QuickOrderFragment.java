/*
 * Builds and drives a one-tap order panel. A factory stores an instrument code and an optional
 * price in the arguments. Once the view exists, the fragment resolves that code to a stored
 * instrument record, parses the record's JSON details and hands product, price, amount and
 * direction to a CreateOrderViewModel bound to the layout. When the record is a special contract,
 * the main contract of the same product is used instead and a tip is shown. A child holdings list
 * sits in a container whose visibility follows bus events, and selecting a holding refills the
 * order with that holding's available count and direction.
 */
package com.dx168.efsmobile.trade.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.activeandroid.query.Select;
import com.nortevio.base.base.BaseFragment;
import com.nortevio.data.GsonUtil;
import com.nortevio.data.customquote.InstCode;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.databinding.QuickOrderDataBinding;
import com.dx168.efsmobile.trade.activity.TradeMainActivity;
import com.dx168.efsmobile.trade.databinding.CreateOrderViewModel;
import com.dx168.efsmobile.trade.dialog.QuickTradeFragment;
import com.dx168.efsmobile.trade.verify.TradeVerifyInterceptor;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;
import com.obnoria.data.trade.e.DirectionType;
import com.obnoria.trade.keyboard.SystemKeyboardEditText;
import com.obnoria.trade.model.HoldingDataWrapper;
import com.obnoria.trade.model.TradeEvent;

import java.util.List;

public class QuickOrderFragment extends BaseFragment {
    /**
     * Argument keys read back by initIntent.
     */
    public static final String TAG_INST = "tag_inst";
    public static final String TAG_PRICE = "tag_price";
    public NBSTraceUnit _nbs_trace;

    /**
     * Passes NaN so that no price key is stored and initIntent later treats the price as absent.
     */
    public static QuickOrderFragment create(String inst) {
        return create(inst, Double.NaN);
    }

    /**
     * A NaN price is left out of the bundle, so initIntent reads the -1.0 default for it. Example:
     * create("x", 3500.0) stores 3500.0, while create("x") stores only the instrument.
     */
    public static QuickOrderFragment create(String inst, double price) {
        QuickOrderFragment fragment = new QuickOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG_INST, inst);
        if (!Double.isNaN(price)) {
            bundle.putDouble(TAG_PRICE, price);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Assigned by QuickOrderFragment_ViewBinding when ButterKnife.bind runs in onCreateView; these
     * are null before that and again after unbind.
     */
    FrameLayout flContainer;
    SystemKeyboardEditText etPrice;
    SystemKeyboardEditText etAmount;
    View llBsc;

    TextView tvMainContinous;
    private Unbinder unbinder;
    /**
     * Holding chosen by the last selection event; kept so a later deselection can tell whether the
     * panel still shows that holding's instrument.
     */
    private HoldingDataWrapper selectedHoldingData;

    private CreateOrderViewModel createOrderVM;
    private QuickOrderDataBinding dataBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.QuickOrderFragment", container);
        // Binding comes first because ButterKnife looks the views up in the inflated root, and the
        // view model must exist before onViewCreated wires the keyboards to it.
        View rootView = initDataBinding(inflater, container);
        unbinder = ButterKnife.bind(this, rootView);

        // Pairs with the unregister in onDestroyView, so bus events only arrive while the views
        // are bound.
        BusProvider.getInstance().register(this);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.QuickOrderFragment");
        return rootView;
    }

    private View initDataBinding(LayoutInflater inflater, ViewGroup container) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_quick_order, container, false);
        createOrderVM = new CreateOrderViewModel(activity);
        dataBinding.setVm(createOrderVM);
        return dataBinding.getRoot();
    }

    /**
     * Requires a parent fragment with a view, since the keyboard is attached to the parent's view
     * and shown against the buy/sell/close row.
     */
    private void initPriceKeyboard() {
        etPrice.setParentView(getParentFragment().getView());
        etPrice.setShowTargetView(llBsc);
        //一键下单设置键盘
        createOrderVM.setPriceKeyboard(etPrice.getSystemKeyboard());
    }

    private void initAmountKeyboard() {
        etAmount.setParentView(getParentFragment().getView());
        etAmount.setShowTargetView(llBsc);
        createOrderVM.setAmountKeyboard(etAmount.getSystemKeyboard());

        // Only gaining focus notifies the view model; losing focus does nothing here.
        etAmount.setFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                createOrderVM.onShowAmountKeyboard();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The keyboards are wired before initIntent so the view model already holds them when the
        // first product update reaches it.
        initPriceKeyboard();
        initAmountKeyboard();
        initIntent(savedInstanceState);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.QuickOrderFragment");
        super.onResume();
        // Refreshes the bottom buttons each time the fragment returns to the foreground.
        createOrderVM.updateBtnBottom();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.QuickOrderFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from the bus before the view model is destroyed and the views are released,
        // so no event handler runs against a cleared view.
        BusProvider.getInstance().unregister(this);
        createOrderVM.destroy();
        unbinder.unbind();
    }

    @Override
    public boolean handleBack() {
        // The superclass gets the first chance. Only when it declines does a back press close an
        // open keyboard, the price keyboard first and one keyboard per press. Returns false when
        // neither keyboard is showing, leaving the back press to the host.
        boolean handle = super.handleBack();
        if (!handle) {
            if (etPrice.getSystemKeyboard().isShowing()) {
                etPrice.getSystemKeyboard().dismiss();
                return true;
            }
            if (etAmount.getSystemKeyboard().isShowing()) {
                etAmount.getSystemKeyboard().dismiss();
                return true;
            }
        }
        return handle;
    }

    /**
     * Arguments are read only on a fresh start. After a state restore sq stays null, so
     * onProductUpdate and setHoldingFragment both return without doing anything.
     */
    private void initIntent(Bundle savedInstanceState) {
        String inst = null;
        double price = -1.0;
        InstCodeSQ sq = null;
        if (savedInstanceState == null && getArguments() != null) {
            inst = getArguments().getString(TAG_INST);
            price = getArguments().getDouble(TAG_PRICE, -1.0);
            if (!TextUtils.isEmpty(inst)) {
                sq = queryInstCode(inst);
            }
        }
        // A missing price (-1.0), NaN or any value that is not positive becomes null. Example: 0.0
        // passes null, while 3500.0 passes 3500.0.
        onProductUpdate(sq, Double.isNaN(price) || price <= 0 ? null : price, null, null);
        setHoldingFragment(sq);
    }

    /**
     * Returns the first record whose stockId matches, or null when none match or the query throws;
     * the exception is only printed.
     */
    protected InstCodeSQ queryInstCode(String productCode) {
        InstCodeSQ instSq = null;
        try {
            List<InstCodeSQ> sqs = new Select()
                    .from(InstCodeSQ.class)
                    .where("stockId = ?", productCode)
                    .execute();
            if (sqs != null && sqs.size() > 0) {
                instSq = sqs.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return instSq;
    }

    private void onProductUpdate(InstCodeSQ sq) {
        onProductUpdate(sq, null, null, null);
    }

    /**
     * A null sq is ignored. A parse error or a missing main contract shows a toast and stops
     * before the view model is touched.
     */
    private void onProductUpdate(InstCodeSQ sq, Double price, Integer amount,
                                 DirectionType direction) {
        if (sq == null) return;

        InstCode instCode = null;
        if (sq != null) {
            try {
                Gson gson = GsonUtil.getGson();
                instCode = gson instanceof Gson
                        ? NBSGsonInstrumentation.fromJson(gson, sq.details, InstCode.class)
                        : gson.fromJson(sq.details, InstCode.class);

                // The main contract is looked up by the productID parsed from this record's
                // details, and it fully replaces the parsed instrument.
                if (sq.isSpecialContract()) {//如果是特殊合约的话,查主力合约
                    InstCodeSQ sqMain = new Select().from(InstCodeSQ.class)
                            .where("isMain = 1 and productID = ?", instCode.getProductID())
                            .executeSingle();
                    if (sqMain == null) {
                        ToastUtil.getInstance().showToast("主力合约信息查询失败");
                        return;
                    }

                    Gson mainGson = GsonUtil.getGson();
                    instCode = mainGson instanceof Gson
                            ? NBSGsonInstrumentation.fromJson(mainGson, sqMain.details, InstCode.class)
                            : mainGson.fromJson(sqMain.details, InstCode.class);

                    // Only InstType 3 and 4 get a label; every other type formats the tip with an
                    // empty string.
                    String cn = sq.InstType == 3 ? "指数" : sq.InstType == 4 ? "主连" : "";
                    String content = String.format(getString(R.string.trade_quick_main_contract_tip), cn, sq.InstNm, instCode.getInstNm());
                    tvMainContinous.setText(content);
                    tvMainContinous.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.getInstance().showToast("合约信息查询失败");
                return;
            }
        }
        handleProductUpdate(instCode, price, amount, direction);

    }

    /**
     * Shared path to the view model for both the initial arguments and holding selection; a null
     * instrument is dropped.
     */
    private void handleProductUpdate(InstCode instCode, Double price, Integer amount,
                                     DirectionType direction) {
        if (instCode == null) return;

        createOrderVM.updateProduct(instCode, price, amount, direction);
    }

    /**
     * Replaces any earlier holdings list in the container. commitAllowingStateLoss lets the commit
     * proceed even after the state has been saved.
     */
    void setHoldingFragment(InstCodeSQ instCodeSQ) {
        if (instCodeSQ == null) return;

        HoldingListFragment fragment = HoldingListFragment.create(instCodeSQ.Inst);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.replace(R.id.fl_fragment_container, fragment);
        transaction.commitAllowingStateLoss();
    }

    @Subscribe
    public void onHoldingSelectedEvent(TradeEvent.QuickOrderHoldingSelectedEvent event) {
        if (createOrderVM == null) return;

        if (event.holdingData != null) {
            handleProductUpdate(event.holdingData.getInstCode(),
                    null,
                    event.holdingData.getAvailableCountTotal(),
                    event.holdingData.getEnumDirection());
        } else if (createOrderVM.getInstCode() != null && selectedHoldingData != null && TextUtils.equals(createOrderVM.getInstCode().getInst(), selectedHoldingData.getInstrumentID())) {
            handleProductUpdate(createOrderVM.getInstCode(),
                    null,
                    null,
                    null);

        }
        // Stored after the checks above, because they compare against the previous selection.
        selectedHoldingData = event.holdingData;
    }

    @Subscribe
    public void onLoadHoldingEvent(TradeEvent.LoadHoldingEvent event) {
        // The holdings container is shown only when at least one holding was loaded.
        if (event.holdingNum > 0) {
            flContainer.setVisibility(View.VISIBLE);
        } else {
            flContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The interceptor receives a callback that opens the main trade screen, passing the current
     * instrument code when one is set and none otherwise.
     */
    public void onMainTradeClick(View view) {
        TradeVerifyInterceptor.create(getActivity())
                .start(() -> {
                    if (createOrderVM.getInstCode() == null) {
                        TradeMainActivity.start(view.getContext());
                    } else {
                        TradeMainActivity.start(view.getContext(), createOrderVM.getInstCode().getInst());
                    }
                });
    }

    /**
     * Posts a CANCEL switch event on the bus for another component to act on; the fragment does
     * nothing else here.
     */
    public void onCancelClick(View view) {
        BusProvider.getInstance().post(new QuickTradeFragment.SwitchTradeFragmentEvent(QuickTradeFragment.SwitchTradeFragmentEvent.CANCEL));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before the superclass call and the create-end mark follows it; the later
        // lifecycle overrides bracket their superclass calls the same way.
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
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.trade.fragment.QuickOrderFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.QuickOrderFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
