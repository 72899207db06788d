/*
 * Binds the quote-edit layout to typed fields: its content container, left text and title text.
 * Each inflate overload builds the tree from R.layout.activity_quote_edit_fragment and hands it to
 * bind. bind looks up the three ids in a fixed order and either wraps them all in a new instance
 * or throws naming the first id it could not find.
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

public final class ActivityQuoteEditFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlFragmentContent;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvTitle;

  private ActivityQuoteEditFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlFragmentContent, @NonNull TextView tvLeft,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rlFragmentContent = rlFragmentContent;
    this.tvLeft = tvLeft;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuoteEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuoteEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater create fitting layout params
    // without adding the view; addView then attaches it only on request, and a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_quote_edit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuoteEditFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.rl_fragment_content;
      RelativeLayout rlFragmentContent = rootView.findViewById(id);
      if (rlFragmentContent == null) {
        break missingId;
      }

      // Example: if rl_fragment_content is found but tv_left is not, id still holds R.id.tv_left
      // at the break, so the message names tv_left and tv_title is never looked up.
      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned a view; the root cast means the layout's top
      // element must be a LinearLayout.
      return new ActivityQuoteEditFragmentBinding((LinearLayout) rootView, rlFragmentContent,
          tvLeft, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
