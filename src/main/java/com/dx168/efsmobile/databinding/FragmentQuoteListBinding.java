/*
 * Wraps the quote-list fragment layout so callers reach its views through typed final fields
 * instead of repeated lookups. Either inflate builds the view tree from
 * R.layout.fragment_quote_list and hands its root to bind, or a caller with an existing tree calls
 * bind directly. bind looks up each of the eight children by id and wraps the included type bar in
 * its own LayoutQuoteTypeBarBinding. Only then does it construct the instance, so no instance
 * exists with a missing view. The root must be a ConstraintLayout, because bind casts it.
 */
package com.dx168.efsmobile.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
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
import com.dx168.efsmobile.widgets.excel.ExcelLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Instances are fixed holders: every field is set once by the private constructor, and only bind
 * calls that constructor.
 */
public final class FragmentQuoteListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExcelLayout exlList;

  @NonNull
  public final ImageView ivChangeOrientation;

  /**
   * Holds a nested binding for the included type bar rather than the raw View, so the bar's own
   * children are reached through it.
   */
  @NonNull
  public final LayoutQuoteTypeBarBinding layoutTypeBar;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  private FragmentQuoteListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExcelLayout exlList, @NonNull ImageView ivChangeOrientation,
      @NonNull LayoutQuoteTypeBarBinding layoutTypeBar, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvRank, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.exlList = exlList;
    this.ivChangeOrientation = ivChangeOrientation;
    this.layoutTypeBar = layoutTypeBar;
    this.rlTitle = rlTitle;
    this.rvRank = rvRank;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was passed to bind, the view a fragment would use as
    // its content.
    return rootView;
  }

  @NonNull
  public static FragmentQuoteListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent, while the attach decision stays with the code below. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_quote_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuoteListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is declared outside this labeled block so that after any break it still holds the id of
    // the lookup that failed, which the code after the block turns into a name.
    missingId: {
      id = R.id.exl_list;
      ExcelLayout exlList = rootView.findViewById(id);
      if (exlList == null) {
        break missingId;
      }

      id = R.id.iv_change_orientation;
      ImageView ivChangeOrientation = rootView.findViewById(id);
      if (ivChangeOrientation == null) {
        break missingId;
      }

      id = R.id.layout_type_bar;
      View layoutTypeBar = rootView.findViewById(id);
      if (layoutTypeBar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null.
      LayoutQuoteTypeBarBinding binding_layoutTypeBar = LayoutQuoteTypeBarBinding.bind(layoutTypeBar);

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_rank;
      RecyclerView rvRank = rootView.findViewById(id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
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

      // Throws ClassCastException if the root of the given tree is not a ConstraintLayout.
      return new FragmentQuoteListBinding((ConstraintLayout) rootView, exlList, ivChangeOrientation,
          binding_layoutTypeBar, rlTitle, rvRank, smartRefreshLayout, tvNum, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. For example, if rv_rank is absent, id equals R.id.rv_rank and
    // the message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
