/*
 * Gives typed access to the dialog_share layout's root and two required children. Both inflate
 * overloads build the layout and pass its root to bind, which can also wrap a view that is already
 * inflated. bind looks up each child by id and throws with the resource name of the first one
 * absent. The root must be a RelativeLayout, because bind casts it without checking.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvCancel;

  /**
   * This is the same object as rootView: bind assigns the cast root here and does not look it up
   * by id.
   */
  @NonNull
  public final RelativeLayout vgDialogRoot;

  private DialogShareBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llContainer,
      @NonNull TextView tvCancel, @NonNull RelativeLayout vgDialogRoot) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvCancel = tvCancel;
    this.vgDialogRoot = vgDialogRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until some
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always sending false lets the inflater build layout params that suit
    // the parent without attaching the view, so adding happens once, in the next step.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A labeled block rather than nested ifs: each failed lookup breaks out with id still holding
    // the id that failed, which the code after the block turns into the error message.
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // No lookup is needed here, so a root that is not a RelativeLayout fails with
      // ClassCastException, not with the missing-view message.
      RelativeLayout vgDialogRoot = (RelativeLayout) rootView;

      return new DialogShareBinding((RelativeLayout) rootView, llContainer, tvCancel,
          vgDialogRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
