/*
 * View binding for the layout picker_multi_crop_activity, the largest here, with nine child views.
 * They are a top bar, two FrameLayout containers, a media list, three buttons, a mask view and a
 * top ConstraintLayout. inflate builds the layout detached, adds it to the parent only on request,
 * and hands it to bind. bind resolves the nine ids one after another and either returns a binding
 * with every field set or throws, naming the first missing id. The public final fields give the
 * screen each view without further lookups.
 */
package com.quavimex.mediapicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavimex.mediapicker.R;
import com.quavimex.mediapicker.ui.widget.TouchRecyclerView;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public final class PickerMultiCropActivityBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final QMUITopBarLayout commonTopBar;

  @NonNull
  public final FrameLayout pickerCropView;

  @NonNull
  public final FrameLayout pickerGroupContainer;

  @NonNull
  public final TouchRecyclerView pickerMediaListRv;

  @NonNull
  public final QMUIAlphaImageButton pickerMultiSelectBtn;

  @NonNull
  public final QMUIAlphaButton pickerSelectFolderBtn;

  @NonNull
  public final QMUIAlphaImageButton pickerTakePhotoBtn;

  /**
   * Held as a plain View, so only View-level operations are available on it without a cast.
   */
  @NonNull
  public final View pickerTopMaskView;

  @NonNull
  public final ConstraintLayout pickerTopView;

  private PickerMultiCropActivityBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull QMUITopBarLayout commonTopBar, @NonNull FrameLayout pickerCropView,
      @NonNull FrameLayout pickerGroupContainer, @NonNull TouchRecyclerView pickerMediaListRv,
      @NonNull QMUIAlphaImageButton pickerMultiSelectBtn,
      @NonNull QMUIAlphaButton pickerSelectFolderBtn,
      @NonNull QMUIAlphaImageButton pickerTakePhotoBtn, @NonNull View pickerTopMaskView,
      @NonNull ConstraintLayout pickerTopView) {
    this.rootView = rootView;
    this.commonTopBar = commonTopBar;
    this.pickerCropView = pickerCropView;
    this.pickerGroupContainer = pickerGroupContainer;
    this.pickerMediaListRv = pickerMediaListRv;
    this.pickerMultiSelectBtn = pickerMultiSelectBtn;
    this.pickerSelectFolderBtn = pickerSelectFolderBtn;
    this.pickerTakePhotoBtn = pickerTakePhotoBtn;
    this.pickerTopMaskView = pickerTopMaskView;
    this.pickerTopView = pickerTopView;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerMultiCropActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerMultiCropActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the result, and parent only contributes layout
    // params.
    View root = inflater.inflate(R.layout.picker_multi_crop_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerMultiCropActivityBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if picker_take_photo_btn is absent, the first six lookups succeed and id is
    // left as R.id.picker_take_photo_btn when the break fires. The message then names that id, and
    // picker_top_mask_view and picker_top_view are never searched.
    missingId: {
      id = R.id.common_top_bar;
      // findChildViewById searches the descendants of rootView but not rootView itself, so these
      // views may sit at any depth below the root.
      QMUITopBarLayout commonTopBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTopBar == null) {
        break missingId;
      }

      id = R.id.picker_crop_view;
      FrameLayout pickerCropView = ViewBindings.findChildViewById(rootView, id);
      if (pickerCropView == null) {
        break missingId;
      }

      id = R.id.picker_group_container;
      FrameLayout pickerGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickerGroupContainer == null) {
        break missingId;
      }

      id = R.id.picker_media_list_rv;
      TouchRecyclerView pickerMediaListRv = ViewBindings.findChildViewById(rootView, id);
      if (pickerMediaListRv == null) {
        break missingId;
      }

      id = R.id.picker_multi_select_btn;
      QMUIAlphaImageButton pickerMultiSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (pickerMultiSelectBtn == null) {
        break missingId;
      }

      id = R.id.picker_select_folder_btn;
      QMUIAlphaButton pickerSelectFolderBtn = ViewBindings.findChildViewById(rootView, id);
      if (pickerSelectFolderBtn == null) {
        break missingId;
      }

      id = R.id.picker_take_photo_btn;
      QMUIAlphaImageButton pickerTakePhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (pickerTakePhotoBtn == null) {
        break missingId;
      }

      id = R.id.picker_top_mask_view;
      View pickerTopMaskView = ViewBindings.findChildViewById(rootView, id);
      if (pickerTopMaskView == null) {
        break missingId;
      }

      id = R.id.picker_top_view;
      ConstraintLayout pickerTopView = ViewBindings.findChildViewById(rootView, id);
      if (pickerTopView == null) {
        break missingId;
      }

      // The cast requires the root to be a QMUIWindowInsetLayout2, and the arguments must follow
      // the constructor's order, since two FrameLayouts, and two QMUIAlphaImageButtons, would swap
      // silently if reordered.
      return new PickerMultiCropActivityBinding((QMUIWindowInsetLayout2) rootView, commonTopBar,
          pickerCropView, pickerGroupContainer, pickerMediaListRv, pickerMultiSelectBtn,
          pickerSelectFolderBtn, pickerTakePhotoBtn, pickerTopMaskView, pickerTopView);
    }
    // Only reached through a break, when id names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
