/*
 * A compound row view. The constructor inflates me_item_layout into this LinearLayout, binds the
 * child views, then applies the XML attributes once. initAttrs first collects each attribute into
 * a local holding its default. It then sets divider visibility, the three images, and the label's
 * text, size and colour in a single pass. The public setters change the label, the right text and
 * its colour afterwards.
 */
package com.dx168.efsmobile.me.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dx168.efsmobile.R;

/**
 * A row of the "me" and settings screens (icon, label, right text or image, arrow, dividers) that
 * inflates me_item_layout into itself. Its XML attributes come from the MeItemLayout styleable,
 * read by index as TradeItemLayout reads them.
 */
public class MeItemLayout extends LinearLayout {

    @BindView(R.id.v_header_divider)
    View vHeaderDivider;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_go)
    ImageView ivGo;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_right)
    TextView tvRightText;
    @BindView(R.id.iv_right)
    ImageView ivRightImg;
    @BindView(R.id.v_footer_divider)
    View vFooterDivider;

    public MeItemLayout(Context context) {
        this(context, null);
    }

    public MeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The order matters: inflation must come before ButterKnife.bind, and binding before
        // initAttrs, because initAttrs uses the bound views without null checks.
        LayoutInflater.from(context).inflate(R.layout.me_item_layout, this, true);
        ButterKnife.bind(this);
        initAttrs(context, attrs);
    }

    public void setContentText(String text) {
        if (tvText != null) {
            tvText.setText(text);
        }
    }

    public void setRightText(String text) {
        if (tvRightText != null) {
            // The view is made visible here because initAttrs shows the right text only when the
            // XML supplied some.
            tvRightText.setVisibility(VISIBLE);
            tvRightText.setText(text);
        }
    }

    public void setRightTextColor(int resId) {
        if (tvRightText != null) {
            // Takes a colour resource id, not a colour value.
            tvRightText.setTextColor(getResources().getColor(resId));
        }
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Each local starts at the value used when its attribute is absent, so a row declared
        // without attributes shows no images, no dividers and an empty label.
        Drawable iconDrawable = null, goDrawable = null, rightImgDrawable = null;
        CharSequence labelText = "", rightText = "";
        ColorStateList labelColor = null;
        // The label is 16sp unless the XML gives a size.
        int labelSizePx = -1;
        boolean showHeaderDivider = false, showFooterDivider = false;
        if (attrs != null) {
            // Attributes without a case below, such as the two unused ones, are ignored.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MeItemLayout);
            // getIndexCount and getIndex visit only the attributes actually set, so unset ones
            // keep their defaults.
            for (int i = 0; i < typedArray.getIndexCount(); i++) {
                int attr = typedArray.getIndex(i);
                switch (attr) {
                    case R.styleable.MeItemLayout_mil_00_label:
                        labelText = typedArray.getText(attr);
                        break;
                    case R.styleable.MeItemLayout_mil_01_icon:
                        iconDrawable = typedArray.getDrawable(attr);
                        break;
                    case R.styleable.MeItemLayout_mil_02_go:
                        goDrawable = typedArray.getDrawable(attr);
                        break;
                    case R.styleable.MeItemLayout_mil_03_right_img:
                        rightImgDrawable = typedArray.getDrawable(attr);
                        break;
                    case R.styleable.MeItemLayout_mil_04_right_text:
                        rightText = typedArray.getText(attr);
                        break;
                    case R.styleable.MeItemLayout_mil_07_show_footer_divider:
                        showFooterDivider = typedArray.getBoolean(attr, false);
                        break;
                    case R.styleable.MeItemLayout_mil_08_show_header_divider:
                        showHeaderDivider = typedArray.getBoolean(attr, false);
                        break;
                    case R.styleable.MeItemLayout_mil_09_label_color:
                        labelColor = typedArray.getColorStateList(attr);
                        break;
                    case R.styleable.MeItemLayout_mil_10_label_size:
                        // -1 is the fallback, and a size given in sp or dp comes back already
                        // converted to whole pixels.
                        labelSizePx = typedArray.getDimensionPixelSize(attr, labelSizePx);
                        break;
                    default:
                        break;
                }
            }
            // The TypedArray is returned to the system here and must not be read after this.
            typedArray.recycle();
        }
        vHeaderDivider.setVisibility(showHeaderDivider ? VISIBLE : GONE);
        vFooterDivider.setVisibility(showFooterDivider ? VISIBLE : GONE);
        setImgDrawable(ivIcon, iconDrawable);
        setImgDrawable(ivRightImg, rightImgDrawable);
        setImgDrawable(ivGo, goDrawable);
        // A null text from the typed array becomes an empty label.
        tvText.setText(labelText == null ? "" : labelText.toString());
        // Only a positive pixel size replaces the default. The px unit stops a value that is
        // already resolved from being scaled a second time.
        if (labelSizePx > 0) {
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSizePx);
        } else {
            tvText.setTextSize(16);
        }
        // Without a label colour, the label uses the fixed colour given here.
        tvText.setTextColor(labelColor == null ? ColorStateList.valueOf(0xff2a4159) : labelColor);
        // An empty right text leaves the right text view in the state the layout file gives it.
        if (!TextUtils.isEmpty(rightText)) {
            tvRightText.setVisibility(VISIBLE);
            tvRightText.setText(rightText);
        }
    }

    /**
     * A drawable shows the image; null hides it with GONE, which also removes its space from the
     * row.
     */
    private void setImgDrawable(ImageView imageView, Drawable drawable) {
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(GONE);
        }
    }
}
