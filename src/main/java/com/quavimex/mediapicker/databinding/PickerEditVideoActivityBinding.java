/*
 * View binding for the video edit screen layout picker_edit_video_activity, exposing its top bar
 * and the VideoTrimmerView. The single-argument inflate delegates with no parent, the
 * three-argument form inflates detached and attaches only on request, and both end in bind. bind
 * either returns a binding with both children set or throws naming the first one it could not
 * find.
 */
package com.quavimex.mediapicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavimex.mediapicker.R;
import com.quavimex.mediapicker.ui.widget.VideoTrimmerView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public final class PickerEditVideoActivityBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final QMUITopBarLayout commonTopBar;

  @NonNull
  public final VideoTrimmerView pickerEditVideoTrimmerView;

  private PickerEditVideoActivityBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull QMUITopBarLayout commonTopBar,
      @NonNull VideoTrimmerView pickerEditVideoTrimmerView) {
    this.rootView = rootView;
    this.commonTopBar = commonTopBar;
    this.pickerEditVideoTrimmerView = pickerEditVideoTrimmerView;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerEditVideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerEditVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; the optional attach below happens
    // separately, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.picker_edit_video_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerEditVideoActivityBinding bind(@NonNull View rootView) {
    int id;
    // common_top_bar is searched first, so when both children are missing only common_top_bar
    // appears in the error.
    missingId: {
      id = R.id.common_top_bar;
      QMUITopBarLayout commonTopBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTopBar == null) {
        break missingId;
      }

      id = R.id.picker_edit_video_trimmer_view;
      VideoTrimmerView pickerEditVideoTrimmerView = ViewBindings.findChildViewById(rootView, id);
      if (pickerEditVideoTrimmerView == null) {
        break missingId;
      }

      // The root must be a QMUIWindowInsetLayout2 for this cast; any other root type throws
      // ClassCastException.
      return new PickerEditVideoActivityBinding((QMUIWindowInsetLayout2) rootView, commonTopBar,
          pickerEditVideoTrimmerView);
    }
    // Reached only through a break, when id holds the first id whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
