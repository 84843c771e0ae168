/*
 * Wraps the inflated picker_trim_video_item layout, a single ImageView, in a binding. The inflate
 * overloads inflate the layout, add it to a parent on request, and hand it to bind. bind casts the
 * view and stores the same instance as both the root and pickerTrimVideoFrameItem.
 */
package com.quavimex.mediapicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavimex.mediapicker.R;

public final class PickerTrimVideoItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView pickerTrimVideoFrameItem;

  private PickerTrimVideoItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView pickerTrimVideoFrameItem) {
    this.rootView = rootView;
    this.pickerTrimVideoFrameItem = pickerTrimVideoFrameItem;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerTrimVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerTrimVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater build layout params for that
    // parent without attaching. Attaching is then done only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.picker_trim_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerTrimVideoItemBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout has no children, so the frame item is the root itself. Any root other than an
    // ImageView fails here with a ClassCastException.
    ImageView pickerTrimVideoFrameItem = (ImageView) rootView;

    return new PickerTrimVideoItemBinding((ImageView) rootView, pickerTrimVideoFrameItem);
  }
}
