/*
 * Turns the inflated fragment_me layout into an object whose public final fields point at fourteen
 * child views under a LinearLayout root. inflate inflates the layout and delegates to bind. bind
 * looks up each child by id in declaration order, breaks out at the first lookup that returns
 * null, and converts that id into a resource name for the exception. When every view is found,
 * bind casts the root and passes everything to the private constructor, so no instance ever holds
 * a null view.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.AdBannerView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Can be used wherever a ViewBinding is expected. Instances exist only through bind or inflate.
 */
public final class FragmentMeBinding implements ViewBinding {
  /**
   * The layout's top element, cast to LinearLayout in bind. The layout must keep that root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdBannerView adBanner;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ListView ivItems;

  @NonNull
  public final ImageView ivSignIn;

  @NonNull
  public final LinearLayout llCoins;

  @NonNull
  public final LinearLayout llEditProfile;

  @NonNull
  public final LinearLayout llHomeWork;

  @NonNull
  public final RelativeLayout rlAccount;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvHomeWork;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvStudentNumber;

  /**
   * Stores the root and the fourteen children exactly as bind found them. bind has already ruled
   * out nulls.
   */
  private FragmentMeBinding(@NonNull LinearLayout rootView, @NonNull AdBannerView adBanner,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivEdit, @NonNull ListView ivItems,
      @NonNull ImageView ivSignIn, @NonNull LinearLayout llCoins,
      @NonNull LinearLayout llEditProfile, @NonNull LinearLayout llHomeWork,
      @NonNull RelativeLayout rlAccount, @NonNull TextView tvCoins, @NonNull TextView tvHomeWork,
      @NonNull TextView tvLogin, @NonNull TextView tvNickName, @NonNull TextView tvStudentNumber) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.ivAvatar = ivAvatar;
    this.ivEdit = ivEdit;
    this.ivItems = ivItems;
    this.ivSignIn = ivSignIn;
    this.llCoins = llCoins;
    this.llEditProfile = llEditProfile;
    this.llHomeWork = llHomeWork;
    this.rlAccount = rlAccount;
    this.tvCoins = tvCoins;
    this.tvHomeWork = tvHomeWork;
    this.tvLogin = tvLogin;
    this.tvNickName = tvNickName;
    this.tvStudentNumber = tvStudentNumber;
  }

  /**
   * Returns the LinearLayout root. Adding this view to a container is the caller's job unless
   * inflate already attached it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). The root is detached and has no parent-derived
   * layout params.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then calls addView itself when asked. This way bind gets the inflated root,
   * because inflating with attach would return the parent instead. If attachToParent is true,
   * parent must be non-null.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved, so the failure path can report it.
    int id;
    // Every lookup inside this block either succeeds or breaks out. Only the return at its end
    // produces a binding.
    missingId: {
      id = R.id.ad_banner;
      // The local's type is the custom AdBannerView, so the layout must declare that class, or a
      // subclass, under ad_banner. Otherwise the implicit cast throws ClassCastException.
      AdBannerView adBanner = rootView.findViewById(id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // Likewise cast to CircleImageView from the imported library. A plain ImageView under
      // iv_avatar would fail here.
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_items;
      // Resolved as a ListView, so iv_items in the layout must be a ListView or a subclass.
      ListView ivItems = rootView.findViewById(id);
      if (ivItems == null) {
        break missingId;
      }

      id = R.id.iv_sign_in;
      ImageView ivSignIn = rootView.findViewById(id);
      if (ivSignIn == null) {
        break missingId;
      }

      id = R.id.ll_coins;
      LinearLayout llCoins = rootView.findViewById(id);
      if (llCoins == null) {
        break missingId;
      }

      id = R.id.ll_edit_profile;
      LinearLayout llEditProfile = rootView.findViewById(id);
      if (llEditProfile == null) {
        break missingId;
      }

      id = R.id.ll_home_work;
      LinearLayout llHomeWork = rootView.findViewById(id);
      if (llHomeWork == null) {
        break missingId;
      }

      id = R.id.rl_account;
      // rl_account is expected to be a RelativeLayout nested somewhere below the LinearLayout
      // root. findViewById searches the whole subtree, not only direct children.
      RelativeLayout rlAccount = rootView.findViewById(id);
      if (rlAccount == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = rootView.findViewById(id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_home_work;
      TextView tvHomeWork = rootView.findViewById(id);
      if (tvHomeWork == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_student_number;
      TextView tvStudentNumber = rootView.findViewById(id);
      if (tvStudentNumber == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast throws ClassCastException if the
      // root passed in is not a LinearLayout.
      return new FragmentMeBinding((LinearLayout) rootView, adBanner, ivAvatar, ivEdit, ivItems,
          ivSignIn, llCoins, llEditProfile, llHomeWork, rlAccount, tvCoins, tvHomeWork, tvLogin,
          tvNickName, tvStudentNumber);
    }
    // Example: if every lookup before tv_login succeeds, id holds R.id.tv_login and the resource
    // name ends in id/tv_login. Views later in the order are not checked once one fails.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the fixed prefix and the resource name. Callers see a
    // NullPointerException, never a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
