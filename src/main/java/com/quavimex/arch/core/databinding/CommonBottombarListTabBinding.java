/*
 * Binds the common_bottombar_list_tab layout, whose root is a TabView with no child views
 * captured, so the binding is only a typed handle to that root. inflate builds the root, attaches
 * it to parent on request, and wraps it.
 */
package com.quavimex.arch.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavimex.arch.core.R;
import com.quavimex.arch.core.common.ui.bottombar.TabView;

public final class CommonBottombarListTabBinding implements ViewBinding {
  @NonNull
  private final TabView rootView;

  private CommonBottombarListTabBinding(@NonNull TabView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TabView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBottombarListTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBottombarListTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the addView below alone decides whether the root is attached.
    View root = inflater.inflate(R.layout.common_bottombar_list_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBottombarListTabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the inflated root is not a TabView.
    return new CommonBottombarListTabBinding((TabView) rootView);
  }
}
