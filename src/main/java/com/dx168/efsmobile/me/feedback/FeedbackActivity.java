/*
 * Feedback form screen: the user picks one of four problem types, types a message of up to 200
 * characters, enters an 11-character phone number and may attach one image through
 * AvatarSelectWindow, whose result comes back in onActivityResult. Views and click handlers are
 * wired by FeedbackActivity_ViewBinding through ButterKnife.bind, so the view fields can only be
 * used after onCreate binds them. commit hands the type-prefixed text, the phone and the optional
 * image path to FeedbackPresenter, which reports back through the FeedbackView methods
 * showProgress, sensor and onSuccess. The lifecycle overrides wrap the framework calls with NBS
 * instrumentation begin and end markers.
 */
package com.dx168.efsmobile.me.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.utils.AvoidTooFastUtil;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.DeviceUtils;
import com.dx168.efsmobile.widgets.AvatarSelectWindow;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnoria.applypermission.PermissionChecker;

import java.util.List;

public class FeedbackActivity extends BaseActivity implements FeedbackView {
    public NBSTraceUnit _nbs_trace;

    private AvatarSelectWindow avatarSelectWindow;
    /**
     * Path of the attached image, or null when there is none; commit picks the presenter overload
     * by whether it is empty.
     */
    private String imgPath;
    private FeedbackPresenter presenter;
    /**
     * Index of the chosen problem type, 0 to 3, matching the order of ivs and tvs; -1 means no
     * type has been chosen yet.
     */
    private int selectPosition = -1;
    /**
     * Previous value of selectPosition, kept so onTypeClick can restore the old entry's default
     * look.
     */
    private int beforeSelectPosition = -1;

    // Bound in FeedbackActivity_ViewBinding
    LinearLayout rootLayout;

    EditText etContent;
    TextView tvTextLength;
    ImageView ivAddImg;
    EditText etPhone;
    Button tvCommit;
    ProgressBar progressBar;

    /**
     * Four type icons and four labels, ordered bug, sug, func, diss by the binding and indexed by
     * selectPosition.
     */
    List<ImageView> ivs;
    List<TextView> tvs;

    /**
     * Bracketed label prepended to the message on commit; it stays empty until a type is picked,
     * and while empty the text watcher keeps the commit button disabled.
     */
    private String feedBackType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Must run before the presenter and initView, since it fills every view field used below.
        ButterKnife.bind(this);
        presenter = new FeedbackPresenter(this);
        setStatusBarColor(getResources().getColor(R.color.white));
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; the image path comes back in the upload_result extra, and
        // the popup's delete option becomes visible.
        if (resultCode == RESULT_OK && data != null) {
            imgPath = data.getStringExtra("upload_result");
            GlideApp.with(this).load(imgPath).into(ivAddImg);
            avatarSelectWindow.setDeleteTvVisible(true);
        }
    }

    private void initView() {
        avatarSelectWindow = new AvatarSelectWindow(this);
        // Deleting the picture restores the placeholder icon and nulls imgPath, so commit sends
        // text only.
        avatarSelectWindow.setOnDeletePicListener(() -> {

            ivAddImg.setImageResource(R.drawable.ic_fb_add);
            imgPath = null;
            avatarSelectWindow.setDeleteTvVisible(false);
        });

        // Undoes the dimming that addImg applies when the popup opens.
        avatarSelectWindow.setOnDismissListener(() -> {
            backgroundAlpha(1f);
        });

        etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    SensorsAnalyticsData.sensorsCommonClick(FeedbackActivity.this,"my_feedback_ac");
                    // Typing is blocked until a type is chosen: focus is dropped and a toast
                    // prompts for one, skipped while AvoidTooFastUtil.isTooFast reports true for
                    // this class key with a 4000 value.
                    if (selectPosition==-1){
                        etContent.clearFocus();
                        etContent.setSelected(false);
                        if (!AvoidTooFastUtil.isTooFast(FeedbackActivity.class.getSimpleName(),4000)){
                            ToastUtil.getInstance().showToast("请先选择问题类型", Toast.LENGTH_SHORT);
                        }

                    }
                }
            }
        });
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    SensorsAnalyticsData.sensorsCommonClick(FeedbackActivity.this,"my_feedback_acph");
                }
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter uses the raw length, so 12 characters show 12 in dark grey and /200
                // in lighter grey; an empty field shows plain 0/200.
                if (!TextUtils.isEmpty(s)) {
                    tvTextLength.setText(Html.fromHtml("<font color= '#546074'>" + s.length() + "</font><font color= '#9AA7BD'>/200</font>"));
                } else {
                    tvTextLength.setText("0/200");
                }
                // Commit is enabled only when the trimmed text is non-empty and a type is set, so
                // input that is only whitespace keeps it disabled; this is re-evaluated only when
                // the text changes.
                final boolean isContentCommpitable = !TextUtils.isEmpty(etContent.getText().toString().trim()) && !TextUtils.isEmpty(feedBackType);
                tvCommit.setEnabled(isContentCommpitable);
            }
        });
    }

    /**
     * Handles the four type rows. Example: a first tap on ll_sug gives before -1 and selection 1,
     * highlights icon and label 1, and has nothing to reset; a later tap on ll_bug gives before 1
     * and selection 0, highlights entry 0 and restores entry 1 to its default icon and colour.
     */
    void onTypeClick(View view) {
        beforeSelectPosition = selectPosition;
        switch (view.getId()) {
            case R.id.ll_bug:
                selectPosition = 0;
                break;
            case R.id.ll_sug:
                selectPosition = 1;
                break;
            case R.id.ll_func:
                selectPosition = 2;
                break;
            case R.id.ll_diss:
                selectPosition = 3;
                break;
        }
        // Tapping the row that is already selected changes nothing and logs no event.
        if (selectPosition == beforeSelectPosition) return;
        SensorsAnalyticsData.sensorsCommonClick(this,"my_feedback_type");
        switch (selectPosition) {
            case 0:
                ivs.get(selectPosition).setImageResource(R.drawable.ic_fb_bug);
                feedBackType = "【BUG反馈】";
                break;
            case 1:
                ivs.get(selectPosition).setImageResource(R.drawable.ic_fb_sug);
                feedBackType = "【产品意见】";
                break;
            case 2:
                ivs.get(selectPosition).setImageResource(R.drawable.ic_fb_func);
                feedBackType = "【想要新功能】";
                break;
            case 3:
                ivs.get(selectPosition).setImageResource(R.drawable.ic_fb_diss);
                feedBackType = "【就是吐槽】";
                break;
        }

        tvs.get(selectPosition).setTextColor(getResources().getColor(R.color.common_text_dark));

        // Skipped on the first pick, when there is no previous entry; index -1 would be out of
        // range for the lists.
        if (beforeSelectPosition != -1) {
            tvs.get(beforeSelectPosition).setTextColor(getResources().getColor(R.color.common_text_normal));
            switch (beforeSelectPosition) {
                case 0:
                    ivs.get(beforeSelectPosition).setImageResource(R.drawable.ic_fb_bug_def);
                    break;
                case 1:
                    ivs.get(beforeSelectPosition).setImageResource(R.drawable.ic_fb_sug_def);
                    break;
                case 2:
                    ivs.get(beforeSelectPosition).setImageResource(R.drawable.ic_fb_func_def);
                    break;
                case 3:
                    ivs.get(beforeSelectPosition).setImageResource(R.drawable.ic_fb_diss_def);
                    break;
            }
        }
    }

    void addImg() {
        SensorsAnalyticsData.sensorsCommonClick(this,"my_feedback_pic");
        // The popup opens only once the permission group check passes; the keyboard is hidden
        // first, and the window is dimmed to 0.6 until dismissal restores it.
        PermissionChecker.create(this, PermissionChecker.GROUP_FEEDBACK_IMG).check(() -> {
            DeviceUtils.hideInputSoftFromWindowMethod(this, getCurrentFocus());
            avatarSelectWindow.showAtLocation(rootLayout);
            backgroundAlpha(0.6f);
        });
    }

    void back() {
        finish();
    }

    /**
     * Checks only that the text is 11 characters long and starts with 1: a 1 followed by ten
     * digits passes, and a 10-character string fails.
     */
    private boolean isPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && phone.startsWith("1") && phone.length() == 11;
    }


    /**
     * The phone is trimmed before the check, but the message keeps its spacing and gets the type
     * label prepended. Without a valid phone nothing is sent and a toast is shown.
     */
    void commit(View view) {
        String phone = etPhone.getText().toString().trim();
        if (isPhoneNumber(phone)) {
            String content = feedBackType + etContent.getText().toString();
            if (TextUtils.isEmpty(imgPath)) {
                presenter.feedback(phone, content);
            } else {
                presenter.feedback(phone, content, imgPath);
            }
        } else {
            ToastUtil.getInstance().showToast("请输入正确的手机号码");
        }
    }

    @Override
    public void showProgress(boolean isShow) {
        // Locks the inputs and the commit button while a request runs so it cannot be sent twice,
        // and unlocks them when it ends.
        if (isShow) {
            progressBar.setVisibility(View.VISIBLE);
            tvCommit.setEnabled(false);
            etContent.setEnabled(false);
            etPhone.setEnabled(false);
        } else {
            progressBar.setVisibility(View.GONE);
            tvCommit.setEnabled(true);
            etContent.setEnabled(true);
            etPhone.setEnabled(true);
        }
    }


    @Override
    public void onSuccess() {
        ToastUtil.getInstance().showToast("您的反馈\n是我们前进的最大动力");
        tvCommit.setEnabled(false);
        etContent.setEnabled(false);
        etPhone.setEnabled(false);

        tvCommit.postDelayed(new Runnable() {
            @Override
            public void run() {
                FeedbackActivity.this.finish();
            }
        },3000);
    }

    @Override
    public void sensor() {
        SensorsAnalyticsData.sensorsCommonClick(this,"lz_feedback");
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Alpha 1 is the normal window and lower values dim it; used around the image popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Each lifecycle override from here on brackets the framework call with NBS tracing calls, and
     * the super call stays between them.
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
