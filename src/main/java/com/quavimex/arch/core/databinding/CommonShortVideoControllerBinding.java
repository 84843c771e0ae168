/*
 * Binds the common_short_video_controller layout's mute button, two image views and progress bar.
 * inflate adds the layout content into parent and binds parent as the root, so the controller's
 * views end up inside the caller's container. bind looks up the four children by id in a fixed
 * order. It throws a NullPointerException naming the first missing one.
 */
package com.quavimex.arch.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavimex.arch.core.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

public final class CommonShortVideoControllerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final QMUIAlphaImageButton videoMuteBtn;

  @NonNull
  public final ImageView videoNoPornImage;

  @NonNull
  public final QMUIProgressBar videoProgress;

  @NonNull
  public final ImageView videoThumbIv;

  private CommonShortVideoControllerBinding(@NonNull View rootView,
      @NonNull QMUIAlphaImageButton videoMuteBtn, @NonNull ImageView videoNoPornImage,
      @NonNull QMUIProgressBar videoProgress, @NonNull ImageView videoThumbIv) {
    this.rootView = rootView;
    this.videoMuteBtn = videoMuteBtn;
    this.videoNoPornImage = videoNoPornImage;
    this.videoProgress = videoProgress;
    this.videoThumbIv = videoThumbIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonShortVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the returned view is ignored and bind
    // searches parent instead.
    inflater.inflate(R.layout.common_short_video_controller, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonShortVideoControllerBinding bind(@NonNull View rootView) {
    int id;
    // The order is video_mute_btn, video_no_porn_image, video_progress, video_thumb_iv. The first
    // lookup that returns null breaks out with id set to it, so later children are not checked.
    missingId: {
      id = R.id.video_mute_btn;
      QMUIAlphaImageButton videoMuteBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoMuteBtn == null) {
        break missingId;
      }

      id = R.id.video_no_porn_image;
      ImageView videoNoPornImage = ViewBindings.findChildViewById(rootView, id);
      if (videoNoPornImage == null) {
        break missingId;
      }

      id = R.id.video_progress;
      QMUIProgressBar videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      id = R.id.video_thumb_iv;
      ImageView videoThumbIv = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbIv == null) {
        break missingId;
      }

      return new CommonShortVideoControllerBinding(rootView, videoMuteBtn, videoNoPornImage,
          videoProgress, videoThumbIv);
    }
    // getResourceName uses rootView's resources, and the message carries the full name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
