/*
 * View binding for feed_tab_fragment. inflate expands the layout and passes its root to bind,
 * which resolves the top bar, the tab segment and the ViewPager by ID. bind stores them, with the
 * root, in final public fields. The tab segment and pager are exposed side by side, and wiring one
 * to the other is left to the caller.
 */
package com.belvatix.module.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quavimex.arch.core.common.ui.statusbar.StatusBarPaddingLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.belvatix.module.feed.R;

public final class FeedTabFragmentBinding implements ViewBinding {
  @NonNull
  private final StatusBarPaddingLayout rootView;

  @NonNull
  public final QMUITopBarLayout commonTopBar;

  @NonNull
  public final QMUITabSegment feedTab;

  @NonNull
  public final ViewPager feedTabVp;

  private FeedTabFragmentBinding(@NonNull StatusBarPaddingLayout rootView,
      @NonNull QMUITopBarLayout commonTopBar, @NonNull QMUITabSegment feedTab,
      @NonNull ViewPager feedTabVp) {
    this.rootView = rootView;
    this.commonTopBar = commonTopBar;
    this.feedTab = feedTab;
    this.feedTabVp = feedTabVp;
  }

  @Override
  @NonNull
  public StatusBarPaddingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added to parent only when attachToParent is true, so that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.feed_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedTabFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id. A break therefore leaves the first missing view's
    // ID, checked in the order top bar, tab, pager.
    missingId: {
      id = R.id.common_top_bar;
      QMUITopBarLayout commonTopBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTopBar == null) {
        break missingId;
      }

      id = R.id.feed_tab;
      QMUITabSegment feedTab = ViewBindings.findChildViewById(rootView, id);
      if (feedTab == null) {
        break missingId;
      }

      id = R.id.feed_tab_vp;
      ViewPager feedTabVp = ViewBindings.findChildViewById(rootView, id);
      if (feedTabVp == null) {
        break missingId;
      }

      // The cast requires the layout root to be a StatusBarPaddingLayout, otherwise it throws
      // ClassCastException.
      return new FeedTabFragmentBinding((StatusBarPaddingLayout) rootView, commonTopBar, feedTab,
          feedTabVp);
    }
    // Reached only through a break. getResourceName turns the failing ID into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
