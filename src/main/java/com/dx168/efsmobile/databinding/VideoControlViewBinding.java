/*
 * Binds the video_control_view layout, a RelativeLayout holding player controls, so callers get
 * nine typed, final view references from a single lookup pass. Either inflate overload builds the
 * tree and gives its root to bind. bind resolves every id in a fixed order before calling the
 * private constructor, so no binding exists with a missing view. The class stores references only;
 * it adds no listeners and keeps no other state.
 */
package com.dx168.efsmobile.databinding;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import chuangyuan.ycj.videolibrary.widget.ExoDefaultTimeBar;

import com.dx168.efsmobile.R;

public final class VideoControlViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout exoControllerBottom;

  @NonNull
  public final LinearLayout exoControllerTop;

  @NonNull
  public final AppCompatTextView exoControlsTitle;

  @NonNull
  public final AppCompatTextView exoDuration;

  @NonNull
  public final AppCompatImageButton exoPause;

  @NonNull
  public final AppCompatImageButton exoPlay;

  @NonNull
  public final AppCompatTextView exoPosition;

  /**
   * This field is typed to the video library's ExoDefaultTimeBar, so the layout must place that
   * class at exo_progress, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final ExoDefaultTimeBar exoProgress;

  /**
   * The fullscreen toggle is a checkbox, so its checked state is readable from this reference.
   */
  @NonNull
  public final AppCompatCheckBox exoVideoFullscreen;

  private VideoControlViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout exoControllerBottom, @NonNull LinearLayout exoControllerTop,
      @NonNull AppCompatTextView exoControlsTitle, @NonNull AppCompatTextView exoDuration,
      @NonNull AppCompatImageButton exoPause, @NonNull AppCompatImageButton exoPlay,
      @NonNull AppCompatTextView exoPosition, @NonNull ExoDefaultTimeBar exoProgress,
      @NonNull AppCompatCheckBox exoVideoFullscreen) {
    this.rootView = rootView;
    this.exoControllerBottom = exoControllerBottom;
    this.exoControllerTop = exoControllerTop;
    this.exoControlsTitle = exoControlsTitle;
    this.exoDuration = exoDuration;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoVideoFullscreen = exoVideoFullscreen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params. The root is
    // attached by the explicit addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.video_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoControlViewBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress. When a lookup returns null, the break
    // exits the labelled block with id unchanged, so the error reports the first missing view in
    // lookup order. For example, if only exo_play is absent, the first five lookups succeed, id
    // equals R.id.exo_play at the break, and the message ends with that id's resource name, such
    // as com.dx168.efsmobile:id/exo_play.
    int id;
    missingId: {
      id = R.id.exo_controller_bottom;
      LinearLayout exoControllerBottom = (LinearLayout) rootView.findViewById(id);
      if (exoControllerBottom == null) {
        break missingId;
      }

      id = R.id.exo_controller_top;
      LinearLayout exoControllerTop = (LinearLayout) rootView.findViewById(id);
      if (exoControllerTop == null) {
        break missingId;
      }

      id = R.id.exo_controls_title;
      AppCompatTextView exoControlsTitle = (AppCompatTextView) rootView.findViewById(id);
      if (exoControlsTitle == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      AppCompatTextView exoDuration = (AppCompatTextView) rootView.findViewById(id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      AppCompatImageButton exoPause = (AppCompatImageButton) rootView.findViewById(id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      AppCompatImageButton exoPlay = (AppCompatImageButton) rootView.findViewById(id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      AppCompatTextView exoPosition = (AppCompatTextView) rootView.findViewById(id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      // findViewById matches by id only, so a view of another class at this id passes the null
      // check and then fails on the cast.
      ExoDefaultTimeBar exoProgress = (ExoDefaultTimeBar) rootView.findViewById(id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_video_fullscreen;
      AppCompatCheckBox exoVideoFullscreen = (AppCompatCheckBox) rootView.findViewById(id);
      if (exoVideoFullscreen == null) {
        break missingId;
      }

      // The root is cast here, so bind must receive the layout's RelativeLayout root, not some
      // other view that happens to contain these ids.
      return new VideoControlViewBinding((RelativeLayout) rootView, exoControllerBottom,
          exoControllerTop, exoControlsTitle, exoDuration, exoPause, exoPlay, exoPosition,
          exoProgress, exoVideoFullscreen);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
