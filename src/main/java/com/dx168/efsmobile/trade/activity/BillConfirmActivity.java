/*
 * Lets the user load a settlement bill and, when opened for login confirmation, confirm it. The
 * KEY_BOOT_TYPE extra picks the mode. TYPE_LOGIN_CONFIRM hides the date row and queries at once;
 * any other value shows a date picker and query button and waits for the user. Bill text arrives
 * through billListener, registered with TradeProxy, while the query call's own subscriber handles
 * only errors. tvConfirm's label doubles as state: "重试" (retry) makes the next click re-query, and
 * any other label confirms. onDestroy drops both subscriptions and the listener.
 */
package com.dx168.efsmobile.trade.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.widget.SkinAutofitTextView;
import com.nortevio.tools.SnackbarUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.CommonTitlebar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnoria.trade.TradeApi;
import com.obnoria.trade.TradeBaseAcvtivity;
import com.obnoria.trade.TradeDataHelper;
import com.obnoria.trade.TradeException;
import com.obnoria.trade.TradeProxy;
import com.obnoria.trade.TradeSubscriber;
import com.obnoria.trade.listener.TradeListListener;
import com.obnoria.trade.model.Parameter;
import com.obnoria.trade.model.enums.ErrorCode;
import com.obnoria.trade.model.result.BillResult;
import com.obnoria.trade.model.result.TradeResult;
import com.obnoria.trade.network.Command;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BillConfirmActivity extends TradeBaseAcvtivity {

    /**
     * Mode extra; when absent it reads as 0, which takes the query-by-date path.
     */
    public static final String KEY_BOOT_TYPE = "key_boot_type";
    public static final int TYPE_LOGIN_CONFIRM = 1;

    public NBSTraceUnit _nbs_trace;

    CommonTitlebar titlebar;
    TextView tvConfirm;
    TextView tvBill;
    ProgressBar pbLoading;
    SkinAutofitTextView tvDate;
    RelativeLayout rlDate;

    private Unbinder bind;
    /**
     * These labels are compared in onConfirmClicked, so the button text is the only record of
     * whether the last load failed.
     */
    private final String BTN_CONFIRM = "确认";
    private final String BTN_RETRY = "重试";

    private int bootType;//进入的类型
    /**
     * Created only outside login mode. It holds the date shown in tvDate and sent with each query.
     */
    private Calendar calendar;

    private Subscription confirmSub;
    private Subscription queryBillSub;

    private DatePickerDialog datePickerDialog;

    private TradeListListener<BillResult> billListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_confirm);
        bind = ButterKnife.bind(this);

        init();

        // Receives QUERY_BILL_LIST results from TradeProxy once registered. queryBill's subscriber
        // ignores onNext, so this is where the bill text reaches the screen.
        billListener = new TradeListListener<BillResult>(Command.QUERY_BILL_LIST, BillResult.class) {
            @Override
            protected void onSuccess(ArrayList<BillResult> list) {
                // A null view means the activity is already unbound, so a late reply is dropped.
                if (tvConfirm == null) {
                    return;
                }
                StringBuffer stringBuffer = new StringBuffer();
                // Appends each entry's Content in order. A newline goes between entries only when
                // the domain's isB2B flag is set, so entries "A","B" give "A\nB" with the flag and
                // "AB" without.
                for (int i = 0; i < list.size(); i++) {
                        stringBuffer.append(list.get(i).Content);
                    if (TradeDataHelper.getInstance().getDomain().isB2B) {
                        if (i < list.size() - 1) {
                            stringBuffer.append("\n");
                        }
                    }
                }
                tvBill.setText(stringBuffer.toString());
                enableWidget();
            }
            @Override
            protected void onEmpty() {
                // An empty list counts as a failure with no detail, which shows the plain retry
                // message.
                onFailure("");
            }
            @Override
            protected void onFailure(String json) {
                // The detail is appended after " :" only when it is non-empty.
                handleError("账单页面调取失败，请重试" + (TextUtils.isEmpty(json)? "" : " :" + json));
            }
        };
        // The listener is registered before queryBill, so the reply cannot come back while no
        // listener is attached.
        TradeProxy.getInstance().addPacketListener(billListener);
        if (bootType == TYPE_LOGIN_CONFIRM) {//登录请求确认
            queryBill();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void init() {
        bootType = getIntent().getIntExtra(KEY_BOOT_TYPE, 0);
        if (bootType == TYPE_LOGIN_CONFIRM) {//登录请求确认
            titlebar.setTitleText("结算单确认");
            // In login mode only the title changes; no back icon or back action is wired to the
            // title bar.
            rlDate.setVisibility(View.GONE);
        } else {
            titlebar.setTitleText("结算单查询");
            titlebar.setLeftIcon(R.drawable.ic_trade_back);
            titlebar.setOnLeftClick(view -> finish());

            rlDate.setVisibility(View.VISIBLE);
            calendar = Calendar.getInstance();
            // Starts at the current day, shown with dashes.
            calendar.setTime(new Date());
            tvDate.setText(formatCalendar(calendar, true));
        }
    }

    /**
     * Turns the button into retry, shows the warning and hides the spinner. It does nothing once
     * the views are unbound.
     */
    private void handleError(String error) {
        if (tvConfirm == null) {
            return;
        }
        tvConfirm.setText(BTN_RETRY);
        SnackbarUtil.getInstance().showWarning(error);
        enableWidget();
    }

    private void queryBill() {
        disableWidget();
        tvBill.setText("");
        // The old text is cleared and the label is reset to confirm, so a click after a successful
        // load confirms. Login mode sends an empty parameter; query mode sends the picked date as
        // eight digits, year then month then day.
        tvConfirm.setText(BTN_CONFIRM);
        //发送请求
        queryBillSub = TradeApi.query(Command.QUERY_BILL_LIST, bootType == TYPE_LOGIN_CONFIRM ? Parameter.buildEmpty() : new Parameter.QueryBillParameter(formatCalendar(calendar, false)), true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new TradeSubscriber<TradeResult>() {
                // Left empty on purpose: bill contents come through billListener, not here.
                @Override
                public void onNext(TradeResult tradeResult) {

                }
                @Override
                public void onError(TradeException exception) {
                    // A timeout only switches the button to retry, with no warning. Every other
                    // error goes through handleError with the server message.
                    if (exception.errorCode != ErrorCode.TIME_OUT) {
                        handleError("账单页面调取失败，请重试: " + exception.msg);
                    } else if (tvConfirm != null) {
                        tvConfirm.setText(BTN_RETRY);
                        enableWidget();
                    }
                }
            });
    }

    /**
     * The action follows the current label: retry re-runs the query and anything else confirms.
     */
    public void onConfirmClicked() {
        String tabText = tvConfirm.getText().toString();
        switch (tabText) {
            case BTN_RETRY:
                queryBill();
                break;

            default:
                confirmBill();
                break;
        }
    }

    public void onQueryClicked() {
        queryBill();
    }

    /**
     * The dialog is built once and reused, starting on calendar's date at that moment. Its maximum
     * is the time of creation, so future days cannot be picked. A pick updates both calendar and
     * tvDate.
     */
    public void onChooseDateClicked() {
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(this, R.style.DatePickerDialogTheme_Light, (view, year, month, dayOfMonth) -> {
                calendar.set(year, month, dayOfMonth);
                tvDate.setText(formatCalendar(calendar, true));
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        }
        datePickerDialog.show();
    }

    /**
     * A successful result records the confirm date and closes the screen. A failed result shows
     * the server's errorMsg and stays open for another try.
     */
    private void confirmBill() {
        disableWidget();
        confirmSub = TradeApi.confirmTrade()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new TradeSubscriber<TradeResult>() {
                @Override
                public void onNext(TradeResult tradeResult) {
                    enableWidget();
                    if (tradeResult.isSuccess()) {
                        SnackbarUtil.getInstance().showSuccess("确认账单成功");
                        TradeDataHelper.getInstance().saveConfirmBillDate();
                        finish();
                    } else {
                        SnackbarUtil.getInstance().showWarning(tradeResult.errorMsg);
                    }
                }

                @Override
                public void onError(TradeException exception) {
                    enableWidget();
                    SnackbarUtil.getInstance().showError("确认账单失败，请重试");
                }
            });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Either subscription is null if its request never started.
        if (queryBillSub != null) {
            queryBillSub.unsubscribe();
        }
        if (confirmSub != null) {
            confirmSub.unsubscribe();
        }
        // Removes the listener so later QUERY_BILL_LIST replies no longer reach this destroyed
        // screen.
        TradeProxy.getInstance().removePacketListener(billListener);
        bind.unbind();
    }

    /**
     * Only hides the spinner; the clickable views are not disabled or enabled by these two
     * methods.
     */
    public void enableWidget() {
        pbLoading.setVisibility(View.GONE);
    }

    public void disableWidget() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new formatter on each call: "yyyy-MM-dd" for display and "yyyyMMdd" for the request
     * parameter.
     */
    public String formatCalendar(Calendar calendar, boolean withSeparator) {
        return new SimpleDateFormat(withSeparator ? "yyyy-MM-dd" : "yyyyMMdd").format(calendar.getTime());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Same tracing pattern as the other lifecycle overrides: the start is reported before
     * super.onStart.
     */
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
