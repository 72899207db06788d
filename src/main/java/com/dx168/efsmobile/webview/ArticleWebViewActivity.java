/*
 * Web view screen for a single article. buildIntent turns an article id, an optional display style
 * and an optional position into an intent that carries the article page URL. The activity shows an
 * animated loading image while the page loads, if its layout has one. Its lifecycle and key
 * callbacks wrap the parent's with NBS tracing calls. A begin or state call comes before super,
 * and an end call, where there is one, comes after.
 */
package com.dx168.efsmobile.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.nortevio.tools.GlideApp;
import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

import java.util.HashMap;

public class ArticleWebViewActivity extends WebViewActivity {

    public static final int POSITION_COMMENTS = 1;

    public NBSTraceUnit _nbs_trace;

    /**
     * Bound optionally, so it may be null. setLoadingVisible checks for that before use.
     */
    ImageView loadingIv;

    /**
     * The shorter overloads pass null for the style and the position they lack.
     */
    public static Intent buildIntent(Context context, final long id){
        return buildIntent(context, id, null);
    }

    public static Intent buildIntent(Context context, final long id, Integer stayStyle){
        return buildIntent(context, id, stayStyle, null);
    }

    public static Intent buildIntent(Context context, final long id, Integer stayStyle, final Integer position){
        // The base URL comes from PageDomain. The id is always added as a query parameter, and the
        // position only when given. For example, id 42 with position 1 adds id=42 and position=1
        // through UrlUtil.
        String url = PageDomain.get(PageDomainType.ARTICLE_URL);

        // id and position are final because the anonymous map initializer captures them.
        url = UrlUtil.appendQueryParameters(url, new HashMap<String, String>() {{
            put("id", "" + id);
            if (position != null) {
                put("position", position.toString());
            }
        }});

        Intent intent = new Intent(context, ArticleWebViewActivity.class);
        intent.putExtra("url", url);
        // Only style 2 sets the extras that hide the title bar and force the back control hidden.
        // A null style or any other value leaves both extras unset.
        if (stayStyle != null && stayStyle == 2) {
            buildIntentStyle(intent);
        }
        return intent;
    }

    protected static void buildIntentStyle(Intent intent) {
        intent.putExtra("show_title_bar", false);
        intent.putExtra("force_hidden_back", true);
    }

    @Override
    protected void setLoadingVisible(boolean visible) {
        if (loadingIv != null) {
            // The loading GIF is reloaded into the view through Glide each time it is shown.
            if (visible) {
                loadingIv.setVisibility(View.VISIBLE);
                GlideApp.with(this)
                        .load(R.drawable.loading_gif)
                        .into(loadingIv);
            } else {
                loadingIv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_web_view_articel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before the parent's onCreate, so the parent's setup falls inside the
        // trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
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

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is reported before the parent's onStop, and no end call follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
