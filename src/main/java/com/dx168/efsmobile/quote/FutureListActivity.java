/*
 * Shows a quote list screen for a QuoteTag that arrives in the starting intent under the key
 * instCodeSQ, and titles the page with the tag's name. onCreate reads the tag in initData and then
 * picks the content. A tag code of industry_tab yields an IndustryTabFragment opened at
 * QuoteUtil.tempIndustryQuoteListTabPosition, with the iv_right button hidden; any other tag
 * yields a MainQuoteListFragment built from the tag. toFuturePage starts this activity and packs
 * the tag under the same key.
 */
package com.dx168.efsmobile.quote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.base.BaseFragment;
import com.nortevio.data.customquote.QuoteTag;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.entity.RankSortBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

public class FutureListActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView rightImage;

    /**
     * Filled only from the intent extras in initData; it keeps its old value when the intent has
     * no extras.
     */
    QuoteTag category;
    /**
     * The content fragment chosen in onCreate and pushed once.
     */
    BaseFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_future_list);
        ButterKnife.bind(this);
        initData();

        // Exact match on the code: a tag with TagCode industry_tab opens the industry tabs, and a
        // tag with any other code opens the list fragment.
        if (!TextUtils.isEmpty(category.TagCode) && "industry_tab".equals(category.TagCode)) {
            fragment = new IndustryTabFragment();
            Bundle bundle = new Bundle();
            // The starting tab comes from a static field on QuoteUtil, not from this intent.
            bundle.putInt(IndustryTabFragment.TAB_INDEX, QuoteUtil.tempIndustryQuoteListTabPosition);
            fragment.setArguments(bundle);
            // Only the industry screen hides iv_right, whose click opens SearchActivity; other
            // tags keep it.
            rightImage.setVisibility(View.GONE);
        } else {
            fragment = MainQuoteListFragment.newInstance(category, false, RankSortBean.FUTURE_LIST_BEAN);
        }
        pushFragment(fragment);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initData() {
        // Both the intent and its extras are checked before reading, so an intent without extras
        // skips the lookup.
        if (getIntent() != null && getIntent().getExtras() != null) {
            category = getIntent().getExtras().getParcelable("instCodeSQ");
        }

        if (category != null) {
            tvTitle.setText(category.TagName);
        }
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        // iv_left closes the screen, iv_right opens SearchActivity, and any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;

            case R.id.iv_right:
                startActivity(new Intent(this, SearchActivity.class));
                break;

            default:
                break;
        }
    }

    /**
     * Uses the same instCodeSQ key that initData reads back, so the two must change together.
     */
    public static void toFuturePage(Context context, QuoteTag quote) {
        Intent intent = new Intent(context, FutureListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("instCodeSQ", quote);
        intent.putExtras(bundle);
        context.startActivity(intent);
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
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
