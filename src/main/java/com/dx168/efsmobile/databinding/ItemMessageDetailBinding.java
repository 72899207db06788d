/*
 * Binds the item_message_detail layout: its ConstraintLayout root, a nested contentLayout, a
 * Barrier, two ImageViews and four TextViews become final public fields, set once in the private
 * constructor. inflate builds the view tree from the layout and hands it to bind. bind looks up
 * each child by id in a fixed order, then either returns the filled holder or throws, naming the
 * first id it could not find. The barrier counts as a required child just like the visible views,
 * so a layout without it cannot be bound.
 */
package com.dx168.efsmobile.databinding;

import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class ItemMessageDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemMessageDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivIcon,
      @NonNull ImageView ivImg, @NonNull TextView tvContent, @NonNull TextView tvDetail,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.contentLayout = contentLayout;
    this.ivIcon = ivIcon;
    this.ivImg = ivImg;
    this.tvContent = tvContent;
    this.tvDetail = tvDetail;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but is told not to attach; the view is added
    // afterwards only when asked, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run barrier, content_layout, iv_icon, iv_img, then the four text views; findViewById
    // searches the whole subtree, so any of these nested inside contentLayout are still found from
    // the root.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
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

      // Reached only when all eight lookups succeeded; it is the root itself that is cast to
      // ConstraintLayout, separately from contentLayout, which is a child.
      return new ItemMessageDetailBinding((ConstraintLayout) rootView, barrier, contentLayout,
          ivIcon, ivImg, tvContent, tvDetail, tvTime, tvTitle);
    }
    // A failed lookup leaves id at that view's id, so the message names exactly one resource, the
    // first absent in the order above, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
