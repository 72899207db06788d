/*
 * Shows one bar chart of per-variety fund figures, in flow mode when the index argument is 0 and
 * deposit mode otherwise. The index is stored as the tag of ivQuestion, and every later step reads
 * it back from there. When the fragment becomes visible, or refreshData is called, the tag sets
 * the chart colour mode and is passed to setPosition. setPosition fetches a sorted instrument list
 * on an IO thread, picks a subset, parses the display names and hands FlowLineBeans to setData.
 * setData converts them to BarChartData off the main thread and pushes them to the chart, gated by
 * the shared isVisible flag.
 */
package com.dx168.efsmobile.quote;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.data.GsonUtil;
import com.nortevio.data.customquote.SortMarket;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.entity.FlowLineBean;
import com.dx168.efsmobile.quote.widget.BarChartData;
import com.dx168.efsmobile.quote.widget.PlateBarChartView;
import com.dx168.efsmobile.utils.SensorHelper;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.obnoria.quoteqas.api.QuoteRequestHelper;
import com.obnoria.weex.view.WxActivity;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

import butterknife.BindView;
import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuoteVarieFlowFragment extends BaseFragment {

    /**
     * Bundle key for the chart index; build writes it and parseArgument reads it, defaulting to 0.
     */
    public static final String KEY_INDEX = "TAG_INDEX";

    private static final String TAG = "QuoteVarieFlowFragment";

    private int position;
    /**
     * Indexed by position in parseArgument, so the index argument must be 0 or 1.
     */
    private static final String[] titles = new String[]{"品种资金流向（亿）", "品种资金沉淀（亿）"};
    /**
     * Keeps at least one integer digit and exactly two decimals, e.g. 0.5 becomes "0.50" and 12
     * becomes "12.00".
     */
    private static final DecimalFormat mFormat = new DecimalFormat("######0.00");

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.barchart)
    PlateBarChartView barchart;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    /**
     * Creates the fragment with its chart index in the arguments bundle, so parseArgument can read
     * it back after the fragment is recreated.
     */
    public static QuoteVarieFlowFragment build(int index) {
        QuoteVarieFlowFragment fragment = new QuoteVarieFlowFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.fragment_varie_flow;
    }

    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        initBarchart();
        initListener();
    }

    /**
     * Dereferences ivQuestion and tvTitle, so it must run after the views are bound. If there are
     * no arguments, no tag is set, and onFragmentVisible and refreshData then load nothing.
     */
    @Override
    protected void parseArgument(Bundle savedInstanceState) {
        super.parseArgument(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt(KEY_INDEX, 0);
            // The tag carries the index to the click handlers, trackClick, onFragmentVisible and
            // refreshData.
            ivQuestion.setTag(position);
            tvTitle.setText(titles[position]);
        }
    }

    private void initListener() {
        // The "more" icon and the chart itself open the same page, passing the index as JSON under
        // "typeFundIndex", e.g. {"typeFundIndex":1}.
        ivMore.setOnClickListener(v -> {
            Map<String, Object> params = new HashMap<>();
            params.put("typeFundIndex", ivQuestion.getTag());
            WxActivity.startWithId(getContext(), "moneymarket_page", GsonUtil.getGson().toJson(params));
            trackClick();
        });
        ivQuestion.setOnClickListener(v -> {
            // Index 0 appends "capital-flows" to the explanation domain; any other index appends
            // "deposit-funds".
            String url = ((int) ivQuestion.getTag()) == 0 ? "capital-flows" : "deposit-funds";
            getActivity().startActivity(WebViewActivity.buildIntent(getActivity(),
                    PageDomain.get(PageDomainType.QUOTES_EXPLAIN).concat(url)));
        });
        barchart.setOnClickListener(v -> {
            Map<String, Object> params = new HashMap<>();
            params.put("typeFundIndex", ivQuestion.getTag());
            WxActivity.startWithId(getContext(), "moneymarket_page", GsonUtil.getGson().toJson(params));
            trackClick();
        });
    }

    private void initBarchart() {
        barchart.setChartMode(PlateBarChartView.MODE_SINGLE);
        barchart.setUnChangeColor(Color.parseColor("#EF092D"));
        // If the entry carries a BarChartData, its yValue is printed instead of the raw bar value;
        // both are formatted with mFormat.
        barchart.setDefaultFormater((value, entry, dataSetIndex, viewPortHandler) -> {
            if (entry.getData() instanceof BarChartData) {
                return mFormat.format(((BarChartData) entry.getData()).yValue);
            }
            return mFormat.format(value);
        });
    }

    /**
     * Sends a different analytics event for index 0 than for any other index, and sends nothing
     * when the tag is not an Integer.
     */
    private void trackClick() {
        Object tag = ivQuestion.getTag();
        if (tag instanceof Integer) {
            SensorsAnalyticsData.sensorsCommonClick(activity, ((int) tag) == 0 ? SensorHelper.zh_zjlx : SensorHelper.zh_zjcd);
        }
    }

    /**
     * Runs on an IO thread: scan keeps adding to one shared ArrayList, so the last emission is the
     * full list. For an empty input, scan still emits its seed, so onSuccess receives an empty
     * list. A value that Float.parseFloat rejects ends in onError, which ignores it and leaves the
     * chart unchanged.
     */
    public void setData(List<FlowLineBean> list) {
        Observable.fromIterable(list)
                .scan(new ArrayList<BarChartData>(), (strings, flowLineBean) -> {
                    // values are shown in units of 100 million
                    float value = Float.parseFloat(flowLineBean.getValue()) / 100000000f;

                    // Names longer than four characters are cut to four plus "...", e.g. "ABCDEF"
                    // becomes "ABCD...".
                    StringBuilder builder = new StringBuilder();
                    if (flowLineBean.getName().length() > 4) {
                        builder.append(flowLineBean.getName(), 0, 4).append("...");
                    } else {
                        builder.append(flowLineBean.getName());
                    }
                    // The x position is the list size before adding, so bars get x = 0, 1, 2 and
                    // so on in input order. Values are divided by 100,000,000, e.g. "250000000"
                    // becomes 2.5.
                    strings.add(new BarChartData(strings.size(), value, builder.toString()));
                    return strings;
                })
                .subscribeOn(Schedulers.io())
                .last(new ArrayList<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<BarChartData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<BarChartData> strings) {
                        // Data is applied while the fragment is visible, or when the chart is
                        // still empty, so the first load fills the chart even if it arrives while
                        // hidden.
                        if (barchart != null && (isVisible || barchart.getDataList().size() == 0)) {
                            barchart.setData(strings);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

    /**
     * Set by onFragmentVisible and cleared by onFragmentInvisible; read in setData's onSuccess.
     */
    private boolean isVisible = false;

    /**
     * Fetches instruments sorted by the field that matches the mode. The result arrives on the
     * main thread, but setData still hops to IO and back. Fetch errors are swallowed and nothing
     * is shown.
     */
    public void setPosition(int position) {
        String prodFlowFund = position == 0 ? "PRODFUNDFLOW" : "PRODDEPOSITFUND";
        QuoteRequestHelper.getInstrumentList(SortMarket.ProductFutList.getMarketCode(), SortMarket.ProductFutList.getPlateCode(), prodFlowFund, 0, 32767,true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultInstrumentResponse -> {
                    List<String> instruments = resultInstrumentResponse.getInstrumentDataList();
                    List<String> instrumentValues = resultInstrumentResponse.getInstSortFieldValueData().getValueList();
                    List<FlowLineBean> flowLineBeans = new ArrayList<>();
                    List<String> subInstruments = null;
                    List<String> subInstrumentValues = null;
                    // Names and values are paired by index, so any response whose two lists differ
                    // in length is dropped entirely.
                    if (instruments.size() == instrumentValues.size()) {
                        // flow: first 3 and last 3 entries; deposit: first 6 entries
                        if (position == 0) {
                            // With 10 entries, flow mode keeps indices 0, 1, 2, 7, 8 and 9. With
                            // fewer than 6 entries, it keeps all of them.
                            if (instruments.size() >= 6) {
                                subInstruments = new ArrayList<>(instruments.subList(0, 3));
                                subInstruments.addAll(instruments.subList(instruments.size() - 3, instruments.size()));

                                subInstrumentValues = new ArrayList<>(instrumentValues.subList(0, 3));
                                subInstrumentValues.addAll(instrumentValues.subList(instrumentValues.size() - 3, instrumentValues.size()));
                            } else {
                                subInstruments = instruments;
                                subInstrumentValues = instrumentValues;
                            }
                        } else {
                            // Deposit mode keeps the first six entries. With fewer than six, the
                            // subsets stay null and the empty check below returns without updating
                            // the chart.
                            if (instruments.size() >= 6) {
                                subInstruments = new ArrayList<>(instruments.subList(0, 6));
                                subInstrumentValues = new ArrayList<>(instrumentValues.subList(0, 6));
                            }
                        }
                        if (ArrayUtils.isEmpty(subInstruments) || ArrayUtils.isEmpty(subInstrumentValues)) {
                            return;
                        }
                        // Names and values share the index i, so skipping an entry keeps the
                        // remaining pairs aligned.
                        for (int i = 0; i < subInstruments.size(); i++) {
                            if (subInstruments.get(i).contains(".")) {
                                String[] split = subInstruments.get(i).split("\\.");
                                // For an instrument such as "A-B.C", the text before the first '.'
                                // is "A-B", and the part after the first '-' gives the name "B".
                                // Entries with a '.' but no '-' are skipped silently.
                                if (split[0].contains("-")) {
                                    String name = split[0].split("-")[1];
                                    String value = subInstrumentValues.get(i);
                                    flowLineBeans.add(new FlowLineBean(name, value));
                                }
                            } else {
                                Log.e(TAG, "数据有误！！！");
                            }
                        }
                        setData(flowLineBeans);
                    }
                }, throwable -> {

                });
    }

    /**
     * Each time the fragment becomes visible, it sets the colour mode from the stored index and
     * reloads the data.
     */
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        isVisible = true;
        Object tag = ivQuestion.getTag();
        if (tag instanceof Integer) {
            if (barchart != null) {
                barchart.setColorMode((Integer) tag);
            }
            setPosition((Integer) tag);
        }
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        isVisible = false;
    }

    /**
     * Does the same reload as onFragmentVisible, but does not change isVisible.
     */
    public void refreshData() {
        Object tag = ivQuestion.getTag();
        if (tag instanceof Integer) {
            if (barchart != null) {
                barchart.setColorMode((Integer) tag);
            }
            setPosition((Integer) tag);
        }
    }
}
