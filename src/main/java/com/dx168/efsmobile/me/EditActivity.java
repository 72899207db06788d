/*
 * Shows and edits the signed-in user's profile: avatar, nickname and masked phone, plus rows for
 * changing the phone, resetting the password and unsubscribing. onCreate binds views through
 * ButterKnife, registers on the Otto bus and fills the avatar and nickname from UserHelper's
 * cached UserInfo, while onResume refreshes the phone row every time the screen comes back. Clicks
 * arrive in onViewClicked, which allows avatar and nickname edits only when a phone is bound and
 * otherwise offers a jump to phone binding. A file path returned under REQUEST_CODE_AVATAR goes
 * through onActivityResult to updateAvatar, which uploads it with RxJava and writes the new image
 * URL back into the cached UserInfo. A logged-out event on the bus closes the screen.
 */
package com.dx168.efsmobile.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.widget.BaseMessageDialog;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.data.qh.UserResult;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.me.widget.MeItemLayout;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.webview.UrlUtil;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.dx168.efsmobile.widgets.AvatarSelectWindow;
import com.dx168.efsmobile.widgets.UnsubscribeDialog;
import com.dx168.efsmobile.widgets.dialog.FuturesBaseDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;
import com.obnoria.applypermission.PermissionChecker;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditActivity extends BaseActivity {
    /**
     * Request code whose result carries a local image path in the upload_result extra, which
     * onActivityResult hands to updateAvatar.
     */
    public static final int REQUEST_CODE_AVATAR = 0x111;
    /**
     * On RESULT_OK the new nickname is reread from UserHelper rather than taken from the result
     * Intent.
     */
    public static final int REQUEST_CODE_SETNICKNAME = 0x115;
    public static final int REQUEST_CODE_BIND_PHONE = 0x118;
    public NBSTraceUnit _nbs_trace;
    /**
     * Set by EditActivity_ViewBinding during ButterKnife.bind and set back to null by unbind, so
     * these are usable only between onCreate and onDestroy.
     */
    CircleImageView ivAvatar;
    ProgressBar pbLoading;
    TextView tvNickName;
    MeItemLayout rlNickName;
    MeItemLayout rlPhone;

    /**
     * Created once in initView; its dismiss listener undoes the window dimming applied when it is
     * shown.
     */
    private AvatarSelectWindow avatarSelectWindow;
    private Unbinder bind;
    private BaseMessageDialog cancelDialog;
    /**
     * Pending avatar upload, kept so onDestroy can cancel it before its callbacks touch views that
     * unbind has cleared.
     */
    private Subscription mChangeImgSub;
    /**
     * Created on the first unsubscribe click and reused on later ones.
     */
    private UnsubscribeDialog unsubscribeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // Must follow setContentView, because the binding looks views up in the inflated layout
        // and throws on a missing required id; initView below relies on the fields it sets.
        bind = ButterKnife.bind(this);
        // Lets onLoginResultEvent receive logout events; undone in onDestroy.
        BusProvider.getInstance().register(this);
        setStatusBarColor(getResources().getColor(R.color.white), false);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        avatarSelectWindow = new AvatarSelectWindow(this);
        avatarSelectWindow.setOnDismissListener(() -> backgroundAlpha(1f));
        // A null or empty URL skips Glide and shows the default avatar directly, and a failed load
        // falls back to the same drawable through error().
        String headImage = UserHelper.getInstance().getUserInfo().getHeadImage();
        if (!TextUtils.isEmpty(headImage)) {
            GlideApp.with(this)
                    .load(headImage)
                    .placeholder(getResources().getDrawable(R.drawable.ic_me_default_avatar))
                    .error(getResources().getDrawable(R.drawable.ic_me_default_avatar))
                    .into(ivAvatar);
        } else {
            ivAvatar.setImageDrawable(getResources().getDrawable(R.drawable.ic_me_default_avatar));
        }

        tvNickName.setText(UserHelper.getInstance().getUserInfo().getNickname());
        rlNickName.setRightText(UserHelper.getInstance().getUserInfo().getNickname());
        rlNickName.setRightTextColor(R.color.common_text_normal);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the bound view fields are null.
        bind.unbind();
        BusProvider.getInstance().unregister(this);
        // Null until an upload has been started.
        if (mChangeImgSub != null) {
            mChangeImgSub.unsubscribe();
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        if (rlPhone != null) {
            String phone = UserHelper.getInstance().getUserInfo().getPhone();
            // Keeps the first three and last four characters and masks the rest, so 12345678901
            // becomes 123****8901; a missing number or one shorter than five characters leaves the
            // row empty. Doing this on every resume lets a number changed in the page opened from
            // rl_phone show on return.
            if (!TextUtils.isEmpty(phone) && phone.length() >= 5) {
                rlPhone.setRightText(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length()));
                rlPhone.setRightTextColor(R.color.common_text_normal);
            } else {
                rlPhone.setRightText("");
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                // Avatar changes need a bound phone; without one a dialog offers
                // NavigateUtil.jumpToBindPhone instead.
                if (UserHelper.getInstance().hasPhone()) {
                    // The picker popup opens only once the GROUP_CHANGE_AVATAR permissions pass;
                    // it is anchored on rlPhone and the window stays at half opacity until it is
                    // dismissed.
                    PermissionChecker.create(EditActivity.this, PermissionChecker.GROUP_CHANGE_AVATAR)
                            .check(() -> {
                                //启动图片选择器
                                avatarSelectWindow.showAtLocation(rlPhone);
                                backgroundAlpha(0.5f);
                            });
                } else {
                    new FuturesBaseDialog.Builder(this)
                            .setTitle("提示")
                            .setContent("您尚未绑定手机，无法修改头像，是否立即跳转绑定页面?")
                            .setRightButton("确定", (dialog, view1) -> {
                                NavigateUtil.jumpToBindPhone(this);
                                dialog.dismiss();
                            }).setLeftButton("取消", (dialog, view12) -> {
                        dialog.dismiss();
                    }).create().show(getSupportFragmentManager(), "AvatarTipDialog");
                }
                break;
            case R.id.rl_nickname:
                if (UserHelper.getInstance(this).hasPhone()) {
                    Intent nicknameIntent = new Intent(this, ChangeNicknameActivity.class);
                    startActivityForResult(nicknameIntent, REQUEST_CODE_SETNICKNAME);
                } else {
                    new FuturesBaseDialog.Builder(this)
                            .setTitle("提示")
                            .setContent("您尚未绑定手机，无法修改昵称，是否立即跳转绑定页面?")
                            .setRightButton("确定", (dialog, view1) -> {
                                NavigateUtil.jumpToBindPhone(this);
                                dialog.dismiss();
                            }).setLeftButton("取消", (dialog, view12) -> {
                        dialog.dismiss();
                    }).create().show(getSupportFragmentManager(), "NickNameTipDialog");
                }
                break;
            case R.id.rl_phone:
                // The change-phone screen is a web page whose URL gets extra parameters from
                // UrlUtil; no result is read here, and onResume picks up any new number.
                startActivity(WebViewActivity.buildIntent(this, UrlUtil.addChangePhoneParameters(this, PageDomain.get(PageDomainType.CHANGE_PHONE))));
                break;
            case R.id.rl_reset_pwd:
                startActivity(WebViewActivity.buildIntentWithSidReffer(this, PageDomainType.RESET_PASSWORD, "修改密码", null));
                break;
            case R.id.rl_unsubscribe:
                if (unsubscribeDialog == null) {
                    unsubscribeDialog = new UnsubscribeDialog(this);
                }
                // Avoids calling show on a dialog that is already on screen when the row is tapped
                // again.
                if (!unsubscribeDialog.isShowing()) {
                    unsubscribeDialog.show();
                }
                break;
        }
    }

    @Subscribe
    public void onLoginResultEvent(MeEvent.LoginEvent event) {
        // Only a logged-out event closes the screen; login events are ignored.
        if (!event.isLogin) {
            finish();
        }
    }

    /**
     * Bound to the title bar's left image.
     */
    public void onClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_AVATAR:
                if (resultCode == Activity.RESULT_OK) {
                    // Without an Intent there is no path, so nothing is uploaded.
                    if (data == null) {
                        return;
                    }
                    String result = data.getStringExtra("upload_result");
                    updateAvatar(result);
                }
                break;
            case REQUEST_CODE_SETNICKNAME:
                if (resultCode == Activity.RESULT_OK) {
                    // The value comes from UserHelper's cached UserInfo, not from data, and goes
                    // to both the header text and the row.
                    String newNickName = UserHelper.getInstance().getUserInfo().getNickname();
                    rlNickName.setRightText(newNickName);
                    tvNickName.setText(newNickName);
                }
                break;
        }
    }

    /**
     * Expects a non-null local file path, since new File throws NullPointerException on null. If
     * the file is missing, a toast is shown and the spinner hidden without sending anything.
     */
    public void updateAvatar(String file) {
        File f = new File(file);
        if (!f.exists()) {
            ToastUtil.getInstance().showToast("文件不存在");
            pbLoading.setVisibility(View.GONE);
            return;
        }
        //把文件转为RequestBody
        RequestBody token = RequestBody.create(MultipartBody.FORM, UserHelper.getInstance(this).getToken());
        RequestBody appId = RequestBody.create(MultipartBody.FORM, Server.VARIANT.serverId + "");
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), f);
        MultipartBody.Part body = MultipartBody.Part.createFormData("attachment", f.getName(), requestFile);
        // The spinner stays visible and the avatar disabled until onNext or onError runs, so a
        // second upload cannot be started from the avatar while one is pending.
        pbLoading.setVisibility(View.VISIBLE);
        ivAvatar.setEnabled(false);
        Observer<UserResult<UserInfo>> observer = new Observer<UserResult<UserInfo>>() {

            @Override
            public void onError(Throwable e) {
                if (EditActivity.this == null) return;

                pbLoading.setVisibility(View.GONE);
                ivAvatar.setEnabled(true);
                ToastUtil.getInstance().showToast("头像设置失败，请重试");
            }

            @Override
            public void onNext(UserResult<UserInfo> resopnse) {
                pbLoading.setVisibility(View.GONE);
                ivAvatar.setEnabled(true);
                // Only a successful response with data updates the cached head image, notifies bus
                // subscribers with UpdateUserInfoEvent and reloads the avatar; the server's msg is
                // toasted either way.
                if (resopnse.isSuccess() && resopnse.data != null) {
                    UserHelper.getInstance(EditActivity.this).getUserInfo().setHeadImage(resopnse.data.getHeadImage());
                    BusProvider.getInstance().post(new MeEvent.UpdateUserInfoEvent());
                    GlideApp.with(EditActivity.this)
                            .load(resopnse.data.getHeadImage())
                            .into(ivAvatar);
                }
                ToastUtil.getInstance().showToast(resopnse.msg);
            }

            @Override
            public void onCompleted() {
            }
        };
        // Network work runs on the io scheduler and callbacks on the main thread, where views may
        // be touched; the Subscription is kept so onDestroy can cancel it.
        mChangeImgSub = ApiFactory.getUserCenterApi()
                .changeHeadImg(token, appId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * Sets the opacity of the whole window, from 0 to 1; called with 0.5 when the avatar popup
     * opens and 1 when it is dismissed.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * This override and the lifecycle overrides below only wrap the superclass call with NBS
     * tracing hooks, with begin calls before it and end calls after.
     */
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
