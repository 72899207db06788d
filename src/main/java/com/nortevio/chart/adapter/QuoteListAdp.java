/*
 * Lists contracts by name and colours the one whose market id and contract code both match the
 * stored selection. Tapping a row reports the item and its adapter position to the
 * OnSelectListener. That row then becomes the selection and the whole list is redrawn. With no
 * listener set, a tap changes nothing.
 */
package com.nortevio.chart.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.base.adpater.AbsRecyclerAdp;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.chart.R;
import com.nortevio.data.quote.BriefContractBean;

public class QuoteListAdp extends AbsRecyclerAdp<BriefContractBean> {

  private OnSelectListener listener;
  private String contractMarket;
  private String contractCode;

  public QuoteListAdp(Context context) {
    super(context);
  }

  @Override
  protected int getItemLayoutId() {
    return R.layout.item_quote_list;
  }

  @Override
  protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
    return new QuoteListViewHolder(getItemView(parent));
  }

  @Override
  protected void setViewData(RecyclerView.ViewHolder holder, final BriefContractBean data) {
    if (holder instanceof QuoteListViewHolder) {
      final QuoteListViewHolder viewHolder = (QuoteListViewHolder) holder;
      // Both market and code must match; TextUtils.equals treats two nulls as equal.
      boolean isSelect = TextUtils.equals(data.getMarketId(), contractMarket) && TextUtils.equals(data.getContractCode(), contractCode);

      DataHelper.setTextColorResId(viewHolder.tvContractName, isSelect ? R.color.color_item_quote_list_select : R.color.color_item_quote_list_unselect);
      DataHelper.setText(viewHolder.tvContractName, data.getContractName());

      viewHolder.itemView.setOnClickListener(v -> {
        // Copied into a local so the null check and the call use the same reference.
        OnSelectListener listener = this.listener;
        if (listener != null) {
          // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being removed
          // or rebound.
          listener.select(data, viewHolder.getAdapterPosition());
          // The selection moves only when a listener exists, and only after the listener has been
          // called.
          setSelect(data.getMarketId(), data.getContractCode());
        }
      });
    }
  }

  public void setSelect(String market, String contractCode) {
    this.contractMarket = market;
    this.contractCode = contractCode;
    // A full refresh is needed so both the previously selected row and the new one are recoloured.
    notifyDataSetChanged();
  }

  public void setListener(OnSelectListener listener) {
    this.listener = listener;
  }

  static class QuoteListViewHolder extends RecyclerView.ViewHolder {
    AppCompatTextView tvContractName;

    public QuoteListViewHolder(View itemView) {
      super(itemView);
      tvContractName = itemView.findViewById(R.id.tv_contract_name);
    }
  }

  public interface OnSelectListener {
    void select(BriefContractBean data, int position);
  }

}
