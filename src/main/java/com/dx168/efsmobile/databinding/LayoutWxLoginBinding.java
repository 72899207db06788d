/*
 * Binds a login row rooted in a RelativeLayout with a logo image and a label, exposed as final
 * fields. rlWxLogin and the root are the same object. inflate builds the tree from
 * R.layout.layout_wx_login and hands it to bind. bind looks up the image and the text by id and
 * takes rlWxLogin straight from the root.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class LayoutWxLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWxLogo;

  /**
   * Holds the same RelativeLayout instance as rootView, so changes through it affect the root.
   */
  @NonNull
  public final RelativeLayout rlWxLogin;

  @NonNull
  public final TextView tvWxLogin;

  private LayoutWxLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivWxLogo,
      @NonNull RelativeLayout rlWxLogin, @NonNull TextView tvWxLogin) {
    this.rootView = rootView;
    this.ivWxLogo = ivWxLogo;
    this.rlWxLogin = rlWxLogin;
    this.tvWxLogin = tvWxLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWxLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWxLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so it returns this root. The manual addView attaches it
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_wx_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWxLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_wxLogo;
      ImageView ivWxLogo = rootView.findViewById(id);
      if (ivWxLogo == null) {
        break missingId;
      }

      // The root layout itself is the rlWxLogin view.
      RelativeLayout rlWxLogin = (RelativeLayout) rootView;

      // Only two ids are looked up, because rlWxLogin needs no search. A missing iv_wxLogo is
      // reported before tv_wxLogin is checked.
      id = R.id.tv_wxLogin;
      TextView tvWxLogin = rootView.findViewById(id);
      if (tvWxLogin == null) {
        break missingId;
      }

      // The root is cast again for rootView. Both casts fail together if the root is not a
      // RelativeLayout.
      return new LayoutWxLoginBinding((RelativeLayout) rootView, ivWxLogo, rlWxLogin, tvWxLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
