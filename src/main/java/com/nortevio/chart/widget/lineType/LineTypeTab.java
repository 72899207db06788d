/*
 * A selectable chart line-type tab, built as a horizontal row holding an optional left icon and a
 * one-line label. Tabs whose LineType carries a negative minutesOfAdjacentData also get a
 * drop-down arrow and, when an icon resource is given, a help icon. Calling setSelected switches
 * the label between the theme's selected and unselected styles and swaps the background. A
 * global-layout listener repaints the background whenever the size changes, because the selected
 * underline is placed from the current width.
 */
package com.nortevio.chart.widget.lineType;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.interfaces.OnLineTypeChangeListener;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.util.IndexHelper;

import java.lang.ref.WeakReference;

public class LineTypeTab extends LinearLayout {
  private final Context context;
  private final String typeName;
  private final int originalType;
  private String lineTypeValue;
  private final int iconRes;
  private AppCompatTextView tvLineType;
  private AppCompatImageView ivLeftLineType, ivRightLineType;
  private AppCompatImageView iconDrop;
  /**
   * Sizes in dp, turned into pixels with SysUtils.dp2px where they are used.
   */
  private final int dropMarginTop = 4;
  private final int dropMarginLeft = 4;
  private final int iconMarginLeft = 3;
  private final int dropPadding = 4;
  /**
   * Starts as the DEFAULT listener, and the constructor only replaces it with a non-null one, so
   * the help-icon click never calls through null.
   */
  private OnLineTypeChangeListener listener = OnLineTypeChangeListener.DEFAULT;
  /**
   * Keyed by drawable resource id. Weak references let unused icons be collected, and getIcon
   * reloads them.
   */
  private final SparseArray<WeakReference<Drawable>> drawableCache = new SparseArray<>();
  private Drawable background;

  /**
   * All children are built in the constructor, so the label view exists before any public method
   * that reads it is called.
   */
  public LineTypeTab(Context context, LineType lineType, int iconRes, OnLineTypeChangeListener listener) {
    super(context);
    this.context = context;
    lineTypeValue = lineType.value;
    typeName = lineType.name;
    this.iconRes = iconRes;
    originalType = lineType.minutesOfAdjacentData;
    if (listener != null)
      this.listener = listener;
    initView();
  }

  private void initView() {
    setOrientation(HORIZONTAL);
    // A negative type marks a tab that also gets a drop-down and a help icon
    if (this.originalType < 0) {
      initSpecial();
    } else {
      initNormal();
    }
    // The anonymous listener keeps the last width and height it saw, so a layout pass that leaves
    // the size unchanged skips rebuilding the background.
    getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      int width, height;

      @Override
      public void onGlobalLayout() {
        if (getWidth() == width && getHeight() == height) {
          return;
        }
        width = getWidth();
        height = getHeight();
        switchBackground();
      }
    });
  }

  private void initNormal() {
    removeAllViews();
    LinearLayout.LayoutParams leftIconP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0);
    // Left icon margin is iconMarginLeft, 3dp.
    leftIconP.setMargins((int) SysUtils.dp2px(context, iconMarginLeft), 0, 0, 0);
    leftIconP.gravity = Gravity.CENTER;
    ivLeftLineType = new AppCompatImageView(context);
    ivLeftLineType.setLayoutParams(leftIconP);
    if (iconRes != 0) {
      ivLeftLineType.setImageDrawable(getIcon(iconRes));
    } else {
      ivLeftLineType.setVisibility(GONE);
    }

    tvLineType = new AppCompatTextView(context);
    tvLineType.setTextSize(ThemeConfig.themeConfig.lineType.unselect_text_size);
    tvLineType.setTextColor(ThemeConfig.themeConfig.lineType.unselect_text_color);
    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0);
    p.gravity = Gravity.CENTER;
    p.leftMargin = iconRes != 0 ? (int) (SysUtils.dp2px(context, 4f)) : 0;
    tvLineType.setLayoutParams(p);
    tvLineType.setMaxLines(1);
    tvLineType.setGravity(Gravity.CENTER);
    // The label is the type name with every "钟" character removed (null gives an empty label). The
    // vip type's name is then replaced by IndexHelper's default index name. resetText repeats the
    // same derivation.
    String showTypeName = typeName == null ? "" : typeName.replace("钟", "");
    showTypeName = TextUtils.equals(LineType.vip.name, showTypeName)
            ? IndexHelper.getDefaultIndexName() : showTypeName;
    tvLineType.setText(showTypeName);
    addView(ivLeftLineType);
    addView(tvLineType);
  }

  private void initSpecial() {
    // The normal row is built first, so the arrow and help icon are appended after the label.
    this.initNormal();
    LinearLayout.LayoutParams dropP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    dropP.setMargins((int) SysUtils.dp2px(context, dropMarginLeft), (int) SysUtils.dp2px(context, dropMarginTop), 0, 0);
    dropP.gravity = Gravity.CENTER;
    iconDrop = new AppCompatImageView(context);
    iconDrop.setLayoutParams(dropP);
    iconDrop.setImageDrawable(getIcon(R.drawable.popup_more_selector));

    ivRightLineType = new AppCompatImageView(context);
    int padding = (int) SysUtils.dp2px(context, dropPadding);
    ivRightLineType.setPadding(padding, padding, padding, padding);
    LinearLayout.LayoutParams story_lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    story_lp.gravity = Gravity.CENTER;
    ivRightLineType.setLayoutParams(story_lp);
    // The help icon shows only when a left icon resource was passed. A zero iconRes hides it even
    // on these tabs.
    if (iconRes != 0) {
      ivRightLineType.setImageDrawable(getIcon(R.drawable.ic_mini_help));
    } else {
      ivRightLineType.setVisibility(GONE);
    }
    // The help click resolves a LineType from the label's current text, not from typeName. It
    // therefore follows any later setLineTypeShowText.
    ViewUtils.setOnClickListener(ivRightLineType, view -> listener.onLineTypeDescriptionClick(IndexHelper.getLineTypeByIndexName(DataHelper.getText(tvLineType))));
    addView(iconDrop);
    addView(ivRightLineType);
  }


  public String getLineTypeValue() {
    return lineTypeValue;
  }

  public void setLineTypeValue(String lineTypeValue) {
    this.lineTypeValue = lineTypeValue;
  }

  public String getShowTypeName() {
    return tvLineType.getText().toString();
  }

  /**
   * Shows the given text with its left icon in the selected variant. The view's selected state
   * itself is left unchanged.
   */
  public void setLineTypeShowText(String showText) {
    if (TextUtils.equals(LineType.vip.name, showText)) showText = IndexHelper.getDefaultIndexName();
    updateText(showText, true);
    tvLineType.setText(showText);
  }

  /**
   * Only dkqs, tj, hjjt and bdw get a left icon, chosen by the selected flag. Any other name, or
   * one getByName does not resolve, hides the left icon, even when the constructor showed an
   * iconRes icon.
   */
  private void updateText(String showText, boolean selected) {
    LineType type = LineType.getByName(showText);
    boolean hasIv = true;
    if (type != null) {
      switch (type) {
        case dkqs:
          ViewUtils.setImageResource(ivLeftLineType, selected ? R.drawable.ic_vip_dkqs_selected_a : R.drawable.ic_vip_dkqs_unselect_a);
          break;
        case tj:
          ViewUtils.setImageResource(ivLeftLineType, selected ? R.drawable.ic_vip_tjx_selected_a : R.drawable.ic_vip_tjx_unselect_a);
          break;
        case hjjt:
          ViewUtils.setImageResource(ivLeftLineType, selected ? R.drawable.ic_vip_hjjt_selected_a : R.drawable.ic_vip_hjjt_unselect_a);
          break;
        case bdw:
          ViewUtils.setImageResource(ivLeftLineType, selected ? R.drawable.ic_vip_bdw_selected_a : R.drawable.ic_vip_bdw_unselect_a);
          break;
        default:
          hasIv = false;
          break;
      }
    } else {
      hasIv = false;
    }
    ViewUtils.setVisibility(ivLeftLineType, hasIv ? VISIBLE : GONE);
  }

  public int getOriginalType() {
    return originalType;
  }

  /**
   * Restores the constructor-time label and shows the left icon in its unselected variant.
   */
  public void resetText() {
    String showText = typeName == null ? "" : typeName.replace("钟", "");
    showText = TextUtils.equals(LineType.vip.name, showText)
            ? IndexHelper.getDefaultIndexName() : showText;
    updateText(showText, false);
    tvLineType.setText(showText);
  }

  private Drawable getIcon(int resId) {
    Drawable drawable;
    // A cache hit needs both a stored reference and a referent that has not been collected.
    // Otherwise the drawable is reloaded and the entry overwritten.
    if (drawableCache.get(resId) != null && drawableCache.get(resId).get() != null) {
      drawable = drawableCache.get(resId).get();
    } else {
      drawable = getResources().getDrawable(resId);
      drawableCache.put(resId, new WeakReference<>(drawable));
    }
    return drawable;
  }

  @Override
  public void setSelected(boolean selected) {
    // The state is set on the superclass first because both helpers read isSelected().
    super.setSelected(selected);
    switchTextColor();
    switchBackground();
  }

  private void switchTextColor() {
    if (isSelected()) {
      tvLineType.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
      tvLineType.setTextSize(ThemeConfig.themeConfig.lineType.selected_text_size);
      tvLineType.setTextColor(ThemeConfig.themeConfig.lineType.selected_text_color);
    } else {
      tvLineType.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
      tvLineType.setTextSize(ThemeConfig.themeConfig.lineType.unselect_text_size);
      tvLineType.setTextColor(ThemeConfig.themeConfig.lineType.unselect_text_color);
    }
  }

  /**
   * When selected, the underline is 20dp wide, spanning center ±10dp, and 2dp tall. For a
   * 120px-wide view at density 2, that gives left 80, right 160 minus 120... more exactly center
   * 60, left 20 and right 100. A new ShapeDrawable is built on every call. When unselected, one
   * cached plain fill is reused.
   */
  private void switchBackground() {
    if (isSelected()) {
      float center = getWidth() / 2f;
      float left = center - SysUtils.dp2px(context, 10);
      float right = center + SysUtils.dp2px(context, 10);
      float top = getTop();
      float bottom = getBottom();
      float height = SysUtils.dp2px(context, 2);
      MyShape shape = new MyShape(left, top, right, bottom, height);
      shape.setBackgroundColor(ThemeConfig.themeConfig.lineType.background);
      shape.setSelectBackgroundColor(ThemeConfig.themeConfig.lineType.selected_background);
      setBackground(new ShapeDrawable(shape));
    } else {
      if (background == null) {
        background = new ShapeDrawable(new Shape() {
          @Override
          public void draw(Canvas canvas, Paint paint) {
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            paint.setColor(ThemeConfig.themeConfig.lineType.background);
            // The fill is drawn from 0 to the view's right and bottom edges, read at draw time.
            canvas.drawRect(0, 0, getRight(), getBottom(), paint);
          }
        });
      }
      setBackground(background);
    }
  }

  /**
   * Paints the selected background: a full-width fill plus a rounded bar of height selectOffset
   * along the bottom edge, between left and right.
   */
  static class MyShape extends Shape {
    float left, top, right, bottom, selectOffset;
    int backgroundColor, selectBackgroundColor;

    public MyShape(float left, float top, float right, float bottom, float selectOffset) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
      this.selectOffset = selectOffset;
    }

    public void setBackgroundColor(int backgroundColor) {
      this.backgroundColor = backgroundColor;
    }

    public void setSelectBackgroundColor(int selectBackgroundColor) {
      this.selectBackgroundColor = selectBackgroundColor;
    }

    @Override public void draw(Canvas canvas, Paint paint) {
      paint.setStyle(Paint.Style.FILL);
      paint.setAntiAlias(true);
      // Both colors are read from ThemeConfig at draw time. The values stored by the two setters
      // do not enter this drawing.
      paint.setColor(ThemeConfig.themeConfig.lineType.background);
      // getWidth() here is the Shape's size, which ShapeDrawable sets to its bounds before
      // drawing.
      canvas.drawRect(0, 0, getWidth(), bottom, paint);
      paint.setColor(ThemeConfig.themeConfig.lineType.selected_background);
      // The bar spans the bottom selectOffset pixels, with a 4px corner radius.
      canvas.drawRoundRect(left, bottom - selectOffset, right, bottom, 4, 4, paint);
    }
  }
}
