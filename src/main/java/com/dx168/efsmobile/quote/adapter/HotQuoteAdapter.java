/*
 * Shows hot contracts as price tiles and opens a contract's detail page when a tile is tapped.
 * Each InstCodeSQ may carry a QuoteList. Binding compares its last price with the previous close
 * and passes the result to setBackgroundDrawable, which picks a red (up), green (down) or neutral
 * style. Drawables and colours are loaded once in the constructor and shared by every tile.
 * setDatas replaces the whole list and updateData replaces one entry. The tap handler reads the
 * row position that binding stores in the container's tag.
 */
package com.dx168.efsmobile.quote.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevio.base.base.NavHelper;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.data.quote.QuoteList;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.utils.SensorHelper;

import java.util.ArrayList;
import java.util.List;

public class HotQuoteAdapter extends RecyclerView.Adapter<HotQuoteAdapter.QuotePriceViewHolder> {

    private Context context;
    private List<InstCodeSQ> instCodeSQS;

    /**
     * These are loaded once in init and reused on every bind. Because the same instances come
     * back, setTextLeftDrawable can compare them by identity.
     */
    private Drawable drawableRed, drawableGreen;
    private Drawable bgRed, bgGreen, bgGray;
    private int colorRed, colorGreen, colorBlack;

    public HotQuoteAdapter(Context context) {
        this.context = context;
        // The list starts empty rather than null, because getItemCount and updateData call size()
        // on it without a check.
        instCodeSQS = new ArrayList<>();
        init();
    }

    /**
     * Context.getDrawable needs API level 21 or higher.
     */
    private void init(){
        drawableRed = context.getDrawable(R.drawable.ic_arrow_red_up);
        drawableGreen = context.getDrawable(R.drawable.ic_arrow_green_down);
        bgRed = context.getDrawable(R.drawable.ic_price_up_bg);
        bgGreen = context.getDrawable(R.drawable.ic_price_down_bg);
        bgGray = context.getDrawable(R.drawable.ic_price_hor_bg);
        colorRed = ContextCompat.getColor(context,R.color.color_text_gj);
        colorGreen = ContextCompat.getColor(context, R.color.common_quote_green);
        colorBlack = ContextCompat.getColor(context,R.color.common_text_dark);
    }

    /**
     * Replaces the list by reference and redraws all rows. The list must not be null, since
     * getItemCount calls size() on it.
     */
    public void setDatas(List<InstCodeSQ> instCodeSQS){
        this.instCodeSQS = instCodeSQS;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy. Changes made through it show only after a notify call.
     */
    public List<InstCodeSQ> getDatas(){
        return instCodeSQS;
    }

    /**
     * Indexes out of range, including -1, are ignored. An index in range replaces that entry and
     * redraws only that row. For example, with 4 entries index 4 is dropped and index 3 is
     * applied.
     */
    public void updateData(int index,InstCodeSQ instCode){
        if (index > -1 && index < instCodeSQS.size()) {
            instCodeSQS.set(index, instCode);
            notifyItemChanged(index);
        }
    }

    @Override
    public QuotePriceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.hz_item_quote_choose_price, viewGroup, false);
        final QuotePriceViewHolder quotePriceViewHolder = new QuotePriceViewHolder(view);

        // The listener is attached once per holder. It reads the position from the container tag
        // at click time, because a recycled holder is rebound to other rows.
        quotePriceViewHolder.priceContainer.setOnClickListener(v -> {
            Object posObject = quotePriceViewHolder.priceContainer.getTag();
            // The tag is an Integer only after onBindViewHolder has run; before that a tap does
            // nothing.
            if (posObject instanceof Integer) {
                int pos = (int) posObject;
                // Logs a click event, then opens QuoteDetailFrag under the title 详情. The
                // contract's market id, code and name are passed as arguments.
                SensorsAnalyticsData.sensorsCommonClick(context, SensorHelper.hqzx_hotcontract_click);
                InstCodeSQ instCodeSQ = instCodeSQS.get(pos);
                NavHelper.launchFrag(context, QuoteDetailFrag.class.getName(), NavHelper.obtainArg("详情", "CONTRACT_MARKET", instCodeSQ.getMarketId(), "CONTRACT_CODE", instCodeSQ.getContractCode(), "CONTRACT_NAME", instCodeSQ.getContractName()));
            }

        });

        return quotePriceViewHolder;
    }

    @Override
    public void onBindViewHolder(QuotePriceViewHolder quotePriceViewHolder, int position) {
        // Stores the position for the click handler attached in onCreateViewHolder.
        quotePriceViewHolder.priceContainer.setTag(position);

        InstCodeSQ instCodeSQ = instCodeSQS.get(position);
        QuoteList quoteList = instCodeSQ.getQuoteList();

        // Without a quote the name is set, the price texts are cleared and the tile is shown flat.
        if (quoteList != null) {
            quotePriceViewHolder.nameText.setText(quoteList.quoteName);
            DataHelper.setNum(quotePriceViewHolder.priceText, quoteList.LsPri, quoteList.PreClPri, true);

            int decimalBitNum = quoteList.priceDecimalBitNum;
            DataHelper.setValueNum(quotePriceViewHolder.priceText, quoteList.LsPri, decimalBitNum, quoteList.PreClPri, true);
            DataHelper.setProfitLoss(quotePriceViewHolder.priceFloatText, quoteList.LsPri, decimalBitNum, quoteList.PreClPri, 0, true);
            DataHelper.setProfitLossPercent(quotePriceViewHolder.priceFloatPercentText, quoteList.LsPri, quoteList.PreClPri, 0, true);

            // A last price of 0 is treated as no trade and styled flat; otherwise the sign of the
            // compare picks the style. For example, LsPri 102.5 against PreClPri 100 gives 1
            // (red). LsPri 98 gives -1 (green). LsPri 0 gives 0 (neutral) whatever the previous
            // close.
            int updownCompare = quoteList.LsPri == 0 ? 0 : Double.compare(quoteList.LsPri, quoteList.PreClPri);
            setBackgroundDrawable(quotePriceViewHolder,updownCompare);

        }else{
            quotePriceViewHolder.nameText.setText(instCodeSQ.getContractName());
            quotePriceViewHolder.priceText.setText("");
            quotePriceViewHolder.priceFloatText.setText("");
            quotePriceViewHolder.priceFloatPercentText.setText("");
            setBackgroundDrawable(quotePriceViewHolder, 0);
        }

    }

    @Override
    public int getItemCount() {
        return instCodeSQS.size();
    }

    /**
     * Views are looked up once per holder with findViewById and cast to their expected types.
     */
    class QuotePriceViewHolder extends RecyclerView.ViewHolder {
        ViewGroup priceContainer;
        ViewGroup section;
        TextView nameText, priceText, priceFloatText, priceFloatPercentText;
        View moreQuoteButton;

        public QuotePriceViewHolder(View layoutView) {
            super(layoutView);
            priceContainer = (ViewGroup) layoutView.findViewById(R.id.ll_price_container);
            nameText = (TextView) layoutView.findViewById(R.id.tv_category_name);
            priceText = (TextView) layoutView.findViewById(R.id.tv_category_price);
            priceFloatText = (TextView) layoutView.findViewById(R.id.tv_category_price_float);
            priceFloatPercentText = (TextView) layoutView.findViewById(R.id.tv_category_price_float_percent);
            moreQuoteButton = layoutView.findViewById(R.id.v_more_quote);
            section = (ViewGroup) layoutView.findViewById(R.id.quote_price_section);
        }
    }

    /**
     * A value above 0 styles the tile red with an up arrow. A value below 0 styles it green with a
     * down arrow. A value of 0 styles it neutral and removes the arrow. Each branch sets the
     * colour of all three price texts, so a recycled tile never keeps the previous row's colour.
     */
    private void setBackgroundDrawable(QuotePriceViewHolder quotePriceViewHolder,int updownCompare) {
        if (updownCompare > 0) {
            if(quotePriceViewHolder.priceContainer.getBackground() != context.getDrawable(R.drawable.ic_price_up_bg)){
                quotePriceViewHolder.priceContainer.setBackground(bgRed);
            }
            quotePriceViewHolder.priceFloatText.setTextColor(colorRed);
            quotePriceViewHolder.priceFloatPercentText.setTextColor(colorRed);
            quotePriceViewHolder.priceText.setTextColor(colorRed);
            setTextLeftDrawable(quotePriceViewHolder.priceText, drawableRed);
        } else if (updownCompare < 0) {
            if(quotePriceViewHolder.priceContainer.getBackground() != context.getDrawable(R.drawable.ic_price_down_bg)){
                quotePriceViewHolder.priceContainer.setBackground(bgGreen);
            }
            quotePriceViewHolder.priceFloatText.setTextColor(colorGreen);
            quotePriceViewHolder.priceFloatPercentText.setTextColor(colorGreen);
            quotePriceViewHolder.priceText.setTextColor(colorGreen);
            setTextLeftDrawable(quotePriceViewHolder.priceText, drawableGreen);
        } else {
            if(quotePriceViewHolder.priceContainer.getBackground() != context.getDrawable(R.drawable.ic_price_hor_bg)){
                quotePriceViewHolder.priceContainer.setBackground(bgGray);
            }
            quotePriceViewHolder.priceFloatText.setTextColor(colorBlack);
            quotePriceViewHolder.priceFloatPercentText.setTextColor(colorBlack);
            quotePriceViewHolder.priceText.setTextColor(colorBlack);

            setTextLeftDrawable(quotePriceViewHolder.priceText, null);
        }
    }

    /**
     * A null drawable clears all four compound drawables. Otherwise the drawable's bounds are set
     * from its minimum size and it goes on the left with 6dp padding. This happens only when the
     * left slot does not already hold that same instance, so a rebind with an unchanged arrow
     * skips the work.
     */
    private void setTextLeftDrawable(TextView textView,Drawable drawable){
        if (drawable == null) {
            textView.setCompoundDrawables(null,null,null,null);
        }else{
            if(textView.getCompoundDrawables()[0] != drawable){
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                textView.setCompoundDrawables(drawable,null,null,null);
                textView.setCompoundDrawablePadding((int) DensityUtil.dp2px(textView.getResources(), 6));
            }
        }
    }

}
