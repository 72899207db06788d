/*
 * Binds an update dialog layout rooted in a RelativeLayout, with a confirm button, a FontTextView
 * for content, and text views for ignore and title, each exposed as a final field. inflate creates
 * the tree from R.layout.layout_update_dialog and delegates to bind. bind looks the four children
 * up in a fixed order and builds the binding through the private constructor once all are found.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

public final class LayoutUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final FontTextView tvContent;

  @NonNull
  public final TextView tvIgnore;

  @NonNull
  public final TextView tvTitle;

  private LayoutUpdateDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirm,
      @NonNull FontTextView tvContent, @NonNull TextView tvIgnore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvContent = tvContent;
    this.tvIgnore = tvIgnore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params; the caller adds getRoot() wherever it
    // is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns this layout's root. The manual addView
    // attaches it only on request, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // The checks run btn_confirm, tv_content, tv_ignore, tv_title. The first absent id ends the
      // search, so with tv_content and tv_title both missing, only tv_content is reported.
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FontTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ignore;
      TextView tvIgnore = rootView.findViewById(id);
      if (tvIgnore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; the child checks do not cover
      // the root's type.
      return new LayoutUpdateDialogBinding((RelativeLayout) rootView, btnConfirm, tvContent,
          tvIgnore, tvTitle);
    }
    // The qualified name of the failing id is joined onto the fixed message before the exception
    // is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
