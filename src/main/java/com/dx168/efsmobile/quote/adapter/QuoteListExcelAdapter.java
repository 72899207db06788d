/*
 * Renders rows of futures quotes as a scrollable grid with a header row, a fixed name column, body
 * cells and an optional footer. convertTop draws each column title with a sort arrow driven by
 * sortIndex and sortCurrentLevel, plus an info icon for columns listed in topNotice. convertStart
 * fills the name column, and convertCell formats one field of the row's QuoteList chosen by that
 * column's sort key, coloured against the previous settlement price. Live quotes enter through
 * setData, which matches a row by getNewSid and keeps the old last price in PreLsPri.
 * onBindContentViewHolder then flashes the row by the price change. quoteTag, sortArrowShow,
 * isAddFooter and isLand decide what the header arrows, badges and footer show.
 */
package com.dx168.efsmobile.quote.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.data.customquote.QuoteTag;
import com.nortevio.data.customquote.SortMarket;
import com.nortevio.data.quote.IQuoteListInfo;
import com.nortevio.data.quote.QuoteList;
import com.nortevio.tools.BigDecimalUtil;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.QuoteCalculator;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.quote.FutureListActivity;
import com.dx168.efsmobile.quote.QuoteAnimation;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.quote.SearchActivity;
import com.dx168.efsmobile.quote.entity.RankSortBean;
import com.dx168.efsmobile.quote.event.Event;
import com.dx168.efsmobile.utils.SensorHelper;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;
import com.dx168.efsmobile.widgets.excel.FooterExcelAdapter;
import com.google.common.collect.Maps;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

import java.util.List;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

public class QuoteListExcelAdapter extends FooterExcelAdapter<BaseViewHolder, IQuoteListInfo, RankSortBean, String> {
    /**
     * Placeholder text for a missing or zero value; every body cell is reset to it before
     * formatting.
     */
    private static final String QUOTE_DEFAULT = "--";
    private Context context;
    /**
     * sortIndex is the header column that may show a directional arrow; sortCurrentLevel 1 gives
     * the down arrow, 2 the up arrow, and any other value the neutral arrow.
     */
    private int sortIndex;
    private int sortCurrentLevel;
    /**
     * The colours are resolved once in the constructor, so setColor can compare them with
     * getCurrentTextColor by plain int equality.
     */
    private int upColor;
    private int downColor;
    private int defaultColor;
    /**
     * Long-press listeners cached by row index, so a rebind reuses the same listener object
     * instead of allocating a new lambda.
     */
    private SparseArray<View.OnLongClickListener> cellLongClickListenerMap = new SparseArray<>();
    private OnLongClickListener longClickListener;
    private OnChangeMainIndexClickListener mainIndexClickListener;
    /**
     * When true, the footer collapses to zero height and the change-index button is hidden.
     */
    private boolean isLand = false;
    private boolean isAddFooter = false; // 是否在底部显示[点击添加更多自选]，默认不显示
    /**
     * When false, the footer uses the multi-quote layout, its click navigates by quoteTag, and
     * every header arrow is hidden.
     */
    private boolean sortArrowShow = true;  //排序箭头默认是显示的

    //右上角提示tip文案
    private Map<String,String> topNotice = Maps.newHashMap();

    /**
     * Column 0 starts as the sort column with level 0, so every header first shows the neutral
     * arrow.
     */
    public QuoteListExcelAdapter(Context context, ExcelLayout excelLayout) {
        super(excelLayout, true);
        this.context = context;
        // 默认排序位置为第一列
        this.sortIndex = 0;
        defaultColor = ContextCompat.getColor(context, R.color.common_text_dark);
        upColor = ContextCompat.getColor(context, R.color.common_quote_red);
        downColor = ContextCompat.getColor(context, R.color.common_quote_green);
        //右上角提示对应的说明页路径
        topNotice.put("DEPOSITFUND","deposit-funds");
        topNotice.put("FUNDFLOW","capital-flows");
        topNotice.put("UPDOWNSPEEDMIN1","rate-increase");
        topNotice.put("TREND","trend");
        topNotice.put("INVEST","speculation");
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new BaseViewHolder(view);
    }

    @Override
    public void convertTop(BaseViewHolder holder, final int position) {
        TextView textView = holder.getView(R.id.txt);
        ImageView imageView = holder.getView(R.id.iv_sort);
        ImageView noticeImg = holder.getView(R.id.iv_top_notice);
        // Example: sortIndex 3 and sortCurrentLevel 2 give column 3 the up arrow, and all other
        // columns the neutral one.
        int res;
        if (position == sortIndex) {
            // 排序状态：1下降、2上升、其他为默认
            if (sortCurrentLevel == 1) {
                res = R.drawable.ic_sort_down;
            } else if (sortCurrentLevel == 2) {
                res = R.drawable.ic_sort_up;
            } else {
                res = R.drawable.ic_sort;
            }
        } else {
            res = R.drawable.ic_sort;
        }

        // A null bean or name still sets empty text, so a recycled header view does not keep
        // another column's title.
        RankSortBean rankSortBean = getTopItem(position);
        if (rankSortBean != null && rankSortBean.name != null) {
            textView.setText(rankSortBean.name);
        } else {
            textView.setText("");
        }
        imageView.setImageDrawable(ContextCompat.getDrawable(context, res));
        //获取右上角提示图标
        if(rankSortBean != null && topNotice.containsKey(rankSortBean.sort)){
            noticeImg.setVisibility(View.VISIBLE);
        }else{
            noticeImg.setVisibility(View.GONE);
        }
        // The listener is attached even while the icon is hidden; for the FUNDFLOW column it opens
        // the explanation domain followed by "capital-flows".
        noticeImg.setOnClickListener(v-> {
            context.startActivity(WebViewActivity.buildIntent(context, PageDomain.get(PageDomainType.QUOTES_EXPLAIN).concat(topNotice.get(rankSortBean.sort))));
        });

        // Arrows are hidden everywhere when sortArrowShow is false; otherwise only the PRECLOSE
        // column of the hs.index plate loses its arrow.
        if (sortArrowShow == false) {
            imageView.setVisibility(View.GONE);
        } else {
            if(rankSortBean != null && rankSortBean.sort.equals("PRECLOSE") && quoteTag != null && quoteTag.SortPlate.equals("hs.index")){
                //hs.index 板块不能按昨收排序
                imageView.setVisibility(View.GONE);
            }else{
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void convertStart(BaseViewHolder holder, final int row) {
        // The name cell uses the same cached per-row listener as the body cells, so a long press
        // anywhere on a row reports the same index.
        holder.getView(R.id.cl_name_root).setOnLongClickListener(getLongClickListener(row));

        IQuoteListInfo iQuoteListInfo = getItem(row);
        TextView tvName = holder.getView(R.id.tv_quote_name);
        tvName.setText(iQuoteListInfo.getContractName());

        AutofitTextView tvCode = holder.getView(R.id.tv_nick_name);
        tvCode.setText(iQuoteListInfo.getContractCode());

        //主力/次主力标识
        ImageView zhuciZhibiao = holder.getView(R.id.iv_zhuci);
        //主力合约列表不需要显示主/次标识
        if (quoteTag != null && (SortMarket.REAL_MAINFUTLIST.getPlateCode().equals(quoteTag.TagCode) ||
                SortMarket.NIGHT_MAINFUTLIST.getPlateCode().equals(quoteTag.TagCode) ||
                SortMarket.SERIES_MAINFUTLIST.getPlateCode().equals(quoteTag.TagCode))) {
            // The real, night and series main-contract lists hide the badge whatever getIsMain
            // returns.
            zhuciZhibiao.setVisibility(View.GONE);
        } else {
            // isMain 1 shows the main badge, 2 the secondary badge, and anything else hides it;
            // visibility is set on every path because holders are recycled.
            if (1 == iQuoteListInfo.getIsMain() || 2 == iQuoteListInfo.getIsMain()) {
                zhuciZhibiao.setVisibility(View.VISIBLE);
                if (1 == iQuoteListInfo.getIsMain()) {
                    zhuciZhibiao.setImageResource(R.drawable.quote_zhu);
                } else if (2 == iQuoteListInfo.getIsMain()) {
                    zhuciZhibiao.setImageResource(R.drawable.quote_ci);
                }
            } else {
                zhuciZhibiao.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Creates the listener for a row once and caches it. longClickListener is read when the press
     * happens, so a listener set after binding still receives it. Returning true consumes the
     * press so no click follows.
     */
    public View.OnLongClickListener getLongClickListener(int pos) {
        View.OnLongClickListener listener = cellLongClickListenerMap.get(pos);
        if (listener == null) {
            listener = v -> {
                if (longClickListener != null) {
                    longClickListener.onLongClick(pos);
                }
                return true;
            };
            cellLongClickListenerMap.put(pos, listener);
        }
        return listener;
    }

    @Override
    public void convertCell(BaseViewHolder holder, final int row, final int column) {
        holder.itemView.setOnLongClickListener(getLongClickListener(row));

        TextView tv = holder.getView(R.id.txt);
        // Text and colour are reset first because holders are recycled; each early return below
        // leaves "--" in the default colour.
        tv.setText(QUOTE_DEFAULT);
        tv.setTextColor(defaultColor);
        RankSortBean rankSortBean = getTopItem(column);
        String sort = rankSortBean == null ? null : rankSortBean.sort;
        IQuoteListInfo iQuoteListInfo = getItem(row);
        if (iQuoteListInfo.getQuoteList() == null) {
            return;
        }
        QuoteList quoteList = iQuoteListInfo.getQuoteList();
        // The item's decimal digits apply unless the quote carries a nonzero priceDecimalBitNum;
        // e.g. item 2 and quote 0 give 2, item 2 and quote 3 give 3.
        int bitNum = iQuoteListInfo.getDecimalDigits();
        if (quoteList.priceDecimalBitNum != 0) {
            bitNum = quoteList.priceDecimalBitNum;
        }

        //默认不设置颜色
        if (rankSortBean == null || sort == null || quoteList == null) {
            return;
        }

        // multipleNumber is twice the open interest and depositRatio is tradingMargin as a
        // fraction; e.g. tradingMargin 12 gives 0.12. Only DEPOSITFUND and FUNDFLOW use them.
        double multipleNumber = BigDecimalUtil.mul(quoteList.OpInt, 2.0);
        int multipleUnit = quoteList.tradingUnit;
        double depositRatio = BigDecimalUtil.div(quoteList.tradingMargin,100,2);

        //区分数字存储后的类型，赋值并显示颜色
        int quotePriceLevel;
        // The column's sort key selects the field; an unknown key leaves "--" in the default
        // colour.
        switch (sort) {
            case "LASTPRICE":
                //最新价
                if (quoteList.LsPri != 0) {
                    setCellText(tv, BigDecimalUtil.format(quoteList.LsPri, bitNum));
                } else {
                    setCellText(tv, QUOTE_DEFAULT);
                }
                // Colour compares the last price with the previous settlement, and a zero last
                // price counts as neutral; e.g. LsPri 3520 against PreSePri 3500 gives 1, so the
                // up colour.
                quotePriceLevel = quoteList.LsPri == 0 ? 0 : Double.compare(quoteList.LsPri, quoteList.PreSePri);
                setColor(quotePriceLevel, tv);
                break;
            case "UPDOWN":
                quotePriceLevel = quoteList.LsPri == 0 ? 0 : Double.compare(quoteList.LsPri, quoteList.PreSePri);
                // The percentage change is coloured by the same last-price-versus-settlement rule
                // as LASTPRICE.
                setCellText(tv, QuoteCalculator.computeUpdropPercent(quoteList.LsPri, quoteList.PreSePri, bitNum));
                setColor(quotePriceLevel, tv);
                break;
            case "VOLUME":
                //总手
                if (quoteList.Vol != 0) {
                    setCellText(tv, BigDecimalUtil.formatBigDecimalAmount(quoteList.Vol));
                } else {
                    setCellText(tv, QUOTE_DEFAULT);
                }
                break;
            case "DAYINCROPENINTEREST":
                //日增仓
                boolean isEmpty = (quoteList.OpInt == 0 || !quoteList.havePreOpenInterest);
                setCellText(tv, (!isEmpty ? BigDecimalUtil.formatBigDecimalAmount(quoteList.getDayIncrease()) : QUOTE_DEFAULT));
                quotePriceLevel = isEmpty ? 0 : Double.compare(quoteList.OpInt, quoteList.PreOpInt);
                setColor(quotePriceLevel, tv);
                break;
            case "OPENINTEREST":
                //持仓量
                if (quoteList.OpInt != 0) {
                    setCellText(tv, BigDecimalUtil.formatBigDecimalAmount(quoteList.OpInt));
                } else {
                    setCellText(tv, QUOTE_DEFAULT);
                }
                break;
            // Text needs both LsPri and PreSePri nonzero, while the colour only checks LsPri.
            case "UPDOWNVALUE":
                //涨跌
                setCellText(tv, (quoteList.LsPri != 0 && quoteList.PreSePri != 0) ?
                        BigDecimalUtil.format(QuoteCalculator.computeUpdrop(quoteList.LsPri, quoteList.PreSePri, bitNum), bitNum) : QUOTE_DEFAULT);
                quotePriceLevel = quoteList.LsPri == 0 ? 0 : Double.compare(quoteList.LsPri, quoteList.PreSePri);
                setColor(quotePriceLevel, tv);
                break;
            case "LASTTRADEVOL":
                //现手
                if (quoteList.LastVol != 0) {
                    setCellText(tv, BigDecimalUtil.formatBigDecimalAmount(quoteList.LastVol));
                } else {
                    setCellText(tv, QUOTE_DEFAULT);
                }
                break;
            case "AMOUNT":
                //成交额
                setCellText(tv, BigDecimalUtil.formatQuoteBigDecimalAmount(quoteList.Tuov, 2));
                break;
            case "OPENPRICE":
                if (quoteList.OpPri != 0) {
                    setCellText(tv, BigDecimalUtil.format(quoteList.OpPri, bitNum));
                } else {
                    setCellText(tv, QUOTE_DEFAULT);
                }
                quotePriceLevel = quoteList.OpPri == 0 ? 0 : Double.compare(quoteList.OpPri, quoteList.PreSePri);
                setColor(quotePriceLevel, tv);
                break;
            case "HIGHESTPRICE":
                //最高价
                if (quoteList.HiPri != 0) {
                    setCellText(tv, BigDecimalUtil.format(quoteList.HiPri, bitNum));
                } else {
                    setCellText(tv, QUOTE_DEFAULT);
                }
                quotePriceLevel = quoteList.HiPri == 0 ? 0 : Double.compare(quoteList.HiPri, quoteList.PreSePri);
                setColor(quotePriceLevel, tv);
                break;
            case "LOWESTPRICE":
                //最低价
                if (quoteList.LoPri != 0) {
                    setCellText(tv, BigDecimalUtil.format(quoteList.LoPri, bitNum));
                } else {
                    setCellText(tv, QUOTE_DEFAULT);
                }
                quotePriceLevel = quoteList.LoPri == 0 ? 0 : Double.compare(quoteList.LoPri, quoteList.PreSePri);
                setColor(quotePriceLevel, tv);
                break;
            case "AMPLITUDE":
                //振幅
                setCellText(tv, BigDecimalUtil.formatAssetDecimal(BigDecimalUtil.mul(quoteList.SA, 100), 2, 2));
                break;
            case "PRESETTLEMENT":
                //昨结
                if (quoteList.haveZuojie) {
                    if (quoteList.PreSePri != 0) {
                        setCellText(tv, BigDecimalUtil.format(quoteList.PreSePri, bitNum));
                    } else {
                        setCellText(tv, QUOTE_DEFAULT);
                    }
                } else {
                    setCellText(tv, QUOTE_DEFAULT);
                }
                break;
            case "PRECLOSE":
                //昨收
                if (quoteList.PreClPri != 0) {
                    setCellText(tv, BigDecimalUtil.format(quoteList.PreClPri, bitNum));
                } else {
                    setCellText(tv, QUOTE_DEFAULT);
                }
                break;
            case "SETTLEMENTPRICE":
                //今结
                if (quoteList.SePri != 0) {
                    setCellText(tv, BigDecimalUtil.format(quoteList.SePri, bitNum));
                } else {
                    setCellText(tv, QUOTE_DEFAULT);
                }
                break;
            case "DEPOSITFUND":
                //保证金
                double deposit = BigDecimalUtil.mul(multipleNumber, quoteList.LsPri, multipleUnit, depositRatio);
                setCellText(tv, 0.0 == deposit ? QUOTE_DEFAULT : BigDecimalUtil.formatBigDecimalAmount(deposit));
                break;
            case "FUNDFLOW":
                //资金流向
                try {
                    // Flow = 2·OpInt·LsPri − (2·OpInt − 2·dayIncrease)·PreClPri, then scaled by
                    // tradingUnit and depositRatio. E.g. 1000, 3500, 100, 3400 give 7,000,000 −
                    // 6,120,000 = 880,000, and with unit 10 and ratio 0.12 that is 1,056,000. Any
                    // exception shows "--".
                    double moneyIn = BigDecimalUtil.sub(BigDecimalUtil.mul(multipleNumber, quoteList.LsPri),
                            BigDecimalUtil.mul(BigDecimalUtil.sub(multipleNumber,
                                    BigDecimalUtil.mul(quoteList.getDayIncrease(), 2)), quoteList.PreClPri));
                    setCellText(tv, 0 == BigDecimalUtil.mul(moneyIn, multipleUnit, depositRatio) ? QUOTE_DEFAULT : BigDecimalUtil.formatBigDecimalAmount(BigDecimalUtil.mul(moneyIn, multipleUnit, depositRatio)));
                } catch (Exception e) {
                    e.printStackTrace();
                    setCellText(tv, QUOTE_DEFAULT);
                }
                break;
            case "TREND":
                // Trend = (last − open) / (high − low) to 2 places; e.g. 3520, 3500, 3540, 3490
                // give 20/50 = 0.40, shown in the up colour. A zero in either part gives 0, which
                // shows "--" in the default colour.
                double section1 = BigDecimalUtil.sub(quoteList.LsPri, quoteList.OpPri);
                double section2 = BigDecimalUtil.sub(quoteList.HiPri, quoteList.LoPri);
                double price = (section1 == 0 || section2 == 0) ? 0 : BigDecimalUtil.div(section1, section2, 2);
                setCellText(tv, price == 0 ? QUOTE_DEFAULT : BigDecimalUtil.formatAssetDecimal(price, 2, 1));
                quotePriceLevel = Double.compare(price, 0);
                setColor(quotePriceLevel, tv);
                break;
            case "UPDOWNSPEEDMIN1":
                // The one-minute speed is always formatted, with no placeholder, and coloured by
                // its sign.
                setCellText(tv, BigDecimalUtil.formatAssetDecimal(quoteList.upDownSpeed, 2, 2));
                quotePriceLevel = Double.compare(quoteList.upDownSpeed, 0);
                setColor(quotePriceLevel, tv);
                break;
            case "INVEST":
                //投机度
                double hand_investList = (quoteList.Vol == 0 || quoteList.OpInt == 0) ? 0 : BigDecimalUtil.div(quoteList.Vol, quoteList.OpInt, 2);
                setCellText(tv, hand_investList == 0 ? QUOTE_DEFAULT : BigDecimalUtil.formatAssetDecimal(hand_investList, 2, 1));
                break;
        }
    }

    /**
     * Skips setText when the text is unchanged, so a frequent refresh with equal values does not
     * touch the view.
     */
    private void setCellText(TextView tv, String text) {
        if (!TextUtils.equals(tv.getText().toString(), text)) {
            tv.setText(text);
        }
    }

    /**
     * 记录排序的当前内容Position
     */
    public int getSortIndex() {
        return sortIndex;
    }

    /**
     * 记录排序的当前内容Position
     */
    public void setSortIndex(int sortIndex) {
        // Only stores the index; the arrows change the next time the header cells are bound.
        this.sortIndex = sortIndex;
    }

    /**
     * 记录排序的当前状态
     */
    public void setSortCurrentLevel(int sortCurrentLevel) {
        // 1 means descending and 2 ascending, as read by convertTop; the header is not refreshed
        // here.
        this.sortCurrentLevel = sortCurrentLevel;
    }

    /**
     * 内容栏长按事件监听
     */
    public interface OnLongClickListener {
        /**
         * Receives the row index of the pressed row.
         */
        void onLongClick(int position);
    }

    public void setLongClickListener(OnLongClickListener l) {
        this.longClickListener = l;
    }

    public interface OnChangeMainIndexClickListener {
        void onChangeMainIndexClick();
    }

    public void setChangeMainIndexClickListener(OnChangeMainIndexClickListener l) {
        this.mainIndexClickListener = l;
    }

    /**
     * Inserts straight into the content adapter's list and redraws all content. Cached long-press
     * listeners stay keyed by index, not by item.
     */
    public void addData(int idx, IQuoteListInfo l) {
        contentAdapter.getData().add(idx, l);
        contentAdapter.notifyDataSetChanged();
    }

    public void notifyContent() {
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * Unlike setIsLand, this also rebinds everything so the footer picks up the new mode.
     */
    public void setIsLandAndNotify(boolean isLand) {
        setIsLand(isLand);
        notifyChangedAll();
    }

    public void setIsLand(boolean isLand) {
        this.isLand = isLand;
    }

    @Override
    protected void onContentHolderCreated(BaseViewHolder holder) {

    }

    @Override
    protected void onBindContentViewHolder(BaseViewHolder holder, final int position) {
        IQuoteListInfo iQuoteListInfo = getItem(position);
        QuoteList quoteList = iQuoteListInfo.getQuoteList();
        // Only quotes that received an earlier price through copyData have a nonzero PreLsPri;
        // others bind without a flash.
        if (quoteList == null || quoteList.PreLsPri == 0) {
            return;
        }

        // Passes the signed change, e.g. 3520 − 3510 = 10.
        QuoteAnimation.quoteBackground(context, holder.itemView, quoteList.LsPri - quoteList.PreLsPri);
    }

    @Override
    protected void onContentViewRecycled(BaseViewHolder baseViewHolder) {

    }

    @Override
    protected BaseViewHolder createFooterViewHolder(ViewGroup parent) {

        // The layout is fixed when the holder is created, from sortArrowShow at that moment.
        if (!sortArrowShow) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_muti_quote_list, parent, false);
            return new BaseViewHolder(view);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_custom, parent, false);
            return new BaseViewHolder(view);
        }
    }

    @Override
    protected void onBindFooterHolder(BaseViewHolder baseViewHolder, int i) {
        View view = baseViewHolder.getView(R.id.footer);
        // In the sortArrowShow-off mode, a real-main-list tag posts a navigate-to-main event, and
        // a type-1 tag opens the industry tab. Both run if both match. Otherwise the click is
        // tracked in analytics and search opens.
        view.setOnClickListener(v -> {
            if (sortArrowShow == false) {
                if (quoteTag != null) {
                    if (SortMarket.REAL_MAINFUTLIST.getPlateCode().equals(quoteTag.TagCode)) {
                        QuoteUtil.needHandleMainQuoteListPosition = true;
                        BusProvider.getInstance().post(new Event.QuoteNavigateEvent(Event.QuoteNavigateEvent.TYPE_MAIN));
                    }
                    if (quoteTag.type == 1) {
                        QuoteTag tag = new QuoteTag();
                        tag.TagCode = "industry_tab";
                        tag.TagName = "行业分类";
                        QuoteUtil.needHandleIndustryQuoteListTabPosition = true;
                        FutureListActivity.toFuturePage(context, tag);
                    }
                }
            } else {
                SensorsAnalyticsData.sensorsCommonClick(context, SensorHelper.hqzx_addhavechoose);
                context.startActivity(new Intent(context, SearchActivity.class));
            }
        });
        // The change-index button may be absent from the inflated layout, hence the null check; it
        // is hidden in landscape.
        TextView footer_change_index = null;
        try {
            footer_change_index = baseViewHolder.getView(R.id.footer_change_index);
            if (footer_change_index != null) {
                footer_change_index.setVisibility(isLand ? View.GONE : View.VISIBLE);
                //切换主力合约
                footer_change_index.setOnClickListener(v -> {
                    if (mainIndexClickListener != null) {
                        mainIndexClickListener.onChangeMainIndexClick();
                    }
                });
            }
        } catch (Exception e) {
        }
        // Hiding also sets the item height to 0 so the footer takes no space. When shown, the
        // height depends on whether the change-index button exists.
        if (!isAddFooter || isLand) {
            baseViewHolder.setVisiblity(R.id.footer, View.GONE);
            baseViewHolder.itemView.getLayoutParams().height = 0;
        } else {
            baseViewHolder.setVisiblity(R.id.footer, View.VISIBLE);
            //mainIndex所以添加margin边距
            if (footer_change_index != null) {
                baseViewHolder.itemView.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.custom_add_choose_margin);
            } else {
                baseViewHolder.itemView.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.footer_custom_height);
            }

        }
    }

    //记录当前行情点击类型
    private QuoteTag quoteTag;

    /**
     * Read during header, name-column and footer binding; setting it does not rebind anything.
     */
    public void setQuoteTag(QuoteTag quoteTag) {
        this.quoteTag = quoteTag;
    }

    /**
     * A positive comparison gives the up colour, zero the default, negative the down colour;
     * setTextColor is skipped when the colour already matches.
     */
    private void setColor(int compare, TextView tv) {
        if (compare > 0) {
            if (tv.getCurrentTextColor() == upColor) {
                return;
            }
            tv.setTextColor(upColor);
        } else if (compare == 0) {
            if (tv.getCurrentTextColor() == defaultColor) {
                return;
            }
            tv.setTextColor(defaultColor);
        } else {
            if (tv.getCurrentTextColor() == downColor) {
                return;
            }
            tv.setTextColor(downColor);
        }
    }

    public void setAddFooter(boolean addFooter) {
        isAddFooter = addFooter;
    }

    /**
     * 设置数据，并返回响应的位置
     *
     * @param quoteList
     */
    public int setData(com.nortevio.data.quote.QuoteList quoteList) {
        // Linear search by getNewSid; the first match is updated in place and its index returned
        // so the caller can refresh that row. Returns -1 for no list or no match, and does not
        // notify itself.
        List<IQuoteListInfo> list = getData();
        if (list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            IQuoteListInfo iQuoteListInfo = list.get(i);
            if (iQuoteListInfo.getNewSid().equals(quoteList.getNewSid())) {
                copyData(iQuoteListInfo, quoteList);
                return i;
            }
        }
        return -1;
    }

    private void copyData(IQuoteListInfo iQuoteListInfo, com.nortevio.data.quote.QuoteList quoteList) {
        // The old last price becomes PreLsPri for the flash in onBindContentViewHolder; with no
        // earlier quote, PreLsPri stays as received. The row's market type is copied onto the new
        // quote before it replaces the old one.
        QuoteList lastQuoteList = iQuoteListInfo.getQuoteList();
        if (lastQuoteList != null) {
            quoteList.PreLsPri = lastQuoteList.LsPri;
        }
        quoteList.marketType = iQuoteListInfo.getMarketType();
        iQuoteListInfo.setQuoteList(quoteList);
    }

    /**
     * Affects header arrows and footer click on the next bind, and footer layout only for holders
     * created afterwards.
     */
    public void setSortArrowShow(boolean sortArrowShow) {
        this.sortArrowShow = sortArrowShow;
    }
}
