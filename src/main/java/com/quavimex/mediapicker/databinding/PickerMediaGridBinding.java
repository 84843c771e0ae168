/*
 * View binding for the media grid cell picker_media_grid. Its children are an image, two mask
 * views, a selection index text and a video duration text, and they are inflated straight into a
 * parent the caller supplies. For that reason inflate demands a parent and bind treats that parent
 * as the root. The five children are then found by id in order, and the first absent one is
 * reported by name.
 */
package com.quavimex.mediapicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavimex.mediapicker.R;

public final class PickerMediaGridBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever parent the children were inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView mediaImageImage;

  @NonNull
  public final View mediaMaskView;

  @NonNull
  public final TextView mediaSelectIndex;

  @NonNull
  public final View mediaTextMaskView;

  @NonNull
  public final TextView mediaVideoDuration;

  private PickerMediaGridBinding(@NonNull View rootView, @NonNull ImageView mediaImageImage,
      @NonNull View mediaMaskView, @NonNull TextView mediaSelectIndex,
      @NonNull View mediaTextMaskView, @NonNull TextView mediaVideoDuration) {
    this.rootView = rootView;
    this.mediaImageImage = mediaImageImage;
    this.mediaMaskView = mediaMaskView;
    this.mediaSelectIndex = mediaSelectIndex;
    this.mediaTextMaskView = mediaTextMaskView;
    this.mediaVideoDuration = mediaVideoDuration;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerMediaGridBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The children have no root of their own to return, so a parent is required and a null one is
    // rejected up front with a named exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the new views to parent, which is why bind is given
    // parent rather than the return value.
    inflater.inflate(R.layout.picker_media_grid, parent);
    return bind(parent);
  }

  @NonNull
  public static PickerMediaGridBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id naming the missing view. For example, if
    // media_select_index is absent, the image and the first mask are found, the break fires, and
    // the message names media_select_index.
    missingId: {
      id = R.id.media_image_image;
      ImageView mediaImageImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaImageImage == null) {
        break missingId;
      }

      id = R.id.media_mask_view;
      View mediaMaskView = ViewBindings.findChildViewById(rootView, id);
      if (mediaMaskView == null) {
        break missingId;
      }

      id = R.id.media_select_index;
      TextView mediaSelectIndex = ViewBindings.findChildViewById(rootView, id);
      if (mediaSelectIndex == null) {
        break missingId;
      }

      id = R.id.media_text_mask_view;
      View mediaTextMaskView = ViewBindings.findChildViewById(rootView, id);
      if (mediaTextMaskView == null) {
        break missingId;
      }

      id = R.id.media_video_duration;
      TextView mediaVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (mediaVideoDuration == null) {
        break missingId;
      }

      // No cast is needed because any View can act as the root here.
      return new PickerMediaGridBinding(rootView, mediaImageImage, mediaMaskView, mediaSelectIndex,
          mediaTextMaskView, mediaVideoDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
