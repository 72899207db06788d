/*
 * Runs the password login screen. The generated binding sends text changes and clicks into the
 * public handlers here. Those handlers keep two validity flags that drive the confirm button,
 * check the network, the inputs and the consent checkbox, then lock the inputs and start an
 * asynchronous login request. The result comes back on the main thread. Success stores the consent
 * flags and passes the user data to the hosting LoginActivity, while a failure or a
 * CancelWxLoginEvent unlocks the inputs. Bus registration, binding and the request subscription
 * are created with the view and released together in onDestroyView.
 */
package com.dx168.efsmobile.me;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.data.AESUtil;
import com.nortevio.data.e.ProtocolType;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.data.qh.UserResult;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.NetworkUtil;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.TelephoneUtil;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.DeviceUtils;
import com.dx168.efsmobile.utils.HyperlinkHelper;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.Util;
import com.dx168.efsmobile.utils.validator.WechatLoginValidator;
import com.dx168.efsmobile.webview.UrlUtil;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PwdLoginFragment extends BaseFragment {

    public NBSTraceUnit _nbs_trace;

    /**
     * Package-private so the generated PwdLoginFragment_ViewBinding can assign them directly; all
     * of them become null again after bind.unbind() in onDestroyView.
     */
    EditText etAccount;
    EditText etPwd;
    TextView tvResetPwd;
    TextView tvConfirm;
    ImageView ivClearPhone;
    ImageView ivClearPwd;
    CheckBox cbPrivacy;
    TextView tvHint;
    ImageView wxLogoIv;
    TextView wxLoginTv;

    private Unbinder bind;
    /**
     * Set by onAccountTextChange and onPasswordTextChange; the confirm button is enabled only
     * while both are true.
     */
    private boolean accountValid = false;
    private boolean passwordValid = false;
    /**
     * Kept so onDestroyView can unsubscribe, which stops the observer in login() from reaching the
     * views after they are unbound.
     */
    private Subscription loginSubscription;
    /**
     * Assigned by casting the attach context, so attaching this fragment to anything other than a
     * LoginActivity throws ClassCastException.
     */
    private LoginActivity mActivity;

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (LoginActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dx168.efsmobile.me.PwdLoginFragment",
            container);
        View view = inflater.inflate(R.layout.fragment_login_pwd, null, false);
        // Registration lets onCancelWxLogin receive bus events; it is paired with the unregister
        // in onDestroyView.
        BusProvider.getInstance().register(this);
        bind = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dx168.efsmobile.me.PwdLoginFragment");
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsAnalyticsData.sensorsCommonClick(mActivity, "login_mm");
        String privacy = getString(R.string.page_privacy);
        String protocol = getString(R.string.page_protocol);
        String disclaimer = getString(R.string.page_disclaimer);

        // Builds the consent line from a lead-in plus the three page titles, turning each title
        // into a link to the protocol page URL with its own ProtocolType appended.
        HyperlinkHelper.from(String.format("我已阅读并同意%s%s%s",privacy, protocol, disclaimer))
                .setColor(getResources().getColor(R.color.common_link))
                .showUnderline(false)
                .addItem(privacy, UrlUtil.appendProtocolType(PageDomain.get(PageDomainType.PROTOCOL), ProtocolType.YSZC))
                .addItem(protocol, UrlUtil.appendProtocolType(PageDomain.get(PageDomainType.PROTOCOL), ProtocolType.YHXY))
                .addItem(disclaimer, UrlUtil.appendProtocolType(PageDomain.get(PageDomainType.PROTOCOL), ProtocolType.MZSM))
                .into(tvHint);
        // This flag is written only by a successful login in login(), so after one success the
        // checkbox starts out ticked.
        if (SharedPreferenceUtil.getBoolean(activity, "privacy_login_checked", false)) {
            cbPrivacy.setChecked(true);
        }

        // The exposure event is logged only when both Wechat entry views exist and are visible.
        if (wxLogoIv != null && wxLoginTv != null && wxLogoIv.getVisibility() == View.VISIBLE && wxLoginTv.getVisibility() == View.VISIBLE)
            SensorsAnalyticsData.sensorsCommonClick(mActivity, "login_mm_wx_0");
    }

    /**
     * Pre-fills the account, preferring UserHelper.sendPhone over the last saved user name.
     * setText fires onAccountTextChange, which writes the same text back into sendPhone.
     */
    @Override public void onViewStateRestored(Bundle savedInstanceState) {
        String lastLoginPhone = SharedPreferenceUtil.getSharedPreference(mActivity).getString("last_login_user_name", "");
        if (!TextUtils.isEmpty(UserHelper.getInstance(activity).sendPhone)) {
            etAccount.setText(UserHelper.getInstance(activity).sendPhone);
        } else if (!TextUtils.isEmpty(lastLoginPhone)) {
            etAccount.setText(lastLoginPhone);
        }
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Checks run in order: network, account, password, then consent. The first failing check shows
     * a toast and returns before any widget is locked. Inputs are trimmed, so "  " counts as
     * empty.
     */
    public void onConfirmClick() {
        DeviceUtils.hideInputSoftFromWindowMethod(activity, activity.getCurrentFocus());

        if (!NetworkUtil.isNetworkConnected(mActivity)) {
            ToastUtil.getInstance().showToast("无法连接网络,请检查当前网络设置");
            return;
        }

        if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
            ToastUtil.getInstance().showToast("请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(etPwd.getText().toString().trim())) {
            ToastUtil.getInstance().showToast("请输入密码");
            return;
        }

        if (cbPrivacy == null || !cbPrivacy.isChecked()) {
            ToastUtil.getInstance().showToast("请先阅读协议并勾选同意");
            return;
        }

        // Locks the inputs before the request is sent so a second tap cannot start another one;
        // only an error or an unsuccessful result in login() unlocks them.
        disableWidget();
        login();
        // Sent right after the request is started, before any result is known.
        SensorsAnalyticsData.sensorsTrackLogin(mActivity,
            UserHelper.getInstance(mActivity).getUserInfo().getUserTypeString(), SensorsAnalyticsData.LoginType.WECHAT.getType());
    }

    /**
     * Both the Wechat logo and its label call this handler. getSwitchBool() chooses between
     * running WechatLoginValidator directly and running it through a VerifyInterceptor chain. The
     * widgets stay locked until a CancelWxLoginEvent arrives.
     */
    public void onWxLoginClick() {
        if (cbPrivacy != null && cbPrivacy.isChecked()) {
            SensorsAnalyticsData.sensorsCommonClick(mActivity, "login_mm_wx_1");
            disableWidget();
            if (mActivity.getSwitchBool()) {
                //开启进行weChat验证
                new WechatLoginValidator().validate(null);
            } else {
                //开关关闭时通过拦截器执行校验
                VerifyInterceptor.create().addValidator(new WechatLoginValidator()).start();
            }
        } else {
            ToastUtil.getInstance().showToast("请先阅读协议并勾选同意");
        }
    }

    /**
     * Sends the credentials and handles the single UserResult on the main thread; a failed result
     * and a thrown error both end by unlocking the widgets.
     */
    private void login() {
        Observer<UserResult<UserInfo>> observer = new Observer<UserResult<UserInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.getInstance().showToast("登录失败, 请稍后再试");
                // The toast is shown first, but the widgets are only unlocked when the activity
                // reference is present.
                if (mActivity == null) return;
                enableWidget();
            }

            @Override
            public void onNext(UserResult<UserInfo> userInfoUserResult) {
                if (mActivity == null) return;
                // On success the widgets stay locked and the activity's handleLoginResult takes
                // over what happens next.
                if (userInfoUserResult.isSuccess()) {
                    SharedPreferenceUtil.saveBoolean(getActivity(), "privacy", true);
                    SharedPreferenceUtil.saveBoolean(getActivity(), "privacy_login_checked", true);
                    mActivity.handleLoginResult(userInfoUserResult.data);
                    SensorsAnalyticsData.sensorsTrackLoginCallBack(mActivity,
                        UserHelper.getInstance(mActivity).getUserInfo().getUserTypeString(), SensorsAnalyticsData.LoginType.QUICK_LOGIN.getType());
                    LoginActivity.sensorsLogin(mActivity);
                } else {
                    // The server's msg is appended to the failure toast, for example "登录失败："
                    // followed by whatever text the server returned.
                    enableWidget();
                    ToastUtil.getInstance()
                        .showToast(
                            "登录失败：" + userInfoUserResult.msg);

                }
            }
        };
        // The account goes through AESUtil.encrypt and the password is sent as typed.
        // subscribeOn(io) runs the call off the main thread, and observeOn(mainThread) lets the
        // observer touch the views.
        loginSubscription = ApiFactory.getUserCenterApi().login(AESUtil.encrypt(etAccount.getText().toString()), etPwd.getText().toString(),
            Server.VARIANT.serverId, "" + Util.getReferer(mActivity), "" + Util.getSid(mActivity),
            "HZCJ",
            AppUtil.getAppVersion(activity), TelephoneUtil.getEncodedDeviceId(mActivity)).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer);
    }

    /**
     * The confirm button uses setClickable instead of setEnabled because its enabled state belongs
     * to updateConfirmBtn. That way locking does not lose the validity-driven look, and
     * enableWidget restores clicks without re-enabling a button whose fields are empty.
     */
    private void disableWidget() {
        etAccount.setEnabled(false);
        etPwd.setEnabled(false);
        tvResetPwd.setEnabled(false);
        tvConfirm.setClickable(false);
        ivClearPhone.setEnabled(false);
        ivClearPwd.setEnabled(false);

        // The hosting activity locks its own controls too, so the whole screen stays frozen while
        // a request is running.
        mActivity.disableWidget();
    }

    private void enableWidget() {
        etAccount.setEnabled(true);
        etPwd.setEnabled(true);
        tvResetPwd.setEnabled(true);
        tvConfirm.setClickable(true);
        ivClearPhone.setEnabled(true);
        ivClearPwd.setEnabled(true);

        mActivity.enableWidget();
    }

    public void updateConfirmBtn(boolean enable) {
        tvConfirm.setEnabled(enable);
    }

    /**
     * Called from the account watcher's afterTextChanged. For example, "  " trims to empty, so the
     * clear icon is hidden and accountValid is false, yet sendPhone still receives the untrimmed "
     * ".
     */
    public void onAccountTextChange(CharSequence s) {
        if (TextUtils.isEmpty(s.toString().trim())) {
            ivClearPhone.setVisibility(View.GONE);
            accountValid = false;
        } else {
            ivClearPhone.setVisibility(View.VISIBLE);
            accountValid = true;
        }

        if (s != null) {
            UserHelper.getInstance(activity).sendPhone = s.toString();
        }else {
            UserHelper.getInstance(activity).sendPhone = "";
        }

        updateConfirmBtn(accountValid && passwordValid);
    }

    /**
     * Called from the password watcher's onTextChanged and works like the account handler, minus
     * the sendPhone update.
     */
    public void onPasswordTextChange(CharSequence s) {
        if (!TextUtils.isEmpty(s.toString().trim())) {
            ivClearPwd.setVisibility(View.VISIBLE);
            passwordValid = true;
        } else {
            ivClearPwd.setVisibility(View.GONE);
            passwordValid = false;
        }

        updateConfirmBtn(accountValid && passwordValid);
    }

    public void onClearPhoneNumberClick() {
        etAccount.setText("");
    }

    public void onClearPasswordClick() {
        etPwd.setText("");
    }

    public void onResetPasswordClick() {
        startActivity(WebViewActivity.buildIntentWithSidReffer(getActivity(), PageDomainType.RESET_PASSWORD, "忘记密码", null));
    }


    /**
     * Returns to the previous screen through the activity's back handling.
     */
    public void onVerifyLoginClick() {
        mActivity.onBackPressed();
    }

    /**
     * Delivered through the bus registered in onCreateView; it unlocks the widgets that
     * onWxLoginClick locked.
     */
    @Subscribe
    public void onCancelWxLogin(MeEvent.CancelWxLoginEvent event) {
        enableWidget();
    }

    /**
     * Unbinding nulls the view fields, and unsubscribing prevents a late login result from
     * reaching them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
        BusProvider.getInstance().unregister(this);
        if (loginSubscription != null)
            loginSubscription.unsubscribe();
    }

    /**
     * The lifecycle overrides below wrap each super call in tracing calls, with begin or start
     * calls before super and end calls after it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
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
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dx168.efsmobile.me.PwdLoginFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dx168.efsmobile.me.PwdLoginFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
            .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.me.PwdLoginFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.me.PwdLoginFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
