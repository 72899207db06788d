/*
 * Shows one research report fetched by id. startReportDetail puts the id and a flag into the
 * Intent; initView reads them, wires the views and sends the first request. requestData picks one
 * of two info-API endpoints by the flag and closes the screen on an empty result. Otherwise it
 * fills the title, source, content and a color-coded rating tag on the main thread. A successful
 * response stores pdfUrl, which the shared click listener uses to open ReportPdfDetailActivity,
 * and the stored Disposable lets onDestroy cancel a pending request.
 */
package com.dx168.efsmobile.information;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.data.CommonResult;
import com.nortevio.data.NewsInfoDetailBean;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.holding.view.ProgressWidget;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ReportDetailActivity extends BaseActivity {

    private static final String REPORT_ID = "reportId";
    private static final String CUSTOM = "custom";

    public NBSTraceUnit _nbs_trace;

    /**
     * When isCustom is true, requestData calls the newsReportDetail endpoint instead of
     * researchReportDetail.
     */
    public static void startReportDetail(Context context, boolean isCustom, long reportId){
        Intent intent = new Intent(context, ReportDetailActivity.class);
        intent.putExtra(CUSTOM, isCustom);
        intent.putExtra(REPORT_ID, reportId);
        context.startActivity(intent);
    }

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvSource;
    private TextView tvTag;
    private View scroll;
    private View layout;
    private ProgressWidget progressWidget;
    /**
     * Read from the Intent once in initView and reused by every refresh; a missing extra gives 0.
     */
    private long reportId;
    private Disposable disposable;
    private boolean isCustom;
    /**
     * Null until a response arrives, so taps on the PDF buttons before then do nothing.
     */
    private String pdfUrl;
    private TextView tvSee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        setTitle("研报");
        setStatusBarColor(Color.WHITE, false);
        TextView titleTv = (TextView) toolbar.findViewById(R.id.common_toolbar_title);
        titleTv.setTypeface(Typeface.DEFAULT_BOLD);
        titleTv.setTextColor(ContextCompat.getColor(this, R.color.home_funcs_text));
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
    }

    private void initView(){
        Intent intent = getIntent();
        reportId = intent.getLongExtra(REPORT_ID, 0);
        isCustom = intent.getBooleanExtra(CUSTOM, false);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvSource = (TextView) findViewById(R.id.tv_source);
        tvTag = (TextView) findViewById(R.id.tv_tag);
        scroll = findViewById(R.id.scroll);
        layout = findViewById(R.id.layout);
        progressWidget = (ProgressWidget) findViewById(R.id.progress_widget);

        tvSee = (TextView) findViewById(R.id.tv_see);
        // Wrapping and mutating gives this view its own drawable state, so the tint does not
        // change other users of the same resource.
        Drawable drawable = ContextCompat.getDrawable(tvTag.getContext(), R.drawable.shape_signin_folies);
        // Both PDF buttons use the same up-color tint. getColor here is the helper at the bottom
        // of the class, not the framework method.
        ColorStateList tvSeeColor = getColor(tvTag, R.color.text_home_quote_up_color);
        if (drawable != null) {
            Drawable wrap = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTintList(wrap, tvSeeColor);
            tvSee.setBackground(wrap);
        }
        Button btnSee = (Button) findViewById(R.id.btn_see);
        Drawable btnSeeDrawable = ContextCompat.getDrawable(tvTag.getContext(), R.drawable.bg_pay_for_ask);
        if (btnSeeDrawable != null) {
            Drawable wrap = DrawableCompat.wrap(btnSeeDrawable).mutate();
            DrawableCompat.setTintList(wrap, tvSeeColor);
            btnSee.setBackground(wrap);
        }
        // One listener serves three views: the refresh view repeats the request, and the two PDF
        // buttons open the viewer once pdfUrl is known.
        View.OnClickListener onClickListener = view -> {
            if (view.getId() == R.id.tv_refresh) {
                requestData();
            } else {
                if (!TextUtils.isEmpty(pdfUrl)){
                    ReportPdfDetailActivity.startReportPdf(view.getContext(), pdfUrl);
                }
            }
        };
        tvSee.setOnClickListener(onClickListener);
        btnSee.setOnClickListener(onClickListener);
        findViewById(R.id.tv_refresh).setOnClickListener(onClickListener);
        requestData();
    }

    private void requestData() {
        // Progress shows first and stays until showContent on success or showError on failure
        // replaces it; on the null-data path the activity finishes instead.
        progressWidget.showProgress();
        Observable<CommonResult<NewsInfoDetailBean>> request = (isCustom ? ApiFactory.getInfoApi().newsReportDetail(reportId) : ApiFactory.getInfoApi().researchReportDetail(reportId)).toObservable();
        // A response with null data shows a toast, finishes the screen and is filtered out, so the
        // subscriber below never runs for it.
        disposable = request.filter(commonResult -> {
            boolean result = commonResult.data == null;
            if (result) {
                ToastUtil.getInstance().showToast("没有数据");
                finish();
            }
            return !result;
        }).map(commonResult -> commonResult.data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsInfoDetailBean -> {
                    progressWidget.showContent();
                    pdfUrl = newsInfoDetailBean.pdfUrl;
                    // INVISIBLE rather than GONE keeps the button's space in the layout when there
                    // is no PDF.
                    tvSee.setVisibility(TextUtils.isEmpty(pdfUrl) ? View.INVISIBLE : View.VISIBLE);
                    tvTitle.setText(newsInfoDetailBean.title);
                    tvSource.setText(newsInfoDetailBean.orgName);
                    tvContent.setText(newsInfoDetailBean.content);
                    // With no text body, the scroll area is hidden and the other container is
                    // shown instead.
                    if (TextUtils.isEmpty(newsInfoDetailBean.content)){
                        scroll.setVisibility(View.GONE);
                        layout.setVisibility(View.VISIBLE);
                    }else {
                        scroll.setVisibility(View.VISIBLE);
                        layout.setVisibility(View.GONE);
                    }
                    Drawable drawable = ContextCompat.getDrawable(tvTag.getContext(), R.drawable.shape_signin_folies);
                    if (drawable != null) {
                        Drawable wrap = DrawableCompat.wrap(drawable).mutate();
                        ColorStateList stateList;
                        // ratingId picks the tint: below 3 gives the down color, from 3 up to 4
                        // the tip color, and 4 or more the up color. For example, 2 is down, 3 is
                        // tip and 5 is up.
                        if (newsInfoDetailBean.ratingId < 3) {
                            stateList = getColor(tvTag, R.color.text_home_quote_down_color);
                            DrawableCompat.setTintList(wrap, stateList);
                        } else if (newsInfoDetailBean.ratingId < 4) {
                            stateList = getColor(tvTag, R.color.home_tip_two_text);
                            DrawableCompat.setTintList(wrap, stateList);
                        } else {
                            stateList = getColor(tvTag, R.color.text_home_quote_up_color);
                            DrawableCompat.setTintList(wrap, stateList);
                        }
                        tvTag.setBackground(wrap);
                        // The text takes the same color as the tinted background.
                        tvTag.setTextColor(stateList);
                    }
                    String ratingType = newsInfoDetailBean.getRatingType();
                    // Only a null rating type hides the tag; an empty string still shows it,
                    // blank.
                    if (ratingType == null) {
                        tvTag.setVisibility(View.GONE);
                    } else {
                        tvTag.setVisibility(View.VISIBLE);
                        tvTag.setText(ratingType);
                    }
                }, throwable -> {
                    // The error state replaces the progress indicator; the stack trace is only
                    // printed.
                    progressWidget.showError();
                    throwable.printStackTrace();
                });
    }

    /**
     * Turns a color resource into a single-color ColorStateList, resolved against the given view's
     * context. Its extra View parameter makes it an overload of Activity.getColor.
     */
    private ColorStateList getColor(View child, int color) {
        return ColorStateList.valueOf(ContextCompat.getColor(child.getContext(), color));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending request from updating views after the activity is destroyed.
        if (disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Adds an instrumentation call, then defers to super; key handling and the return value
        // are unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Each remaining lifecycle override only adds tracing calls around its super call.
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
