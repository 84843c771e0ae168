/*
 * Binds the map screen layout and exposes its status-bar padding root and one required top bar.
 * Every inflate path goes through bind, which throws with the missing view's resource name if the
 * top bar cannot be found under the root.
 */
package com.belvatix.module.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavimex.arch.core.common.ui.statusbar.StatusBarPaddingLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.belvatix.module.feed.R;

public final class FeedMapActivityBinding implements ViewBinding {
  @NonNull
  private final StatusBarPaddingLayout rootView;

  @NonNull
  public final QMUITopBarLayout commonTopBar;

  private FeedMapActivityBinding(@NonNull StatusBarPaddingLayout rootView,
      @NonNull QMUITopBarLayout commonTopBar) {
    this.rootView = rootView;
    this.commonTopBar = commonTopBar;
  }

  @Override
  @NonNull
  public StatusBarPaddingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedMapActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedMapActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached first; when attachToParent is true the parent must be non-null because the
    // root is added to it directly.
    View root = inflater.inflate(R.layout.feed_map_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedMapActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.common_top_bar;
      // Searches the root's children by id; a null result leaves id set so the message below can
      // name it.
      QMUITopBarLayout commonTopBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTopBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a StatusBarPaddingLayout.
      return new FeedMapActivityBinding((StatusBarPaddingLayout) rootView, commonTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
