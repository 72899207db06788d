/*
 * Lists products with their price tick and an editable over-price value typed on a custom
 * keyboard. When a price field loses focus, its row position, item and typed text go to the focus
 * listener. setPrice then stores a text in the item and redraws the row, while resetPrice only
 * redraws so the stored value replaces the typed one. Both act only when that position still holds
 * the same productID. A key filter rejects the minus key when the current text is an integer of 1
 * or less, or is not an integer.
 */
package com.dx168.efsmobile.trade.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dx168.efsmobile.R;
import com.obnoria.data.trade.OverPrice;
import com.obnoria.trade.keyboard.SystemKeyboard;
import com.obnoria.trade.keyboard.SystemKeyboardEditText;

import java.util.ArrayList;
import java.util.List;

public class OverPriceAdapter extends RecyclerView.Adapter<OverPriceAdapter.ViewHolder> {

    private final Context context;
    private List<OverPrice> datas = new ArrayList<>();
    private OnOverPriceFocusChangeListener listener;
    /**
     * Format pattern with one argument, replaced in the constructor by a string resource and
     * filled with each row's priTick for the keyboard title.
     */
    private String title = "%1$s";
    private OnMinusErrorListener onMinusErrorListener;

    public interface OnOverPriceFocusChangeListener {
        void onFocusChange(int position, OverPrice overPrice, String text);
    }

    public interface OnMinusErrorListener {
        void onMinusError(int textResID);
    }

    public OverPriceAdapter(Context context) {
        this.context = context;
        title = context.getString(R.string.trade_over_price_setting_keyboard_title);
    }

    public void setListener(OnOverPriceFocusChangeListener listener) {
        this.listener = listener;
    }

    public void setOnMinusErrorListener(OnMinusErrorListener onMinusErrorListener) {
        this.onMinusErrorListener = onMinusErrorListener;
    }

    public void setData(List<OverPrice> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_trade_overpirce_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvProduct.setText(datas.get(position).productName);
        holder.tvPriTick.setText(datas.get(position).priTick);
        holder.ketPrice.setText(datas.get(position).superPrice);
        holder.ketPrice.getSystemKeyboard().setTitle(String.format(title, datas.get(position).priTick));
        // The listener keeps the position from bind time and is called with no null check, so
        // setListener must be called before any price field can lose focus.
        holder.ketPrice.setFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && datas.get(position) != null) {
                listener.onFocusChange(position, datas.get(position), holder.ketPrice.getText().toString());
            }
        });
        holder.ketPrice.getSystemKeyboard().setTextChangeListener(new SystemKeyboard.TextChangeListener() {
            @Override
            public void onDeleteExtra() {

            }

            @Override
            public void onTextChanged() {

            }

            // Returns true for the cases it rejects: text "1" or "0" reports the error message
            // through onMinusErrorListener, text "2.5" is rejected without a message, while "5" or
            // empty text lets the minus key through.
            @Override
            public boolean filterKey(int primaryCode, Editable editable) {
                // 45 is the key code of '-'
                if (primaryCode == 45) {
                    if (editable != null && !editable.toString().isEmpty()) {
                        try {
                            int num = Integer.parseInt(editable.toString());
                            if (num <= 1) {
                                if (onMinusErrorListener != null)
                                    onMinusErrorListener.onMinusError(R.string.trade_over_price_setting_error_msg);
                                return true;
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Changes no data; rebinding writes the stored superPrice back into the field, discarding the
     * text typed there.
     */
    public void resetPrice(int position, OverPrice overPrice) {
        if (datas.size() > position && datas.get(position).productID.equals(overPrice.productID)) {
            notifyItemChanged(position);
        }
    }

    public void setPrice(int position, OverPrice overPrice, String price) {
        if (datas.size() > position && datas.get(position).productID.equals(overPrice.productID)) {
            // Changes the item inside the caller's list, because setData keeps that list rather
            // than a copy.
            datas.get(position).superPrice = price;
            notifyItemChanged(position);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_product_name)
        TextView tvProduct;
        @BindView(R.id.tv_pritick)
        TextView tvPriTick;
        @BindView(R.id.ket_price)
        SystemKeyboardEditText ketPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
