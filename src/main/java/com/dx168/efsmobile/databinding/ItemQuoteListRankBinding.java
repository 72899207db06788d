/*
 * Binds the item_quote_list_rank layout, whose root is a TextView that also serves as tvRankName.
 * bind rejects a null view, casts it, and stores the same instance in both fields; there is
 * nothing else to look up.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class ItemQuoteListRankBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvRankName;

  private ItemQuoteListRankBinding(@NonNull TextView rootView, @NonNull TextView tvRankName) {
    this.rootView = rootView;
    this.tvRankName = tvRankName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuoteListRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuoteListRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root matching layout params without attaching it; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_quote_list_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuoteListRankBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById is needed because the rank name is the root itself; a root of another type
    // fails this cast with ClassCastException.
    TextView tvRankName = (TextView) rootView;

    return new ItemQuoteListRankBinding((TextView) rootView, tvRankName);
  }
}
