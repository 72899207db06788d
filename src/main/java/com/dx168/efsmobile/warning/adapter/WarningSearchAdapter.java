/*
 * RecyclerView adapter for warning search results. refreshData or clearData replaces the rows and
 * redraws them, and each row shows a result's security name and code. A tap hands that row's
 * result to the click listener. The result travels through the row view's tag: it is set at bind
 * time and read back in the click handler, so the single listener made per created row always sees
 * the result bound last.
 */
package com.dx168.efsmobile.warning.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevio.data.trade.SearchResult;
import com.dx168.efsmobile.R;

import java.util.ArrayList;
import java.util.List;

public class WarningSearchAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SearchResult> dataList;
    private OnItemClickListener itemClickListener;

    public WarningSearchAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
    }

    /**
     * Copies the elements into the adapter's own list instead of keeping the caller's list. A null
     * argument throws from addAll.
     */
    public void refreshData(List<SearchResult> results) {
        dataList.clear();
        dataList.addAll(results);
        notifyDataSetChanged();
    }

    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_warninig_search_result, parent, false);
        final SearchViewHolder viewHolder = new SearchViewHolder(view);
        // The click handler is attached once per created view. Reading the tag at click time keeps
        // it correct after the row is rebound to another result.
        view.setOnClickListener((view1) -> {
            // Taps are ignored until a listener has been set.
            if(itemClickListener!=null){
                itemClickListener.onItemClick((SearchResult) view1.getTag());
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchResult result = dataList.get(position);
        SearchViewHolder viewHolder = (SearchViewHolder) holder;

        viewHolder.productNameTv.setText(result.securityName);
        viewHolder.idTv.setText(result.securityCode);

        // Stores the result for the click handler installed in onCreateViewHolder.
        viewHolder.itemView.setTag(result);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if(dataList != null){
            count = dataList.size();
        }
        return count;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {
        TextView productNameTv;
        TextView idTv;

        public SearchViewHolder(View itemView) {
            super(itemView);
            // Fills productNameTv and idTv through this holder's binding class.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(SearchResult item);
    }

}
