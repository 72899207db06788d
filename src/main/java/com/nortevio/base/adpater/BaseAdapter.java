/*
 * Keeps its own item list, replaced as a whole by setItems, and answers count, item and id from
 * it.
 */
package com.nortevio.base.adpater;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items; subclasses build the row views.
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
    /**
     * setItems copies entries in, so later changes to the caller's list are not seen.
     */
    protected final List<T> items = new ArrayList<>();

    public void setItems(List<T> items) {
        this.items.clear();
        // Null just clears the list.
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position as id, so ids do not follow items across setItems.
        return position;
    }
}
