/*
 * Binds the fragment_login_verify layout's root and fifteen named children to typed final fields.
 * Inflation runs through bind. bind resolves each id in turn and either builds the object from all
 * the views it found or throws, naming the first id it could not find. Because every field is
 * final and checked for null before construction, a caller that holds an instance can use every
 * view without null checks.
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
 * Created only through the static bind and inflate methods, because the constructor is private.
 * getRoot satisfies the ViewBinding contract.
 */
public final class FragmentLoginVerifyBinding implements ViewBinding {
  /**
   * Must be a RelativeLayout. bind casts the root it receives, so a root of another type ends in
   * ClassCastException rather than a missing-view error.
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
  public final FontEditText etVerify;

  @NonNull
  public final ImageView ivClearAccount;

  @NonNull
  public final ImageView ivClearVerify;

  @NonNull
  public final ImageView ivWxLogo;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llVerify;

  @NonNull
  public final TextView tvChangeQuote;

  @NonNull
  public final TextView tvGetVerify;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvPwdLogin;

  @NonNull
  public final TextView tvWxLogin;

  /**
   * Receives views that bind has already found and type-checked, and keeps them in the same order
   * bind looked them up.
   */
  private FragmentLoginVerifyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnConfirm, @NonNull CheckBox cbPrivacy, @NonNull FontEditText etAccount,
      @NonNull FontEditText etVerify, @NonNull ImageView ivClearAccount,
      @NonNull ImageView ivClearVerify, @NonNull ImageView ivWxLogo, @NonNull LinearLayout llPhone,
      @NonNull LinearLayout llPrivacy, @NonNull LinearLayout llVerify,
      @NonNull TextView tvChangeQuote, @NonNull TextView tvGetVerify, @NonNull TextView tvHint,
      @NonNull TextView tvPwdLogin, @NonNull TextView tvWxLogin) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbPrivacy = cbPrivacy;
    this.etAccount = etAccount;
    this.etVerify = etVerify;
    this.ivClearAccount = ivClearAccount;
    this.ivClearVerify = ivClearVerify;
    this.ivWxLogo = ivWxLogo;
    this.llPhone = llPhone;
    this.llPrivacy = llPrivacy;
    this.llVerify = llVerify;
    this.tvChangeQuote = tvChangeQuote;
    this.tvGetVerify = tvGetVerify;
    this.tvHint = tvHint;
    this.tvPwdLogin = tvPwdLogin;
    this.tvWxLogin = tvWxLogin;
  }

  /**
   * Returns the root given to bind. The RelativeLayout return type narrows the interface's View
   * type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses the three-argument overload with no parent and no attach. The returned root has no
   * parent, and its layout params are not taken from any container.
   */
  @NonNull
  public static FragmentLoginVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. The view is added to parent afterwards, so bind always
   * receives the layout's own root and not the parent. Calling this with attachToParent true and a
   * null parent fails at addView.
   */
  @NonNull
  public static FragmentLoginVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a root whose subtree contains all fifteen ids. Any one that is absent ends the
   * lookup.
   */
  @NonNull
  public static FragmentLoginVerifyBinding bind(@NonNull View rootView) {
    // Each lookup updates id before calling findViewById, so the failure path always sees the id
    // that just returned null.
    int id;
    // Leaving this block by break is the only way to reach the exception below. Falling off its
    // end is impossible because it ends in a return.
    missingId: {
      id = R.id.btn_confirm;
      // A view found under this id must be a TextView or a subclass. The assignment casts the
      // result and throws ClassCastException otherwise.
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

      id = R.id.et_verify;
      FontEditText etVerify = rootView.findViewById(id);
      if (etVerify == null) {
        break missingId;
      }

      id = R.id.iv_clear_account;
      ImageView ivClearAccount = rootView.findViewById(id);
      if (ivClearAccount == null) {
        break missingId;
      }

      id = R.id.iv_clear_verify;
      ImageView ivClearVerify = rootView.findViewById(id);
      if (ivClearVerify == null) {
        break missingId;
      }

      id = R.id.iv_wxLogo;
      ImageView ivWxLogo = rootView.findViewById(id);
      if (ivWxLogo == null) {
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

      id = R.id.ll_verify;
      LinearLayout llVerify = rootView.findViewById(id);
      if (llVerify == null) {
        break missingId;
      }

      id = R.id.tv_change_quote;
      TextView tvChangeQuote = rootView.findViewById(id);
      if (tvChangeQuote == null) {
        break missingId;
      }

      id = R.id.tv_get_verify;
      TextView tvGetVerify = rootView.findViewById(id);
      if (tvGetVerify == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_pwd_login;
      TextView tvPwdLogin = rootView.findViewById(id);
      if (tvPwdLogin == null) {
        break missingId;
      }

      id = R.id.tv_wxLogin;
      TextView tvWxLogin = rootView.findViewById(id);
      if (tvWxLogin == null) {
        break missingId;
      }

      // Runs only when every lookup returned a view. The root is cast here, after the lookups, so
      // a wrong root type surfaces only once all children exist.
      return new FragmentLoginVerifyBinding((RelativeLayout) rootView, btnConfirm, cbPrivacy,
          etAccount, etVerify, ivClearAccount, ivClearVerify, ivWxLogo, llPhone, llPrivacy,
          llVerify, tvChangeQuote, tvGetVerify, tvHint, tvPwdLogin, tvWxLogin);
    }
    // Example: if every view up to ll_privacy resolves but ll_verify does not, id equals
    // R.id.ll_verify and the name returned ends in id/ll_verify.
    String missingId = rootView.getResources().getResourceName(id);
    // bind signals a mismatched layout by throwing NullPointerException. It never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
