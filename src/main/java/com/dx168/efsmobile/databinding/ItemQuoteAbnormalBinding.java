/*
 * Holds the four text views of the item_quote_abnormal layout beneath its LinearLayout root: a
 * FontAutofitTextView for the name, FontTextViews for number and time, and an AutofitTextView for
 * the type. inflate produces the tree and defers to bind. bind resolves each view by id in the
 * order name, num, time, type. It returns a holder with final fields, or throws naming the first
 * id that was not found.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontAutofitTextView;
import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

import me.grantland.widget.AutofitTextView;

public final class ItemQuoteAbnormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontAutofitTextView tvName;

  @NonNull
  public final FontTextView tvNum;

  @NonNull
  public final FontTextView tvTime;

  /**
   * Declared as AutofitTextView rather than FontAutofitTextView, so the view under tv_type only
   * has to be an AutofitTextView or a subclass.
   */
  @NonNull
  public final AutofitTextView tvType;

  private ItemQuoteAbnormalBinding(@NonNull LinearLayout rootView,
      @NonNull FontAutofitTextView tvName, @NonNull FontTextView tvNum, @NonNull FontTextView tvTime,
      @NonNull AutofitTextView tvType) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuoteAbnormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuoteAbnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params; attaching, if requested, happens through addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_quote_abnormal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuoteAbnormalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_name;
      // findViewById is generic, so the assignment casts the found view to the field type; a view
      // with the right id but a different class throws ClassCastException here rather than the
      // missing-view error.
      FontAutofitTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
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

      id = R.id.tv_type;
      AutofitTextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemQuoteAbnormalBinding((LinearLayout) rootView, tvName, tvNum, tvTime, tvType);
    }
    // Reached only through break, so id is one of the four ids looked up above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
