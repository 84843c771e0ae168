/*
 * View binding for the crop screen layout picker_crop_activity, holding cancel and choose buttons,
 * the CropView and a spacing view. Callers go through inflate, which delegates to bind. bind
 * resolves the four children by id in a fixed order and throws on the first one missing. A binding
 * that is built therefore has every field non-null, and getRoot returns the window-inset layout at
 * the top of the tree.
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

import com.quavimex.mediapicker.R;
import com.quavimex.mediapicker.ui.widget.crop.CropView;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public final class PickerCropActivityBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final QMUIAlphaTextView photoCancelBtn;

  @NonNull
  public final QMUIAlphaTextView photoChooseBtn;

  @NonNull
  public final CropView photoCropView;

  @NonNull
  public final Space photoSpaceView;

  private PickerCropActivityBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull QMUIAlphaTextView photoCancelBtn, @NonNull QMUIAlphaTextView photoChooseBtn,
      @NonNull CropView photoCropView, @NonNull Space photoSpaceView) {
    this.rootView = rootView;
    this.photoCancelBtn = photoCancelBtn;
    this.photoChooseBtn = photoChooseBtn;
    this.photoCropView = photoCropView;
    this.photoSpaceView = photoSpaceView;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerCropActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerCropActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root; parent, if given, only lends
    // layout params.
    View root = inflater.inflate(R.layout.picker_crop_activity, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerCropActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id pointing at the view that was not
    // found; for example, if photo_crop_view is missing, the two buttons are found, the break
    // fires, and the message names photo_crop_view while photo_space_view is never searched.
    missingId: {
      id = R.id.photo_cancel_btn;
      QMUIAlphaTextView photoCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (photoCancelBtn == null) {
        break missingId;
      }

      id = R.id.photo_choose_btn;
      QMUIAlphaTextView photoChooseBtn = ViewBindings.findChildViewById(rootView, id);
      if (photoChooseBtn == null) {
        break missingId;
      }

      id = R.id.photo_crop_view;
      CropView photoCropView = ViewBindings.findChildViewById(rootView, id);
      if (photoCropView == null) {
        break missingId;
      }

      id = R.id.photo_space_view;
      Space photoSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (photoSpaceView == null) {
        break missingId;
      }

      // Succeeds only if the layout's root is a QMUIWindowInsetLayout2; any other root type throws
      // ClassCastException.
      return new PickerCropActivityBinding((QMUIWindowInsetLayout2) rootView, photoCancelBtn,
          photoChooseBtn, photoCropView, photoSpaceView);
    }
    // Converts the id into its resource name so the failure names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
