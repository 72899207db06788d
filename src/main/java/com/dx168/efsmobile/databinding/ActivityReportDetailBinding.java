/*
 * Binds the report-detail layout to typed fields for its button, two containers, progress widget
 * and five text views. inflate builds R.layout.activity_report_detail and hands it to bind. bind
 * looks up the nine ids one after another, and the first one missing stops the search and throws
 * with that id's resource name. Only when all nine are found does it return a binding through the
 * private constructor.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.holding.view.ProgressWidget;

public final class ActivityReportDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSee;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ProgressWidget progressWidget;

  /**
   * Bound as a LinearLayout whatever its name suggests; code using it gets only LinearLayout
   * methods.
   */
  @NonNull
  public final LinearLayout scroll;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSee;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  /**
   * Five of the parameters are TextViews and three are LinearLayouts, so swapping two of the same
   * type would still compile but wire the wrong view to a field; bind passes them in exactly this
   * order.
   */
  private ActivityReportDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnSee,
      @NonNull LinearLayout layout, @NonNull ProgressWidget progressWidget,
      @NonNull LinearLayout scroll, @NonNull TextView tvContent, @NonNull TextView tvSee,
      @NonNull TextView tvSource, @NonNull TextView tvTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSee = btnSee;
    this.layout = layout;
    this.progressWidget = progressWidget;
    this.scroll = scroll;
    this.tvContent = tvContent;
    this.tvSee = tvSee;
    this.tvSource = tvSource;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_report_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_see;
      Button btnSee = rootView.findViewById(id);
      if (btnSee == null) {
        break missingId;
      }

      // Example: if btn_see is found but layout is missing, the break leaves id equal to
      // R.id.layout, so the exception names layout and the remaining seven ids are never looked
      // up.
      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.progress_widget;
      ProgressWidget progressWidget = rootView.findViewById(id);
      if (progressWidget == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_see;
      TextView tvSee = rootView.findViewById(id);
      if (tvSee == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded; casting the root requires the layout's top
      // element to be a LinearLayout.
      return new ActivityReportDetailBinding((LinearLayout) rootView, btnSee, layout, progressWidget,
          scroll, tvContent, tvSee, tvSource, tvTag, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
