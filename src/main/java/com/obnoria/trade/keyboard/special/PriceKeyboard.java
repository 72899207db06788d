/*
 * Shows a bottom popup offering two price modes, market and overvalued, as two clickable rows. A
 * tap highlights its row through setSelection and then reports the matching OperatePriceType to
 * the listener. Callers can also call setSelection directly to preset the highlight before
 * showing. Row styling uses skin-aware colors and needs a live Context, and showKeyboard anchors
 * the popup to the Activity's decor view.
 */
package com.obnoria.trade.keyboard.special;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obnoria.hzfuture.R;
import com.obnoria.trade.model.enums.OperatePriceType;

import java.lang.ref.WeakReference;

import skin.support.content.res.SkinCompatResources;

public class PriceKeyboard {

    private WeakReference<Context> contextRef;
    private PopupWindow popupWindow;
    private final TextView tvTitle;
    private final LinearLayout llMarket;
    private final LinearLayout llSuper;
    private final ImageView ivClose;
    private OnItemClickListener onItemClickListener;
    /**
     * Index 0 pairs with llMarket and index 1 with llSuper; the click handlers and setSelection
     * rely on this order.
     */
    private OperatePriceType[] priceTypes = {
            OperatePriceType.MARKET,//市价
            OperatePriceType.OVERVALUED};//超价

    public PriceKeyboard(Context context) {

        this.contextRef = new WeakReference<>(context);

        View contentView = LayoutInflater.from(context).inflate(R.layout.order_keyboard, null);
        ivClose = (ImageView) contentView.findViewById(R.id.iv_close_keyboard);
        // Dismisses only while showing, whereas dismiss() calls it whether or not the popup is
        // visible.
        ivClose.setOnClickListener(v -> {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });
        tvTitle = (TextView) contentView.findViewById(com.obnoria.trade.R.id.tv_title);
        llMarket = (LinearLayout) contentView.findViewById(R.id.ll_market);
        llMarket.setOnClickListener(v -> {
            // The row is highlighted before the listener is called, so it is styled even when no
            // listener is set.
            setSelection(priceTypes[0]);
            if (onItemClickListener != null) {
                onItemClickListener.onClick(priceTypes[0]);
            }
        });
        llSuper = (LinearLayout) contentView.findViewById(R.id.ll_super);
        llSuper.setOnClickListener(v -> {
            setSelection(priceTypes[1]);
            if (onItemClickListener != null) {
                onItemClickListener.onClick(priceTypes[1]);
            }
        });

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.AnimationFade);
        popupWindow.setOutsideTouchable(true);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void showKeyboard() {
        // Does nothing unless the held Context is still an Activity, since its decor view is the
        // anchor.
        if (contextRef.get() instanceof Activity) {
            View rootView = ((Activity) contextRef.get()).getWindow().getDecorView();
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }

    public void setSelection(OperatePriceType type) {
        // Any type other than priceTypes[1], including null, highlights the market row; enum
        // constants compare by identity here.
        if(type == priceTypes[1]){
            setNormalStyle(llMarket);
            setSelectedStyle(llSuper);
        }else{
            setNormalStyle(llSuper);
            setSelectedStyle(llMarket);
        }
    }

    private void setNormalStyle(LinearLayout layout) {
        // When the Context has been collected the layout keeps its previous colors.
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        layout.setBackgroundColor(SkinCompatResources.getColor(context, R.color.price_value_bg));
        // Expects the layout's first two children to be the value and description TextViews; any
        // other view there would fail the cast.
        TextView marketValue = (TextView) layout.getChildAt(0);
        marketValue.setTextColor(SkinCompatResources.getColor(context, R.color.price_value_text_color));

        TextView marketDesc = (TextView) layout.getChildAt(1);
        marketDesc.setTextColor(SkinCompatResources.getColor(context, R.color.price_desc_text_color));
    }

    private void setSelectedStyle(LinearLayout layout) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        layout.setBackgroundColor(SkinCompatResources.getColor(context, R.color.price_value_bg_select));
        TextView marketValue = (TextView) layout.getChildAt(0);
        marketValue.setTextColor(SkinCompatResources.getColor(context, R.color.price_value_text_color_select));

        TextView marketDesc = (TextView) layout.getChildAt(1);
        marketDesc.setTextColor(SkinCompatResources.getColor(context, R.color.price_desc_text_color_select));
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public PriceKeyboard setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

    public interface OnItemClickListener {
        void onClick(OperatePriceType operatePriceType);
    }
}
