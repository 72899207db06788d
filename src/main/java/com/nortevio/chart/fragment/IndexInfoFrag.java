/*
 * Shows an information screen for one contract: a custom action bar with its name, code, main or
 * secondary tag and exchange label, above tabs backed by a ViewPager filled from IndexInfoTabAdp.
 * stepAllViews sets up the toolbar and finds the pager and tabs, and parseArgument then fills the
 * pager and picks the starting tab. The first static quote from the inherited subscription fills
 * the toolbar texts.
 */
package com.nortevio.chart.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.activeandroid.query.Select;
import com.androidkun.xtablayout.XTabLayout;
import com.nortevio.base.constant.Market;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.adapter.IndexInfoTabAdp;
import com.nortevio.chart.config.DrawableColorConfig;
import com.nortevio.data.customquote.InstCodeSQ;
import com.alvelor.quote.StaticOuterClass;

public class IndexInfoFrag extends AbsQuoteFrag {

    // 指数信息: 0
    public static final int PAGE_INDEX_INFO = 0;
    // 分笔: 1
    public static final int PAGE_TRADE_DETAIL = 1;

    private AppCompatTextView tvToolbarContractName;
    private AppCompatTextView tvToolbarContractCode;
    private AppCompatTextView tvToolbarContractTag;
    private AppCompatTextView tvToolbarContractExchId;

    private XTabLayout tablayIndexInfo;
    private ViewPager vpIndexInfo;
    /**
     * Holds the first static data received; once it is set, later static updates are ignored.
     */
    private StaticOuterClass.Static aStatic;

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_index_info;
    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        initToolbar();
        tablayIndexInfo = (XTabLayout) view.findViewById(R.id.tablay_index_info);
        vpIndexInfo = (ViewPager) view.findViewById(R.id.vp_index_info);
    }

    @Override
    protected void parseArgument(Bundle argument) {
        super.parseArgument(argument);
        // vpIndexInfo and tablayIndexInfo must already be found by stepAllViews, since the adapter
        // is attached here. The starting page defaults to 0.
        int pageIndex = argument.getInt("VC_PAGE_INDEX", 0);
        IndexInfoTabAdp pageAdapter = new IndexInfoTabAdp(getChildFragmentManager(), mContext, contractMarket, contractCode);
        int pageCount = pageAdapter.getTitles().length;
        vpIndexInfo.setAdapter(pageAdapter);
        // Only a non-default index below the tab count moves the pager. For example, with two
        // titles VC_PAGE_INDEX 1 opens the trade detail tab, while 3 leaves the first tab shown.
        if (pageIndex != PAGE_INDEX_INFO && pageIndex < pageCount) {
            vpIndexInfo.setCurrentItem(pageIndex);
        }
        // A limit equal to the page count keeps every tab's page alive once created, instead of
        // rebuilding it when it is swiped away.
        vpIndexInfo.setOffscreenPageLimit(pageCount);
        tablayIndexInfo.setupWithViewPager(vpIndexInfo);
    }

    private void initToolbar() {
        // mContext must be an AppCompatActivity, or the cast throws. Without a context or a
        // support action bar the method returns and the toolbar text fields stay null.
        AppCompatActivity appCompatActivity = (AppCompatActivity) mContext;
        if (appCompatActivity == null) {
            return;
        }
        ActionBar actionBar = appCompatActivity.getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        // Hides the default up arrow and shows a custom view that fills the bar; the view's own
        // back icon finishes the activity.
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        View view = LayoutInflater.from(mContext).inflate(R.layout.toolbar_index_info, null);

        tvToolbarContractName = (AppCompatTextView) view.findViewById(R.id.tv_toolbar_contract_name);
        tvToolbarContractCode = (AppCompatTextView) view.findViewById(R.id.tv_toolbar_contract_code);
        tvToolbarContractTag = (AppCompatTextView) view.findViewById(R.id.tv_toolbar_contract_tag);
        tvToolbarContractExchId = (AppCompatTextView) view.findViewById(R.id.tv_toolbar_contract_exch_id);
        View ivToolbarBack = view.findViewById(R.id.iv_toolbar_back);
        ViewUtils.setOnClickListener(ivToolbarBack, (v) -> {
            finishActivity();
        });
        actionBar.setCustomView(view, layoutParams);
    }

    @Override
    protected void updateStatic(StaticOuterClass.Static aStatic) {
        if (this.aStatic != null) {
            return;
        }
        this.aStatic = aStatic;
        DataHelper.setText(tvToolbarContractName, aStatic.getInstrumentName());
        DataHelper.setText(tvToolbarContractCode, aStatic.getInstrumentID());
        // The tag comes from the InstCodeSQ row: IsMain 1 gives 主 and 2 gives 次, while any other
        // value or a missing row leaves the tag empty.
        InstCodeSQ instCodeSQ = new Select().from(InstCodeSQ.class).where("stockId = ? ", contractCode).executeSingle();
        String maintag = "";
        if (instCodeSQ != null) {
            if (instCodeSQ.IsMain == 1) {
                maintag = "主";
            } else if (instCodeSQ.IsMain == 2) {
                maintag = "次";
            }
        }
        DataHelper.setText(tvToolbarContractTag, maintag, -1);

        // 市场标签样式
        DrawableColorConfig mainConfig = DrawableColorConfig.getMarketConfig(contractMarket, contractCode);
        ViewUtils.setBackgroundDrawableResId(tvToolbarContractExchId, mainConfig.drawableResId);
        DataHelper.setTextColorResId(tvToolbarContractExchId, mainConfig.colorResId);
        String marketName = "";
        if (!MarketUtil.isIndex(contractMarket, contractCode)) {
            marketName = Market.getMarketById(contractMarket).getMarketName();
        }
        DataHelper.setText(tvToolbarContractExchId, marketName, -1);
    }
}
