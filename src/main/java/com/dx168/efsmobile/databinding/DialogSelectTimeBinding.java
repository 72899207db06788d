/*
 * Binds the dialog_select_time layout to typed fields: activityMain, a CalendarView from the quote
 * widget package, the ivLastMonth and ivNextMonth images and a title TextView. Unlike the other
 * fields, activityMain is taken from the root itself, so it and the root are the same
 * LinearLayout. bind checks the four children by ID in order and throws with the name of the first
 * one missing.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.widget.CalendarView;

public final class DialogSelectTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final ImageView ivLastMonth;

  @NonNull
  public final ImageView ivNextMonth;

  @NonNull
  public final TextView title;

  private DialogSelectTimeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull CalendarView calendar,
      @NonNull ImageView ivLastMonth, @NonNull ImageView ivNextMonth, @NonNull TextView title) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.calendar = calendar;
    this.ivLastMonth = ivLastMonth;
    this.ivNextMonth = ivNextMonth;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the activity_main view
      LinearLayout activityMain = (LinearLayout) rootView;

      id = R.id.calendar;
      // CalendarView here is com.dx168.efsmobile.quote.widget.CalendarView, not
      // android.widget.CalendarView, so the layout must declare that class under R.id.calendar.
      CalendarView calendar = rootView.findViewById(id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.iv_last_month;
      ImageView ivLastMonth = rootView.findViewById(id);
      if (ivLastMonth == null) {
        break missingId;
      }

      id = R.id.iv_next_month;
      ImageView ivNextMonth = rootView.findViewById(id);
      if (ivNextMonth == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts yield the same reference, which is stored
      // in both rootView and activityMain.
      return new DialogSelectTimeBinding((LinearLayout) rootView, activityMain, calendar,
          ivLastMonth, ivNextMonth, title);
    }
    // The resource name is looked up only on failure, so a successful bind never touches
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
