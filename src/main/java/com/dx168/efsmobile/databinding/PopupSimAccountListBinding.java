/*
 * Gives typed access to the account list RecyclerView and the add-account TextView of the
 * popup_sim_account_list layout, rooted at a LinearLayout. Both inflate overloads inflate without
 * attaching, optionally add the root to the parent, then call bind. bind resolves the two child
 * views by ID and fails fast if either is absent.
 */
package com.dx168.efsmobile.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class PopupSimAccountListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAccounts;

  @NonNull
  public final TextView tvAddAccount;

  private PopupSimAccountListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAccounts, @NonNull TextView tvAddAccount) {
    this.rootView = rootView;
    this.rvAccounts = rvAccounts;
    this.tvAddAccount = tvAddAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSimAccountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSimAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_sim_account_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSimAccountListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step assigns id before its lookup, so breaking out leaves id naming the view that was
    // not found. For example, if rv_accounts resolves but tv_add_account does not, the error names
    // tv_add_account.
    missingId: {
      id = R.id.rv_accounts;
      RecyclerView rvAccounts = rootView.findViewById(id);
      if (rvAccounts == null) {
        break missingId;
      }

      id = R.id.tv_add_account;
      TextView tvAddAccount = rootView.findViewById(id);
      if (tvAddAccount == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here, after both lookups have succeeded.
      return new PopupSimAccountListBinding((LinearLayout) rootView, rvAccounts, tvAddAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
