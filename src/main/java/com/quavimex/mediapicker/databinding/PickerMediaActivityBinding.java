/*
 * View binding for the host layout picker_media_activity. Its root view is itself the fragment
 * container, so bind performs no id lookups. Both fields end up referring to the same
 * QMUIWindowInsetLayout, and inflate only decides whether that view is added to a parent.
 */
package com.quavimex.mediapicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavimex.mediapicker.R;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public final class PickerMediaActivityBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout rootView;

  @NonNull
  public final QMUIWindowInsetLayout fragmentContainer;

  private PickerMediaActivityBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull QMUIWindowInsetLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerMediaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerMediaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the attach step below needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.picker_media_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerMediaActivityBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is what stops a null root from producing a binding
    // whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the fragment container, so the same object fills both fields; a root of
    // another type throws ClassCastException.
    QMUIWindowInsetLayout fragmentContainer = (QMUIWindowInsetLayout) rootView;

    return new PickerMediaActivityBinding((QMUIWindowInsetLayout) rootView,
            fragmentContainer);
  }
}
