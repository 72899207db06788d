/*
 * Wraps the inflated fragment_login_pwd layout so callers reach its fifteen child views through
 * typed fields instead of repeated lookups. Each inflate overload inflates the layout and hands
 * the root to bind. bind finds every required child by id in a fixed order and throws at the first
 * one that is absent; otherwise it passes the root and all children to the private constructor.
 * The finished object holds only final references, so the views it exposes never change during its
 * life.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontEditText;
import com.dx168.efsmobile.R;

/**
 * Implements ViewBinding, so code that holds it through that interface can still reach the root
 * through getRoot. The constructor is private, so instances come only from bind or inflate.
 */
public final class FragmentLoginPwdBinding implements ViewBinding {
  /**
   * The layout's root, which bind casts to RelativeLayout. The layout's top element must be that
   * type, or binding fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final CheckBox cbPrivacy;

  @NonNull
  public final FontEditText etAccount;

  @NonNull
  public final FontEditText etPassword;

  @NonNull
  public final ImageView ivClearAccount;

  @NonNull
  public final ImageView ivClearPd;

  @NonNull
  public final ImageView ivWxLogo;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final TextView tvChangeQuote;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvResetPassword;

  @NonNull
  public final TextView tvVerifyLogin;

  @NonNull
  public final TextView tvWxLogin;

  /**
   * Only stores references. bind has already rejected every null argument, and that check is what
   * backs the NonNull annotations on the public fields.
   */
  private FragmentLoginPwdBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnConfirm,
      @NonNull CheckBox cbPrivacy, @NonNull FontEditText etAccount,
      @NonNull FontEditText etPassword, @NonNull ImageView ivClearAccount,
      @NonNull ImageView ivClearPd, @NonNull ImageView ivWxLogo, @NonNull LinearLayout llPassword,
      @NonNull LinearLayout llPhone, @NonNull LinearLayout llPrivacy,
      @NonNull TextView tvChangeQuote, @NonNull TextView tvHint, @NonNull TextView tvResetPassword,
      @NonNull TextView tvVerifyLogin, @NonNull TextView tvWxLogin) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbPrivacy = cbPrivacy;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.ivClearAccount = ivClearAccount;
    this.ivClearPd = ivClearPd;
    this.ivWxLogo = ivWxLogo;
    this.llPassword = llPassword;
    this.llPhone = llPhone;
    this.llPrivacy = llPrivacy;
    this.tvChangeQuote = tvChangeQuote;
    this.tvHint = tvHint;
    this.tvResetPassword = tvResetPassword;
    this.tvVerifyLogin = tvVerifyLogin;
    this.tvWxLogin = tvWxLogin;
  }

  /**
   * Returns the root that was given to bind, typed as RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere. The caller must add it to a view group itself.
   */
  @NonNull
  public static FragmentLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches afterwards. When LayoutInflater attaches,
   * it returns the parent rather than the layout's root, so attaching afterwards keeps bind
   * working on the right view. A non-null parent with attachToParent false still supplies layout
   * params for the root. When attachToParent is true, parent must not be null.
   */
  @NonNull
  public static FragmentLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPwdBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after an early exit from the block it still names
    // the view that was not found.
    int id;
    // A break out of this labeled block skips the constructor and falls through to the error path.
    // Reaching the end of the block returns normally.
    missingId: {
      id = R.id.btn_confirm;
      // findViewById searches rootView and all its descendants. Assigning the result to a TextView
      // local casts it, so a view with this id but an unrelated type throws ClassCastException
      // before the null check.
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cb_privacy;
      CheckBox cbPrivacy = rootView.findViewById(id);
      if (cbPrivacy == null) {
        break missingId;
      }

      id = R.id.et_account;
      FontEditText etAccount = rootView.findViewById(id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      FontEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_clear_account;
      ImageView ivClearAccount = rootView.findViewById(id);
      if (ivClearAccount == null) {
        break missingId;
      }

      id = R.id.iv_clear_pd;
      ImageView ivClearPd = rootView.findViewById(id);
      if (ivClearPd == null) {
        break missingId;
      }

      id = R.id.iv_wxLogo;
      ImageView ivWxLogo = rootView.findViewById(id);
      if (ivWxLogo == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout llPassword = rootView.findViewById(id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = rootView.findViewById(id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_change_quote;
      TextView tvChangeQuote = rootView.findViewById(id);
      if (tvChangeQuote == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_reset_password;
      TextView tvResetPassword = rootView.findViewById(id);
      if (tvResetPassword == null) {
        break missingId;
      }

      id = R.id.tv_verify_login;
      TextView tvVerifyLogin = rootView.findViewById(id);
      if (tvVerifyLogin == null) {
        break missingId;
      }

      id = R.id.tv_wxLogin;
      TextView tvWxLogin = rootView.findViewById(id);
      if (tvWxLogin == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The cast throws ClassCastException if the
      // given root is not a RelativeLayout.
      return new FragmentLoginPwdBinding((RelativeLayout) rootView, btnConfirm, cbPrivacy,
          etAccount, etPassword, ivClearAccount, ivClearPd, ivWxLogo, llPassword, llPhone,
          llPrivacy, tvChangeQuote, tvHint, tvResetPassword, tvVerifyLogin, tvWxLogin);
    }
    // Example: btn_confirm is found but cb_privacy is not. id still holds R.id.cb_privacy, so
    // getResourceName returns a name ending in id/cb_privacy. Only the first absent view in lookup
    // order is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus that resource name. Callers of bind get a
    // NullPointerException whenever the layout lacks a view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
