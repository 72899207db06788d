/*
 * Gives typed access to the dialog_trade_login_common layout: a close image, a list and a title.
 * Both inflate overloads pass the new root to bind, which requires all three children to be
 * present by id and names the first absent one in a NullPointerException. Callers that already
 * hold an inflated view can call bind directly. The root is expected to be a RelativeLayout, and
 * bind casts it to one.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class DialogTradeLoginCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Although the id is rc_list, the field is typed ListView, so the layout must declare a ListView
   * or a subclass there.
   */
  @NonNull
  public final ListView rcList;

  @NonNull
  public final TextView tvTitle;

  private DialogTradeLoginCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull ListView rcList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rcList = rcList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTradeLoginCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTradeLoginCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params suited to that
    // parent.
    View root = inflater.inflate(R.layout.dialog_trade_login_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTradeLoginCommonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id in id first, so a break leaves id naming the child that was
    // missing. The children are checked in this order: iv_close, rc_list, tv_title.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rc_list;
      // findViewById infers its return type from the variable, so a view of another class under
      // this id throws ClassCastException here, not the missing-view error.
      ListView rcList = rootView.findViewById(id);
      if (rcList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException only now, after all three
      // children have been found.
      return new DialogTradeLoginCommonBinding((RelativeLayout) rootView, ivClose, rcList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
