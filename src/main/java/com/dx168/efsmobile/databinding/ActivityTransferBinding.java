/*
 * Binds the activity_transfer layout's LinearLayout root and its three required children: a
 * SegmentedGroup, a CommonTitlebar and a ViewPager. The inflate overloads inflate the layout and
 * call bind. bind looks each child up by id and either returns a complete binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.dx168.efsmobile.databinding;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.CommonTitlebar;
import com.dx168.efsmobile.widgets.SegmentedGroup;

public final class ActivityTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentedGroup segmentedGroup;

  @NonNull
  public final CommonTitlebar titlebar;

  @NonNull
  public final ViewPager vpFragments;

  private ActivityTransferBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentedGroup segmentedGroup, @NonNull CommonTitlebar titlebar,
      @NonNull ViewPager vpFragments) {
    this.rootView = rootView;
    this.segmentedGroup = segmentedGroup;
    this.titlebar = titlebar;
    this.vpFragments = vpFragments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being looked up, so breaking out of this block leaves it
    // naming the missing view. With segmentedGroup absent, the checks stop at once and report
    // segmentedGroup.
    missingId: {
      id = R.id.segmentedGroup;
      SegmentedGroup segmentedGroup = (SegmentedGroup) rootView.findViewById(id);
      if (segmentedGroup == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CommonTitlebar titlebar = (CommonTitlebar) rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.vp_fragments;
      ViewPager vpFragments = (ViewPager) rootView.findViewById(id);
      if (vpFragments == null) {
        break missingId;
      }

      // The root cast happens only here, so a root that is not a LinearLayout fails with
      // ClassCastException after all three lookups succeed.
      return new ActivityTransferBinding((LinearLayout) rootView, segmentedGroup, titlebar,
          vpFragments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
