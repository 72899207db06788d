/*
 * Binds the views of the activity_splash_active layout to typed final fields so callers can reach
 * them without repeated lookups. Either inflate overload inflates the layout and hands its root to
 * bind. bind looks up each required child by id in a fixed order and builds the instance only when
 * all of them are found. A missing child ends the lookup at once and raises a NullPointerException
 * naming that id, and the fields never change once the binding is built.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.CommonStatusBar;

public final class ActivitySplashActiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPage;

  @NonNull
  public final ImageView ivVolumn;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final CommonStatusBar statusBar;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final VideoPlayerView videoPlayer;

  private ActivitySplashActiveBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPage,
      @NonNull ImageView ivVolumn, @NonNull RelativeLayout rlRoot,
      @NonNull CommonStatusBar statusBar, @NonNull TextView tvJump,
      @NonNull VideoPlayerView videoPlayer) {
    this.rootView = rootView;
    this.ivPage = ivPage;
    this.ivVolumn = ivVolumn;
    this.rlRoot = rlRoot;
    this.statusBar = statusBar;
    this.tvJump = tvJump;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when the caller asked to attach, so the parent only
    // supplies layout parameters and the attaching is done by hand below. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_splash_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashActiveBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this labeled block
    // leaves id holding the first view not found. For example, if iv_volumn is absent the checks
    // stop there and the message names iv_volumn rather than any later id.
    missingId: {
      id = R.id.iv_page;
      ImageView ivPage = (ImageView) rootView.findViewById(id);
      if (ivPage == null) {
        break missingId;
      }

      id = R.id.iv_volumn;
      ImageView ivVolumn = (ImageView) rootView.findViewById(id);
      if (ivVolumn == null) {
        break missingId;
      }

      // rlRoot is the root itself, not a child lookup, so it cannot be missing. A root that is not
      // a RelativeLayout fails this cast with a ClassCastException instead of the missing-id
      // error.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.status_bar;
      CommonStatusBar statusBar = (CommonStatusBar) rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = (TextView) rootView.findViewById(id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.video_player;
      VideoPlayerView videoPlayer = (VideoPlayerView) rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new ActivitySplashActiveBinding((RelativeLayout) rootView, ivPage, ivVolumn, rlRoot,
          statusBar, tvJump, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
