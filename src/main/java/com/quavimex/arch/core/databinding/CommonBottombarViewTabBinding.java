/*
 * Binds the common_bottombar_view_tab layout's icon image. inflate adds the layout's content
 * directly into parent and binds parent as the root, so getRoot is the caller's own container.
 * bind fails with a NullPointerException naming the icon id if no icon view is found under the
 * root.
 */
package com.quavimex.arch.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavimex.arch.core.R;

public final class CommonBottombarViewTabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView iconView;

  private CommonBottombarViewTabBinding(@NonNull View rootView,
      @NonNull AppCompatImageView iconView) {
    this.rootView = rootView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBottombarViewTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so bind finds the icon by searching parent
    // rather than a new root.
    inflater.inflate(R.layout.common_bottombar_view_tab, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonBottombarViewTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_view;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      return new CommonBottombarViewTabBinding(rootView, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
