/*
 * Binds the item_warning_setting_group layout to typed fields. inflate builds the view tree from
 * the layout resource, and bind looks up five children by id under the root and passes them, with
 * the root, to the private constructor. Both inflate overloads end in bind, so an instance only
 * exists once all five references are non-null. The root is cast to LinearLayout, so the layout's
 * top element must be one. The binding holds view references and no other state.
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

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

/**
 * Use the {@link #inflate} and {@link #bind} static methods to create new instances.
 */
@SuppressWarnings("ALL")
public final class ItemWarningSettingGroupBinding implements ViewBinding {
  /**
   * The root of the inflated tree, reached through getRoot rather than through a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHandle;

  @NonNull
  public final LinearLayout llChild;

  @NonNull
  public final RelativeLayout rlGroup;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final FontTextView tvStatus;

  /**
   * Only bind calls this, and only after every lookup returned a view, so none of the fields can
   * be null.
   */
  private ItemWarningSettingGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHandle,
                                         @NonNull LinearLayout llChild, @NonNull RelativeLayout rlGroup, @NonNull TextView tvName,
                                         @NonNull FontTextView tvStatus) {
    this.rootView = rootView;
    this.ivHandle = ivHandle;
    this.llChild = llChild;
    this.rlGroup = rlGroup;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWarningSettingGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWarningSettingGroupBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachRoot false lets the inflater build the root's layout params
    // from the parent's type without adding it. The add happens next, and only when asked, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_warning_setting_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWarningSettingGroupBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.iv_handle;
      ImageView ivHandle = rootView.findViewById(id);
      if (ivHandle == null) {
        break missingId;
      }

      id = R.id.ll_child;
      LinearLayout llChild = rootView.findViewById(id);
      if (llChild == null) {
        break missingId;
      }

      id = R.id.rl_group;
      RelativeLayout rlGroup = rootView.findViewById(id);
      if (rlGroup == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      FontTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ItemWarningSettingGroupBinding((LinearLayout) rootView, ivHandle, llChild, rlGroup,
          tvName, tvStatus);
    }
    // id still holds the last value set before the break, which is the first child not found, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
