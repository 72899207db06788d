/*
 * Gives typed access to the eight named child views of the item_ranking_header layout, whose root
 * is a LinearLayout. The inflate overloads create the layout without attaching it, add it to a
 * parent only on request, and pass the root to bind. bind finds each child by id and stops at the
 * first one that is absent, throwing with that id's resource name. Otherwise it returns a binding
 * whose fields stay fixed.
 */
package com.dx168.efsmobile.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

/**
 * Every field is assigned once by the private constructor from views that bind located, so none is
 * null after construction.
 */
public final class ItemRankingHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guide2;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVolume;

  private ItemRankingHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull Guideline guide1, @NonNull Guideline guide2,
      @NonNull View line2, @NonNull LinearLayout llEmpty, @NonNull TextView tvNum,
      @NonNull TextView tvTitle, @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.line2 = line2;
    this.llEmpty = llEmpty;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no LayoutParams generated by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent, which is what
    // bind and its LinearLayout cast expect.
    View root = inflater.inflate(R.layout.item_ranking_header, parent, false);
    // A true flag with a null parent makes this addView call throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Children are checked in the order cl_title, guide1, guide2, line2, ll_empty, tv_num,
      // tv_title, tv_volume. If both guide2 and tv_num were absent, the exception would name
      // guide2, because the search stops there.
      id = R.id.cl_title;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.guide1;
      Guideline guide1 = rootView.findViewById(id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.guide2;
      Guideline guide2 = rootView.findViewById(id);
      if (guide2 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = rootView.findViewById(id);
      if (tvVolume == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with a ClassCastException when bind is handed a root of
      // another class.
      return new ItemRankingHeaderBinding((LinearLayout) rootView, clTitle, guide1, guide2, line2,
          llEmpty, tvNum, tvTitle, tvVolume);
    }
    // id still holds the value of the failed lookup, since the break skips every later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
