/*
 * Binds the common_empty_view layout's action button, icon, progress bar and message text. inflate
 * adds the layout content into parent and binds parent as the root, so getRoot is the caller's
 * container. bind gathers the four children by id in order and throws a NullPointerException
 * naming the first one absent. A returned binding therefore always has every field set.
 */
package com.quavimex.arch.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavimex.arch.core.R;
import com.quavimex.arch.core.common.ui.ActionLoadingButton;

public final class CommonEmptyViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ActionLoadingButton emptyActionBtn;

  @NonNull
  public final ImageView emptyIconIv;

  @NonNull
  public final ProgressBar emptyLoadingView;

  @NonNull
  public final TextView emptyMessageText;

  private CommonEmptyViewBinding(@NonNull View rootView, @NonNull ActionLoadingButton emptyActionBtn,
      @NonNull ImageView emptyIconIv, @NonNull ProgressBar emptyLoadingView,
      @NonNull TextView emptyMessageText) {
    this.rootView = rootView;
    this.emptyActionBtn = emptyActionBtn;
    this.emptyIconIv = emptyIconIv;
    this.emptyLoadingView = emptyLoadingView;
    this.emptyMessageText = emptyMessageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent is needed because bind searches parent, so the inflated views must
    // already be its descendants.
    inflater.inflate(R.layout.common_empty_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the missing view; for
    // instance, a missing icon leaves id equal to R.id.empty_icon_iv.
    missingId: {
      id = R.id.empty_action_btn;
      ActionLoadingButton emptyActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (emptyActionBtn == null) {
        break missingId;
      }

      id = R.id.empty_icon_iv;
      ImageView emptyIconIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIconIv == null) {
        break missingId;
      }

      id = R.id.empty_loading_view;
      ProgressBar emptyLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (emptyLoadingView == null) {
        break missingId;
      }

      id = R.id.empty_message_text;
      TextView emptyMessageText = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageText == null) {
        break missingId;
      }

      return new CommonEmptyViewBinding(rootView, emptyActionBtn, emptyIconIv, emptyLoadingView,
          emptyMessageText);
    }
    // The resource name gives a readable id in the message instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
