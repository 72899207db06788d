/*
 * Screen for editing the user's nickname. It prefills the field with the stored nickname, checks
 * the input when the toolbar save text is tapped, then sends it to the user center API. While the
 * request runs, the loading bar shows and the save text, field and clear icon are disabled. The
 * main-thread result either updates the stored user info, posts an update event and closes with
 * RESULT_OK, or shows a message and re-enables editing. The subscription is cancelled in
 * onDestroy.
 */
package com.dx168.efsmobile.me;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.data.qh.UserResult;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.Server;
import com.belromex.library.provider.ApiFactory;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeNicknameActivity extends BaseActivity {
    private static final String TAG = "ChangeNicknameActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.nickname_edit)
    EditText nicknameEdit;
    @BindView(R.id.nickname_clear)
    ImageView nicknameClear;
    @BindView(R.id.loading)
    ProgressBar loading;
    /**
     * Holds the nickname read at startup; saveNickname compares the new input against it.
     */
    private String defaultName = "";
    private String changeName = "";
    private Subscription editSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changenickname);
        ButterKnife.bind(this);
        toolbarRight.setText("保存");
        toolbarRight.setTextColor(Color.parseColor("#0065FA"));
        setStatusBarColor(Color.WHITE, false);
        // Any exception while reading the stored user or placing the cursor is only logged,
        // leaving the field with whatever was set before it.
        try {
            defaultName = UserHelper.getInstance(this).getUserInfo().getNickname();
            nicknameEdit.setText(defaultName);
            nicknameEdit.setSelection(defaultName.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void enableWidget() {
        toolbarRight.setEnabled(true);
        nicknameEdit.setEnabled(true);
        nicknameClear.setEnabled(true);
    }

    private void disableWidget() {
        toolbarRight.setEnabled(false);
        nicknameEdit.setEnabled(false);
        nicknameClear.setEnabled(false);
    }

    private void setNickname() {
        // Disabling first stops a second tap on save from starting a parallel request.
        disableWidget();
        Observer<UserResult<UserInfo>> observer = new Observer<UserResult<UserInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showToast("昵称修改失败", Toast.LENGTH_SHORT);
                if (ChangeNicknameActivity.this != null) {
                    loading.setVisibility(View.INVISIBLE);
                    enableWidget();
                }
            }

            @Override
            public void onNext(UserResult<UserInfo> userInfoUserResult) {
                // Widgets are re-enabled on every response; on success the screen then finishes,
                // so the loading bar is not hidden there.
                enableWidget();
                if (userInfoUserResult.isSuccess() && userInfoUserResult.data != null) {
                    ToastUtil.getInstance().showToast(TextUtils.isEmpty(userInfoUserResult.msg) ? "设置成功" : userInfoUserResult.msg, Toast.LENGTH_SHORT);
                    UserInfo userInfo = UserHelper.getInstance(ChangeNicknameActivity.this).getUserInfo();
                    // Only the nickname returned by the server is copied into the stored user,
                    // which is then saved whole.
                    userInfo.setNickname(userInfoUserResult.data.getNickname());
                    UserHelper.getInstance(ChangeNicknameActivity.this).saveUserInfo(userInfo);
                    // The bus event and RESULT_OK are how the change is reported outside this
                    // screen.
                    BusProvider.getInstance().post(new MeEvent.UpdateUserInfoEvent());
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.getInstance().showToast(TextUtils.isEmpty(userInfoUserResult.msg) ? "昵称修改失败, 请重试" : userInfoUserResult.msg, Toast.LENGTH_SHORT);
                    loading.setVisibility(View.INVISIBLE);
                    enableWidget();
                }
            }
        };
        editSubscription = ApiFactory.getUserCenterApi()
                .changeNickName(UserHelper.getInstance(this).getToken(), nicknameEdit.getText().toString(), Server.VARIANT.serverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing keeps the observer from touching views after the activity is destroyed.
        if (editSubscription != null) {
            editSubscription.unsubscribe();
        }
    }

    @OnClick(R.id.toolbar_right)
    public void saveNickname() {
        changeName = nicknameEdit.getText().toString();
        // The empty check uses the untrimmed text, so "  " passes and is sent, while
        // onNicknameChange trims that same text and hides the clear icon.
        if (TextUtils.isEmpty(changeName)) {
            ToastUtil.getInstance().showToast("昵称不能为空，请重新设置", Toast.LENGTH_SHORT);
        } else {
            // Comparison is exact, so a change only in case or surrounding spaces counts as a new
            // nickname.
            if (changeName.equals(defaultName)) {
                ToastUtil.getInstance().showToast("新昵称与旧昵称一致，请重新设置", Toast.LENGTH_SHORT);
            } else {
                loading.setVisibility(View.VISIBLE);
                setNickname();
            }
        }
    }

    @OnClick(R.id.nickname_clear)
    public void clearInput() {
        nicknameEdit.setText("");
    }

    @OnTextChanged(R.id.nickname_edit)
    public void onNicknameChange() {
        String nickName = nicknameEdit.getText().toString().trim();
        // Visibility changes only on a transition between empty and non-empty trimmed text, so
        // typing more letters leaves it alone.
        if (!TextUtils.isEmpty(nickName) && nicknameClear.getVisibility() == View.GONE) {
            nicknameClear.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(nickName) && nicknameClear.getVisibility() != View.GONE) {
            nicknameClear.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        setTitle(getString(R.string.title_changeNickname));
        toolbar.setNavigationIcon(R.drawable.ic_web_back);
    }
}
