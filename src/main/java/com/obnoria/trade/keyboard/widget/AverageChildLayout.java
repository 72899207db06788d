/*
 * Builds a row or column of equal-weight item views from a list of beans, one inflated item per
 * bean showing its name. Each call to setData discards the old children and rebuilds them. Every
 * child gets weight 1, a 38dp height and centered gravity, and in horizontal orientation a zero
 * width. Taps are forwarded to the registered OnAverageItemClick with the item's position and
 * bean, so the listener should be set before users can tap.
 */
package com.obnoria.trade.keyboard.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.tools.DensityUtil;
import com.obnoria.hzfuture.R;
import com.obnoria.trade.keyboard.bean.IChildBean;

import java.util.List;

public class AverageChildLayout<T extends IChildBean> extends LinearLayout {
    private OnAverageItemClick onAverageItemClick;
    private List<T> datas;

    public AverageChildLayout(Context context) {
        this(context,null);
    }

    public AverageChildLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AverageChildLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Keeps the list so each click handler looks up its bean by index when tapped; an empty list
     * leaves the layout with no children.
     */
    public void setData(List<T> datas){
        removeAllViews();
        this.datas=datas;
        for (int i = 0; i < datas.size(); i++) {
            View tv=getChildTV(datas.get(i));
            addView(tv,i);
            // Params are read after addView: the view was inflated without a parent, so this
            // layout supplies LinearLayout params, which the cast relies on.
            LinearLayout.LayoutParams layoutParams= (LayoutParams) tv.getLayoutParams();
            layoutParams.weight=1;
            // Zero width plus weight 1 splits the width evenly, e.g. three items each take a
            // third.
            if (getOrientation()==HORIZONTAL) layoutParams.width=0;
            layoutParams.height= DensityUtil.convertDpToPx(this,38);
            layoutParams.gravity=Gravity.CENTER;
            tv.setLayoutParams(layoutParams);
            // Every item but the last gets a 1px right margin, so the row ends flush.
            if (i!=datas.size()-1){
                layoutParams.setMargins(0,0,1,0);
            }
            // A final copy of i lets each lambda capture its own position.
            final int index=i;
            tv.setOnClickListener(v -> onAverageItemClick.onClick(index,datas.get(index)));
        }
    }

    private View getChildTV(IChildBean childBean){
        @SuppressLint("InflateParams")
        View view= LayoutInflater.from(getContext()).inflate(R.layout.item_average,null);
        TextView tv=view.findViewById(R.id.tv_name);
        tv.setText(childBean.getName());
        return view;
    }

    public void setOnAverageItemClick(OnAverageItemClick onAverageItemClick) {
        this.onAverageItemClick = onAverageItemClick;
    }

    public interface OnAverageItemClick<T extends IChildBean>{
        void onClick(int position,T data);
    }
}
