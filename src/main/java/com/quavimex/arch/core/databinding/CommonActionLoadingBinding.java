/*
 * Binds the common_action_loading layout's progress bar and message text view. inflate adds the
 * inflated views straight into parent and then binds parent itself, so getRoot returns the
 * caller's container rather than a new view. bind looks up each required child by id under that
 * root in order. It throws a NullPointerException naming the first child it cannot find.
 */
package com.quavimex.arch.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavimex.arch.core.R;

public final class CommonActionLoadingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar actionLoadingView;

  @NonNull
  public final TextView actionMessageText;

  private CommonActionLoadingBinding(@NonNull View rootView,
      @NonNull ProgressBar actionLoadingView, @NonNull TextView actionMessageText) {
    this.rootView = rootView;
    this.actionLoadingView = actionLoadingView;
    this.actionMessageText = actionMessageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActionLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, LayoutInflater attaches the inflated content to
    // parent, so parent rather than the returned view is passed to bind.
    inflater.inflate(R.layout.common_action_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonActionLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_loading_view;
      ProgressBar actionLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (actionLoadingView == null) {
        break missingId;
      }

      id = R.id.action_message_text;
      TextView actionMessageText = ViewBindings.findChildViewById(rootView, id);
      if (actionMessageText == null) {
        break missingId;
      }

      return new CommonActionLoadingBinding(rootView, actionLoadingView, actionMessageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
