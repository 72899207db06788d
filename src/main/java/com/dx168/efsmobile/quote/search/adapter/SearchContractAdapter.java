/*
 * Shows contract search results with the keyword highlighted in the name, plus an indicator of
 * whether DBManager already holds each contract in the custom list. It can also convert its whole
 * data set into BriefContractBean objects.
 */
package com.dx168.efsmobile.quote.search.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.nortevio.data.customquote.SearchResult;
import com.nortevio.data.quote.BriefContractBean;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.search.ContainViewUtil;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.quote.db.DBManager;

import java.util.ArrayList;

public class SearchContractAdapter extends BaseRecyclerViewAdapter<SearchResult> {
    private String key;

    public SearchContractAdapter() {
        super(R.layout.item_search_contract);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchResult searchResult) {
        holder.setText(R.id.tv_code, searchResult.contractCode);
        TextView nameView = (TextView) holder.getView(R.id.tv_name);
        ContainViewUtil.setCatain(searchResult.contractName, key, nameView, ContextCompat.getColor(holder.itemView.getContext(),R.color.common_brand_theme));
        // Looked up on every bind, so a row reflects the current list whenever the adapter is
        // refreshed. tv_added and iv_add are always toggled as an opposite pair.
        boolean added = DBManager.getInstance().haveCustomShare(null, searchResult.contractCode, searchResult.marketId);
        if (added) {
            holder.setVisiblity(R.id.tv_added, View.VISIBLE);
            holder.setVisiblity(R.id.iv_add, View.GONE);
        } else {
            holder.setVisiblity(R.id.tv_added, View.GONE);
            holder.setVisiblity(R.id.iv_add, View.VISIBLE);
        }
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * The result has one entry per adapter item, in the same order.
     */
    public ArrayList<BriefContractBean> convertToBriefData() {
        ArrayList<BriefContractBean> list = new ArrayList<>();
        for (SearchResult result : getDatas()) {
            list.add(BriefContractBean.convertFromOther(result));
        }
        return list;
    }
}
