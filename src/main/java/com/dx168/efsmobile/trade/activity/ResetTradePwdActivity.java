/*
 * Lets the user change either the trade password or the fund password, picked by an int extra and
 * switchable through a segmented control whose child index equals the type. The entered passwords
 * are checked locally, then sent with TradeApi.modifyPassword using the command matching the type;
 * the result arrives on the main thread, where the form is re-enabled and success finishes the
 * screen, with a trade password change also logging out. The selected type survives recreation
 * through onSaveInstanceState, and the pending request is cancelled in onDestroy.
 */
package com.dx168.efsmobile.trade.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.CommonTitlebar;
import com.dx168.efsmobile.widgets.SegmentedGroup;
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
import com.obnoria.trade.model.Parameter;
import com.obnoria.trade.model.result.TradeResult;
import com.obnoria.trade.network.Command;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ResetTradePwdActivity extends TradeBaseAcvtivity {
    /**
     * Key shared by the launch extra and the saved instance state.
     */
    public static final String KET_TYPE = "ket_type";
    /**
     * TYPE_TRADE and TYPE_FUND double as child indexes in segmentedGroup: child 0 is the trade
     * tab, child 1 the fund tab.
     */
    public static final int TYPE_TRADE = 0;
    public static final int TYPE_FUND = 1;
    /**
     * Request code passed to startActivityForResult by start.
     */
    public static final int REQUEST_CODE = 0x111;
    public NBSTraceUnit _nbs_trace;
    private Unbinder bind;

    CommonTitlebar titlebar;
    TextView tvConfirm;
    EditText etOldPassword;
    EditText etNewPassword;
    EditText etNewPasswordConfirm;
    TextView tvTip;
    ProgressBar progressBar;

    ImageView ivOldPwdClear;
    ImageView ivNewPwdClear;
    ImageView ivNewPwdConfirmClear;
    SegmentedGroup segmentedGroup;

    private int type;
    /**
     * Holds the in-flight request so onDestroy can cancel it; each submit replaces it.
     */
    private Subscription modifySub;

    public static void start(Activity context, int type) {
        Intent intent = new Intent(context, ResetTradePwdActivity.class);
        intent.putExtra(KET_TYPE, type);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        bind = ButterKnife.bind(this);
        // Runs before initView, which selects the segment from type.
        initIntent(savedInstanceState);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initIntent(Bundle savedInstanceState) {
        // Saved state wins over the intent, so a tab switched by the user survives recreation:
        // launched with TYPE_TRADE, switched to fund, type comes back as 1.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt(KET_TYPE);
        } else {
            type = getIntent().getIntExtra(KET_TYPE, TYPE_TRADE);
        }
    }

    private void initView() {
        titlebar.setOnLeftClick(view -> finish());
        updateTip();
        // Maps the checked button id back to its child position j, so type becomes that index; the
        // three fields are cleared so text typed for one password kind is not submitted as the
        // other.
        segmentedGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            for (int j = 0; j < segmentedGroup.getChildCount(); j++) {
                if (segmentedGroup.getChildAt(j) != null && segmentedGroup.getChildAt(j).getId() == i) {
                    type = j;
                    etOldPassword.setText("");
                    etNewPassword.setText("");
                    etNewPasswordConfirm.setText("");
                    updateTip();
                    break;
                }
            }
        });
        // The listener is registered first, so if this call changes the selection the listener
        // syncs type and the tip; type must be a valid child index here.
        segmentedGroup.check(segmentedGroup.getChildAt(type).getId());
    }
    private void updateTip() {
        // Any company value other than the two handled cases leaves tvTip unchanged.
        switch (TradeDataHelper.getInstance().getCompany()) {
            case CY:
                tvTip.setText(type == TYPE_TRADE ? R.string.trade_reset_trade_pwd_tip_cy : R.string.trade_reset_fund_pwd_tip_cy);
                break;
            case JX:
                tvTip.setText(type == TYPE_TRADE ? R.string.trade_reset_trade_pwd_tip_jx : R.string.trade_reset_fund_pwd_tip_jx);
                break;
        }
    }

    /**
     * Checks run in order: empty old password, empty new password, then mismatch; each shows a
     * toast and returns with no request. Nothing is trimmed, so new "abc" with confirm "abc "
     * counts as a mismatch, and an empty confirm fails the equals check.
     */
    private void doResetRequest() {
        String oldPwd = etOldPassword.getText().toString();
        String newPwd = etNewPassword.getText().toString();
        String cfmPwd = etNewPasswordConfirm.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtil.getInstance().showToast("请输入原密码，以验证身份");
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.getInstance().showToast("请输入新密码");
            return;
        }
        if (!newPwd.equals(cfmPwd)) {
            ToastUtil.getInstance().showToast("两次输入的新密码不一致");
            return;
        }

        // Disables the form and shows progress before sending, so the confirm button cannot start
        // a second request while one is pending.
        resetViewStatus(false);

        Parameter.ModifyPwdParameter parameter = new Parameter.ModifyPwdParameter();
        parameter.OldPassword = oldPwd;
        parameter.NewPassword = newPwd;

        // The command follows the current type; callbacks are moved to the main thread because
        // they update views.
        modifySub = TradeApi.modifyPassword(parameter,
                type == TYPE_TRADE ? Command.MODIFY_TRADE_PASSWORD : Command.MODIFY_FUND_PASSWORD)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TradeSubscriber<TradeResult>() {
                    @Override
                    public void onNext(TradeResult tradeResult) {
                        // Re-enables the form before branching, so both the success and the
                        // failure paths leave it usable.
                        resetViewStatus(true);

                        if (tradeResult.isSuccess()) {
                            if (type == TYPE_TRADE) {
                                ToastUtil.getInstance().showToast("修改成功，请重新登录");
                                // A trade password change logs out before the screen finishes.
                                TradeProxy.getInstance().logout();
                            } else {
                                ToastUtil.getInstance().showToast("修改成功");
                            }
                            finish();
                        } else {
                            ToastUtil.getInstance().showToast("修改失败：" + tradeResult.errorMsg);
                        }
                    }

                    @Override
                    public void onError(TradeException e) {
                        // Errors re-enable the form as well, so a failed request never leaves it
                        // locked.
                        resetViewStatus(true);
                        ToastUtil.getInstance().showToast("修改失败：" + e.toString());
                    }
                });
    }

    /**
     * true hides the progress bar and enables every input, clear icon and the confirm button;
     * false does the reverse while a request runs.
     */
    private void resetViewStatus(boolean result) {
        progressBar.setVisibility(result ? View.GONE : View.VISIBLE);
        segmentedGroup.setEnabled(result);
        etNewPassword.setEnabled(result);
        etOldPassword.setEnabled(result);
        etNewPasswordConfirm.setEnabled(result);
        ivOldPwdClear.setEnabled(result);
        ivNewPwdClear.setEnabled(result);
        ivNewPwdConfirmClear.setEnabled(result);
        tvConfirm.setEnabled(result);
    }

    /**
     * The clear icon shows only when the text is non-blank after trimming, so "   " keeps it
     * hidden.
     */
    public void onOldPwdChange(CharSequence text) {
        if (!TextUtils.isEmpty(text.toString().trim())) {
            ivOldPwdClear.setVisibility(View.VISIBLE);
        } else {
            ivOldPwdClear.setVisibility(View.GONE);
        }
    }

    public void onNewPwdChange(CharSequence text) {
        if (!TextUtils.isEmpty(text.toString().trim())) {
            ivNewPwdClear.setVisibility(View.VISIBLE);
        } else {
            ivNewPwdClear.setVisibility(View.GONE);
        }
    }

    public void onNewPwdConfirmChange(CharSequence text) {
        if (!TextUtils.isEmpty(text.toString().trim())) {
            ivNewPwdConfirmClear.setVisibility(View.VISIBLE);
        } else {
            ivNewPwdConfirmClear.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled before unbind so a late result cannot call resetViewStatus on fields the
        // unbind is about to null.
        if (modifySub != null) {
            modifySub.unsubscribe();
        }
        bind.unbind();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current type, including any tab switch, for initIntent to read back.
        outState.putInt(KET_TYPE, type);
    }

    /**
     * One handler for four views, dispatched by id: confirm submits, and each clear icon empties
     * its own field.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                doResetRequest();
                break;
            case R.id.iv_old_pwd_clear:
                etOldPassword.setText("");
                break;
            case R.id.iv_new_pwd_clear:
                etNewPassword.setText("");
                break;
            case R.id.iv_new_pwd_confirm_clear:
                etNewPasswordConfirm.setText("");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These overrides wrap the super call in NBS begin/end or state calls for lifecycle timing.
     */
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
