/*
 * Binds the fragment_dialogue_editor layout, rooted in a ScrollView, to typed fields for an
 * EditText, an image list, a submit TextView and several labels, including two FontTextViews.
 * inflate builds the tree and passes it to bind. bind looks up each of the nine children by ID in
 * field order, casts the root and hands everything to the private constructor. bind returns only
 * when every child is present; otherwise it throws a NullPointerException naming the first missing
 * ID.
 */
package com.dx168.efsmobile.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

public final class FragmentDialogueEditorBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivTeacher;

  @NonNull
  public final RelativeLayout layoutTeacher;

  @NonNull
  public final FontTextView phoneNum;

  @NonNull
  public final TextView redMark;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView teacher;

  @NonNull
  public final FontTextView tvCount;

  /**
   * Stores each view as given and does no checks of its own; it is private, so bind is the only
   * path that creates an instance and it supplies only non-null views.
   */
  private FragmentDialogueEditorBinding(@NonNull ScrollView rootView, @NonNull EditText etContent,
      @NonNull ImageView ivTeacher, @NonNull RelativeLayout layoutTeacher,
      @NonNull FontTextView phoneNum, @NonNull TextView redMark, @NonNull RecyclerView rvImg,
      @NonNull TextView submitBtn, @NonNull TextView teacher, @NonNull FontTextView tvCount) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivTeacher = ivTeacher;
    this.layoutTeacher = layoutTeacher;
    this.phoneNum = phoneNum;
    this.redMark = redMark;
    this.rvImg = rvImg;
    this.submitBtn = submitBtn;
    this.teacher = teacher;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout params and stays detached until the caller
   * adds it.
   */
  @NonNull
  public static FragmentDialogueEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogueEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root, and attachToParent alone
    // decides whether addView runs.
    View root = inflater.inflate(R.layout.fragment_dialogue_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogueEditorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Checks run from et_content through tv_count, so when several views are missing only the
      // earliest in this order appears in the error.
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_teacher;
      ImageView ivTeacher = rootView.findViewById(id);
      if (ivTeacher == null) {
        break missingId;
      }

      id = R.id.layout_teacher;
      RelativeLayout layoutTeacher = rootView.findViewById(id);
      if (layoutTeacher == null) {
        break missingId;
      }

      id = R.id.phone_num;
      // FontTextView is looked up with the same generic findViewById, so a view with this ID but
      // another class would fail with ClassCastException, not a null result.
      FontTextView phoneNum = rootView.findViewById(id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.red_mark;
      TextView redMark = rootView.findViewById(id);
      if (redMark == null) {
        break missingId;
      }

      id = R.id.rv_img;
      RecyclerView rvImg = rootView.findViewById(id);
      if (rvImg == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.teacher;
      TextView teacher = rootView.findViewById(id);
      if (teacher == null) {
        break missingId;
      }

      id = R.id.tv_count;
      FontTextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; any other root type throws ClassCastException rather
      // than the missing-view exception.
      return new FragmentDialogueEditorBinding((ScrollView) rootView, etContent, ivTeacher,
          layoutTeacher, phoneNum, redMark, rvImg, submitBtn, teacher, tvCount);
    }
    // id holds the ID of the first view whose lookup returned null, and getResourceName turns it
    // into a package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
