/*
 * Turns the child buttons of a RadioGroup into one joined segmented control. The constructors load
 * default colors, stroke width and corner radius from resources and let XML attributes override
 * them. Only after that do they build LayoutSelector with the final radius, so the order matters.
 * updateBackground runs after inflation and from the tint setters. It gives each child a text
 * color list and a checked/unchecked background made from two mutated GradientDrawables, rounding
 * corners only at the group's outer ends. It also pulls each child except the last onto its
 * neighbour by the stroke width, so adjacent borders overlap into one line. Setters other than
 * setTintColor only store their values until updateBackground runs again.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.dx168.efsmobile.R;

/**
 * This class is a replacement for native RadioGroup class.
 * It creates Segmented Control style " |Button1|Button2|Button3| " buttons RadioGroup.
 */
public class SegmentedGroup extends RadioGroup {

    private Resources resources;

    //colors:
    private int mTintColor;
    /**
     * Default for the constructor without attributes; the XML path replaces it with the white
     * color resource unless the attribute is given.
     */
    private int mCheckedTextColor = Color.WHITE;

    private int mStrokeColor;
    private int mCheckColor;
    private int mMarginDp;
    /**
     * Boxed, and always assigned by init() before LayoutSelector unboxes it.
     */
    private Float mCornerRadius;
    private final int radio_button_stroke_border = R.dimen.switch_default_view_border;
    private final int radio_button_corner_radius = R.dimen.switch_default_view_radius;
    private final int radio_button_selected_color = R.color.holding_radio_button_selected_color;
    private LayoutSelector mLayoutSelector;

    public SegmentedGroup(Context context) {
        super(context);
        init();
        // Without attributes, the selector uses the corner radius from resources.
        mLayoutSelector = new LayoutSelector(mCornerRadius);
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initAttrs(attrs);
        // Created after initAttrs so an XML corner radius reaches the radii arrays; later changes
        // to mCornerRadius do not affect the arrays.
        mLayoutSelector = new LayoutSelector(mCornerRadius);
    }

    private void init() {
        resources = getResources();
        mTintColor = resources.getColor(radio_button_selected_color);
        mStrokeColor = resources.getColor(radio_button_selected_color);
        mCheckColor = resources.getColor(radio_button_selected_color);
        // Serves both as the stroke width and as the overlap margin between neighbours.
        mMarginDp = (int) getResources().getDimension(radio_button_stroke_border);
        mCornerRadius = getResources().getDimension(radio_button_corner_radius);
    }

    /**
     * Only stores the value; call updateBackground to apply it to the children.
     */
    public  void setmMarginDp(int margin){
     mMarginDp=margin;
    }
    private void initAttrs(AttributeSet attrs) {
        // Attributes are resolved through the theme, and recycle in finally returns the TypedArray
        // even if a lookup throws.
        TypedArray attributeArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.segmentedgroup, 0, 0);
        try {
            mMarginDp = (int) attributeArray.getDimension(R.styleable.segmentedgroup_sg_0_border_width, getResources().getDimension(radio_button_stroke_border));
            mCornerRadius = attributeArray.getDimension(R.styleable.segmentedgroup_sg_3_corner_radius, getResources().getDimension(radio_button_corner_radius));
            mTintColor = attributeArray.getColor(R.styleable.segmentedgroup_sg_5_tint_color, mTintColor);
            mCheckedTextColor = attributeArray.getColor(R.styleable.segmentedgroup_sg_2_checked_text_color, resources.getColor(R.color.white));
            mCheckColor = attributeArray.getColor(R.styleable.segmentedgroup_sg_1_checked_color, mCheckColor);
            mStrokeColor = attributeArray.getColor(R.styleable.segmentedgroup_sg_4_stroke_color, mStrokeColor);
        } finally {
            attributeArray.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children declared in XML exist only from this point on; buttons added in code need
        // another updateBackground call.
        updateBackground();
    }

    public void setStrokeColor(int strokeColor) {
        this.mStrokeColor = strokeColor;
    }

    public void setTintColor(int tintColor) {
        this.mTintColor = tintColor;
        updateBackground();
    }

    public void setTintColor(int tintColor, int checkedTextColor) {
        this.mTintColor = tintColor;
        this.mCheckedTextColor = checkedTextColor;
        updateBackground();
    }

    public void setCheckedTextColor(int checkedTextColor) {
        this.mCheckedTextColor = checkedTextColor;
    }

    public void setCheckColor(int checkColor) {
        this.mCheckColor = checkColor;
    }

    public void updateBackground() {
        final int count = super.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            updateBackground(child);

            // The last child keeps its own layout params, so only joins between neighbours overlap
            // and the group's outer edge stays in place.
            if (i == (count - 1)) {
                break;
            }

            final LayoutParams params = (LayoutParams) child.getLayoutParams();
            // Example: a 2 px stroke and three horizontal buttons give the first two a right
            // margin of -2, so each right border lies on the next left border and shows as one 2
            // px line. The new params copy only width, height and weight, so other margins or
            // gravity set on a child are lost.
            final LayoutParams newParams = new LayoutParams(params.width, params.height, params.weight);
            if (getOrientation() == HORIZONTAL) {
                newParams.setMargins(0, 0, -mMarginDp, 0);
            } else {
                newParams.setMargins(0, 0, 0, -mMarginDp);
            }
            child.setLayoutParams(newParams);
        }
    }

    /**
     * Every child must be a Button and both drawable resources must be GradientDrawables, or the
     * casts below throw.
     */
    private void updateBackground(View view) {
        final int checkedId = mLayoutSelector.getSelected();
        final int unCheckedId = mLayoutSelector.getUnselected();

        // The first matching state wins. Pressed shows gray whether or not the button is checked;
        // unpressed and unchecked uses the tint; unpressed and checked uses the checked text
        // color.
        ColorStateList btnTextColor = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{-android.R.attr.state_pressed, -android.R.attr.state_checked},
                        new int[]{-android.R.attr.state_pressed, android.R.attr.state_checked}
                },
                new int[]{
                        Color.GRAY,
                        mTintColor,
                        mCheckedTextColor
                }
        );

        Button button = ((Button) view);
        button.setTextColor(btnTextColor);
        // mutate() gives each button its own drawable state, so the color, stroke and radii set
        // here do not leak to other users of the same resource.
        Drawable checked = resources.getDrawable(checkedId).mutate();
        Drawable unChecked = resources.getDrawable(unCheckedId).mutate();

        ((GradientDrawable) checked).setColor(mCheckColor);
        ((GradientDrawable) checked).setStroke(mMarginDp, mStrokeColor);
        ((GradientDrawable) unChecked).setStroke(mMarginDp, mStrokeColor);
        ((GradientDrawable) checked).setCornerRadii(mLayoutSelector.getChildRadii(view));
        ((GradientDrawable) unChecked).setCornerRadii(mLayoutSelector.getChildRadii(view));

        StateListDrawable selector = new StateListDrawable();

        // The two state specs are mutually exclusive, so their order does not change which
        // drawable is shown.
        selector.addState(new int[]{-android.R.attr.state_checked}, unChecked);
        selector.addState(new int[]{android.R.attr.state_checked}, checked);

        // setBackground exists only from API 16; older versions fall back to the deprecated
        // setter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            button.setBackground(selector);
        } else {
            button.setBackgroundDrawable(selector);
        }
    }

    /**
     * Chooses the drawable resources and corner radii for a child from its index and the group's
     * child count.
     */
    private class LayoutSelector {
        private final int SELECTED_LAYOUT = R.drawable.radio_checked;
        private final int UNSELECTED_LAYOUT = R.drawable.radio_unchecked;

        /**
         * 0.1 dp converted to pixels: a nearly square corner for the inner joins.
         */
        private final float r1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.1f, SegmentedGroup.this.getResources().getDisplayMetrics());
        private float r;
        /**
         * Each array holds eight values, an x and a y radius per corner, in the order top-left,
         * top-right, bottom-right, bottom-left that GradientDrawable.setCornerRadii expects. So
         * rLeft rounds only the two left corners.
         */
        private final float[] rLeft;
        private final float[] rRight;
        private final float[] rMiddle;
        private final float []rDefault;

        private final float[] rTop;
        private final float[] rBot;

        /**
         * Together with child, this is the cache key of the last lookup; -1 forces the first call
         * to compute.
         */
        private int children = -1;
        private int child = -1;
        private float[] radii;

        public LayoutSelector(float r) {
            this.r = r;
            rLeft = new float[]{r, r, r1, r1, r1, r1, r, r};
            rRight = new float[]{r1, r1, r, r, r, r, r1, r1};
            rMiddle = new float[]{r1, r1, r1, r1, r1, r1, r1, r1};
            rDefault = new float[]{r, r, r, r, r, r, r, r};
            rTop = new float[]{r, r, r, r, r1, r1, r1, r1};
            rBot = new float[]{r1, r1, r1, r1, r, r, r, r};
        }

        private int getChildren() {
            return SegmentedGroup.this.getChildCount();
        }

        private int getChildIndex(View v) {
            return SegmentedGroup.this.indexOfChild(v);
        }

        private void setChildRadii(int numChildren, int nChild) {
            // A repeated count and index return the cached array. The arrays are shared, not
            // copied, so callers must not modify them.
            if (children == numChildren && child == nChild) {
                return;
            }
            children = numChildren;
            child = nChild;
            // Example: with three horizontal children, index 0 gets rLeft, 1 gets rMiddle and 2
            // gets rRight; a single child is rounded on all corners.
            if (children == 1) {
                radii = rDefault;
            } else if (child == 0) {
                radii = SegmentedGroup.this.getOrientation() == HORIZONTAL ? rLeft : rTop;
            } else if (child == children - 1) {
                radii = SegmentedGroup.this.getOrientation() == HORIZONTAL ? rRight : rBot;
            } else {
                radii = rMiddle;
            }
        }

        public float[] getChildRadii(View childView) {
            int numChildren = getChildren();
            int nChild = getChildIndex(childView);
            setChildRadii(numChildren, nChild);
            return radii;
        }

        public int getSelected() {
            return SELECTED_LAYOUT;
        }

        public int getUnselected() {
            return UNSELECTED_LAYOUT;
        }
    }
}
