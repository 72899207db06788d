/*
 * Shows one page of shortcut tiles, taking the block of ITEM_COUNT category entries selected by
 * the index argument. parseArgument fills the category list and then calls setView, which inflates
 * one tile per entry. Each tile is tagged with its absolute list index, and one click handler
 * switches on that index to open an activity or page and send an analytics event.
 */
package com.dx168.efsmobile.quote;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.data.GsonUtil;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.ranking.RankingAct;
import com.dx168.efsmobile.utils.SensorHelper;
import com.obnoria.weex.view.WxActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuotesFunctionFragment extends BaseFragment {
    public static final String KEY_INDEX = "TAG_INDEX";
    private static final String TAG = "QuotesFunctionFragment";

    private int position;

    /**
     * List order is the tile index that the click switch in setView relies on.
     */
    private List<StaticData> categories = new ArrayList<>();
    private Disposable disposable;

    /**
     * Appends six real categories and two nulls, giving eight entries, so page 1 gets four tiles
     * and the last two are blank. Index 0 opens the warehouse stock screen, 1 and 3 open pages, 2
     * opens the ranking screen, and 4 and 5 go through toWeex.
     */
    private void initStatisData() {
        categories.add(new StaticData("库存仓单",
                R.drawable.ic_warehouse));
        categories.add(new StaticData("市场资金",
                R.drawable.ic_market_money));
        categories.add(new StaticData("龙虎榜",
                R.drawable.ic_tiger));
        categories.add(new StaticData("活跃品种",
                R.drawable.ic_industy));
        categories.add(new StaticData("非农报告",
                R.drawable.ic_no_fam));
        categories.add(new StaticData("ETF持仓",
                R.drawable.ic_etf));
        categories.add(null);
        categories.add(null);
    }

    /**
     * Number of tiles per page; page n covers list indices n*4 to n*4+3.
     */
    static final int ITEM_COUNT = 4;

    public static QuotesFunctionFragment build(int index) {
        QuotesFunctionFragment fragment = new QuotesFunctionFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.hz_fragment_quotes_price;
    }

    @Override
    protected void parseArgument(Bundle savedInstanceState) {
        super.parseArgument(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt(KEY_INDEX, 0);
            initStatisData();
            setView();
        }
    }

    /**
     * Does nothing while rootView is null. For example, position 1 gives start 4 and end 8, which
     * builds tiles 4 to 7. Position 2 gives start 8, which is at or past the size of 8, so no
     * tiles are built. The end index is clamped to the list size for a partial last page.
     */
    private void setView() {
        if (rootView != null) {
            int startIndex = position * ITEM_COUNT;
            int endIndex = startIndex + ITEM_COUNT;
            if (startIndex >= categories.size()) {
                startIndex = 0;
                endIndex = 0;
            } else {
                endIndex = endIndex >= categories.size() ? categories.size() : endIndex;
            }
            int viewCount = endIndex - startIndex;
            LinearLayout parent = (LinearLayout) rootView.findViewById(R.id.ll_quote_price);

            for (int i = 0; i < viewCount; i++) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_simple_view, parent, false);
                // Every tile gets weight 1, so the tiles share the parent's space equally.
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1));
                parent.addView(view);
                ViewGroup child = (ViewGroup) view.findViewById(R.id.parent);
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv);

                // Null entries leave the tile with the layout's default text and image.
                if (categories.get(startIndex + i) != null) {
                    tvTitle.setText(categories.get(startIndex + i).title);
                    imageView.setImageResource(categories.get(startIndex + i).drawable);
                }
                // The click handler uses this absolute index, so a tile at index 6 or 7 matches no
                // case and does nothing.
                child.setTag(startIndex + i);
                child.setOnClickListener(v -> {
                    int index = (int) v.getTag();
                    switch (index) {
                        case 0:
                            startActivity(new Intent(getContext(), WarehouseStockActivity.class));
                            SensorsAnalyticsData.sensorsCommonClick(activity, SensorHelper.zh_kccd);
                            break;
                        case 1:
                            WxActivity.startWithId(getContext(), "moneymarket_page", "");
                            SensorsAnalyticsData.sensorsCommonClick(activity, SensorHelper.zh_sczj);
                            break;
                        case 3:
                            WxActivity.startWithId(getContext(), "activespecies_page", "");
                            SensorsAnalyticsData.sensorsCommonClick(activity, SensorHelper.zh_hypz);
                            break;
                        case 2:
                            RankingAct.jumpPage(v.getContext());
                            SensorsAnalyticsData.sensorsCommonClick(activity, SensorHelper.zh_lhb);
                            break;
                        case 4:
                            SensorsAnalyticsData.sensorsCommonClick(activity, SensorHelper.zh_fnbg);
                            toWeex("nonfarmData");
                            break;
                        case 5:
                            SensorsAnalyticsData.sensorsCommonClick(activity, SensorHelper.zh_etf);
                            toWeex("etfReport");
                            break;
                    }

                });

            }
        }
    }

    /**
     * Wraps the name as JSON, e.g. {"mineMenuName":"etfReport"}, and opens the subview page with
     * it.
     */
    private void toWeex(String mineMenuName) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("mineMenuName", mineMenuName);
        WxActivity.startWithId(getContext(), "subview_page", GsonUtil.getGson().toJson(params));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * A tile's label and drawable resource id.
     */
    public static class StaticData {
        public String title;
        public int drawable;

        public StaticData(String title, int drawable) {
            this.title = title;
            this.drawable = drawable;
        }
    }
}
