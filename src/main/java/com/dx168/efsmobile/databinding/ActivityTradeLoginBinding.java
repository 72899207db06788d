/*
 * Holds typed references to the twelve required child views of the activity_trade_login layout
 * plus its RelativeLayout root. The inflate overloads inflate that layout and pass its root to
 * bind. bind resolves each child by id in the order listed below and constructs the binding only
 * when every one is found. Otherwise it stops at the first absent id and throws a
 * NullPointerException carrying that id's resource name.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.CommonTitlebar;

public final class ActivityTradeLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnOpenAccount;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llChangeServer;

  @NonNull
  public final LinearLayout llCompany;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final CommonTitlebar titlebar;

  @NonNull
  public final TextView tvChangeServer;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvForgetPwd;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityTradeLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
      @NonNull Button btnOpenAccount, @NonNull EditText etAccount, @NonNull EditText etPwd,
      @NonNull ImageView ivArrow, @NonNull LinearLayout llChangeServer,
      @NonNull LinearLayout llCompany, @NonNull ProgressBar pbLoading,
      @NonNull CommonTitlebar titlebar, @NonNull TextView tvChangeServer,
      @NonNull TextView tvCompany, @NonNull TextView tvForgetPwd) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnOpenAccount = btnOpenAccount;
    this.etAccount = etAccount;
    this.etPwd = etPwd;
    this.ivArrow = ivArrow;
    this.llChangeServer = llChangeServer;
    this.llCompany = llCompany;
    this.pbLoading = pbLoading;
    this.titlebar = titlebar;
    this.tvChangeServer = tvChangeServer;
    this.tvCompany = tvCompany;
    this.tvForgetPwd = tvForgetPwd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTradeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from the XML are not resolved
    // against any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Passing parent only lets it build layout parameters
    // for the root, and the addView below does the attaching, so bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_trade_login, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTradeLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a lookup returns null and breaks out of this block,
    // id still names the missing view. The lookups run in a fixed order, so if both et_pwd and
    // tv_company are absent, only et_pwd is reported.
    missingId: {
      id = R.id.btn_login;
      // If the view with this id is not a Button, the cast throws ClassCastException, which is not
      // turned into the missing-view message.
      Button btnLogin = (Button) rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_openAccount;
      Button btnOpenAccount = (Button) rootView.findViewById(id);
      if (btnOpenAccount == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = (EditText) rootView.findViewById(id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = (EditText) rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_change_server;
      LinearLayout llChangeServer = (LinearLayout) rootView.findViewById(id);
      if (llChangeServer == null) {
        break missingId;
      }

      id = R.id.ll_company;
      LinearLayout llCompany = (LinearLayout) rootView.findViewById(id);
      if (llCompany == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = (ProgressBar) rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CommonTitlebar titlebar = (CommonTitlebar) rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_change_server;
      TextView tvChangeServer = (TextView) rootView.findViewById(id);
      if (tvChangeServer == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = (TextView) rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = (TextView) rootView.findViewById(id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      return new ActivityTradeLoginBinding((RelativeLayout) rootView, btnLogin, btnOpenAccount,
          etAccount, etPwd, ivArrow, llChangeServer, llCompany, pbLoading, titlebar, tvChangeServer,
          tvCompany, tvForgetPwd);
    }
    // getResourceName gives the full package:type/entry name of the id, which is appended to the
    // fixed prefix in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
