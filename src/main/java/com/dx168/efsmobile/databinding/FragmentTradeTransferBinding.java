/*
 * Wraps the fragment_trade_transfer layout in an object whose public final fields give typed
 * access to seventeen of its views, plus the ScrollView root through getRoot. The constructor is
 * private, so instances come only from bind, directly or through either inflate overload. Both
 * inflate overloads build the view tree and then hand its root to bind. bind looks up every
 * required id inside that root and throws if any is absent. The fields are set once and never
 * reassigned, so a binding stays tied to the one view tree it was made from.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class FragmentTradeTransferBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose ScrollView return type narrows the plain View
   * that ViewBinding declares, so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public field holds the view bind found under the matching id; none can be null in a
   * built instance, because bind throws before the constructor runs if any lookup fails.
   */
  @NonNull
  public final EditText etBankPwd;

  @NonNull
  public final EditText etFundPwd;

  @NonNull
  public final EditText etMoney;

  @NonNull
  public final ImageView ivBankMore;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlBank;

  @NonNull
  public final RelativeLayout rlBankPwd;

  @NonNull
  public final RelativeLayout rlFundPwd;

  @NonNull
  public final RelativeLayout rlMoney;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvBankPwdTitile;

  @NonNull
  public final TextView tvBankTitile;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvFundPwdTitile;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMoneyTitile;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vDivider;

  private FragmentTradeTransferBinding(@NonNull ScrollView rootView, @NonNull EditText etBankPwd,
      @NonNull EditText etFundPwd, @NonNull EditText etMoney, @NonNull ImageView ivBankMore,
      @NonNull ProgressBar pbLoading, @NonNull RelativeLayout rlBank,
      @NonNull RelativeLayout rlBankPwd, @NonNull RelativeLayout rlFundPwd,
      @NonNull RelativeLayout rlMoney, @NonNull TextView tvBank, @NonNull TextView tvBankPwdTitile,
      @NonNull TextView tvBankTitile, @NonNull TextView tvConfirm,
      @NonNull TextView tvFundPwdTitile, @NonNull TextView tvHint,
      @NonNull TextView tvMoneyTitile, @NonNull View vDivider) {
    this.rootView = rootView;
    this.etBankPwd = etBankPwd;
    this.etFundPwd = etFundPwd;
    this.etMoney = etMoney;
    this.ivBankMore = ivBankMore;
    this.pbLoading = pbLoading;
    this.rlBank = rlBank;
    this.rlBankPwd = rlBankPwd;
    this.rlFundPwd = rlFundPwd;
    this.rlMoney = rlMoney;
    this.tvBank = tvBank;
    this.tvBankPwdTitile = tvBankPwdTitile;
    this.tvBankTitile = tvBankTitile;
    this.tvConfirm = tvConfirm;
    this.tvFundPwdTitile = tvFundPwdTitile;
    this.tvHint = tvHint;
    this.tvMoneyTitile = tvMoneyTitile;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is not attached anywhere and the inflater has no
   * parent from which to build the root's LayoutParams.
   */
  @NonNull
  public static FragmentTradeTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here whatever attachToParent says, because with true LayoutInflater returns
    // the parent instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_trade_transfer, parent, false);
    // Attaching is done by hand after inflation. parent must be non-null whenever attachToParent
    // is true, or addView throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required ids in a fixed order, keeping the current one in id so the failure path can
   * report it; it reaches the constructor only if every lookup returns a view.
   */
  @NonNull
  public static FragmentTradeTransferBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: with both et_fund_pwd and tv_hint
      // missing, the message names et_fund_pwd, because its check breaks out first.
      id = R.id.et_bank_pwd;
      EditText etBankPwd = rootView.findViewById(id);
      if (etBankPwd == null) {
        break missingId;
      }

      id = R.id.et_fund_pwd;
      EditText etFundPwd = rootView.findViewById(id);
      if (etFundPwd == null) {
        break missingId;
      }

      id = R.id.et_money;
      EditText etMoney = rootView.findViewById(id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.iv_bank_more;
      ImageView ivBankMore = rootView.findViewById(id);
      if (ivBankMore == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rl_bank;
      RelativeLayout rlBank = rootView.findViewById(id);
      if (rlBank == null) {
        break missingId;
      }

      id = R.id.rl_bank_pwd;
      RelativeLayout rlBankPwd = rootView.findViewById(id);
      if (rlBankPwd == null) {
        break missingId;
      }

      id = R.id.rl_fund_pwd;
      RelativeLayout rlFundPwd = rootView.findViewById(id);
      if (rlFundPwd == null) {
        break missingId;
      }

      id = R.id.rl_money;
      RelativeLayout rlMoney = rootView.findViewById(id);
      if (rlMoney == null) {
        break missingId;
      }

      id = R.id.tv_bank;
      TextView tvBank = rootView.findViewById(id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tv_bank_pwd_titile;
      TextView tvBankPwdTitile = rootView.findViewById(id);
      if (tvBankPwdTitile == null) {
        break missingId;
      }

      id = R.id.tv_bank_titile;
      TextView tvBankTitile = rootView.findViewById(id);
      if (tvBankTitile == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_fund_pwd_titile;
      TextView tvFundPwdTitile = rootView.findViewById(id);
      if (tvFundPwdTitile == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_money_titile;
      TextView tvMoneyTitile = rootView.findViewById(id);
      if (tvMoneyTitile == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // The root must really be a ScrollView or this cast throws ClassCastException. The cast runs
      // only after all lookups pass, so a wrong root type with every id present fails here and not
      // with the missing-view message.
      return new FragmentTradeTransferBinding((ScrollView) rootView, etBankPwd, etFundPwd, etMoney,
          ivBankMore, pbLoading, rlBank, rlBankPwd, rlFundPwd, rlMoney, tvBank, tvBankPwdTitile,
          tvBankTitile, tvConfirm, tvFundPwdTitile, tvHint, tvMoneyTitile, vDivider);
    }
    // getResourceName turns the int id into its full name in the form package:id/entry, so a
    // missing et_money yields a message ending in id/et_money rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
