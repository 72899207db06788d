/*
 * Binds the lay_gotrade_dialog layout: a LinearLayout root with two Buttons, three TextViews and a
 * divider View, all held as public final fields. Callers get an instance from inflate, which
 * builds the tree from the resource, or from bind on an existing tree. bind finds the six children
 * by id in declaration order and constructs the binding only when all six exist. Otherwise, the
 * first absent id is named in a NullPointerException.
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

/**
 * Use the {@link #inflate} and {@link #bind} static methods to create new instances.
 */
@SuppressWarnings("ALL")
public final class LayGotradeDialogBinding implements ViewBinding {
  /**
   * The private root, handed out by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView tvApp;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vDivider;

  private LayGotradeDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
                                  @NonNull Button btnConfirm, @NonNull TextView tvApp,
                                  @NonNull TextView tvCompany, @NonNull TextView tvTitle,
                                  @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvApp = tvApp;
    this.tvCompany = tvCompany;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayGotradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayGotradeDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The root is added by hand below when the flag is set,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.lay_gotrade_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayGotradeDialogBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the id of the first one missing.
    int id;
    missingId: {
      // The order is btn_cancel, btn_confirm, tv_app, tv_company, tv_title, v_divider. For
      // example, with tv_app and v_divider both absent, id stops at tv_app, and that is the only
      // name reported.
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_app;
      TextView tvApp = rootView.findViewById(id);
      if (tvApp == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only after all six lookups return views. The root must be a LinearLayout for the
      // cast.
      return new LayGotradeDialogBinding((LinearLayout) rootView, btnCancel, btnConfirm, tvApp,
          tvCompany, tvTitle, vDivider);
    }
    // getResourceName gives the readable name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
