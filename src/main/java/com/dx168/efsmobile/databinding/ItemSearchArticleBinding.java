/*
 * Provides typed access to the four children of the item_search_article layout beneath a
 * ConstraintLayout root: a RoundedImageView and three TextViews. Both inflate overloads end in
 * bind. bind searches iv_img, tv_name, tv_time and tv_title in that order and stops at the first
 * absent id, throwing with its resource name. Otherwise the private constructor stores all four
 * views together with the root.
 */
package com.dx168.efsmobile.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.widget.roundedimageview.RoundedImageView;

public final class ItemSearchArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivImg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemSearchArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivImg, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root has no LayoutParams derived from a parent
    // until it is added somewhere else.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_article, parent, false);
    // A true attachToParent requires a non-null parent; the view is added only after an inflation
    // that did not attach it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchArticleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_img;
      // The result is typed as RoundedImageView, so a view of another class with id iv_img causes
      // a ClassCastException instead of a missing-view error.
      RoundedImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only once all four lookups have returned non-null views.
      return new ItemSearchArticleBinding((ConstraintLayout) rootView, ivImg, tvName, tvTime,
          tvTitle);
    }
    // For example, if tv_time is absent, the message reads Missing required view with ID: followed
    // by the package-qualified name ending in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
