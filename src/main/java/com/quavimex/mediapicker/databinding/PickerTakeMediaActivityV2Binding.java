/*
 * Binds the picker_take_media_activity_v2 layout: a QMUIWindowInsetLayout2 root and eleven typed
 * child views, among them a CameraView, a CircleProgressButton and a ScaleFrameLayout. The inflate
 * overloads inflate the layout, add it to a parent if asked, and pass it to bind. bind looks up
 * every child by id and builds the binding only when all eleven are found. The first id that is
 * absent ends the search and is reported by its resource name in a NullPointerException. The
 * fields are final and set once, so a binding keeps the views found at bind time.
 */
package com.quavimex.mediapicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavimex.arch.core.common.ui.scaleview.ScaleFrameLayout;
import com.quavimex.mediapicker.R;
import com.quavimex.mediapicker.ui.widget.CircleProgressButton;
import com.otaliastudios.cameraview.CameraView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public final class PickerTakeMediaActivityV2Binding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final QMUIAlphaImageButton photoCameraSwitchBtn;

  @NonNull
  public final QMUIAlphaTextView photoCameraUseBtn;

  @NonNull
  public final CameraView photoCameraView;

  /**
   * Space is a view that draws nothing and only takes part in layout.
   */
  @NonNull
  public final Space photoCenterSpace;

  @NonNull
  public final View photoMarkView;

  @NonNull
  public final View photoMarkView2;

  @NonNull
  public final ImageView photoPreviewImage;

  @NonNull
  public final CircleProgressButton photoProgressBtn;

  @NonNull
  public final ScaleFrameLayout photoTakeBtn;

  @NonNull
  public final QMUIAlphaTextView photoTakeCancelBtn;

  /**
   * A ConstraintLayout Group draws nothing of its own. It applies its visibility and elevation to
   * the views it references.
   */
  @NonNull
  public final Group photoVideoMarkContainer;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private PickerTakeMediaActivityV2Binding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull QMUIAlphaImageButton photoCameraSwitchBtn,
      @NonNull QMUIAlphaTextView photoCameraUseBtn, @NonNull CameraView photoCameraView,
      @NonNull Space photoCenterSpace, @NonNull View photoMarkView,
      @NonNull View photoMarkView2, @NonNull ImageView photoPreviewImage,
      @NonNull CircleProgressButton photoProgressBtn, @NonNull ScaleFrameLayout photoTakeBtn,
      @NonNull QMUIAlphaTextView photoTakeCancelBtn, @NonNull Group photoVideoMarkContainer) {
    this.rootView = rootView;
    this.photoCameraSwitchBtn = photoCameraSwitchBtn;
    this.photoCameraUseBtn = photoCameraUseBtn;
    this.photoCameraView = photoCameraView;
    this.photoCenterSpace = photoCenterSpace;
    this.photoMarkView = photoMarkView;
    this.photoMarkView2 = photoMarkView2;
    this.photoPreviewImage = photoPreviewImage;
    this.photoProgressBtn = photoProgressBtn;
    this.photoTakeBtn = photoTakeBtn;
    this.photoTakeCancelBtn = photoTakeCancelBtn;
    this.photoVideoMarkContainer = photoVideoMarkContainer;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerTakeMediaActivityV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerTakeMediaActivityV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that the inflater builds matching layout
    // params. Attaching happens separately and only when attachToParent is true.
    View root = inflater.inflate(R.layout.picker_take_media_activity_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerTakeMediaActivityV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break from this labeled block skips the return below and lands on the error path. Reaching
    // the code after the block therefore means a lookup failed.
    missingId: {
      // Each id is stored before its lookup, so after a break it names the view just found
      // missing. For example, if photo_camera_view is absent, the first two lookups pass, id
      // becomes R.id.photo_camera_view, and that name goes into the message.
      id = R.id.photo_camera_switch_btn;
      // findChildViewById returns null when no view under the root has this id. Its generic result
      // is cast to the variable's type, so a view of another class under this id fails with a
      // ClassCastException.
      QMUIAlphaImageButton photoCameraSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (photoCameraSwitchBtn == null) {
        break missingId;
      }

      id = R.id.photo_camera_use_btn;
      QMUIAlphaTextView photoCameraUseBtn = ViewBindings.findChildViewById(rootView, id);
      if (photoCameraUseBtn == null) {
        break missingId;
      }

      id = R.id.photo_camera_view;
      CameraView photoCameraView = ViewBindings.findChildViewById(rootView, id);
      if (photoCameraView == null) {
        break missingId;
      }

      id = R.id.photo_center_space;
      Space photoCenterSpace = ViewBindings.findChildViewById(rootView, id);
      if (photoCenterSpace == null) {
        break missingId;
      }

      id = R.id.photo_mark_view;
      View photoMarkView = ViewBindings.findChildViewById(rootView, id);
      if (photoMarkView == null) {
        break missingId;
      }

      id = R.id.photo_mark_view2;
      View photoMarkView2 = ViewBindings.findChildViewById(rootView, id);
      if (photoMarkView2 == null) {
        break missingId;
      }

      id = R.id.photo_preview_image;
      ImageView photoPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (photoPreviewImage == null) {
        break missingId;
      }

      id = R.id.photo_progress_btn;
      CircleProgressButton photoProgressBtn = ViewBindings.findChildViewById(rootView, id);
      if (photoProgressBtn == null) {
        break missingId;
      }

      id = R.id.photo_take_btn;
      ScaleFrameLayout photoTakeBtn = ViewBindings.findChildViewById(rootView, id);
      if (photoTakeBtn == null) {
        break missingId;
      }

      id = R.id.photo_take_cancel_btn;
      QMUIAlphaTextView photoTakeCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (photoTakeCancelBtn == null) {
        break missingId;
      }

      id = R.id.photo_video_mark_container;
      Group photoVideoMarkContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoVideoMarkContainer == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A root that is not a
      // QMUIWindowInsetLayout2 fails here with a ClassCastException.
      return new PickerTakeMediaActivityV2Binding((QMUIWindowInsetLayout2) rootView,
          photoCameraSwitchBtn, photoCameraUseBtn, photoCameraView, photoCenterSpace, photoMarkView,
          photoMarkView2, photoPreviewImage, photoProgressBtn, photoTakeBtn, photoTakeCancelBtn,
          photoVideoMarkContainer);
    }
    // getResourceName yields the full package:type/entry form of the id, so the message names the
    // layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
