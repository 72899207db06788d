/*
 * Inflates a title layout into this RelativeLayout and sets its text view once at construction,
 * from the qtv_0_title XML attribute. There is no setter, so the title cannot change after the
 * view is built.
 */
package com.dx168.efsmobile.quote.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dx168.efsmobile.R;

public class QuoteTitleView extends RelativeLayout {

    private TextView tvTitle;

    public QuoteTitleView(Context context) {
        this(context, null);
    }

    public QuoteTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuoteTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The TypedArray is recycled last, after the title string has been read out of it.
        TypedArray attribute = context.obtainStyledAttributes(attrs, R.styleable.QuoteTitleView);
        // When the title attribute is unset the title is null, and TextView shows empty text.
        String title = attribute.getString(R.styleable.QuoteTitleView_qtv_0_title);
        LayoutInflater.from(context).inflate(R.layout.widget_quote_title, this, true);
        tvTitle = (this).findViewById(R.id.tv_title);
        tvTitle.setText(title);
        attribute.recycle();
    }
}
