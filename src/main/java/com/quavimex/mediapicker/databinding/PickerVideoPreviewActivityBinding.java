/*
 * Binds the picker_video_preview_activity layout: a QMUIWindowInsetLayout2 root with four required
 * children, a Space, two QMUIAlphaTextView buttons and a VideoView. The inflate overloads inflate
 * the layout, attach it to a parent only on request, and hand it to bind. bind looks up each child
 * by id in a fixed order and returns a binding only when all four exist. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.quavimex.mediapicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.doikki.videoplayer.player.VideoView;
import com.quavimex.mediapicker.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public final class PickerVideoPreviewActivityBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final Space photoSpaceView;

  @NonNull
  public final QMUIAlphaTextView videoCancelBtn;

  @NonNull
  public final VideoView videoPreviewView;

  @NonNull
  public final QMUIAlphaTextView videoUseBtn;

  private PickerVideoPreviewActivityBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull Space photoSpaceView, @NonNull QMUIAlphaTextView videoCancelBtn,
      @NonNull VideoView videoPreviewView, @NonNull QMUIAlphaTextView videoUseBtn) {
    this.rootView = rootView;
    this.photoSpaceView = photoSpaceView;
    this.videoCancelBtn = videoCancelBtn;
    this.videoPreviewView = videoPreviewView;
    this.videoUseBtn = videoUseBtn;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerVideoPreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerVideoPreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent is used only to build layout params. Adding the view is
    // left to the next step.
    View root = inflater.inflate(R.layout.picker_video_preview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerVideoPreviewActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Breaking out of this labeled block skips the return, so the code after it runs only when a
    // lookup came back null.
    missingId: {
      // id is set before each lookup so that after a break it holds the failing id. For example,
      // if only video_use_btn is missing, three lookups pass and the message names video_use_btn.
      id = R.id.photo_space_view;
      // findChildViewById returns null when no view under the root carries the id. The result is
      // cast to the variable's type, so a wrong view class under this id throws a
      // ClassCastException.
      Space photoSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (photoSpaceView == null) {
        break missingId;
      }

      id = R.id.video_cancel_btn;
      QMUIAlphaTextView videoCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoCancelBtn == null) {
        break missingId;
      }

      id = R.id.video_preview_view;
      VideoView videoPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewView == null) {
        break missingId;
      }

      id = R.id.video_use_btn;
      QMUIAlphaTextView videoUseBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoUseBtn == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A root of any other type fails
      // here with a ClassCastException.
      return new PickerVideoPreviewActivityBinding((QMUIWindowInsetLayout2) rootView,
          photoSpaceView, videoCancelBtn, videoPreviewView, videoUseBtn);
    }
    // getResourceName gives the id in package:type/entry form, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
