/*
 * Abstract data binding for feed_topic_feed_list_activity. It exposes the top bar, the
 * swipe-refresh layout and the list as fields and holds one bindable RefreshAgent variable. Each
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with this layout's ID,
 * using the default component when none is passed. The data binding library returns the concrete
 * subclass, which implements setRefreshAgent and drives the views from the agent.
 */
package com.belvatix.module.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quavimex.arch.core.base.binding.refresh.RefreshAgent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.belvatix.module.feed.R;

public abstract class FeedTopicFeedListActivityBinding extends ViewDataBinding {
  @NonNull
  public final QMUITopBarLayout commonTopBar;

  @NonNull
  public final SwipeRefreshLayout feedListRefreshLayout;

  @NonNull
  public final RecyclerView feedListRv;

  /**
   * Stored by the subclass's setRefreshAgent, which also flags a rebind. It is null until set, and
   * getRefreshAgent returns it as is.
   */
  @Bindable
  protected RefreshAgent mRefreshAgent;

  protected FeedTopicFeedListActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, QMUITopBarLayout commonTopBar,
      SwipeRefreshLayout feedListRefreshLayout, RecyclerView feedListRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTopBar = commonTopBar;
    this.feedListRefreshLayout = feedListRefreshLayout;
    this.feedListRv = feedListRv;
  }

  /**
   * Implementations store the agent in mRefreshAgent and schedule a rebind, so the refresh layout
   * and list pick up its state and adapter.
   */
  public abstract void setRefreshAgent(@Nullable RefreshAgent refreshAgent);

  @Nullable
  public RefreshAgent getRefreshAgent() {
    return mRefreshAgent;
  }

  @NonNull
  public static FeedTopicFeedListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.feed_topic_feed_list_activity, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FeedTopicFeedListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout ID and returns the generated binding for it; the type
    // argument fixes the return type.
    return ViewDataBinding.<FeedTopicFeedListActivityBinding>inflateInternal(inflater, R.layout.feed_topic_feed_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FeedTopicFeedListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload without a parent: it inflates detached, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.feed_topic_feed_list_activity, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FeedTopicFeedListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FeedTopicFeedListActivityBinding>inflateInternal(inflater, R.layout.feed_topic_feed_list_activity, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one, again with the default
   * component.
   */
  public static FeedTopicFeedListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FeedTopicFeedListActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind looks up the binding for the view under this layout ID. The cast relies on the view
    // having come from that layout.
    return (FeedTopicFeedListActivityBinding)bind(component, view, R.layout.feed_topic_feed_list_activity);
  }
}
