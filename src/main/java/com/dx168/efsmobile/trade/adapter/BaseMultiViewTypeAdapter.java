/*
 * Provides a RecyclerView adapter base that keeps a list of items and can add one extra row: a
 * footer after the items when the list has items, or an empty-state view in their place when it
 * has none. getItemCount and getItemViewType use the list size and two enable flags to decide
 * which row type each position gets. onCreateViewHolder then inflates the item layout or wraps the
 * shared footer or empty FrameLayout. Subclasses supply onBindViewHolder and read rows through
 * getDatas, and the constructor installs a default empty layout whose text view the
 * setDefaultEmptyInfo methods change.
 */
package com.dx168.efsmobile.trade.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMultiViewTypeAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Callback for taps on normal rows; it receives the adapter, the tapped view and the holder's
     * adapter position at click time.
     */
    interface OnItemClickListener<T>{
        void onItemClick(BaseMultiViewTypeAdapter<T> adapter,View view,int position);
    }
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_EMPTY = 2;
    protected final int itemLayoutRes;
    protected final Context context;
    /**
     * Backing list owned by the adapter; setDatas copies into it instead of keeping the caller's
     * list, and getDatas returns it directly.
     */
    private final ArrayList<T> datas;
    /**
     * These wrappers are reused across setFooterView and setEmptyView calls, and each holds only
     * the latest content view as its single child.
     */
    private FrameLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    /**
     * The empty view is on from the start, while the footer stays off until setFooterView or
     * setEnableFooterView turns it on.
     */
    private boolean enableEmptyView=true;
    private boolean enableFooterView=false;
    private OnItemClickListener<T> onItemClickListener;
    private TextView tvEmptyInfo;

    public BaseMultiViewTypeAdapter(Context context,int itemLayoutRes) {
        this.context = context;
        this.itemLayoutRes=itemLayoutRes;
        datas = new ArrayList<>();
        initDefaultEmptyLayout();
    }

    private void initDefaultEmptyLayout(){
        setEmptyView(R.layout.empty_recycler);
        // The text view is looked up only in the default layout, so the setDefaultEmptyInfo
        // methods act on this view.
        tvEmptyInfo=mEmptyLayout.findViewById(R.id.tv_empty_info);
    }

    public TextView setDefaultEmptyInfo(CharSequence info){
        tvEmptyInfo.setText(info);
        return tvEmptyInfo;
    }
    public TextView getDefaultEmptyInfoView(){
        return tvEmptyInfo;
    }
    public void setDefaultEmptyInfoColor(int color){
        tvEmptyInfo.setTextColor(color);
    }
    public void setDefaultEmptyInfoSize(int size){
        tvEmptyInfo.setTextSize(size);
    }
    /**
     * Replaces the contents, and null just clears the list; either way every row is redrawn.
     */
    public void setDatas(List<T> message) {
        if (message != null) {
            datas.clear();
            datas.addAll(message);
        } else {
            datas.clear();
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        getDatas().clear();
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return datas;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType){
            case TYPE_NORMAL:
                View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutRes, parent, false);
                BaseViewHolder baseViewHolder=new BaseViewHolder(view);
                holder=baseViewHolder;
                // The listener is attached only when a holder is created, so it must be set before
                // the RecyclerView first creates normal holders; the position is read at click
                // time so it follows later moves.
                if (onItemClickListener!=null){
                    baseViewHolder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(this,v,baseViewHolder.getAdapterPosition()));
                }
                break;
            case TYPE_FOOTER:
                holder= new BaseViewHolder(mFooterLayout);
                break;
            case TYPE_EMPTY:
                holder=new BaseViewHolder(mEmptyLayout);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + viewType);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        int count=0;
        // The footer adds a row only when there are items, and the empty view adds one only when
        // there are none, so there is at most one extra row. For example, 3 items with the footer
        // on give 4 rows, and 0 items with the empty view on give 1 row.
        if (hasFooterView()&&(datas.size()>0)){
            count++;
        }
        if (hasEmptyView()&&datas.size()==0){
            count++;
        }
        return datas.size()+count;
    }

    public void setEmptyView(int resId){
        // Inflated with no parent, so the layout root's own params are replaced by the
        // MATCH_PARENT params set below.
        setEmptyView(LayoutInflater.from(context).inflate(resId, null));
    }

    public void setEmptyView(View view){
        if (view==null){
            return;
        }
        if (mEmptyLayout==null){
            mEmptyLayout=new FrameLayout(view.getContext());
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(view);
        ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        mEmptyLayout.setLayoutParams(params);
        // Setting a view turns the empty view back on, even if it was disabled before.
        enableEmptyView=true;
    }

    public void setFooterView(int resId){
        if (mFooterLayout==null){
            mFooterLayout=new FrameLayout(context);
        }
        // Inflated against the footer wrapper without attaching, so the root keeps its XML layout
        // params.
        setFooterView(LayoutInflater.from(context).inflate(resId, mFooterLayout,false));
    }

    public void setFooterView(View view){
        if (view==null){
            return;
        }
        if (mFooterLayout==null){
            mFooterLayout=new FrameLayout(view.getContext());
        }
        mFooterLayout.removeAllViews();
        mFooterLayout.addView(view);
        ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        mFooterLayout.setLayoutParams(params);
        enableFooterView=true;
    }

    public void setEnableEmptyView(boolean enable){
        enableEmptyView=enable;
    }
    public void setEnableFooterView(boolean enable){
        enableFooterView=enable;
    }
    private boolean hasFooterView(){
        return enableFooterView;
    }
    private boolean hasEmptyView(){
        return enableEmptyView;
    }
    @Override
    public int getItemViewType(int position) {
        // The empty check comes first, so with no items every position is the empty row. Otherwise
        // the position just past the last item is the footer, which matches the extra row counted
        // in getItemCount.
        if (hasEmptyView()&&datas.size()==0){
            return TYPE_EMPTY;
        }else if (enableFooterView&&position==datas.size()){
            return TYPE_FOOTER;
        }else{
            return TYPE_NORMAL;
        }
    }
    /**
     * Sets the row tap callback; it only reaches holders created after this call.
     */
    public void onItemClickListener(OnItemClickListener<T> onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
}
