/*
 * Drives the trade-account login screen. onCreate binds the views, then initView decides whether
 * the company row is locked or selectable, either from an account type in the launching intent or
 * from the user's futures account list. initLoginHandler then logs out any existing trade session
 * and creates a TradeLoginHandler whose callbacks lock and unlock the form and report the result.
 * Choosing a server writes it into TradeProxy and TradeDataHelper, and a login click validates the
 * input, checks a permission group, then calls doLogin with the current account, password, domain
 * and company. onActivityResult and onDestroy undo the session and the bindings.
 */
package com.dx168.efsmobile.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.data.future.QHCompany;
import com.nortevio.data.qh.TradeAccountInfo;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.SnackbarUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.TradeLoginHandler;
import com.dx168.efsmobile.trade.dialog.ChooseCompanyDialog;
import com.dx168.efsmobile.trade.dialog.ChooseServerDialog;
import com.dx168.efsmobile.utils.UserTradeAccountFilter;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.dx168.efsmobile.widgets.CommonTitlebar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnoria.applypermission.AndroidPermission;
import com.obnoria.applypermission.PermissionChecker;
import com.obnoria.trade.TradeDataHelper;
import com.obnoria.trade.TradeDomainConfig;
import com.obnoria.trade.TradeProxy;
import com.obnoria.trade.model.TradeDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

import java.util.List;

public class TradeLoginActivity extends BaseActivity {

    /**
     * Intent extra holding an int account type; when it is absent, -1 is read instead.
     */
    public static final String KEY_ACCOUNT_TYPE = "key_account_type";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.titlebar)
    CommonTitlebar titlebar;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_open_account)
    Button btnOpenAccount;
    @BindView(R.id.ll_change_server)
    LinearLayout llChangeServer;
    @BindView(R.id.tv_change_host)
    TextView tvChangeHost;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    /**
     * qhCompany and tradeDomain hold the current selection passed to doLogin and to the chooser
     * dialogs; onCompanyChoose sets the first and onServerChoose the second.
     */
    private QHCompany qhCompany;
    private TradeDomain tradeDomain;
    private Unbinder bind;
    private TradeLoginHandler loginHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_login);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and titlebar is used on the very next line.
        bind = ButterKnife.bind(this);
        titlebar.setOnLeftClick(view -> finish());
        // initView may already call onServerChoose, which sets the TradeProxy server, before
        // initLoginHandler logs out the session.
        initView();
        initLoginHandler();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Sends the page analytics event on every resume, not only on first display.
        SensorsAnalyticsData.sensorsCommonClick(TradeLoginActivity.this,"tradeLogin_page");
        NBSAppInstrumentation.activityResumeEndIns();

    }

    private void initLoginHandler() {
        //初始化登录处理器
        //每次都进入交易登录页，都需要确保交易已经登出
        TradeProxy.getInstance().logout();
        // The listener callbacks below are how the handler disables and re-enables the form during
        // a login attempt.
        loginHandler = new TradeLoginHandler(this);
        loginHandler.setLoginHandleListener(new TradeLoginHandler.LoginHandleListener() {
            @Override
            public void onEnableWidget() {
                enableWidget();
            }

            @Override
            public void onDisableWidget() {
                disableWidget();
            }

            @Override
            public void onLoginSuccess() {
                SnackbarUtil.getInstance().showSuccess("交易登录成功");
                // On success the screen closes; on error it stays open, and re-enabling the form
                // is left to onEnableWidget.
                finish();

            }

            @Override
            public void onLoginError(String errorMsg) {
                SnackbarUtil.getInstance().showWarning(errorMsg);
            }

        });
    }

    private void initView() {
        QHCompany singleCompany;
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields -1; if getFromAccountType returns null for it, the code falls
            // through to the account-list branch below.
            int defaultAccountType = intent.getIntExtra(KEY_ACCOUNT_TYPE, -1);
            singleCompany = QHCompany.getFromAccountType(defaultAccountType);
        } else {
            singleCompany = null;
        }

        if (singleCompany != null) {
            //仅仅单个期货公司
            handleSingle(singleCompany);
        } else {
            List<TradeAccountInfo> futureAccountList = UserTradeAccountFilter.getFutureAccountList(this, true);
            // A null or empty list locks the row without choosing anything, so qhCompany stays
            // null and a later login click only shows a warning.
            if (futureAccountList == null || futureAccountList.isEmpty()) {
                handleEmpty();
            } else {
                // With exactly one account its company is used and the row is locked; an account
                // type that maps to no company is handled like an empty list.
                if (futureAccountList.size() == 1) {
                    QHCompany thisCompany = QHCompany.getFromAccountType(futureAccountList.get(0).getAccountType());
                    if (thisCompany != null) {
                        //进行单个期货公司内容填充
                        handleSingle(thisCompany);
                    } else {
                        //无效的交易账户
                        handleEmpty();
                    }
                } else {//多个期货公司
                    // With several accounts the arrow is shown and the row becomes clickable,
                    // opening ChooseCompanyDialog.
                    ivArrow.setVisibility(View.VISIBLE);
                    llCompany.setClickable(true);
                    boolean isContain = false;

                    // The company saved in TradeDataHelper is kept if any account shares its type,
                    // otherwise the first account's company is used; for example, saved type 3
                    // with account types [1, 3] keeps 3, while [1, 2] gives 1.
                    QHCompany company = TradeDataHelper.getInstance().getCompany();
                    if (company != null) {
                        for (TradeAccountInfo futureAccountInfo : futureAccountList) {
                            if (company.getAccountType() == futureAccountInfo.getAccountType()) {
                                isContain = true;
                                break;
                            }
                        }
                    }

                    onCompanyChoose(isContain ? company : QHCompany.getFromAccountType(futureAccountList.get(0).getAccountType()));
                }
            }
        }

        // Runs after onCompanyChoose, so a saved account overrides whatever feedUserTradeAccount
        // put into the field.
        String account = TradeDataHelper.getInstance().getAccount();
        if (!TextUtils.isEmpty(account)) {
            etAccount.setText(account);
        }
    }

    /**
     * Single-company mode hides the arrow and makes the row unclickable so the dialog cannot open.
     */
    private void handleSingle(QHCompany singleCompany) {
        ivArrow.setVisibility(View.GONE);
        llCompany.setClickable(false);
        onCompanyChoose(singleCompany);
    }

    /**
     * Locks the row without choosing a company or server; the server row keeps its layout
     * visibility.
     */
    private void handleEmpty() {
        ivArrow.setVisibility(View.GONE);
        llCompany.setClickable(false);
    }

    public void onCompanyChoose(QHCompany company) {
        this.qhCompany = QHCompany.JX;
        tvCompany.setText(qhCompany.getCompanyName());
        // Refills the account field to match the company now set.
        feedUserTradeAccount();

        // A null or empty domain list shows an error and leaves the previous tradeDomain and
        // server as they were; otherwise the server row appears only with more than one domain,
        // and the first is applied, so three domains show the row and use domains.get(0).
        List<TradeDomain> domains = TradeDomainConfig.getDomains(qhCompany);
        if (domains == null || domains.isEmpty()) {
            SnackbarUtil.getInstance().showError("服务器获取异常，请稍候再试");
        } else {
            llChangeServer.setVisibility(domains.size() > 1 ? View.VISIBLE : View.GONE);
            onServerChoose(domains.get(0));
        }
    }

    public void onServerChoose(TradeDomain tradeDomain) {
        // The domain is kept in three places: this field for doLogin and the server dialog,
        // TradeProxy for the connection address, and TradeDataHelper for other code that reads it.
        this.tradeDomain = tradeDomain;
        tvChangeHost.setText(String.format("切服务器(%s)", tradeDomain.title));
        TradeProxy.getInstance().setServer(tradeDomain.url, tradeDomain.port);
        TradeDataHelper.getInstance().setDomain(tradeDomain);
    }

    private void feedUserTradeAccount() {
        // Cleared first, so if no account matches the company the field ends up empty instead of
        // keeping another company's account.
        etAccount.setText("");
        List<TradeAccountInfo> futureAccountList = UserTradeAccountFilter.getFutureAccountList(this);

        // The first account whose type matches wins; later matches are ignored.
        for (TradeAccountInfo futureAccount : futureAccountList) {
            if (futureAccount.getAccountType() == qhCompany.getAccountType()) {
                etAccount.setText(futureAccount.getAccount());
                break;
            }
        }
    }

    @OnClick(R.id.btn_login)
    public void onLoginClick() {
        if (qhCompany == null) {
            SnackbarUtil.getInstance().showWarning("请选择期货公司");
            return;
        }

        // The account is trimmed but the password is not, so spaces in the password are sent as
        // typed.
        final String account = etAccount.getText().toString().trim();
        final String pwd = etPwd.getText().toString();

        if (TextUtils.isEmpty(account)) {
            SnackbarUtil.getInstance().showWarning("请输入交易账号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            SnackbarUtil.getInstance().showWarning("请输入交易密码");
            return;
        }

        checkPermissionAndLogin(account, pwd);
    }

    private void checkPermissionAndLogin(final String account, final String pwd) {

        // Once a location denial has been remembered, later logins request the group that leaves
        // location out.
        boolean hasIgnored = SharedPreferenceUtil.getBoolean(TradeLoginActivity.this, "key_trade_ignore_location_permission", false);
        String[] permissionGroup = hasIgnored ? PermissionChecker.GROUP_TRADE_LOGIN_IGNORE_LOCATION : PermissionChecker.GROUP_TRADE_LOGIN;

        PermissionChecker.create(TradeLoginActivity.this, permissionGroup)
            .check(() -> {
                loginHandler.doLogin(account, pwd, tradeDomain, qhCompany);
            }, deniedList -> {
                // only the location permission was denied: remember it and log in anyway
                if (deniedList.size() == 1 && deniedList.contains(AndroidPermission.ACCESS_FINE_LOCATION.getValue())) {
                    // Any other set of denials ends here with no login and no message.
                    SharedPreferenceUtil.saveBoolean(TradeLoginActivity.this, "key_trade_ignore_location_permission", true);
                    loginHandler.doLogin(account, pwd, tradeDomain, qhCompany);
                }
            });
    }

    @OnClick(R.id.tv_forget_pwd)
    public void onForgetPWDClick() {
    }

    @OnClick(R.id.btn_open_account)
    public void onOpenAccountClick() {
        SensorsAnalyticsData.sensorsCommonClick(TradeLoginActivity.this,"tradeLogin_open");
        startActivity(WebViewActivity.buildIntentWithSidReffer(TradeLoginActivity.this, PageDomainType.OPEN_ACCOUNT, "交易开户", null));
    }

    @OnClick({R.id.ll_company})
    public void onChooseCompanyClick() {
        ChooseCompanyDialog chooseCompanyDialog = new ChooseCompanyDialog();
        Bundle bundle = new Bundle();
        // Passes the current company's type so the dialog can mark it as selected.
        bundle.putInt("key_selected_company", qhCompany.getAccountType());
        chooseCompanyDialog.setArguments(bundle);

        // A company picked in the dialog goes through onCompanyChoose, which refills the account
        // field and reapplies the server.
        chooseCompanyDialog.setOnCompanyChooseListener(this::onCompanyChoose);
        chooseCompanyDialog.show(getSupportFragmentManager(), chooseCompanyDialog.getClass().getSimpleName());
    }

    @OnClick({R.id.ll_change_server})
    public void onChooseServerClick() {
        SensorsAnalyticsData.sensorsCommonClick(TradeLoginActivity.this,"tradeLogin_changeServer");
        ChooseServerDialog chooseCompanyDialog = new ChooseServerDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("key_selected_company", qhCompany.getAccountType());
        // The host title is passed only once a server has been chosen.
        if (tradeDomain != null) {
            bundle.putString("key_selected_host", tradeDomain.title);
        }
        chooseCompanyDialog.setArguments(bundle);

        // A server picked in the dialog is applied through onServerChoose.
        chooseCompanyDialog.setOnServerChooseListener(this::onServerChoose);
        chooseCompanyDialog.show(getSupportFragmentManager(), chooseCompanyDialog.getClass().getSimpleName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the password reset screen returns, the trade session is logged out and the form is
        // re-enabled, undoing disableWidget.
        if (requestCode == ResetTradePwdActivity.REQUEST_CODE) {
            TradeProxy.getInstance().logout();
            enableWidget();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The login handler is destroyed before the views are unbound.
        loginHandler.destroy();
        bind.unbind();
    }

    /**
     * Runs while a login is in progress; buttons use setClickable so they keep their look while
     * ignoring taps, and enableWidget restores exactly the same set of widgets.
     */
    private void disableWidget() {
        etAccount.setEnabled(false);
        etPwd.setEnabled(false);
        btnLogin.setClickable(false);
        btnOpenAccount.setClickable(false);
        tvForgetPwd.setEnabled(false);
        llCompany.setEnabled(false);
        llChangeServer.setEnabled(false);
        pbLoading.setVisibility(View.VISIBLE);
    }

    private void enableWidget() {
        etAccount.setEnabled(true);
        etPwd.setEnabled(true);
        btnLogin.setClickable(true);
        btnOpenAccount.setClickable(true);
        tvForgetPwd.setEnabled(true);
        llCompany.setEnabled(true);
        llChangeServer.setEnabled(true);
        pbLoading.setVisibility(View.GONE);
    }

        @Override
        public boolean onKeyDown ( int keyCode, KeyEvent event){
            // Reports the key press to the monitoring agent, then keeps the default handling.
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        public void onRestart () {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        public void onStart () {
            // onStart and onStop notify the monitoring agent's state monitor before calling super,
            // while onRestart brackets super with begin and end calls.
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
        }

        @Override
        public void onStop () {
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }
