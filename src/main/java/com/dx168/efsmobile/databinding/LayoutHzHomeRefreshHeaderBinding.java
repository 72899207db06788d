/*
 * Binds the layout_hz_home_refresh_header layout. Inflate builds the tree under a LinearLayout
 * root, and bind looks up the refresh icon and the status, time and time-label text views by ID.
 * Each lookup must succeed before the next runs. The first failure stops binding with a
 * NullPointerException naming that view's ID, so callers receive either a complete binding or no
 * binding.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class LayoutHzHomeRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIconRefresh;

  @NonNull
  public final TextView tvRefreshStatus;

  @NonNull
  public final TextView tvRefreshTime;

  @NonNull
  public final TextView tvRefreshTimeLabel;

  /**
   * Private, so instances come only from bind, after all four children have been found.
   */
  private LayoutHzHomeRefreshHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIconRefresh, @NonNull TextView tvRefreshStatus,
      @NonNull TextView tvRefreshTime, @NonNull TextView tvRefreshTimeLabel) {
    this.rootView = rootView;
    this.ivIconRefresh = ivIconRefresh;
    this.tvRefreshStatus = tvRefreshStatus;
    this.tvRefreshTime = tvRefreshTime;
    this.tvRefreshTimeLabel = tvRefreshTimeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHzHomeRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHzHomeRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. addView attaches the root
    // when requested, and requires a non-null parent then.
    View root = inflater.inflate(R.layout.layout_hz_home_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHzHomeRefreshHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Order matters for error reporting: iv_icon_refresh, tv_refresh_status, tv_refresh_time,
    // tv_refresh_time_label. Example: if the first two are found and both time views are missing,
    // the error names tv_refresh_time and the label is never searched.
    missingId: {
      id = R.id.iv_icon_refresh;
      ImageView ivIconRefresh = rootView.findViewById(id);
      if (ivIconRefresh == null) {
        break missingId;
      }

      id = R.id.tv_refresh_status;
      TextView tvRefreshStatus = rootView.findViewById(id);
      if (tvRefreshStatus == null) {
        break missingId;
      }

      id = R.id.tv_refresh_time;
      TextView tvRefreshTime = rootView.findViewById(id);
      if (tvRefreshTime == null) {
        break missingId;
      }

      id = R.id.tv_refresh_time_label;
      TextView tvRefreshTimeLabel = rootView.findViewById(id);
      if (tvRefreshTimeLabel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout. It runs
      // only after all four lookups succeed.
      return new LayoutHzHomeRefreshHeaderBinding((LinearLayout) rootView, ivIconRefresh,
          tvRefreshStatus, tvRefreshTime, tvRefreshTimeLabel);
    }
    // id still holds the ID whose lookup returned null, and getResourceName gives its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
