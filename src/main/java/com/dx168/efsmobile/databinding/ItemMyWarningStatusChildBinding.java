/*
 * Gives typed access to the item_my_warning_status_child layout: a RelativeLayout root with an
 * introduction TextView and a status FontTextView. inflate builds the tree and passes it to bind.
 * bind finds both children by id and builds the holder with final fields, or throws a
 * NullPointerException naming the first one that is absent.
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

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

public final class ItemMyWarningStatusChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final FontTextView tvStatus;

  private ItemMyWarningStatusChildBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvIntroduce, @NonNull FontTextView tvStatus) {
    this.rootView = rootView;
    this.tvIntroduce = tvIntroduce;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyWarningStatusChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyWarningStatusChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so the layout params come from the parent when
    // one is given, and a true attachToParent needs that parent to be non-null.
    View root = inflater.inflate(R.layout.item_my_warning_status_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyWarningStatusChildBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // tv_introduce is resolved before tv_status; the id variable tracks whichever lookup is in
    // progress so the error below can name it.
    missingId: {
      id = R.id.tv_introduce;
      TextView tvIntroduce = rootView.findViewById(id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_status;
      FontTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemMyWarningStatusChildBinding((RelativeLayout) rootView, tvIntroduce, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
