/*
 * Holds direct references to the six child views of the item_message_center layout under its
 * ConstraintLayout root, so callers can set icon, title, content, time and count without repeated
 * lookups. Either inflate overload creates the layout and passes it to bind, which resolves every
 * child by id once and builds the holder. bind can also wrap a view tree that was inflated
 * elsewhere. All fields are final and set only in the private constructor, so a binding always
 * reflects the one view tree it was built from.
 */
package com.dx168.efsmobile.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

public final class ItemMessageCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final FontTextView tvNum;

  @NonNull
  public final FontTextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemMessageCenterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull View line, @NonNull TextView tvContent, @NonNull FontTextView tvNum,
      @NonNull FontTextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.line = line;
    this.tvContent = tvContent;
    this.tvNum = tvNum;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match its type;
    // attaching is left false here and done by addView below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageCenterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup assigns id before calling findViewById, so when a check breaks out, id still
    // holds the view that failed; with iv_icon present but line absent, the throw below names
    // line.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_num;
      FontTextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      FontTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new ItemMessageCenterBinding((ConstraintLayout) rootView, ivIcon, line, tvContent,
          tvNum, tvTime, tvTitle);
    }
    // This point is reached only through a break, since the block otherwise returns;
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
