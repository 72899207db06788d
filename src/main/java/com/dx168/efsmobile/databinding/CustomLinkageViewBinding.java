/*
 * Holds typed references to the views of the custom_linkage_view layout, whose root is a
 * SmartRefreshLayout. Inflation always ends in bind. bind finds two RecyclerViews, two
 * CustomListenedHorizontalScrollViews and two LinearLayouts by id, and fails on the first one that
 * is absent. The root itself doubles as linkageSmartRefreshLayout, so that field and getRoot
 * return the same object.
 */
package com.dx168.efsmobile.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.CustomListenedHorizontalScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class CustomLinkageViewBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final CustomListenedHorizontalScrollView linkageContentHs;

  @NonNull
  public final RecyclerView linkageContentRv;

  @NonNull
  public final CustomListenedHorizontalScrollView linkageContentTitleHs;

  @NonNull
  public final LinearLayout linkageContentTitleLl;

  @NonNull
  public final RecyclerView linkageNameRv;

  /**
   * Same instance as rootView; bind takes it from the root rather than finding it by id.
   */
  @NonNull
  public final SmartRefreshLayout linkageSmartRefreshLayout;

  @NonNull
  public final LinearLayout linkageTitleLl;

  private CustomLinkageViewBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull CustomListenedHorizontalScrollView linkageContentHs,
      @NonNull RecyclerView linkageContentRv,
      @NonNull CustomListenedHorizontalScrollView linkageContentTitleHs,
      @NonNull LinearLayout linkageContentTitleLl, @NonNull RecyclerView linkageNameRv,
      @NonNull SmartRefreshLayout linkageSmartRefreshLayout, @NonNull LinearLayout linkageTitleLl) {
    this.rootView = rootView;
    this.linkageContentHs = linkageContentHs;
    this.linkageContentRv = linkageContentRv;
    this.linkageContentTitleHs = linkageContentTitleHs;
    this.linkageContentTitleLl = linkageContentTitleLl;
    this.linkageNameRv = linkageNameRv;
    this.linkageSmartRefreshLayout = linkageSmartRefreshLayout;
    this.linkageTitleLl = linkageTitleLl;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLinkageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller adds the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLinkageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done below so that bind receives
    // the inflated root, not the parent.
    View root = inflater.inflate(R.layout.custom_linkage_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLinkageViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on a break it identifies the first required view that
    // findViewById did not return. The order of the steps therefore decides which id is reported
    // when several views are absent.
    missingId: {
      id = R.id.linkage_content_hs;
      CustomListenedHorizontalScrollView linkageContentHs = rootView.findViewById(id);
      if (linkageContentHs == null) {
        break missingId;
      }

      id = R.id.linkage_content_rv;
      RecyclerView linkageContentRv = rootView.findViewById(id);
      if (linkageContentRv == null) {
        break missingId;
      }

      id = R.id.linkage_content_title_hs;
      CustomListenedHorizontalScrollView linkageContentTitleHs = rootView.findViewById(id);
      if (linkageContentTitleHs == null) {
        break missingId;
      }

      id = R.id.linkage_content_title_ll;
      LinearLayout linkageContentTitleLl = rootView.findViewById(id);
      if (linkageContentTitleLl == null) {
        break missingId;
      }

      id = R.id.linkage_name_rv;
      RecyclerView linkageNameRv = rootView.findViewById(id);
      if (linkageNameRv == null) {
        break missingId;
      }

      // The root is itself the refresh layout, so no lookup or null check is needed. A root of
      // another type throws ClassCastException here, before linkage_title_ll is checked.
      SmartRefreshLayout linkageSmartRefreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.linkage_title_ll;
      LinearLayout linkageTitleLl = rootView.findViewById(id);
      if (linkageTitleLl == null) {
        break missingId;
      }

      return new CustomLinkageViewBinding((SmartRefreshLayout) rootView, linkageContentHs,
          linkageContentRv, linkageContentTitleHs, linkageContentTitleLl, linkageNameRv,
          linkageSmartRefreshLayout, linkageTitleLl);
    }
    // Builds the message from the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
