/*
 * Binds the dialog_notification_quote_warn layout to a typed holder of its LinearLayout root and
 * five TextViews: content, instCode, instName, latest and triTime. inflate only creates the view
 * tree and leaves the checking to bind, which confirms that each view exists before any field is
 * set. Lookups run in a fixed order, and the first missing view ends the search.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class DialogNotificationQuoteWarnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView instCode;

  @NonNull
  public final TextView instName;

  @NonNull
  public final TextView latest;

  @NonNull
  public final TextView triTime;

  /**
   * Takes views that bind has already verified as non-null; the constructor itself checks nothing.
   */
  private DialogNotificationQuoteWarnBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content, @NonNull TextView instCode, @NonNull TextView instName,
      @NonNull TextView latest, @NonNull TextView triTime) {
    this.rootView = rootView;
    this.content = content;
    this.instCode = instCode;
    this.instName = instName;
    this.latest = latest;
    this.triTime = triTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationQuoteWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationQuoteWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_notification_quote_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationQuoteWarnBinding bind(@NonNull View rootView) {
    int id;
    // Views are resolved one at a time in field order. If inst_name is missing, id still holds
    // R.id.inst_name at the break, so the message names inst_name even though content and
    // inst_code were found.
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.inst_code;
      TextView instCode = rootView.findViewById(id);
      if (instCode == null) {
        break missingId;
      }

      id = R.id.inst_name;
      TextView instName = rootView.findViewById(id);
      if (instName == null) {
        break missingId;
      }

      id = R.id.latest;
      TextView latest = rootView.findViewById(id);
      if (latest == null) {
        break missingId;
      }

      id = R.id.tri_time;
      TextView triTime = rootView.findViewById(id);
      if (triTime == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root must also be a LinearLayout, or the
      // cast throws.
      return new DialogNotificationQuoteWarnBinding((LinearLayout) rootView, content, instCode,
          instName, latest, triTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
