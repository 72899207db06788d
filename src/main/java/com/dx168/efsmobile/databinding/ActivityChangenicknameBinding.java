/*
 * Maps the activity_changenickname layout onto typed fields: the nickname input, its clear icon,
 * the title container, a loading bar, the nickname row and an empty-state text. inflate creates
 * the view tree from the layout resource and hands it to bind. bind resolves the six views by id,
 * stops at the first absent one, and otherwise calls the private constructor with the root cast to
 * RelativeLayout. getRoot gives back that root. Fields are final and set once.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityChangenicknameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final ImageView ivNicknameClear;

  @NonNull
  public final LinearLayout llTitleContainer;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Typed as LinearLayout, so the view carrying rl_nickname in the layout must be a LinearLayout
   * or a subclass of it.
   */
  @NonNull
  public final LinearLayout rlNickname;

  @NonNull
  public final TextView textEmpty;

  private ActivityChangenicknameBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etNickname, @NonNull ImageView ivNicknameClear,
      @NonNull LinearLayout llTitleContainer, @NonNull ProgressBar pbLoading,
      @NonNull LinearLayout rlNickname, @NonNull TextView textEmpty) {
    this.rootView = rootView;
    this.etNickname = etNickname;
    this.ivNicknameClear = ivNicknameClear;
    this.llTitleContainer = llTitleContainer;
    this.pbLoading = pbLoading;
    this.rlNickname = rlNickname;
    this.textEmpty = textEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangenicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. The root is neither attached nor
    // given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangenicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards means the root is
    // attached at most once. With attachToParent true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.activity_changenickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangenicknameBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.et_nickname;
      EditText etNickname = rootView.findViewById(id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.iv_nicknameClear;
      ImageView ivNicknameClear = rootView.findViewById(id);
      if (ivNicknameClear == null) {
        break missingId;
      }

      id = R.id.ll_titleContainer;
      LinearLayout llTitleContainer = rootView.findViewById(id);
      if (llTitleContainer == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rl_nickname;
      // Assigning to a LinearLayout local casts the lookup result. A matching id on a view of
      // another class throws ClassCastException instead of taking the missing-id path.
      LinearLayout rlNickname = rootView.findViewById(id);
      if (rlNickname == null) {
        break missingId;
      }

      id = R.id.text_empty;
      TextView textEmpty = rootView.findViewById(id);
      if (textEmpty == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, so every field of the new binding is
      // set.
      return new ActivityChangenicknameBinding((RelativeLayout) rootView, etNickname,
          ivNicknameClear, llTitleContainer, pbLoading, rlNickname, textEmpty);
    }
    // For example, if et_nickname is absent, id still equals R.id.et_nickname, and the exception
    // message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
