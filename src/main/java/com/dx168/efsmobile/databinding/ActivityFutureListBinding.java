/*
 * Binds the activity_future_list layout, whose root is a LinearLayout, to an object with typed
 * references to two ImageViews, a FrameLayout and a title TextView. inflate builds the tree
 * without attaching it, optionally adds it to a parent, and then passes it to bind. bind finds the
 * four ids in order and throws on the first one that is absent.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class ActivityFutureListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final FrameLayout rlFragmentContent;

  @NonNull
  public final TextView tvTitle;

  private ActivityFutureListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull FrameLayout rlFragmentContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.rlFragmentContent = rlFragmentContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFutureListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFutureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is this layout's root; a non-null parent
    // only provides its layout params.
    View root = inflater.inflate(R.layout.activity_future_list, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFutureListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On the first null lookup, the break leaves the block with id set to that view's id. For
    // example, if iv_right is missing, iv_left has already passed and id equals R.id.iv_right when
    // the exception is built.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = (ImageView) rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.rl_fragment_content;
      // The view under rl_fragment_content must be a FrameLayout, or this cast throws
      // ClassCastException.
      FrameLayout rlFragmentContent = (FrameLayout) rootView.findViewById(id);
      if (rlFragmentContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException if bind is handed a tree with a
      // different root type.
      return new ActivityFutureListBinding((LinearLayout) rootView, ivLeft, ivRight,
          rlFragmentContent, tvTitle);
    }
    // Converts the int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
