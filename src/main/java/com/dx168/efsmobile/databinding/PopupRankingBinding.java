/*
 * Holds typed references to the views of the popup_ranking layout, whose root is a FrameLayout.
 * Callers either inflate the layout through one of the two inflate overloads, which both end in
 * bind, or hand an already inflated view to bind directly. bind checks that the recycler view
 * exists and builds the instance from the root.
 */
package com.dx168.efsmobile.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class PopupRankingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RecyclerView recycler;

  private PopupRankingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.frame = frame;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params. Attaching happens in
    // the next step, and passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRankingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    FrameLayout frame = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      return new PopupRankingBinding((FrameLayout) rootView, frame, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
