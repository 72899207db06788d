/*
 * Binds the video_player_view layout into a caller-supplied container rather than into a fresh
 * root. inflate requires a parent, inflates the layout directly into it, and then binds the parent
 * itself. As a result, getRoot returns that parent and the ten view references are found anywhere
 * in its subtree. bind can also be called on an already populated container, and it builds the
 * binding only after every id resolves.
 */
package com.dx168.efsmobile.databinding;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.google.android.exoplayer2.ui.SubtitleView;

public final class VideoPlayerViewBinding implements ViewBinding {
  /**
   * The root is typed as plain View because it is whatever view was passed to bind, such as the
   * parent given to inflate, not a fixed layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView exoArtwork;

  @NonNull
  public final FrameLayout exoContentFrame;

  /**
   * This view and exo_controller_placeholder are taken as plain View with no cast, so bind only
   * checks that something carries the id.
   */
  @NonNull
  public final View exoControllerBarrage;

  @NonNull
  public final View exoControllerPlaceholder;

  @NonNull
  public final FrameLayout exoOverlay;

  @NonNull
  public final AppCompatImageView exoPlayerWatermark;

  @NonNull
  public final AppCompatImageView exoPreviewImageBottom;

  @NonNull
  public final View exoShutter;

  @NonNull
  public final SubtitleView exoSubtitles;

  @NonNull
  public final AppCompatCheckBox sexoVideoFullscreen;

  private VideoPlayerViewBinding(@NonNull View rootView, @NonNull AppCompatImageView exoArtwork,
      @NonNull FrameLayout exoContentFrame, @NonNull View exoControllerBarrage,
      @NonNull View exoControllerPlaceholder, @NonNull FrameLayout exoOverlay,
      @NonNull AppCompatImageView exoPlayerWatermark,
      @NonNull AppCompatImageView exoPreviewImageBottom, @NonNull View exoShutter,
      @NonNull SubtitleView exoSubtitles, @NonNull AppCompatCheckBox sexoVideoFullscreen) {
    this.rootView = rootView;
    this.exoArtwork = exoArtwork;
    this.exoContentFrame = exoContentFrame;
    this.exoControllerBarrage = exoControllerBarrage;
    this.exoControllerPlaceholder = exoControllerPlaceholder;
    this.exoOverlay = exoOverlay;
    this.exoPlayerWatermark = exoPlayerWatermark;
    this.exoPreviewImageBottom = exoPreviewImageBottom;
    this.exoShutter = exoShutter;
    this.exoSubtitles = exoSubtitles;
    this.sexoVideoFullscreen = sexoVideoFullscreen;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is only this overload: the layout has to be inflated into an existing parent, so no
   * parentless or attach-optional form exists.
   */
  @NonNull
  public static VideoPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected explicitly, with
    // the message "parent", before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, LayoutInflater adds the inflated content to
    // parent. The return value is the parent itself and is not needed.
    inflater.inflate(R.layout.video_player_view, parent);
    // bind searches the whole parent subtree, not only the views just added, and the binding's
    // root becomes the parent.
    return bind(parent);
  }

  @NonNull
  public static VideoPlayerViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when one returns null the break leaves the block with
    // the id to report. For example, if exo_shutter alone is missing, seven lookups succeed and
    // the message names exo_shutter.
    missingId: {
      id = R.id.exo_artwork;
      AppCompatImageView exoArtwork = (AppCompatImageView) rootView.findViewById(id);
      if (exoArtwork == null) {
        break missingId;
      }

      id = R.id.exo_content_frame;
      FrameLayout exoContentFrame = (FrameLayout) rootView.findViewById(id);
      if (exoContentFrame == null) {
        break missingId;
      }

      id = R.id.exo_controller_barrage;
      View exoControllerBarrage = rootView.findViewById(id);
      if (exoControllerBarrage == null) {
        break missingId;
      }

      id = R.id.exo_controller_placeholder;
      View exoControllerPlaceholder = rootView.findViewById(id);
      if (exoControllerPlaceholder == null) {
        break missingId;
      }

      id = R.id.exo_overlay;
      FrameLayout exoOverlay = (FrameLayout) rootView.findViewById(id);
      if (exoOverlay == null) {
        break missingId;
      }

      id = R.id.exo_player_watermark;
      AppCompatImageView exoPlayerWatermark = (AppCompatImageView) rootView.findViewById(id);
      if (exoPlayerWatermark == null) {
        break missingId;
      }

      id = R.id.exo_preview_image_bottom;
      AppCompatImageView exoPreviewImageBottom = (AppCompatImageView) rootView.findViewById(id);
      if (exoPreviewImageBottom == null) {
        break missingId;
      }

      id = R.id.exo_shutter;
      View exoShutter = rootView.findViewById(id);
      if (exoShutter == null) {
        break missingId;
      }

      id = R.id.exo_subtitles;
      // SubtitleView is the ExoPlayer UI class, so the view at exo_subtitles must be that type for
      // this cast to succeed.
      SubtitleView exoSubtitles = (SubtitleView) rootView.findViewById(id);
      if (exoSubtitles == null) {
        break missingId;
      }

      id = R.id.sexo_video_fullscreen;
      AppCompatCheckBox sexoVideoFullscreen = (AppCompatCheckBox) rootView.findViewById(id);
      if (sexoVideoFullscreen == null) {
        break missingId;
      }

      // rootView is passed through uncast, so any View subtype works as the root here.
      return new VideoPlayerViewBinding(rootView, exoArtwork, exoContentFrame, exoControllerBarrage,
          exoControllerPlaceholder, exoOverlay, exoPlayerWatermark, exoPreviewImageBottom,
          exoShutter, exoSubtitles, sexoVideoFullscreen);
    }
    // The numeric id is turned into its package:type/entry resource name so the exception
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
