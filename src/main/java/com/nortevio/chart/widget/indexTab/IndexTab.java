/*
 * A single index tab: it inflates a text label and an icon into itself, stores the index type
 * string it represents, and recolours the label from ThemeConfig whenever its selected state
 * changes. IndexTabFactory creates and configures these, and containers read getIndexType() when
 * reporting switches.
 */
package com.nortevio.chart.widget.indexTab;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.config.ThemeConfig;

public class IndexTab extends RelativeLayout {

    private final AppCompatTextView textView;
    private final AppCompatImageView imageView;
    /**
     * Null until setIndexType; containers pass this value to onIndexSwitched.
     */
    private String indexType;

    public IndexTab(Context context) {
        this(context, null);
    }

    public IndexTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(context).inflate(R.layout.lay_index_tab, this);
        textView = (AppCompatTextView) rootView.findViewById(R.id.textView);
        imageView = (AppCompatImageView) rootView.findViewById(R.id.imageView);
    }

    public String getIndexType() {
        return indexType;
    }

    public void setIndexType(String indexType) {
        this.indexType = indexType;
    }

    @Override
    public void setSelected(boolean selected) {
        // Calls super first so isSelected() reflects the new state. The colours are read from
        // ThemeConfig on each call, so a theme change shows on the next toggle.
        super.setSelected(selected);
        DataHelper.setTextColor(textView, isSelected() ? ThemeConfig.themeConfig.indexType.text_selected_color : ThemeConfig.themeConfig.indexType.text_unselect_color);
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE.
     */
    public void setImageViewVisibility(int visibility) {
        ViewUtils.setVisibility(imageView, visibility);
    }

    public void setText(String value) {
        DataHelper.setText(textView, value);
    }

    public void setTextSize(float sizeDp) {
        DataHelper.setTextSize(textView, sizeDp);
    }
}
