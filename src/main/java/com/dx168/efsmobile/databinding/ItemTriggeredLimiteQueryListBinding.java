/*
 * Binds the item_triggered_limite_query_list layout to typed references: a LinearLayout root and
 * eight required children, four plain TextViews and four Skin widgets. The inflate overloads
 * create the row and pass it to bind, which also works on a view inflated by other code. bind
 * resolves the children one by one, in the same order as the fields, and returns a binding only if
 * every lookup finds a view; the first miss ends the search and throws with that view's resource
 * name.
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

/**
 * Every field is final and non-null once constructed, because the only constructor is private and
 * bind calls it only after all eight lookups succeed.
 */
public final class ItemTriggeredLimiteQueryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvIndate;

  @NonNull
  public final SkinAutofitTextView tvName;

  @NonNull
  public final SkinFontAutofitTextView tvPrice;

  @NonNull
  public final SkinAutofitTextView tvResult;

  @NonNull
  public final SkinFontAutofitTextView tvTrigger;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvVolume;

  private ItemTriggeredLimiteQueryListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDirection, @NonNull TextView tvIndate, @NonNull SkinAutofitTextView tvName,
      @NonNull SkinFontAutofitTextView tvPrice, @NonNull SkinAutofitTextView tvResult,
      @NonNull SkinFontAutofitTextView tvTrigger, @NonNull TextView tvType,
      @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.tvDirection = tvDirection;
    this.tvIndate = tvIndate;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvResult = tvResult;
    this.tvTrigger = tvTrigger;
    this.tvType = tvType;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTriggeredLimiteQueryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTriggeredLimiteQueryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; the row joins the parent in the next
    // step, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_triggered_limite_query_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTriggeredLimiteQueryListBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first null, so later IDs are never checked; if tv_name and tv_result
    // are both missing, only tv_name is reported, because it comes first.
    missingId: {
      id = R.id.tv_direction;
      TextView tvDirection = rootView.findViewById(id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tv_indate;
      TextView tvIndate = rootView.findViewById(id);
      if (tvIndate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      SkinAutofitTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      SkinFontAutofitTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_result;
      SkinAutofitTextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_trigger;
      SkinFontAutofitTextView tvTrigger = rootView.findViewById(id);
      if (tvTrigger == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = rootView.findViewById(id);
      if (tvVolume == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemTriggeredLimiteQueryListBinding((LinearLayout) rootView, tvDirection, tvIndate,
          tvName, tvPrice, tvResult, tvTrigger, tvType, tvVolume);
    }
    // id still holds the ID that failed, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
