/*
 * Gives typed access to the dialog_unsubscribe layout: a confirm button and three text views for
 * title, content and an email line. Both inflate paths end in bind, which looks up all four
 * children by id and stops at the first missing one with a NullPointerException naming it. The
 * root must be a LinearLayout, because bind casts it to one. Each field holds a reference to a
 * view that lives in the inflated tree.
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

public final class DialogUnsubscribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEMail;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that every instance comes from bind, which has already checked all four views for
   * null.
   */
  private DialogUnsubscribeBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull TextView tvContent, @NonNull TextView tvEMail, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvContent = tvContent;
    this.tvEMail = tvEMail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnsubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnsubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent is used only to build layout params, and with true the
    // next step adds the root by hand.
    View root = inflater.inflate(R.layout.dialog_unsubscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnsubscribeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The block exits in one of two ways: it returns the binding, or it breaks out with id set to
    // the lookup that failed.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The field name tvEMail comes from the id tv_eMail, so renaming the id in the layout also
      // renames this field.
      id = R.id.tv_eMail;
      TextView tvEMail = rootView.findViewById(id);
      if (tvEMail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The casted root becomes the value of getRoot, and a root of any other class fails with
      // ClassCastException.
      return new DialogUnsubscribeBinding((LinearLayout) rootView, btnConfirm, tvContent, tvEMail,
          tvTitle);
    }
    // This line runs only after a break, so id always holds one of the four ids checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
