/*
 * Binds CustomQuote rows into the editable self-selected list, reusing each row's views through a
 * ViewHolder kept in the view's tag. Taps on the check icon and on the description area both go to
 * the listener's onClick with the row position, and the top icon goes to toTop. The first row
 * hides the top icon. The check image reflects the select type that the base adapter reports for
 * the row.
 */
package com.dx168.efsmobile.quote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.data.customquote.CustomQuote;
import com.dx168.efsmobile.R;

public class SelfAdapter extends BaseAdapter<CustomQuote> {
    private OnActionClickListener onActionClickListener;

    public SelfAdapter(Context context) {
        super(context);
    }

    /**
     * Ids come from the item's hashCode, and hasStableIds promises they stay fixed. An item
     * therefore keeps its id only while its hash stays the same, and two items with equal hashes
     * share one id.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).hashCode();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates and looks up child views only for a fresh row. Recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_self_edit, parent, false);
            viewHolder.check = (ImageView) convertView.findViewById(R.id.list_item_self_check);
            viewHolder.desc = convertView.findViewById(R.id.list_item_self_desc);
            viewHolder.name = (TextView) convertView.findViewById(R.id.list_item_self_name);
            viewHolder.code = (TextView) convertView.findViewById(R.id.list_item_self_symbol);
            viewHolder.move = (ImageView) convertView.findViewById(R.id.list_item_self_move);
            viewHolder.top = (ImageView) convertView.findViewById(R.id.list_item_self_top);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CustomQuote quoteItem = getItem(position);
        viewHolder.name.setText(quoteItem.contractName);
        // Row 0 is already at the top, so its move-to-top button is hidden.
        viewHolder.top.setVisibility(position == 0? View.GONE:View.VISIBLE);
        viewHolder.code.setText(quoteItem.contractCode);

        // Listeners are reattached on every bind so that a recycled row reports its current
        // position, not the position it was first built for.
        viewHolder.check.setOnClickListener(v -> {
            if (onActionClickListener != null) {
                onActionClickListener.onClick(position);
            }
        });

        viewHolder.top.setOnClickListener(v -> {
            if (onActionClickListener != null) {
                onActionClickListener.toTop(position);
            }
        });
        viewHolder.desc.setOnClickListener(v->{
            if (onActionClickListener != null) {
                onActionClickListener.onClick(position);
            }
        });
        // A select type of 1 shows the checked icon. Any other value shows the unchecked one.
        int selectType = getItemViewSelectType(position);
        viewHolder.check.setImageResource(selectType == 1 ? R.drawable.ic_check_true : R.drawable.ic_check_false);
        return convertView;
    }

    /**
     * With no listener set, taps on the check, description and top views do nothing.
     */
    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    class ViewHolder {
        ImageView check;
        View desc;
        TextView name;
        TextView code;
        TextView exchange;
        ImageView move;
        ImageView top;
    }

    /**
     * Callbacks for row actions, each given the adapter position of the tapped row.
     */
    public interface OnActionClickListener {
        public void onClick(int position);

        public void toTop(int position);
    }
}
