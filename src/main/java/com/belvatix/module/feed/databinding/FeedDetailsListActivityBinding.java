/*
 * Declares the data binding for the feed_details_list_activity layout: three views as final fields
 * plus two bindable variables, a FeedViewModel and a RefreshAgent. The class is abstract, so
 * setViewModel and setRefreshAgent are left to a subclass. The static inflate and bind methods
 * hand this layout's id to ViewDataBinding, which creates the concrete instance. Overloads without
 * a component argument use DataBindingUtil.getDefaultComponent().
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quavimex.arch.core.base.binding.refresh.RefreshAgent;
import com.quavimex.arch.core.common.videoplayer.listplay.widget.AutoPlayRecyclerView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.belvatix.module.feed.R;
import com.belvatix.module.feed.viewmodel.FeedViewModel;

public abstract class FeedDetailsListActivityBinding extends ViewDataBinding {
  @NonNull
  public final QMUITopBarLayout commonTopBar;

  @NonNull
  public final SwipeRefreshLayout feedListRefreshLayout;

  @NonNull
  public final AutoPlayRecyclerView feedListRv;

  /**
   * Backing field read by getViewModel, which returns it as is; it stays null until something
   * assigns it.
   */
  @Bindable
  protected FeedViewModel mViewModel;

  @Bindable
  protected RefreshAgent mRefreshAgent;

  /**
   * Passes the binding component, root view and local field count straight to ViewDataBinding; the
   * three views are supplied by whoever constructs the concrete subclass.
   */
  protected FeedDetailsListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUITopBarLayout commonTopBar, SwipeRefreshLayout feedListRefreshLayout,
      AutoPlayRecyclerView feedListRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTopBar = commonTopBar;
    this.feedListRefreshLayout = feedListRefreshLayout;
    this.feedListRv = feedListRv;
  }

  /**
   * Abstract, so storing the value and updating the layout from it are left to the subclass.
   */
  public abstract void setViewModel(@Nullable FeedViewModel viewModel);

  @Nullable
  public FeedViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setRefreshAgent(@Nullable RefreshAgent refreshAgent);

  @Nullable
  public RefreshAgent getRefreshAgent() {
    return mRefreshAgent;
  }

  @NonNull
  public static FeedDetailsListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedDetailsListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout with the given parent and attach flag and returns its
    // binding, cast through the type argument.
    return ViewDataBinding.<FeedDetailsListActivityBinding>inflateInternal(inflater, R.layout.feed_details_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FeedDetailsListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedDetailsListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FeedDetailsListActivityBinding>inflateInternal(inflater, R.layout.feed_details_list_activity, null, false, component);
  }

  @NonNull
  public static FeedDetailsListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedDetailsListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the inherited static bind with this layout's id and casts the returned binding
    // to this type.
    return (FeedDetailsListActivityBinding)bind(component, view, R.layout.feed_details_list_activity);
  }
}
