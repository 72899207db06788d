/*
 * Fills a spreadsheet-style ExcelLayout with one row per contract. Each row has a fixed first
 * column with the instrument name and scrolling cells whose content depends on the matching
 * header's sort key. The inner content adapter forwards every row and cell callback to the outer
 * class, so rows and headers share the same header list and scroll width. Quote updates go through
 * setData. It finds the row by exchange and instrument ID, rewrites that row's preformatted string
 * fields and returns its index, or -1 when nothing matches.
 */
package com.dx168.efsmobile.stock.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.DateUtils;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.entity.CurrentContractBean;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.quote.entity.RankSortBean;
import com.dx168.efsmobile.widgets.excel.ExcelAdapter;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;
import com.obnoria.quoteqas.service.QuoteWrap;

import java.util.List;

public class CurrentContractExcelAdp extends ExcelAdapter<BaseViewHolder,
    CurrentContractBean, RankSortBean, String>  {
    /**
     * Used only for dp-to-px conversion of the cell padding.
     */
    protected Context mContext;

    public CurrentContractExcelAdp(Context mContext, ExcelLayout layout) {
        super(layout);
        this.mContext = mContext;
        // The anonymous content adapter holds no state of its own; every query is answered by the
        // outer adapter, so header and row layouts stay in step.
        contentAdapter = new
                ContentAdapter<BaseViewHolder, CurrentContractBean, String>(layout) {
                    @Override
                    public void onBindViewHolder(BaseViewHolder holder, int position) {
                        super.onBindViewHolder(holder, position);
                    }

                    @Override
                    public Object getTopItem(int position) {
                        return CurrentContractExcelAdp.this.getTopItem(position);
                    }

                    @Override
                    public int getScrollAreaWidth() {
                        return CurrentContractExcelAdp.this.scrollAreaWidth;
                    }

                    @Override
                    public int getDefaultWidth() {
                        return layout.getCellWidth();
                    }

                    // Cells per row equal the number of header items, so cell index n in
                    // convertCell reads the sort key of header n.
                    @Override
                    public int getCellCount() {
                        return CurrentContractExcelAdp.this.topAdapter.getItemCount();
                    }

                    @Override
                    public void convertStart(BaseViewHolder holder, int position) {
                        CurrentContractExcelAdp.this.convertStart(holder, position);
                    }

                    @Override
                    public void convertCell(BaseViewHolder holder, int position, int cellPosition) {
                        CurrentContractExcelAdp.this.convertCell(holder, position, cellPosition);
                    }

                    @Override
                    public BaseViewHolder createViewHolder(View view) {
                        return CurrentContractExcelAdp.this.createViewHolder(view);
                    }
                };

        // Without this attachment the content recycler has no adapter and no rows are drawn.
        layout.getContentRecycler().setAdapter(contentAdapter);
    }

    @Override
    public void convertTop(BaseViewHolder holder, int position) {
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        // The 20dp right padding is applied before the null check, so a recycled header view is
        // padded even when it has no item.
        ViewUtils.setPadding(tvTitle, 0, 0, (int) SysUtils.dp2px(mContext, 20), 0);

        final RankSortBean topItem = getTopItem(position);
        if (topItem == null) return;
        DataHelper.setText(tvTitle, topItem.name, 0);

    }

    @Override
    public void convertStart(BaseViewHolder holder, int position) {
        // Visibility is set on every bind because holders are recycled and may carry the state of
        // another cell type.
        ViewUtils.setVisibility(holder.getView(R.id.tv_title), View.GONE);
        ViewUtils.setVisibility(holder.getView(R.id.ll_content), View.VISIBLE);

        ViewUtils.setVisibility(holder.getView(R.id.tv_bottom), View.GONE);

        CurrentContractBean bean = getItem(position);
        if (bean == null) return;

        DataHelper.setText(((TextView) holder.getView(R.id.tv_top)), bean.getInstrumentName());
    }

    @Override
    public void convertCell(BaseViewHolder holder, int position, int cell) {
        ViewUtils.setVisibility(holder.getView(R.id.tv_title), View.GONE);
        ViewUtils.setVisibility(holder.getView(R.id.ll_content), View.VISIBLE);
        ViewUtils.setVisibility(holder.getView(R.id.tv_center), View.GONE);
        ViewUtils.setVisibility(holder.getView(R.id.tv_bottom), View.GONE);
        TextView tvTop = ((TextView) holder.getView(R.id.tv_top));
        ViewUtils.setPadding(tvTop, 0, 0, (int) SysUtils.dp2px(mContext, 20), 0);
        CurrentContractBean bean = getItem(position);
        RankSortBean topItem = getTopItem(cell);
        // Nothing is written when the row, its header, the header's sort key or the tv_top view is
        // missing.
        if (tvTop == null || bean == null || topItem == null
                || TextUtils.isEmpty(topItem.sort)) return;
        // Reset to one line first because the two date cases raise it to two, and a recycled view
        // would otherwise keep the larger limit.
        tvTop.setMaxLines(1);
        // The header's sort key picks which preformatted field to show. FOUNDTIME shows the
        // listing day, and keys not listed here write nothing.
        switch (topItem.sort) {
            case "DELIVERYMONTH":
                DataHelper.setText(tvTop, bean.getDeliveryMonth());
                break;
            case "BASEPRICE":
                DataHelper.setText(tvTop, bean.getBasePrice());
                break;
            case "PROFITLOSSPERCENTLIMIT":
                DataHelper.setText(tvTop, bean.getProfitLossPercentLimit());
                break;
            case "FOUNDTIME":
                DataHelper.setText(tvTop, bean.getListDay());
                break;
            case "LASTDAY":
                tvTop.setMaxLines(2);
                DataHelper.setText(tvTop, bean.getLastTradingDate());
                break;
            case "LASTDELIVERYDATE":
                tvTop.setMaxLines(2);
                DataHelper.setText(tvTop, bean.getLastDeliveryDate());
                break;
        }
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new BaseViewHolder(view);
    }

    public int setData(QuoteWrap quoteWrap) {
        // Returns -1 for a null quote, an empty list or no matching row.
        if (quoteWrap == null) return -1;
        List<CurrentContractBean> data = getData();
        if (ArrayUtils.isEmpty(data)) return -1;

        // Linear scan that stops at the first row whose exchange and instrument IDs both match.
        for (int i = 0; i < data.size(); i++) {
            CurrentContractBean item = data.get(i);
            if (TextUtils.equals(item.getExchangeID(), quoteWrap.getExchangeID())
                    && TextUtils.equals(item.getInstrumentID(), quoteWrap.getInstrumentID())) {
                // Day values are multiplied by 1000L, which makes the product a long. A value like
                // 1,700,000,000 therefore becomes 1,700,000,000,000 instead of overflowing int.
                // The delivery month comes from the end delivery day formatted as yyyyMM.
                item.setDeliveryMonth(DataHelper.setText(null, DateUtils.format("yyyyMM", quoteWrap.staticData.getEndDelivDay() * 1000L)));
                // Limit percent is (upper limit − pre-settlement) × 100 / pre-settlement. With an
                // upper limit of 105 and a pre-settlement of 100 this gives 5.0. The math is in
                // double, so a zero pre-settlement price gives Infinity or NaN rather than an
                // exception.
                item.setProfitLossPercentLimit(DataHelper.setRate(null,
                        (quoteWrap.getUpperLimitPrice() - quoteWrap.getPreSettlementPrice()) * 100d / quoteWrap.getPreSettlementPrice(), 0));
                item.setInstrumentName(quoteWrap.getInstrumentName());
                // The base price is rounded to the decimal count the quote reports for its prices.
                item.setBasePrice(DataHelper.setValueNum(null, quoteWrap.staticData.getBasePrice(), quoteWrap.getPriceDecimalBitNum()));
                item.setListDay(DataHelper.setText(null, DateUtils.format("yyyyMMdd", quoteWrap.staticData.getListDay() * 1000L)));
                item.setLastTradingDate(DataHelper.setText(null, DateUtils.format("yyyyMMdd", quoteWrap.staticData.getLastDay() * 1000L)));
                item.setLastDeliveryDate(DataHelper.setText(null, DateUtils.format("yyyyMMdd", quoteWrap.staticData.getEndDelivDay() * 1000L)));
                // The index of the updated row is returned.
                return i;
            }
        }
        return -1;
    }

}
