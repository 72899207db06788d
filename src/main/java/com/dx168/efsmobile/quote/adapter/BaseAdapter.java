package com.dx168.efsmobile.quote.adapter;

import android.content.Context;

import com.nhaarman.listviewanimations.ArrayAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter whose rows can be selected. The selection is kept by item, so it follows an item
 * that is moved, dragged or re-added; an item taken out of the list leaves the selection too.
 * Being an ArrayAdapter, it can be reordered by dragging in a DynamicListView.
 */
public abstract class BaseAdapter<T> extends ArrayAdapter<T> {

    /**
     * Row select types: not in select mode, unselected, selected.
     */
    private static final int SELECT_TYPE_NONE = -1;
    private static final int SELECT_TYPE_UNSELECTED = 0;
    private static final int SELECT_TYPE_SELECTED = 1;

    private final ArrayList<T> selected = new ArrayList<>();
    private boolean selectedMode;

    public BaseAdapter(Context context) {
        super();
    }

    public void setSelectedMode(boolean selectedMode) {
        this.selectedMode = selectedMode;
        if (!selectedMode) {
            selected.clear();
        }
        notifyDataSetChanged();
    }

    public int getItemViewSelectType(int position) {
        if (!selectedMode) {
            return SELECT_TYPE_NONE;
        }
        return getItemSelected(position) ? SELECT_TYPE_SELECTED : SELECT_TYPE_UNSELECTED;
    }

    public boolean getItemSelected(int position) {
        return selected.contains(getItem(position));
    }

    public void selected(int position) {
        T item = getItem(position);
        if (!selected.contains(item)) {
            selected.add(item);
            notifyDataSetChanged();
        }
    }

    public void invertSelected(int position) {
        T item = getItem(position);
        if (!selected.remove(item)) {
            selected.add(item);
        }
        notifyDataSetChanged();
    }

    public void selectAll() {
        selected.clear();
        selected.addAll(getItems());
        notifyDataSetChanged();
    }

    /**
     * Every row swaps its state: selected rows become unselected and the others selected.
     */
    public void invertAll() {
        List<T> nowUnselected = new ArrayList<>();
        for (T item : getItems()) {
            if (!selected.contains(item)) {
                nowUnselected.add(item);
            }
        }
        selected.clear();
        selected.addAll(nowUnselected);
        notifyDataSetChanged();
    }

    public boolean isSelectAll() {
        return !getItems().isEmpty() && selected.size() == getItems().size();
    }

    /**
     * The selected items, in the order they were selected.
     */
    public List<T> getSelected() {
        return selected;
    }

    @Override
    public boolean remove(Object item) {
        selected.remove(item);
        return super.remove(item);
    }

    public void removeAll(Collection<T> items) {
        selected.removeAll(items);
        getItems().removeAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        selected.clear();
        super.clear();
    }
}
