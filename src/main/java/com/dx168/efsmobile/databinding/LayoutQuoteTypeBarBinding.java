/*
 * Binds a quote type bar rooted in a ConstraintLayout: two arrow images, a divider, two text views
 * and a RecyclerView, all held as final fields. Both inflate overloads create the tree from
 * R.layout.layout_quote_type_bar and route it through bind. bind resolves the six children in
 * declaration order and builds the binding through the private constructor. A missing child stops
 * the lookup at once, and its resource name is reported.
 */
package com.dx168.efsmobile.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class LayoutQuoteTypeBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final ImageView arrowRight;

  /**
   * Typed as plain View, so whatever widget class carries the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView typeMain;

  @NonNull
  public final TextView typeMain2;

  @NonNull
  public final RecyclerView typeRecyclerView;

  private LayoutQuoteTypeBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowLeft, @NonNull ImageView arrowRight, @NonNull View divider,
      @NonNull TextView typeMain, @NonNull TextView typeMain2,
      @NonNull RecyclerView typeRecyclerView) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.divider = divider;
    this.typeMain = typeMain;
    this.typeMain2 = typeMain2;
    this.typeRecyclerView = typeRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuoteTypeBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets default layout params and is left detached for the caller to
    // add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuoteTypeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it always returns the inflated root. The parent, if given,
    // only shapes the root's layout params, and addView attaches it when asked. That path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_quote_type_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuoteTypeBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // The lookups run arrow_left, arrow_right, divider, type_main, type_main2,
      // type_recyclerView. If divider and type_main2 were both absent, the message would name
      // divider, the first failure, and later ids would not be checked.
      id = R.id.arrow_left;
      ImageView arrowLeft = rootView.findViewById(id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.arrow_right;
      ImageView arrowRight = rootView.findViewById(id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast check is needed here because any view matches the View type.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.type_main;
      TextView typeMain = rootView.findViewById(id);
      if (typeMain == null) {
        break missingId;
      }

      id = R.id.type_main2;
      TextView typeMain2 = rootView.findViewById(id);
      if (typeMain2 == null) {
        break missingId;
      }

      id = R.id.type_recyclerView;
      RecyclerView typeRecyclerView = rootView.findViewById(id);
      if (typeRecyclerView == null) {
        break missingId;
      }

      // Reached only when all six children exist. The cast still requires the layout root to be a
      // ConstraintLayout.
      return new LayoutQuoteTypeBarBinding((ConstraintLayout) rootView, arrowLeft, arrowRight,
          divider, typeMain, typeMain2, typeRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
