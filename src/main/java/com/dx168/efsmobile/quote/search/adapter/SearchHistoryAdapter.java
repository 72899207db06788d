/*
 * Shows saved search history in the same item layout as contract results, with the name and code
 * plus the same added indicator.
 */
package com.dx168.efsmobile.quote.search.adapter;

import android.view.View;

import com.nortevio.data.customquote.SearchHistoryBean;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.quote.db.DBManager;

public class SearchHistoryAdapter extends BaseRecyclerViewAdapter<SearchHistoryBean> {

    public SearchHistoryAdapter() {
        super(R.layout.item_search_contract);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchHistoryBean searchResult) {
        // Unlike the contract adapter, the name is set as plain text without keyword highlighting.
        holder.setText(R.id.tv_name, searchResult.contractName);
        holder.setText(R.id.tv_code, searchResult.contractCode);
        // The added state is looked up by contract code and market id on each bind, so it reflects
        // the current list rather than the state when the entry was saved.
        boolean added = DBManager.getInstance().haveCustomShare(null, searchResult.contractCode, searchResult.marketId);
        if (added) {
            holder.setVisiblity(R.id.tv_added, View.VISIBLE);
            holder.setVisiblity(R.id.iv_add, View.GONE);
        } else {
            holder.setVisiblity(R.id.tv_added, View.GONE);
            holder.setVisiblity(R.id.iv_add, View.VISIBLE);
        }
    }
}
