/*
 * Binds the widget_avatar_select layout, a LinearLayout root holding four TextViews, into one
 * object with typed fields. Callers either use one of the inflate overloads, which both end in
 * bind, or pass an already inflated root straight to bind. bind looks up each child by ID in a
 * fixed order and builds the binding only when all four are found.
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

public final class WidgetAvatarSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView tvDeletePic;

  @NonNull
  public final TextView tvSelectPic;

  @NonNull
  public final TextView tvTakePic;

  private WidgetAvatarSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView tvDeletePic, @NonNull TextView tvSelectPic, @NonNull TextView tvTakePic) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.tvDeletePic = tvDeletePic;
    this.tvSelectPic = tvSelectPic;
    this.tvTakePic = tvTakePic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAvatarSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAvatarSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; attaching is
    // done by the explicit addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.widget_avatar_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAvatarSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of this labeled block leaves id naming
    // the first missing view; for example, if btn_cancel is found but tv_deletePic is absent, the
    // error names tv_deletePic.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tv_deletePic;
      TextView tvDeletePic = rootView.findViewById(R.id.tv_deletePic);
      if (tvDeletePic == null) {
        break missingId;
      }

      id = R.id.tv_selectPic;
      TextView tvSelectPic = rootView.findViewById(R.id.tv_selectPic);
      if (tvSelectPic == null) {
        break missingId;
      }

      id = R.id.tv_takePic;
      TextView tvTakePic = rootView.findViewById(R.id.tv_takePic);
      if (tvTakePic == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a different root type fails with
      // ClassCastException rather than the missing-view error.
      return new WidgetAvatarSelectBinding((LinearLayout) rootView, btnCancel, tvDeletePic,
          tvSelectPic, tvTakePic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
