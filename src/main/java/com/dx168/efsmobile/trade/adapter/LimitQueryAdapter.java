/*
 * Shows limit orders as rows and highlights the row or rows equal to one selected item, reporting
 * selection and cancel taps to a listener. setDatas copies the given items into the adapter's own
 * list. The selection is kept as a reference compared with equals, so it survives a reload only
 * when the new list holds an equal item. Click handlers find their row through the position that
 * onBindViewHolder stores as the item view's tag. scrollX, set from outside, shifts the cancel
 * button of the selected row sideways.
 */
package com.dx168.efsmobile.trade.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.base.utils.SysUtils;
import com.nortevio.base.widget.SkinFontAutofitTextView;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.data.future.QHCompany;
import com.nortevio.tools.BigDecimalUtil;
import com.dx168.efsmobile.R;
import com.obnoria.data.trade.e.DirectionType;
import com.obnoria.trade.TradeDataHelper;
import com.obnoria.trade.model.InstCodeWrapper;
import com.obnoria.trade.model.result.OrderResult;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import skin.support.content.res.SkinCompatResources;

public class LimitQueryAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Owned by the adapter; setDatas and clearData change its contents but never replace the list.
     */
    private List<InstCodeWrapper<OrderResult>> datas;
    /**
     * Null means no row is selected; otherwise rows whose wrapper equals this one are drawn as
     * selected.
     */
    private InstCodeWrapper<OrderResult> selectedResult;
    private OnItemClickListener itemClickListener;
    /**
     * Both background colours are resolved once from the skin in the constructor and reused on
     * every bind.
     */
    private int selectedBgColor;
    private int normalBgColor;
    /**
     * Added to the fixed 288dp left margin of the selected row's cancel button; changing it
     * redraws nothing until that row is bound again.
     */
    public float scrollX;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public LimitQueryAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();

        normalBgColor = SkinCompatResources.getColor(context, R.color.common_forground_color);
        selectedBgColor = SkinCompatResources.getColor(context, R.color.trade_limit_select_bg);
    }

    public void setDatas(List<InstCodeWrapper<OrderResult>> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearData() {
        this.datas.clear();
        notifyDataSetChanged();
    }

    public void setScrollX(float scrollX) {
        this.scrollX = scrollX;
    }

    /**
     * Rebinds only rows equal to the current selection, so a new scrollX reaches the cancel button
     * without redrawing the rest; with no selection no row matches and nothing is redrawn.
     */
    public void notifyItemSelected() {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).equals(selectedResult)) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_limite_query_list, parent, false);
        LimitItemHolder holder = new LimitItemHolder(view);
        // Tapping the selected row clears the selection, tapping any other row selects it; the
        // listener gets the position and item in both cases, and the whole list is redrawn because
        // the previously selected row must lose its highlight too.
        holder.itemView.setOnClickListener(v -> {
            // The row is found from the tag written in onBindViewHolder, not from the adapter
            // position.
            int pos = (int) view.getTag();
            if (datas.get(pos).equals(selectedResult)) {
                selectedResult = null;
            } else {
                selectedResult = datas.get(pos);
            }
            if (itemClickListener != null) {
                itemClickListener.onItemSelected(pos, datas.get(pos));
            }
            notifyDataSetChanged();
        });
        // Cancel only reports the item; it leaves the selection as it is.
        holder.tvCancel.setOnClickListener(v -> {
            int pos = (int) view.getTag();
            if (itemClickListener != null) {
                itemClickListener.onCancelClicked(datas.get(pos));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LimitItemHolder) {
            LimitItemHolder itemHolder = (LimitItemHolder) holder;
            OrderResult result = datas.get(position).getOrigin();
            InstCodeSQ instCodeSQ = datas.get(position).getInstCodeSQ();
            itemHolder.tvName.setText(instCodeSQ.InstNm);
            DirectionType direction = DirectionType.from(result.Direction);
            itemHolder.tvDirection.setText(direction.subName);
            itemHolder.tvType.setText(result.getLimitType());
            itemHolder.tvVolume.setText(String.valueOf(result.VolumeTotalOriginal));
            // Trigger and limit prices are both formatted with the instrument's decimalNum, and
            // the trigger text gets a fixed label in front.
            itemHolder.tvTrigger.setText("触发价:" + BigDecimalUtil.format(result.StopPrice, instCodeSQ.decimalNum));
            itemHolder.tvPrice.setText(BigDecimalUtil.format(result.LimitPrice, instCodeSQ.decimalNum));
            // Validity text depends on the broker from TradeDataHelper: company CY shows the order
            // as valid until cancelled, any other shows it as valid for the day only.
            itemHolder.tvIndate.setText(TradeDataHelper.getInstance().getCompany() == QHCompany.CY ? "永久有效" : "当日有效");

            if (datas.get(position).equals(selectedResult)) {
                itemHolder.llItemRoot.setBackgroundColor(selectedBgColor);
                itemHolder.ivArrow.setVisibility(View.VISIBLE);
                itemHolder.vOperate.setVisibility(View.VISIBLE);

                // The cancel button's left margin is 288dp plus scrollX, truncated to int; for
                // example if 288dp is 864px and scrollX is -120.5, the margin becomes 743.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemHolder.tvCancel.getLayoutParams();
                float defaultMargin = SysUtils.dp2px(context, 288.0F);
                defaultMargin += scrollX;
                params.leftMargin = (int) (defaultMargin);
                itemHolder.tvCancel.setLayoutParams(params);

                // The divider is shown only when the selected row is the last one in the list.
                itemHolder.vDivider.setVisibility(position == datas.size() - 1 ? View.VISIBLE : View.GONE);
            } else {
                itemHolder.llItemRoot.setBackgroundColor(normalBgColor);
                itemHolder.ivArrow.setVisibility(View.GONE);
                itemHolder.vOperate.setVisibility(View.GONE);
            }
            // Written after every bind so the click handlers above read the position this view
            // currently shows.
            itemHolder.itemView.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * onItemSelected fires for both selecting and deselecting a row; the caller can tell them
     * apart only by comparing with its own state.
     */
    public interface OnItemClickListener {
        void onItemSelected(int position, InstCodeWrapper<OrderResult> item);

        void onCancelClicked(InstCodeWrapper<OrderResult> item);
    }

    /**
     * Fields are filled by ButterKnife.bind through the generated
     * LimitQueryAdapter$LimitItemHolder_ViewBinding.
     */
    class LimitItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        AutofitTextView tvName;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_direction)
        TextView tvDirection;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_volume)
        TextView tvVolume;
        @BindView(R.id.tv_trigger)
        SkinFontAutofitTextView tvTrigger;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_indate)
        TextView tvIndate;
        @BindView(R.id.ll_item_root)
        LinearLayout llItemRoot;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;
        @BindView(R.id.v_operate)
        View vOperate;
        @BindView(R.id.v_divider)
        View vDivider;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;

        public LimitItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
