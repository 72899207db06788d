/*
 * Holds typed references to the views of the mykeyboardview layout: a title text, a close icon, an
 * AverageChildLayout and a MyKeyboardView. inflate creates the tree, and bind finds these four by
 * id, returning the binding or throwing with the name of the first one missing.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.obnoria.trade.keyboard.MyKeyboardView;
import com.obnoria.trade.keyboard.widget.AverageChildLayout;

public final class MykeyboardviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AverageChildLayout avLayout;

  @NonNull
  public final ImageView ivCloseKeyboard;

  /**
   * The view under mkv must be a MyKeyboardView or a subclass, since the assignment in bind casts
   * to that type.
   */
  @NonNull
  public final MyKeyboardView mkv;

  @NonNull
  public final TextView tvTitle;

  private MykeyboardviewBinding(@NonNull LinearLayout rootView,
      @NonNull AverageChildLayout avLayout, @NonNull ImageView ivCloseKeyboard,
      @NonNull MyKeyboardView mkv, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.avLayout = avLayout;
    this.ivCloseKeyboard = ivCloseKeyboard;
    this.mkv = mkv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MykeyboardviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MykeyboardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps inflation the same on both paths;
    // attachToParent true with no parent throws at addView.
    View root = inflater.inflate(R.layout.mykeyboardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MykeyboardviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if only tv_title is
    // absent, the three earlier views are found and tv_title is reported.
    missingId: {
      id = R.id.av_layout;
      AverageChildLayout avLayout = rootView.findViewById(id);
      if (avLayout == null) {
        break missingId;
      }

      id = R.id.iv_close_keyboard;
      ImageView ivCloseKeyboard = rootView.findViewById(id);
      if (ivCloseKeyboard == null) {
        break missingId;
      }

      id = R.id.mkv;
      MyKeyboardView mkv = rootView.findViewById(id);
      if (mkv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MykeyboardviewBinding((LinearLayout) rootView, avLayout, ivCloseKeyboard, mkv,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
