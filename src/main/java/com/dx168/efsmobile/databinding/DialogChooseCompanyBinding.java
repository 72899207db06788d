/*
 * Binds the dialog_choose_company layout, a LinearLayout root containing one RecyclerView that is
 * found by id and exposed as rcCompanyList. Inflation goes through bind, which throws
 * NullPointerException naming the id if that list is absent.
 */
package com.dx168.efsmobile.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class DialogChooseCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcCompanyList;

  private DialogChooseCompanyBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcCompanyList) {
    this.rootView = rootView;
    this.rcCompanyList = rcCompanyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only. Attach false keeps root as the inflated layout, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_choose_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseCompanyBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, the labeled block exits only when rc_company_list is absent,
    // which leaves id set for the message below.
    missingId: {
      id = R.id.rc_company_list;
      RecyclerView rcCompanyList = rootView.findViewById(id);
      if (rcCompanyList == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogChooseCompanyBinding((LinearLayout) rootView, rcCompanyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
