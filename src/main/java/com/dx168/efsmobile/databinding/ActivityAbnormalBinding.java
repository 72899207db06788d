/*
 * Binds the activity_abnormal layout to typed fields: a LinearLayout root plus nine child views,
 * among them a chart, a quote view and a refresh layout. inflate builds the view tree and passes
 * it to bind, which looks up each required id in a fixed order. bind throws NullPointerException
 * naming the first id it cannot find, so every field of a built instance is non-null.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.ProgressWidget;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.stock.widget.AlarmChartView;
import com.dx168.efsmobile.widgets.RotateRefreshImageView;
import com.dx168.efsmobile.widgets.quote.SimpleQuoteView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityAbnormalBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so a layout whose root is another type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmChartView alarmChartView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RotateRefreshImageView ivRefresh;

  @NonNull
  public final ProgressWidget progressWidget;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SimpleQuoteView sqvQuote;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every lookup has found its view.
   */
  private ActivityAbnormalBinding(@NonNull LinearLayout rootView,
      @NonNull AlarmChartView alarmChartView, @NonNull FrameLayout flContainer,
      @NonNull ImageView ivBack, @NonNull RotateRefreshImageView ivRefresh,
      @NonNull ProgressWidget progressWidget, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull SimpleQuoteView sqvQuote, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.alarmChartView = alarmChartView;
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.ivRefresh = ivRefresh;
    this.progressWidget = progressWidget;
    this.refreshLayout = refreshLayout;
    this.sqvQuote = sqvQuote;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static ActivityAbnormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attachToRoot false, so its layout params apply to the
   * root, and addView attaches it afterwards. Passing attachToParent true with a null parent
   * throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityAbnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_abnormal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAbnormalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching. A null result breaks out of the labelled block
    // with id still naming the missing view, and the code after the block reports it; for example
    // a missing iv_back gives a message ending in "id/iv_back".
    missingId: {
      id = R.id.alarmChartView;
      AlarmChartView alarmChartView = rootView.findViewById(id);
      if (alarmChartView == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      RotateRefreshImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.progress_widget;
      ProgressWidget progressWidget = rootView.findViewById(id);
      if (progressWidget == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sqv_quote;
      SimpleQuoteView sqvQuote = rootView.findViewById(id);
      if (sqvQuote == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new ActivityAbnormalBinding((LinearLayout) rootView, alarmChartView, flContainer,
          ivBack, ivRefresh, progressWidget, refreshLayout, sqvQuote, tvTime, tvTitle);
    }
    // getResourceName gives the id in package:type/entry form, which reads more clearly in a crash
    // message than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
