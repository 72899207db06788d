/*
 * Wraps the item_dialogue_list layout, a RelativeLayout root holding a circular avatar image and
 * four text views, so they can be reached as typed fields. inflate builds the tree and passes the
 * root to bind; bind looks up the five children in a fixed order and either builds the binding or
 * throws naming the first ID it could not find. The fields never change once the binding is built.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemDialogueListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avater;

  @NonNull
  public final TextView tvCommitTime;

  @NonNull
  public final TextView tvCompleteTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  private ItemDialogueListBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avater, @NonNull TextView tvCommitTime,
      @NonNull TextView tvCompleteTime, @NonNull TextView tvName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.avater = avater;
    this.tvCommitTime = tvCommitTime;
    this.tvCompleteTime = tvCompleteTime;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogueListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogueListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from the
    // parent without adding the view; addView then runs only on request, and a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_dialogue_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogueListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order avater, tv_commit_time, tv_complete_time, tv_name, tv_status, and
    // id is updated before each, so if both tv_name and tv_status were absent the error reports
    // tv_name.
    missingId: {
      id = R.id.avater;
      CircleImageView avater = rootView.findViewById(id);
      if (avater == null) {
        break missingId;
      }

      id = R.id.tv_commit_time;
      TextView tvCommitTime = rootView.findViewById(id);
      if (tvCommitTime == null) {
        break missingId;
      }

      id = R.id.tv_complete_time;
      TextView tvCompleteTime = rootView.findViewById(id);
      if (tvCompleteTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, since the cast throws ClassCastException otherwise.
      return new ItemDialogueListBinding((RelativeLayout) rootView, avater, tvCommitTime,
          tvCompleteTime, tvName, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
