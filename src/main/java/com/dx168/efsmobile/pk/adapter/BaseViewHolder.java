/*
 * Holds one row view and caches its child views by id, so later lookups skip findViewById. Setter
 * helpers fetch a view through that cache and apply text, color, image or visibility.
 */
package com.dx168.efsmobile.pk.adapter;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通用的viewholder
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Maps view ids to found views and is filled lazily by getView.
     */
    private SparseArray<View> mViews;
    private View mConvertView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mConvertView = itemView;
        mViews = new SparseArray<>();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A miss also stores null, so a later call for the same id searches again before it
        // throws.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        if (view == null) {
            // Fails fast for an id not present in this row.
            throw new RuntimeException("View is null");
        }
        // The cast is unchecked; a wrong target type fails with a ClassCastException where the
        // result is assigned.
        return (T) view;
    }

    public void setVisiblity(int viewId,int visiblity){
        getView(viewId).setVisibility(visiblity);
    }

    /**
     * The int overload treats resId as a string resource, not a number to display.
     */
    public void setText(@IdRes int viewId, @StringRes int resId) {
        TextView textView = getView(viewId);
        textView.setText(resId);
    }

    public void setText(@IdRes int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    public void setTextColor(@IdRes int viewId, @ColorInt int color) {
        TextView textView = getView(viewId);
        textView.setTextColor(color);
    }

    public void setImageResource(@IdRes int viewId, @DrawableRes int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
    }

    /**
     * Same view as itemView, kept for attaching row-level listeners.
     */
    public View getConvertView() {
        return mConvertView;
    }
}
