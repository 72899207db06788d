/*
 * Makes an ArrayAdapter highlight the one item equal to selectItem, giving its row the given
 * background colour and, if the row is a TextView, the given text colour. selectItem must be
 * non-null, because equals is called on it for every row.
 */
package com.dx168.efsmobile.trade.adapter;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class SelectedArrayAdapter<T> extends ArrayAdapter {

    private int backgroundColor;
    private int foregroundColor;
    private T selectItem;

    public SelectedArrayAdapter(Context context, int resource, T selectItem,
                                @ColorRes int backgroundColor, @ColorRes int foregroundColor) {
        super(context, resource);
        this.selectItem = selectItem;
        this.backgroundColor = backgroundColor;
        this.foregroundColor = foregroundColor;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled view is ignored and each row is built fresh, so highlight colours never
        // carry over to another row.
        View view = super.getView(position, null, parent);
        if (selectItem.equals(getItem(position))) {
            view.setBackgroundColor(getContext().getResources().getColor(backgroundColor));
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(getContext().getResources().
                        getColor(foregroundColor));
            }
        }
        return view;
    }

}
