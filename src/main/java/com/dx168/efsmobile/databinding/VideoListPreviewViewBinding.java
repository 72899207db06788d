/*
 * Binds the video_list_preview_view layout, a RelativeLayout holding a RoundedImageView, a play
 * ImageButton and a title TextView. inflate produces the tree and forwards its root to bind. bind
 * resolves the three ids in order and builds the binding only when all are found; otherwise it
 * throws naming the first absent id.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.widget.roundedimageview.RoundedImageView;

public final class VideoListPreviewViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView exoPreviewImage;

  @NonNull
  public final ImageButton exoPreviewPlay;

  @NonNull
  public final TextView playerPreviewTitle;

  private VideoListPreviewViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView exoPreviewImage, @NonNull ImageButton exoPreviewPlay,
      @NonNull TextView playerPreviewTitle) {
    this.rootView = rootView;
    this.exoPreviewImage = exoPreviewImage;
    this.exoPreviewPlay = exoPreviewPlay;
    this.playerPreviewTitle = playerPreviewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoListPreviewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoListPreviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root receives layout params suited to it, with attachToRoot
    // false. Attachment is done by the optional addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.video_list_preview_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListPreviewViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id in id, so a break at any check leaves the id of the
      // missing view for the message below. For example, if the title alone is absent, id is
      // R.id.player_preview_title at the break.
      id = R.id.exo_preview_image;
      // The cast requires the layout's view at exo_preview_image to be the app's RoundedImageView;
      // another class fails here with ClassCastException.
      RoundedImageView exoPreviewImage = (RoundedImageView) rootView.findViewById(id);
      if (exoPreviewImage == null) {
        break missingId;
      }

      id = R.id.exo_preview_play;
      ImageButton exoPreviewPlay = (ImageButton) rootView.findViewById(id);
      if (exoPreviewPlay == null) {
        break missingId;
      }

      id = R.id.player_preview_title;
      TextView playerPreviewTitle = (TextView) rootView.findViewById(id);
      if (playerPreviewTitle == null) {
        break missingId;
      }

      // Casting the root ties bind to this layout's RelativeLayout root.
      return new VideoListPreviewViewBinding((RelativeLayout) rootView, exoPreviewImage,
          exoPreviewPlay, playerPreviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
