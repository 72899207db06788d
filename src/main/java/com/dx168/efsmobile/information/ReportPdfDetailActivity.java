/*
 * Displays a PDF from a URL in a PdfView and can replace the toolbar title. The two startReportPdf
 * overloads differ only in whether they set a title extra. onCreate reads both extras, loads the
 * URL if present and schedules the title change, while onInitToolBar sets the default title and
 * white toolbar styling.
 */
package com.dx168.efsmobile.information;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import com.nortevio.base.base.BaseActivity;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.view.PdfView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

public class ReportPdfDetailActivity extends BaseActivity {

    private static final String URL = "url";
    private static final String TITLE = "title";

    public NBSTraceUnit _nbs_trace;

    /**
     * Without a title extra, the toolbar keeps the default title set in onInitToolBar.
     */
    public static void startReportPdf(Context context, String url){
        Intent intent = new Intent(context, ReportPdfDetailActivity.class);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    public static void startReportPdf(Context context, String url, String title){
        Intent intent = new Intent(context, ReportPdfDetailActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_pdf_detail);
        PdfView pdfView = (PdfView) findViewById(R.id.pdf_view);
        Intent intent = getIntent();
        String url = intent.getStringExtra(URL);
        String title = intent.getStringExtra(TITLE);
        // An empty or missing URL leaves the PdfView unloaded; a present URL is logged at verbose
        // level before loading.
        if (!TextUtils.isEmpty(url)){
            Log.v("ReportPdfDetailActivity", "---------------------------url: " + url);
            pdfView.loadUrl(url);
        }
        if (!TextUtils.isEmpty(title)){
            // Posting defers the title change until creation has finished, so it lands after any
            // title applied during toolbar setup; the title uses the normal dark text color.
            pdfView.post(() -> {
                int normalTextColor = ContextCompat.getColor(pdfView.getContext(), R.color.common_text_dark);
                onTitleChanged(title, normalTextColor);
            });
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        setTitle("研报");
        // The status bar and toolbar are both white, with a bold title in the home_funcs_text
        // color, the same styling as ReportDetailActivity's toolbar.
        setStatusBarColor(Color.WHITE, false);
        TextView titleTv = (TextView) toolbar.findViewById(R.id.common_toolbar_title);
        titleTv.setTypeface(Typeface.DEFAULT_BOLD);
        titleTv.setTextColor(ContextCompat.getColor(this, R.color.home_funcs_text));
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Tracing hook only; key handling and the result come from super.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // The lifecycle overrides below only add tracing instrumentation around their super calls.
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
