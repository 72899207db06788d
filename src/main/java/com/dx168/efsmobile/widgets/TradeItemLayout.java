/*
 * A list-row widget that inflates its own child layout, fills it from XML attributes when
 * constructed, and lets callers change the label, the right-hand text and its color, the icon and
 * a remote right image afterwards. Each constructor inflates the children, binds them into the
 * annotated fields, and then runs initAttrs, which needs those fields to be set. The right image
 * from XML is kept in a field so that a later URL load can fall back to it. setImgDrawable makes
 * an image's visibility depend on whether it has a drawable.
 */
package com.dx168.efsmobile.widgets;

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

import com.nortevio.tools.GlideApp;
import com.dx168.efsmobile.R;

public class TradeItemLayout extends LinearLayout {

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

    /**
     * Drawable from the right-image attribute, kept after construction so setRightImgUrl can show
     * it for an empty URL or as Glide's error image; it is null when the attribute is absent.
     */
    private Drawable rightImgDrawable;

    public TradeItemLayout(Context context) {
        this(context, null);
    }

    public TradeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The children must be attached to this layout before binding, and binding must come before
     * initAttrs, which uses the bound fields without null checks.
     */
    public TradeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.trade_item_layout, this, true);
        ButterKnife.bind(this);
        initAttrs(context, attrs);
    }

    public void setContentText(String text) {
        if (tvText != null) {
            tvText.setText(text);
        }
    }

    /**
     * Always makes the right text view visible, even for empty text, whereas initAttrs only shows
     * it for non-empty XML text.
     */
    public void setRightText(String text) {
        if (tvRightText != null) {
            tvRightText.setVisibility(VISIBLE);
            tvRightText.setText(text);
        }
    }

    /**
     * Takes a color resource id, not a color value, and resolves it through the resources.
     */
    public void setRightTextColor(int resId) {
        if (tvRightText != null) {
            tvRightText.setTextColor(getResources().getColor(resId));
        }
    }

    /**
     * A null or empty URL falls back to the XML drawable and hides the view when there is none;
     * otherwise Glide loads the URL into the view without changing its visibility, and shows the
     * XML drawable if the load fails.
     */
    public void setRightImgUrl(String url) {
        if (ivRightImg != null) {
            if (TextUtils.isEmpty(url)) {
                setImgDrawable(ivRightImg, rightImgDrawable);
            } else {
                GlideApp.with(this)
                        .load(url)
                        .error(rightImgDrawable)
                        .into(ivRightImg);
            }

        }
    }

    public void setIvIcon(Drawable drawable) {
        if (ivIcon != null) {
            ivIcon.setVisibility(VISIBLE);
            ivIcon.setImageDrawable(drawable);
        }
    }

    public TradeItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.trade_item_layout, this, true);
        ButterKnife.bind(this);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        Drawable iconDrawable = null, goDrawable = null;
        CharSequence labelText = "", rightText = "";
        ColorStateList labelColor = null;
        // Cleared first so that, when there are no attributes or no right-image attribute, the
        // fallback drawable is null.
        rightImgDrawable = null;
        // The default size is 16 sp. A label-size attribute replaces it with a pixel value that
        // the resources have already scaled, so the unit switches to px to avoid scaling twice:
        // for example, 14sp at a scaled density of 3 gives 42, which is applied as 42 px.
        int labelSize = 16;
        int labelSizeUnit = TypedValue.COMPLEX_UNIT_SP;
        boolean showHeaderDivider = false, showFooterDivider = false;
        if (attrs != null) {
            // Attributes without a case below, such as the two unused ones, are ignored.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MeItemLayout);
            // The index count covers only the attributes actually given, so the locals that no
            // attribute sets keep their defaults.
            int count = typedArray.getIndexCount();
            for (int i = 0; i < count; i++) {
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
                    case R.styleable.MeItemLayout_mil_10_label_size:
                        labelSize = typedArray.getDimensionPixelSize(attr, labelSize);
                        labelSizeUnit = TypedValue.COMPLEX_UNIT_PX;
                        break;
                    case R.styleable.MeItemLayout_mil_09_label_color:
                        labelColor = typedArray.getColorStateList(attr);
                        break;
                    case R.styleable.MeItemLayout_mil_08_show_header_divider:
                        showHeaderDivider = typedArray.getBoolean(attr, false);
                        break;
                    case R.styleable.MeItemLayout_mil_07_show_footer_divider:
                        showFooterDivider = typedArray.getBoolean(attr, false);
                        break;
                    default:
                        break;
                }
            }
            // Returns the TypedArray to the system; it must not be read after this.
            typedArray.recycle();
        }
        // Each divider stays hidden unless its attribute is true.
        vHeaderDivider.setVisibility(showHeaderDivider ? VISIBLE : GONE);
        vFooterDivider.setVisibility(showFooterDivider ? VISIBLE : GONE);

        setImgDrawable(ivIcon, iconDrawable);
        setImgDrawable(ivRightImg, rightImgDrawable);
        setImgDrawable(ivGo, goDrawable);
        // labelText starts as an empty string, so a missing label gives empty text instead of a
        // null dereference.
        tvText.setText(labelText.toString());
        tvText.setTextSize(labelSizeUnit, labelSize);
        // Without a label-color attribute, a fixed default color is used.
        tvText.setTextColor(labelColor == null ? ColorStateList.valueOf(0xff2a4159) : labelColor);
        // Without non-empty XML text, the right text view keeps the visibility it has in the
        // inflated layout.
        if (!TextUtils.isEmpty(rightText)) {
            tvRightText.setVisibility(VISIBLE);
            tvRightText.setText(rightText);
        }
    }

    /**
     * Visibility follows the drawable: a non-null drawable is set and shown, and null hides the
     * view with GONE so it takes no space.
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
