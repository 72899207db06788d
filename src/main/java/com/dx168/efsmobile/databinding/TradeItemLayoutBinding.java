/*
 * Binds the trade_item_layout view tree: inflate builds the views detached from any parent and
 * hands the root to bind. bind looks up nine required children by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. On success, bind casts the root to
 * RelativeLayout and stores every child in a final field.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

public final class TradeItemLayoutBinding implements ViewBinding {
  /**
   * bind casts the given view to RelativeLayout, so passing a root of any other type fails with
   * ClassCastException after all nine lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final Space spLeft;

  @NonNull
  public final Space spRight;

  @NonNull
  public final FontTextView tvRight;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View vFooterDivider;

  @NonNull
  public final View vHeaderDivider;

  private TradeItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGo,
      @NonNull ImageView ivIcon, @NonNull ImageView ivRight, @NonNull Space spLeft,
      @NonNull Space spRight, @NonNull FontTextView tvRight, @NonNull TextView tvText,
      @NonNull View vFooterDivider, @NonNull View vHeaderDivider) {
    this.rootView = rootView;
    this.ivGo = ivGo;
    this.ivIcon = ivIcon;
    this.ivRight = ivRight;
    this.spLeft = spLeft;
    this.spRight = spRight;
    this.tvRight = tvRight;
    this.tvText = tvText;
    this.vFooterDivider = vFooterDivider;
    this.vHeaderDivider = vHeaderDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attaching, so the caller gets a detached view
    // tree and must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and adds the view by hand, so parent is only used for layout
    // parameters here. attachToParent true needs a non-null parent, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.trade_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeItemLayoutBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so when a lookup breaks out of the block the failing
    // id is still known for the message.
    int id;
    // Every null lookup breaks out of this labeled block and skips the return, falling through to
    // the throw below.
    missingId: {
      id = R.id.iv_go;
      ImageView ivGo = rootView.findViewById(id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.sp_left;
      Space spLeft = rootView.findViewById(id);
      if (spLeft == null) {
        break missingId;
      }

      id = R.id.sp_right;
      Space spRight = rootView.findViewById(id);
      if (spRight == null) {
        break missingId;
      }

      id = R.id.tv_right;
      FontTextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.v_footer_divider;
      View vFooterDivider = rootView.findViewById(id);
      if (vFooterDivider == null) {
        break missingId;
      }

      id = R.id.v_header_divider;
      View vHeaderDivider = rootView.findViewById(id);
      if (vHeaderDivider == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are missing the exception names only the
      // first, iv_go before iv_icon and so on.
      return new TradeItemLayoutBinding((RelativeLayout) rootView, ivGo, ivIcon, ivRight, spLeft,
          spRight, tvRight, tvText, vFooterDivider, vHeaderDivider);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
