/*
 * Lists ranking options by name and marks as activated every row whose name equals the chosen one.
 */
package com.dx168.efsmobile.quote.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.quote.entity.RankSortBean;

public class QuoteListRankAdapter extends BaseRecyclerViewAdapter<RankSortBean> {

    private String currentRank;

    public QuoteListRankAdapter() {
        super(R.layout.item_quote_list_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankSortBean item) {

        TextView tvRankName = helper.getView(R.id.tv_rank_name);
        tvRankName.setText(item.name);
        // Matching is by name, so duplicate names activate together; a null currentRank matches an
        // item with a null name.
        if (TextUtils.equals(currentRank, item.name)) {
            tvRankName.setActivated(true);
        } else {
            tvRankName.setActivated(false);
        }
    }

    public void setCurrentRank(int rankPosition) {
        // Stores the name of the item at that position, then redraws every row to move the
        // highlight.
        currentRank = getItem(rankPosition).name;
        notifyDataSetChanged();
    }
}
