/*
 * Gives typed access to the four child views of the item_transfer_record layout under a
 * LinearLayout root: two plain TextViews and two Skin widgets. The inflate overloads produce the
 * tree and route it through bind, which can also be called on an existing view. bind finds the
 * children in a fixed order and builds the binding only once all four are present, so every field
 * is non-null afterwards; otherwise it throws naming the first ID that could not be found.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.SkinAutofitTextView;
import com.nortevio.base.widget.SkinFontAutofitTextView;
import com.dx168.efsmobile.R;

public final class ItemTransferRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SkinAutofitTextView tvCount;

  @NonNull
  public final TextView tvOperate;

  @NonNull
  public final SkinFontAutofitTextView tvStatus;

  @NonNull
  public final TextView tvTime;

  private ItemTransferRecordBinding(@NonNull LinearLayout rootView,
      @NonNull SkinAutofitTextView tvCount, @NonNull TextView tvOperate,
      @NonNull SkinFontAutofitTextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.tvOperate = tvOperate;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the view is added with
    // parent.addView rather than by the inflater.
    View root = inflater.inflate(R.layout.item_transfer_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferRecordBinding bind(@NonNull View rootView) {
    int id;
    // If tv_status is missing, tv_count and tv_operate have already been found, id is left at
    // R.id.tv_status, and the exception names that entry.
    missingId: {
      id = R.id.tv_count;
      SkinAutofitTextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_operate;
      TextView tvOperate = rootView.findViewById(id);
      if (tvOperate == null) {
        break missingId;
      }

      id = R.id.tv_status;
      SkinFontAutofitTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; throws ClassCastException if the root is not
      // a LinearLayout.
      return new ItemTransferRecordBinding((LinearLayout) rootView, tvCount, tvOperate, tvStatus,
          tvTime);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
