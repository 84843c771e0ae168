/*
 * Binds the common_appbar_include layout, whose root is itself a QMUITopBarLayout. There are no
 * children to look up, so getRoot and commonTopBar return the same view. inflate creates the root,
 * adds it to parent only when asked, and wraps it.
 */
package com.quavimex.arch.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavimex.arch.core.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class CommonAppbarIncludeBinding implements ViewBinding {
  @NonNull
  private final QMUITopBarLayout rootView;

  @NonNull
  public final QMUITopBarLayout commonTopBar;

  private CommonAppbarIncludeBinding(@NonNull QMUITopBarLayout rootView,
      @NonNull QMUITopBarLayout commonTopBar) {
    this.rootView = rootView;
    this.commonTopBar = commonTopBar;
  }

  @Override
  @NonNull
  public QMUITopBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAppbarIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAppbarIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies its layout params without attaching the view.
    View root = inflater.inflate(R.layout.common_appbar_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAppbarIncludeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The top bar is the root cast to its type, not a child found by id; a root of another type
    // throws ClassCastException.
    QMUITopBarLayout commonTopBar = (QMUITopBarLayout) rootView;

    return new CommonAppbarIncludeBinding((QMUITopBarLayout) rootView, commonTopBar);
  }
}
