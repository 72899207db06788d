/*
 * Maps the activity_bill_confirm layout onto typed fields: the calendar icon, loading bar, date
 * row, title bar, four text views and the date text. inflate turns the layout resource into a view
 * tree and always hands it to bind. bind fetches the nine views by id and builds the instance
 * through the private constructor. getRoot returns the top RelativeLayout, so a caller can pass it
 * to setContentView and then use the fields directly. Instances are only ever created by bind, and
 * their fields stay fixed after that.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.SkinAutofitTextView;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.CommonTitlebar;

public final class ActivityBillConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * A second RelativeLayout, separate from rootView. It is found by the rl_date id inside the
   * tree, not taken from the root.
   */
  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final CommonTitlebar titlebar;

  @NonNull
  public final TextView tvBill;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final SkinAutofitTextView tvDate;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final TextView tvQuery;

  private ActivityBillConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCalendar, @NonNull ProgressBar pbLoading,
      @NonNull RelativeLayout rlDate, @NonNull CommonTitlebar titlebar, @NonNull TextView tvBill,
      @NonNull TextView tvConfirm, @NonNull SkinAutofitTextView tvDate,
      @NonNull TextView tvDateTitle, @NonNull TextView tvQuery) {
    this.rootView = rootView;
    this.ivCalendar = ivCalendar;
    this.pbLoading = pbLoading;
    this.rlDate = rlDate;
    this.titlebar = titlebar;
    this.tvBill = tvBill;
    this.tvConfirm = tvConfirm;
    this.tvDate = tvDate;
    this.tvDateTitle = tvDateTitle;
    this.tvQuery = tvQuery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root has no layout params from a container
    // until one is added later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout params. The real attach is the addView call below,
    // which runs only when attachToParent is true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_bill_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillConfirmBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_calendar;
      // findViewById searches rootView itself as well as its descendants. The result is cast to
      // the local's type, so a view with this id of another class throws ClassCastException rather
      // than being reported as missing.
      ImageView ivCalendar = rootView.findViewById(id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rl_date;
      RelativeLayout rlDate = rootView.findViewById(id);
      if (rlDate == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CommonTitlebar titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_bill;
      TextView tvBill = rootView.findViewById(id);
      if (tvBill == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_date;
      SkinAutofitTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_title;
      TextView tvDateTitle = rootView.findViewById(id);
      if (tvDateTitle == null) {
        break missingId;
      }

      // Checks run in this fixed order. If both tv_date and tv_query are absent, tv_date is the
      // one reported, because its check breaks out first.
      id = R.id.tv_query;
      TextView tvQuery = rootView.findViewById(id);
      if (tvQuery == null) {
        break missingId;
      }

      return new ActivityBillConfirmBinding((RelativeLayout) rootView, ivCalendar, pbLoading,
          rlDate, titlebar, tvBill, tvConfirm, tvDate, tvDateTitle, tvQuery);
    }
    // getResourceName turns the numeric id left in id into a readable name of the form
    // package:id/entry. It throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
