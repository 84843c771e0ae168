/*
 * Wraps the inflated picker_multi_crop_media_item layout, whose root is a MediaGrid, in a binding
 * object. Both inflate overloads inflate the layout, add it to a parent only on request, and hand
 * the view to bind. bind casts the view and stores it twice, as the private root and as the public
 * mediaRootView field, so both hold the same instance.
 */
package com.quavimex.mediapicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavimex.mediapicker.R;
import com.quavimex.mediapicker.ui.widget.MediaGrid;

public final class PickerMultiCropMediaItemBinding implements ViewBinding {
  @NonNull
  private final MediaGrid rootView;

  @NonNull
  public final MediaGrid mediaRootView;

  private PickerMultiCropMediaItemBinding(@NonNull MediaGrid rootView,
      @NonNull MediaGrid mediaRootView) {
    this.rootView = rootView;
    this.mediaRootView = mediaRootView;
  }

  @Override
  @NonNull
  public MediaGrid getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerMultiCropMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerMultiCropMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params that suit
    // that parent. The attaching itself is left to the next step.
    View root = inflater.inflate(R.layout.picker_multi_crop_media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerMultiCropMediaItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout is a single view, so the bound child is the root itself. A root that is not a
    // MediaGrid fails here with a ClassCastException.
    MediaGrid mediaRootView = (MediaGrid) rootView;

    return new PickerMultiCropMediaItemBinding((MediaGrid) rootView, mediaRootView);
  }
}
