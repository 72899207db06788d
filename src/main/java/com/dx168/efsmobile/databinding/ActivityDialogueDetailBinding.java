/*
 * Maps the activity_dialogue_detail layout onto three fields: a FrameLayout container, the left
 * title image and the title text, under a LinearLayout root. inflate builds the view tree from the
 * layout resource and passes it to bind. bind fetches the views by id and builds the instance via
 * the private constructor. getRoot returns the root so it can be shown while the fields are used
 * to update the screen.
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

public final class ActivityDialogueDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by fl_container. It is a FrameLayout, so callers can host other views inside it.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivTitleLeftImage;

  @NonNull
  public final TextView tvTitle;

  private ActivityDialogueDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivTitleLeftImage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivTitleLeftImage = ivTitleLeftImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogueDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment leave the root free to be added anywhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogueDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only sets layout params. The addView below does the attaching, and it needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dialogue_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogueDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_title_left_image;
      // The result is cast to ImageView. A view with this id of another class throws
      // ClassCastException instead of being reported missing.
      ImageView ivTitleLeftImage = rootView.findViewById(id);
      if (ivTitleLeftImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when fl_container, iv_title_left_image and tv_title were all found.
      return new ActivityDialogueDetailBinding((LinearLayout) rootView, flContainer,
          ivTitleLeftImage, tvTitle);
    }
    // For example, without tv_title the first two checks pass and id stays R.id.tv_title, so the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
