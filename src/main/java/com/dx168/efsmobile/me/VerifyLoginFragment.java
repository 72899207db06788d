/*
 * Lets a user sign in or register with a phone number and an SMS code or, when the fragment
 * arguments set KEY_IS_BIND, bind a phone number to the Wechat account held in WechatHelper.
 * Requesting a code starts a 60-second CountDownTimer and an SMS request. The token that request
 * returns is kept in mSmsToken and sent with the later register or bindPhone request. The confirm
 * button is enabled only while both accountValid and verifyValid are true. Network actions disable
 * the screen's widgets, and the response handlers or the Wechat cancel bus event enable them
 * again.
 */
package com.dx168.efsmobile.me;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.data.AESUtil;
import com.nortevio.data.SmsTokenResult;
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
import com.dx168.efsmobile.wechat.WechatHelper;
import com.squareup.otto.Subscribe;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 验证码登录
 */
public class VerifyLoginFragment extends BaseFragment {

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.tv_get_verify)
    TextView tvGetVerify;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.tv_confirm)
    TextView tvConfitm;
    @BindView(R.id.iv_clear_phone)
    ImageView ivClearPhone;
    @BindView(R.id.iv_clear_verify)
    ImageView ivClearVerify;
    @BindView(R.id.wx_login_iv)
    ImageView wxLogoIv;
    @BindView(R.id.wx_login_tv)
    TextView wxLoginTv;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_pwd_login)
    TextView tvPwdLogin;
    @BindView(R.id.cb_privacy)
    CheckBox cbPrivacy;

    /**
     * Host activity, cast in onAttach; it receives login results and locks or unlocks its own
     * widgets along with this fragment's.
     */
    private LoginActivity mActivity;
    private Unbinder bind;
    /**
     * Set by the phone watcher and by onVerifyTextChange; confirm is enabled only when both are
     * true, meaning both trimmed inputs are non-empty.
     */
    private boolean accountValid = false, verifyValid = false;
    private CountDownTimer mCountDownTimer;
    /**
     * Token from the last successful SMS send (code 1); it stays null until one succeeds and is
     * passed unchanged to register and bindPhone.
     */
    private String mSmsToken;


    //等待发短信接口返回
    private Subscription mSendSmsCaptchaSub;
    //等待注册接口返回
    private Subscription mRegisteSub;
    /**
     * Pending bind-phone request, unsubscribed in onDestroyView like the other two subscriptions.
     */
    private Subscription mBindSub;
    //当前是否可以重新获取验证码（未在计时）
    private boolean timerValid = true;
    /**
     * Read from the KEY_IS_BIND argument; when true, confirm calls bindPhone instead of register
     * and the layout switches to bind mode.
     */
    private boolean isBind = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a LoginActivity, otherwise this cast throws ClassCastException.
        mActivity = (LoginActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_verify, null, false);
        // Registers for Otto events such as onCancelWxLogin; onDestroyView unregisters it, so the
        // two calls must stay paired.
        BusProvider.getInstance().register(this);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * In bind mode, hides password login and the Wechat entry and relabels confirm; otherwise the
     * layout is left as inflated.
     */
    private void checkBindStatus() {
        if (isBind) {
            tvPwdLogin.setVisibility(View.GONE);
            tvConfitm.setText("绑定手机号");
            wxLoginTv.setVisibility(View.GONE);
            wxLogoIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            isBind = getArguments().getBoolean("KEY_IS_BIND", false);
        }
        // Runs before the Wechat-visibility analytics check below, so in bind mode that exposure
        // event is skipped because the views are already hidden.
        checkBindStatus();
        SensorsAnalyticsData.sensorsCommonClick(mActivity, "login_yzm");
        //初始化etaccount
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //清除View是否可用
                if (ivClearPhone == null || getView() == null) {
                    return;
                }

                if (TextUtils.isEmpty(s.toString().trim())) {
                    ivClearPhone.setVisibility(View.GONE);
                    accountValid = false;
                } else {
                    ivClearPhone.setVisibility(View.VISIBLE);
                    accountValid = true;
                }
                // Stores the raw text in the shared UserHelper so the number is restored when the
                // fragment is shown again.
                UserHelper.getInstance(activity).sendPhone = s.toString();
                updateConfirmBtn(accountValid && verifyValid);
            }
        });
        // The prefill prefers the number last typed this session (sendPhone) and falls back to the
        // stored last login name. The watcher is added first so that setText below also updates
        // accountValid and the clear icon.
        String lastUsername = SharedPreferenceUtil.getSharedPreference(mActivity).getString("last_login_user_name", "");
        if (!TextUtils.isEmpty(UserHelper.getInstance(activity).sendPhone)) {
            etAccount.setText(UserHelper.getInstance(activity).sendPhone);
        } else if (!TextUtils.isEmpty(lastUsername)) {
            etAccount.setText(lastUsername);
        }
        etAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    SensorsAnalyticsData.sensorsCommonClick(getActivity(), "reg_phone");
                }
            }
        });
        etVerify.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    SensorsAnalyticsData.sensorsCommonClick(getActivity(), "reg_importyzm");
                }
            }
        });

        //初始化计时器
        initTimer();
        String privacyText = getString(R.string.page_privacy);
        String protocolText = getString(R.string.page_protocol);
        String disclaimerText = getString(R.string.page_disclaimer);
        // Builds one consent sentence from the three page titles, then links each title to the
        // protocol page with its own ProtocolType appended.
        HyperlinkHelper.from(String.format("我已阅读并同意%s%s%s", privacyText, protocolText, disclaimerText))
                .setColor(getResources().getColor(R.color.common_link))
                .showUnderline(false)
                .addItem(
                        privacyText,
                        UrlUtil.appendProtocolType(PageDomain.get(PageDomainType.PROTOCOL),
                                ProtocolType.YSZC))
                .addItem(
                        protocolText,
                        UrlUtil.appendProtocolType(PageDomain.get(PageDomainType.PROTOCOL),
                                ProtocolType.YHXY))
                .addItem(
                        disclaimerText,
                        UrlUtil.appendProtocolType(PageDomain.get(PageDomainType.PROTOCOL),
                                ProtocolType.MZSM))
                .into(tvHint);

        // This flag is saved as true after a successful register or bind, so a returning user sees
        // the box already checked.
        if (SharedPreferenceUtil.getBoolean(activity, "privacy_login_checked", false)) {
            cbPrivacy.setChecked(true);
        }
        if (wxLogoIv != null && wxLoginTv != null
                && wxLogoIv.getVisibility() == View.VISIBLE
                && wxLoginTv.getVisibility() == View.VISIBLE) {
            SensorsAnalyticsData.sensorsCommonClick(mActivity, "login_yzm_wx_0");
        }
    }

    //初始化计时器
    private void initTimer() {
        // 60 s countdown ticking each second. For example, a tick at 59,500 ms left shows 59s,
        // because integer division drops the remainder.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvGetVerify == null) {
                    return;
                }
                tvGetVerify.setTextColor(getResources().getColor(R.color.common_text_light));
                tvGetVerify.setText((millisUntilFinished / 1000) + "s后重新获取");
            }

            @Override
            public void onFinish() {
                //界面可能已销毁，所以在回调中添加判断
                if (tvGetVerify == null || mActivity == null) {
                    return;
                }
                timerValid = true;
                tvGetVerify.setText("获取验证码");
                tvGetVerify.setTextColor(getResources().getColor(R.color.common_brand_theme));
                updateGetVerifyBtn();
                // Replaces the finished timer with a fresh 60 s one so the next request starts a
                // full countdown.
                initTimer();
            }
        };

    }


    public void onGetVerifyClicked() {
        SensorsAnalyticsData.sensorsCommonClick(getActivity(), "reg_obtainyzm");
        if (!NetworkUtil.isNetworkConnected(mActivity)) {
            ToastUtil.getInstance().showToast("无法连接网络,请检查当前网络设置");
            return;
        }
        // Counts raw characters, so only an input of exactly 11 characters passes.
        if (etAccount.getText().length() != 11) {
            ToastUtil.getInstance().showToast("请输入正确手机号");
            return;
        }
        // The countdown and the lock start before the request returns, so the button cannot be
        // pressed twice. Every failure branch below calls cancelCountDownTimer to undo this.
        mCountDownTimer.start();
        timerValid = false;
        updateGetVerifyBtn();
        disableWidget();
        //发短信
        Observer<SmsTokenResult> observer = new Observer<SmsTokenResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                enableWidget();
                cancelCountDownTimer();
                ToastUtil.getInstance().showToast("验证码发送失败");
            }

            @Override
            public void onNext(SmsTokenResult smsTokenResult) {
                // Re-enables the widgets before the null check, so the screen is unlocked even if
                // the code was not accepted.
                enableWidget();
                if (mActivity == null) {
                    return;
                }
                if (smsTokenResult != null) {
                    // Only code 1 counts as sent; any other code shows the server's reason and
                    // frees the button right away.
                    if (smsTokenResult.getCode() == 1) {
                        mSmsToken = smsTokenResult.getToken();
                        ToastUtil.getInstance().showToast(mActivity.getString(R.string.varif_code_send));
                    } else {
                        cancelCountDownTimer();
                        ToastUtil.getInstance().showToast(smsTokenResult.getReason());
                    }
                } else {
                    cancelCountDownTimer();
                    ToastUtil.getInstance().showToast("验证码发送失败");
                }
            }

        };
        // The number is AES-encrypted before sending, and results are handled on the main thread
        // because the handlers update views.
        mSendSmsCaptchaSub = ApiFactory.getSmsServerApi()
                .sendSmsCaptcha(Util.getReferer(mActivity) + "", Util.getSid(mActivity) + "",
                        AESUtil.encrypt(etAccount.getText().toString().trim()),
                        mActivity.getResources().getString(R.string.param_sms_signature))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Stops the countdown and marks the button usable again. The enabled state still also requires
     * an 11-character phone number, as set in updateGetVerifyBtn.
     */
    private void cancelCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            timerValid = true;
        }
        updateGetVerifyBtn();
        tvGetVerify.setText("获取验证码");
    }

    /**
     * Requires the privacy box like confirm does. It locks the widgets, which stay locked until a
     * CancelWxLoginEvent arrives on the bus or the activity reacts.
     */
    public void onWxLoginClick() {
        if (cbPrivacy == null || !cbPrivacy.isChecked()) {
            ToastUtil.getInstance().showToast("请先阅读协议并勾选同意");
            return;
        }
        SensorsAnalyticsData.sensorsCommonClick(mActivity, "login_yzm_wx_1");
        disableWidget();
        // When the activity switch is on, the validator runs directly; otherwise it runs through a
        // VerifyInterceptor chain.
        if (mActivity.getSwitchBool()) {
            new WechatLoginValidator().validate(null);
        } else {
            VerifyInterceptor.create()
                    .addValidator(new WechatLoginValidator())
                    .start();
        }
    }

    /**
     * Checks run in order and each returns after its toast: network, phone length, non-empty code,
     * privacy consent. Only then are the widgets locked and a request sent.
     */
    public void onConfirmClick() {
        SensorsAnalyticsData.sensorsCommonClick(getActivity(), "reg_confirm");
        DeviceUtils.hideInputSoftFromWindowMethod(activity, activity.getCurrentFocus());
        if (!NetworkUtil.isNetworkConnected(mActivity)) {
            ToastUtil.getInstance().showToast("无法连接网络,请检查当前网络设置");
            return;
        }

        if (etAccount.getText().length() != 11) {
            ToastUtil.getInstance().showToast("请正确输入手机号");
            return;
        }

        if (TextUtils.isEmpty(etVerify.getText().toString().trim())) {
            ToastUtil.getInstance().showToast("请输入验证码");
            return;
        }

        if (cbPrivacy == null || !cbPrivacy.isChecked()) {
            ToastUtil.getInstance().showToast("请先阅读协议并勾选同意");
            return;
        }

        disableWidget();

        if (!isBind) {
            register();
            SensorsAnalyticsData.sensorsTrackLogin(mActivity, UserHelper.getInstance(mActivity).getUserInfo().getUserTypeString(), SensorsAnalyticsData.LoginType.WECHAT.getType());
        } else {
            bindPhone();
        }
    }

    /**
     * Binds the typed number to the Wechat unionid, sending the nickname and avatar URL too.
     * Unlike register, the number is sent only trimmed, not AES-encrypted.
     */
    private void bindPhone() {
        Observer<UserResult<UserInfo>> observer = new Observer<UserResult<UserInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.getInstance().showToast("绑定手机号失败, 请稍后再试");
                if (mActivity == null) {
                    return;
                }
                enableWidget();
            }

            @Override
            public void onNext(UserResult<UserInfo> result) {
                if (mActivity == null) {
                    return;
                }
                if (result.isSuccess()) {
                    // Saving both consent flags makes the checkbox start checked on later visits
                    // (see onViewCreated). The activity then takes over via handleLoginResult.
                    SharedPreferenceUtil.saveBoolean(mActivity, "privacy", true);
                    SharedPreferenceUtil.saveBoolean(mActivity, "privacy_login_checked", true);
                    mActivity.handleLoginResult(result.data);
                    SensorsAnalyticsData.sensorsTrackLoginCallBack(mActivity, UserHelper.getInstance(mActivity).getUserInfo().getUserTypeString(), SensorsAnalyticsData.LoginType.QUICK_LOGIN.getType());
                    LoginActivity.sensorsLogin(mActivity);
                } else {
                    // On a failed result the widgets are unlocked so the user can correct the code
                    // and try again.
                    enableWidget();
                    ToastUtil.getInstance().showToast("绑定手机号失败：" + result.msg);
                }
            }
        };
        mBindSub = ApiFactory.getUserCenterApi()
                .bindPhone(
                        WechatHelper.unionid,
                        etAccount.getText().toString().trim(),
                        etVerify.getText().toString().trim(),
                        mSmsToken,
                        Server.VARIANT.serverId + "",
                        Util.getReferer(getActivity()) + "",
                        Util.getSid(getActivity()) + "",
                        UserHelper.getInstance(mContext).getUserInfo().getBrokerCode(),
                        UserHelper.getInstance().getWeixin().getNickname(),
                        UserHelper.getInstance().getWeixin().getHeadimgurl(),
                        TelephoneUtil.getEncodedDeviceId(mContext)
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 处理在注册，检测用户
     */
    private void register() {

        Observer<UserResult<UserInfo>> observer = new Observer<UserResult<UserInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.getInstance().showToast("登录失败, 请稍后再试");
                if (mActivity == null) {
                    return;
                }
                enableWidget();
            }

            @Override
            public void onNext(UserResult<UserInfo> result) {
                if (mActivity == null) {
                    return;
                }
                if (result.isSuccess()) {
                    SharedPreferenceUtil.saveBoolean(mActivity, "privacy", true);
                    SharedPreferenceUtil.saveBoolean(mActivity, "privacy_login_checked", true);
                    mActivity.handleLoginResult(result.data);
                    SensorsAnalyticsData.sensorsTrackLoginCallBack(mActivity, UserHelper.getInstance(mActivity).getUserInfo().getUserTypeString(), SensorsAnalyticsData.LoginType.QUICK_LOGIN.getType());
                    LoginActivity.sensorsLogin(mActivity);
                } else {
                    enableWidget();
                    ToastUtil.getInstance().showToast("登录失败：" + result.msg);
                }
            }
        };

        //注册接口
        mRegisteSub = ApiFactory.getUserCenterApi()
                .register(AESUtil.encrypt(etAccount.getText().toString().trim()),
                        etVerify.getText().toString().trim(), mSmsToken, Server.VARIANT.serverId, Util.getReferer(mActivity) + "", Util.getSid(mActivity) + "", UserHelper.getInstance(mActivity).getUserInfo().getBrokerCode(), "HZCJ", AppUtil.getAppVersion(activity), TelephoneUtil.getEncodedDeviceId(mActivity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //整个登录页面的界面控件
    private void disableWidget() {
        etAccount.setEnabled(false);
        etVerify.setEnabled(false);
        tvPwdLogin.setEnabled(false);
        // Uses clickable rather than enabled, so the enabled state that updateConfirmBtn derives
        // from the inputs is kept.
        tvConfitm.setClickable(false);
        ivClearPhone.setEnabled(false);
        ivClearVerify.setEnabled(false);
        mActivity.disableWidget();
    }

    private void enableWidget() {
        etAccount.setEnabled(true);
        etVerify.setEnabled(true);
        tvPwdLogin.setEnabled(true);
        tvConfitm.setClickable(true);
        ivClearPhone.setEnabled(true);
        ivClearVerify.setEnabled(true);
        mActivity.enableWidget();
    }

    /**
     * 更新验证快捷登录按钮是否可用
     */
    public void updateConfirmBtn(boolean valid) {
        tvConfitm.setEnabled(valid);
    }

    /**
     * Allowed only when no countdown is running and the phone field has exactly 11 characters.
     */
    private void updateGetVerifyBtn() {
        tvGetVerify.setEnabled(timerValid && etAccount.getText().length() == 11);
    }

    /**
     * Same rule as the phone watcher: a trimmed non-empty code sets verifyValid. The confirm state
     * is then recomputed from both flags.
     */
    public void onVerifyTextChange(CharSequence s) {
        if (TextUtils.isEmpty(s.toString().trim())) {
            ivClearVerify.setVisibility(View.GONE);
            verifyValid = false;
        } else {
            ivClearVerify.setVisibility(View.VISIBLE);
            verifyValid = true;
        }
        updateConfirmBtn(accountValid && verifyValid);
    }

    public void onClearPhoneNumberClick() {
        // Setting empty text goes through the phone watcher, which clears accountValid and
        // disables confirm.
        etAccount.setText("");
    }

    public void onClearPasswordClick() {
        etVerify.setText("");
    }

    public void onPwdLoginClick() {
        mActivity.pushPwdLoginFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
        // Unbinding nulls the bound views, which is why timer and watcher callbacks check them for
        // null.
        bind.unbind();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Unsubscribing keeps late responses from reaching handlers that would touch the unbound
        // views.
        if (mSendSmsCaptchaSub != null) {
            mSendSmsCaptchaSub.unsubscribe();
        }
        if (mRegisteSub != null) {
            mRegisteSub.unsubscribe();
        }
        if (mBindSub != null) {
            mBindSub.unsubscribe();
        }
    }

    @Subscribe
    public void onCancelWxLogin(MeEvent.CancelWxLoginEvent event) {
        enableWidget();
    }
}
