/*
 * Holds typed references to the views of the item_limite_query_list layout so callers can reach
 * them without repeated lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind looks up all thirteen required child views by id and passes them, with the root cast
 * to RelativeLayout, to the private constructor. If any child is absent, bind throws instead of
 * returning a partly filled binding, so every public field of a returned instance is non-null and,
 * being final, never changes.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.SkinAutofitTextView;
import com.nortevio.base.widget.SkinFontAutofitTextView;
import com.dx168.efsmobile.R;

public final class ItemLimiteQueryListBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llItemRoot;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvIndate;

  @NonNull
  public final SkinAutofitTextView tvName;

  @NonNull
  public final SkinFontAutofitTextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final SkinFontAutofitTextView tvTrigger;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvVolume;

  @NonNull
  public final View vDivider;

  @NonNull
  public final RelativeLayout vOperate;

  /**
   * Private so instances come only from bind, which has already checked each argument for null.
   */
  private ItemLimiteQueryListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
      @NonNull LinearLayout llItemRoot, @NonNull TextView tvCancel, @NonNull TextView tvDirection,
      @NonNull TextView tvIndate, @NonNull SkinAutofitTextView tvName,
      @NonNull SkinFontAutofitTextView tvPrice, @NonNull TextView tvStatus,
      @NonNull SkinFontAutofitTextView tvTrigger, @NonNull TextView tvType,
      @NonNull TextView tvVolume, @NonNull View vDivider, @NonNull RelativeLayout vOperate) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llItemRoot = llItemRoot;
    this.tvCancel = tvCancel;
    this.tvDirection = tvDirection;
    this.tvIndate = tvIndate;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
    this.tvTrigger = tvTrigger;
    this.tvType = tvType;
    this.tvVolume = tvVolume;
    this.vDivider = vDivider;
    this.vOperate = vOperate;
  }

  /**
   * Returns the same view that was passed to bind, narrowed to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container and the view stays detached.
   */
  @NonNull
  public static ItemLimiteQueryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLimiteQueryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the returned view is the layout
    // root itself rather than parent, while a non-null parent still supplies layout parameters;
    // the add happens below by hand.
    View root = inflater.inflate(R.layout.item_limite_query_list, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the lookups in a fixed order and stops at the first missing view; for example, if
   * tv_cancel is absent, ivArrow and llItemRoot are found, id is left at R.id.tv_cancel and the
   * exception names that id.
   */
  @NonNull
  public static ItemLimiteQueryListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before calling findViewById, so a break out of this block leaves id
    // naming the view that was not found.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_item_root;
      LinearLayout llItemRoot = rootView.findViewById(id);
      if (llItemRoot == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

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

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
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

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_operate;
      RelativeLayout vOperate = rootView.findViewById(id);
      if (vOperate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new ItemLimiteQueryListBinding((RelativeLayout) rootView, ivArrow, llItemRoot,
          tvCancel, tvDirection, tvIndate, tvName, tvPrice, tvStatus, tvTrigger, tvType, tvVolume,
          vDivider, vOperate);
    }
    // Turns the numeric id into its full resource name so the message is readable; reached only
    // through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
