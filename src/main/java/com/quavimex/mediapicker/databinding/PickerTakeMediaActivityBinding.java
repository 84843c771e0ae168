/*
 * Binds the picker_take_media_activity layout, which exposes no child views, so the binding holds
 * only its QMUIWindowInsetLayout2 root. The inflate overloads inflate the layout, add it to a
 * parent if asked, and pass it to bind, which checks for null and casts it.
 */
package com.quavimex.mediapicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavimex.mediapicker.R;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public final class PickerTakeMediaActivityBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  private PickerTakeMediaActivityBinding(@NonNull QMUIWindowInsetLayout2 rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerTakeMediaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerTakeMediaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.picker_take_media_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerTakeMediaActivityBinding bind(@NonNull View rootView) {
    // This check is still needed because @NonNull is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with a ClassCastException.
    return new PickerTakeMediaActivityBinding((QMUIWindowInsetLayout2) rootView);
  }
}
