/*
 * Runs one screen for a bank transfer, either into or out of the account depending on the type
 * argument. When the view is created, it reads the type and disables the form. It then registers
 * callbacks for fund and bank-list updates, plus a packet listener for late transfer results; the
 * bank-list callback re-enables the form. A confirm tap validates the inputs and asks for
 * confirmation, then doTransfer sends the request and keeps the form disabled until handleResult
 * shows the outcome. The callbacks fill selectedBank, bankList and userFund, and the click
 * handlers read them. onDestroyView unregisters everything before the views are unbound.
 */
package com.dx168.efsmobile.trade.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.widget.ColoredDialogBuilder;
import com.nortevio.tools.BigDecimalUtil;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SnackbarUtil;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UIHandler;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.dialog.ChooseBankDialog;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnoria.trade.TradeApi;
import com.obnoria.trade.TradeCalculator;
import com.obnoria.trade.TradeDataHelper;
import com.obnoria.trade.TradeException;
import com.obnoria.trade.TradeProxy;
import com.obnoria.trade.TradeSubscriber;
import com.obnoria.trade.listener.TransferStateListener;
import com.obnoria.trade.model.Parameter;
import com.obnoria.trade.model.TradeEvent;
import com.obnoria.trade.model.enums.ErrorCode;
import com.obnoria.trade.model.result.BankResult;
import com.obnoria.trade.model.result.FundResult;
import com.obnoria.trade.model.result.TradeResult;
import com.obnoria.trade.network.Command;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class TransferFragment extends BaseFragment {

    /**
     * Argument key under which create stores the transfer type and initIntent reads it back.
     */
    public static final String KEY_TYPE = "key_type";
    public static final int TYPE_TRANSFER_IN = 0;   //入金
    public static final int TYPE_TRANSFER_OUT = 1;  //出金

    public NBSTraceUnit _nbs_trace;

    TextView tvHint;
    TextView tvBank;
    ImageView ivBankMore;
    EditText etMoney;
    EditText etFundPwd;
    EditText etBankPwd;
    TextView tvConfirm;
    ProgressBar pbLoading;

    /**
     * Holds TYPE_TRANSFER_IN or TYPE_TRANSFER_OUT; stays 0, which means transfer in, when the
     * fragment has no arguments.
     */
    private int type;
    /**
     * Bank used for the transfer; null until the first non-empty bank list arrives, and set back
     * to null when a later list is empty.
     */
    private BankResult selectedBank;
    /**
     * Latest fund snapshot; while it is null, onConfirmClicked skips the withdraw-quota check.
     */
    private FundResult userFund;
    /**
     * Null until the bank-list query succeeds, and onChooseBankClicked reports that case
     * differently from an empty list. It is an ArrayList because it is passed to the dialog
     * through putParcelableArrayList.
     */
    private ArrayList<BankResult> bankList;
    private TradeDataHelper.DataUpdateCallback<FundResult> fundCallback;
    private TradeDataHelper.DataUpdateCallback<List<BankResult>> bankListCallback;
    private TransferStateListener transferListener;
    /**
     * Kept so onDestroyView can cancel a transfer that is still in flight.
     */
    private Subscription transferSubscription;

    /**
     * Passes the type through the arguments Bundle so it is still available when the framework
     * recreates the fragment.
     */
    public static TransferFragment create(int type) {
        TransferFragment fragment = new TransferFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Trace-session hooks bracket the inflate and bind steps; the other lifecycle overrides
        // follow the same pattern.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.TransferFragment", container);
        View view = inflater.inflate(R.layout.fragment_trade_transfer, container, false);
        // Binds the view fields and the two click handlers; onDestroyView uses the kept Unbinder
        // to clear them.
        unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.TransferFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: type must be read before initListener and initView, and both branch on
        // it.
        initIntent();
        initListener();
        initView();
    }

    /**
     * Opens the bank picker only when there is a real choice. Null means the list query has not
     * succeeded, empty means no card is bound, and a single card is already selected by
     * onBankUpdate, so the tap does nothing.
     */
    public void onChooseBankClicked() {
        if (bankList == null) {
            ToastUtil.getInstance().showToast("绑卡信息查询失败，请稍候再试");
            return;
        }

        if (bankList.isEmpty()) {
            ToastUtil.getInstance().showToast("未查询到银行卡信息");
            return;
        }

        if (bankList.size() == 1) {
            return;
        }

        ChooseBankDialog dialog = new ChooseBankDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_selected_bank", selectedBank);
        bundle.putParcelableArrayList("key_bank_list", bankList);
        dialog.setArguments(bundle);
        // The chosen bank goes through onBankSelected so selectedBank and the label stay in step.
        dialog.setOnBankChooseListener(result -> onBankSelected(result));
        dialog.show(getChildFragmentManager(), dialog.toString());
    }

    /**
     * Checks the bank, the amount and both passwords in that order, stopping with a toast at the
     * first problem. Only a form that passes every check reaches the confirmation dialog, whose
     * positive button starts doTransfer.
     */
    public void onConfirmClicked() {
        if (selectedBank == null) {
            ToastUtil.getInstance().showToast("请选择一个银行卡");
            return;
        }

        String moneyStr = etMoney.getText().toString();
        if (TextUtils.isEmpty(moneyStr)) {
            ToastUtil.getInstance().showToast("转账金额不能为空");
            return;
        }

        double money;
        try {
            // Double.valueOf accepts forms such as "100.5" or "1e2"; text it cannot parse, such as
            // "12a", ends here with a toast.
            money = Double.valueOf(moneyStr);
        } catch (NumberFormatException e) {
            ToastUtil.getInstance().showToast("请输入有效的转账金额");
            return;
        }

        if (money <= 0) {
            ToastUtil.getInstance().showToast("转账金额需大于0");
            return;
        }

        String fundPwd = etFundPwd.getText().toString();
        if (TextUtils.isEmpty(fundPwd)) {
            ToastUtil.getInstance().showToast("请输入资金密码");
            return;
        }

        String bankPwd = etBankPwd.getText().toString();
        if (TextUtils.isEmpty(bankPwd)) {
            ToastUtil.getInstance().showToast("请输入银行密码");
            return;
        }

        // For a transfer out, an amount above the withdraw quota is refused, e.g. 500 against a
        // quota of 300. The check is skipped for transfers in and while no fund data has arrived.
        if (type == TYPE_TRANSFER_OUT && userFund != null && money > userFund.WithdrawQuota) {
            new ColoredDialogBuilder(activity)
                    .setTitle("交易提示")
                    .setMessage("转出金额超过可转金额")
                    .setPositiveButton("确定", null)
                    .show();
            return;
        }

        // The text names the direction and the amount. money is captured in the lambda, so edits
        // to the field after this dialog opens do not change the amount doTransfer sends.
        new ColoredDialogBuilder(activity)
                .setTitle(type == TYPE_TRANSFER_IN ? "确定转入" : "确定转出")
                .setMessage(String.format("%s金额%s元", type == TYPE_TRANSFER_IN ? "转入" : "转出", BigDecimalUtil.format(money, 2)))
                .setPositiveButton("确定", (dialog, which) -> doTransfer(money))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Builds the request from the selected bank and the current field values, then observes on the
     * main thread. The result reaches handleResult either from this subscriber or, after a
     * timeout, from transferListener.
     */
    private void doTransfer(double money) {
        // Disables the form and shows the spinner first, so the passwords read below cannot be
        // edited and confirm cannot be tapped again while the request is pending.
        resetViewStatus(false);

        Parameter.TransferParameter parameter = new Parameter.TransferParameter();
        // The broker id comes from the current domain in TradeDataHelper, not from the bank
        // record.
        parameter.BrokerID = TradeDataHelper.getInstance().getDomain().brokerid;
        parameter.BankID = selectedBank.BankID;
        parameter.BankBranchID = selectedBank.BankBranchID;
        parameter.AccountID = selectedBank.AccountID;
        parameter.Password = etFundPwd.getText().toString();
        parameter.BankAccount = selectedBank.BankAccount;
        parameter.BankPassWord = etBankPwd.getText().toString();
        parameter.TradeAmt = money;
        parameter.CurrencyID = "RMB";

        // The command follows type: TRANSFER_IN for a transfer in, TRANSFER_OUT otherwise.
        transferSubscription = TradeApi.transfer(parameter, type == TYPE_TRANSFER_IN ? Command.TRANSFER_IN : Command.TRANSFER_OUT)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TradeSubscriber<TradeResult>() {
                    @Override
                    public void onError(TradeException e) {
                        // on timeout the final result arrives later through transferListener
                        if (e.errorCode != ErrorCode.TIME_OUT) {
                            // Any other error ends the request as a failure, which also re-enables
                            // the form. A timeout leaves the form disabled until transferListener
                            // delivers the result.
                            handleResult(null);
                        }
                    }

                    @Override
                    public void onNext(TradeResult result) {
                        handleResult(result);
                    }
                });
    }

    /**
     * Every transfer outcome ends here: the form is re-enabled, a TransferEvent is posted for
     * subscribers such as TransferRecordFragment.onOrderStateChanged, and a snackbar shows the
     * result. A null result means failure with no reply; a non-null one reports success or its
     * errorMsg.
     */
    private void handleResult(TradeResult result) {
        resetViewStatus(true);
        BusProvider.getInstance().post(new TradeEvent.TransferEvent());
        String msg = type == TYPE_TRANSFER_IN ? "入金" : "出金";
        if (result == null) {
            SnackbarUtil.getInstance().showWarning(msg + "失败！");
        } else if (result.isSuccess()) {
            SnackbarUtil.getInstance().showSuccess(msg + "成功！");
        } else {
            SnackbarUtil.getInstance().showWarning(msg + "失败：" + result.errorMsg);
        }
    }

    /**
     * Toggles every input together; the spinner is visible exactly while the inputs are disabled.
     */
    private void resetViewStatus(boolean enable) {
        pbLoading.setVisibility(enable ? View.GONE : View.VISIBLE);
        tvBank.setEnabled(enable);
        etMoney.setEnabled(enable);
        etFundPwd.setEnabled(enable);
        etBankPwd.setEnabled(enable);
        tvConfirm.setEnabled(enable);
    }

    private void initListener() {
        // The form starts disabled and stays so until the bank-list callback reports success or
        // failure, since a transfer needs a bank.
        resetViewStatus(false);

        fundCallback = new TradeDataHelper.DataUpdateCallback<FundResult>() {

            @Override
            public Command getCommand() {
                return Command.QUERY_FUND;
            }

            // Fund query failures are ignored; userFund keeps its previous value, or stays null.
            @Override
            public void onFailure(String action) {

            }

            @Override
            public void onSuccess(FundResult data) {
                onFundUpdate(data);
            }
        };
        bankListCallback = new TradeDataHelper.DataUpdateCallback<List<BankResult>>() {

            @Override
            public Command getCommand() {
                return Command.QUERY_BANK_LIST;
            }

            @Override
            public void onFailure(String action) {
                // A failed bank query still re-enables the form. bankList stays null, so the
                // picker and confirm report the problem instead.
                resetViewStatus(true);
            }

            @Override
            public void onSuccess(List<BankResult> data) {
                resetViewStatus(true);
                onBankUpdate(data);
            }
        };
        transferListener = new TransferStateListener() {
            @Override
            public void onProcess(int id, TradeResult result) {
                // && binds tighter than ||, so the IN result id matches only for a transfer in and
                // the OUT result id only for a transfer out; all other packets are ignored.
                if (type == TYPE_TRANSFER_IN && id == Command.TRANSFER_IN_BACK_DESPIRED.getId()
                        || type == TYPE_TRANSFER_OUT && id == Command.TRANSFER_OUT_BACK_DESPIRED.getId()) {
                    // Posted through UIHandler rather than called directly, because handleResult
                    // touches views and the packet listener's calling thread is not the fragment's
                    // own.
                    UIHandler.get().post(() -> handleResult(result));
                }
            }
        };
        // Registration comes after all three objects exist; onDestroyView removes these same
        // instances.
        TradeDataHelper.getInstance().addDataUpdateCallback(fundCallback, true);
        TradeDataHelper.getInstance().addDataUpdateCallback(bankListCallback, true, true);
        TradeProxy.getInstance().addPacketListener(transferListener);
    }

    /**
     * Copies the list into an ArrayList for the dialog Bundle. An empty list clears the selection
     * and label. Otherwise the first bank is picked only when nothing is selected, so a user's
     * choice survives refreshes. The arrow shows only with two or more banks, matching the
     * single-card return in onChooseBankClicked.
     */
    private void onBankUpdate(List<BankResult> data) {
        bankList = new ArrayList<>(data);
        if (bankList.isEmpty()) {
            selectedBank = null;
            tvBank.setText("");
        } else {
            if (selectedBank == null) {
                onBankSelected(bankList.get(0));
            }
        }
        ivBankMore.setVisibility(bankList == null || bankList.size() <= 1 ? View.GONE : View.VISIBLE);
    }

    private void onFundUpdate(FundResult data) {
        userFund = data;
        if (type == TYPE_TRANSFER_OUT) {
            // For a transfer out, the amount hint shows the quota that onConfirmClicked checks
            // against.
            etMoney.setHint("可转金额" + BigDecimalUtil.format(userFund.WithdrawQuota, 2));
        }
    }

    private void onBankSelected(BankResult result) {
        selectedBank = result;
        // The label shows the bank as formatted by TradeCalculator.formatBankNum.
        tvBank.setText(TradeCalculator.formatBankNum(selectedBank));
    }

    private void initIntent() {
        if (getArguments() != null) {
            type = getArguments().getInt(KEY_TYPE);
        }
    }

    private void initView() {
        // The hint depends on both company and direction; any company other than CY or JX leaves
        // the hint unchanged.
        switch (TradeDataHelper.getInstance().getCompany()) {
            case CY:
                tvHint.setText(type == TYPE_TRANSFER_IN ? R.string.trade_transfer_in_hint_cy : R.string.trade_transfer_out_hint_cy);
                break;
            case JX:
                tvHint.setText(type == TYPE_TRANSFER_IN ? R.string.trade_transfer_in_hint_jx : R.string.trade_transfer_out_hint_jx);
                break;
        }
        tvConfirm.setText(type == TYPE_TRANSFER_IN ? "确定转入" : "确定转出");
    }

    @Override
    public void onDestroyView() {
        // Listeners and callbacks are removed and the pending transfer is cancelled before unbind,
        // because unbind nulls the view fields and any later callback would touch them.
        super.onDestroyView();
        TradeProxy.getInstance().removePacketListener(transferListener);
        TradeDataHelper.getInstance().removeDataUpdateCallback(fundCallback);
        TradeDataHelper.getInstance().removeDataUpdateCallback(bankListCallback);
        if (transferSubscription != null) {
            transferSubscription.unsubscribe();
        }
        unbinder.unbind();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This and the remaining overrides only wrap the super call with trace-session hooks and
        // add no behavior of their own.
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
                "com.dx168.efsmobile.trade.fragment.TransferFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.TransferFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.trade.fragment.TransferFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.trade.fragment.TransferFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
