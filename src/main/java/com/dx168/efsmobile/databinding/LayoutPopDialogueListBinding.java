/*
 * Holds the single list view of a pop-up layout whose root is a CardView, so callers use the typed
 * popListView field. inflate builds the tree from R.layout.layout_pop_dialogue_list and hands it
 * to bind. bind checks that one child and throws, naming its id, when it is absent.
 */
package com.dx168.efsmobile.databinding;

import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class LayoutPopDialogueListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ListView popListView;

  private LayoutPopDialogueListBinding(@NonNull CardView rootView,
      @NonNull ListView popListView) {
    this.rootView = rootView;
    this.popListView = popListView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopDialogueListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopDialogueListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the root itself. addView then attaches it, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pop_dialogue_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopDialogueListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.pop_listView;
      ListView popListView = rootView.findViewById(id);
      if (popListView == null) {
        break missingId;
      }

      // Only the list is looked up. The root is cast to CardView, so a layout with another root
      // type fails with ClassCastException.
      return new LayoutPopDialogueListBinding((CardView) rootView, popListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
