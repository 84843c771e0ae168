/*
 * Declares the typed binding for the location feed list screen: five view fields (top bar, city
 * text, header layout, refresh layout and list) plus two bindable variables, a view model and a
 * refresh agent. The abstract setters are implemented by the concrete subclass, which stores the
 * value, marks it dirty and schedules a rebind; the getters here only return the stored field.
 * Every inflate and bind overload reaches the data binding runtime with this layout id, using
 * DataBindingUtil's default component when none is given.
 */
package com.belvatix.module.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.belvatix.module.feed.viewmodel.LocationFeedListViewModel;

public abstract class FeedLocationFeedListActivityBinding extends ViewDataBinding {
  @NonNull
  public final QMUITopBarLayout commonTopBar;

  @NonNull
  public final TextView feedCityText;

  @NonNull
  public final LinearLayout feedHeaderLayout;

  @NonNull
  public final SwipeRefreshLayout feedListRefreshLayout;

  @NonNull
  public final RecyclerView feedListRv;

  /**
   * Both variables are null until their setter runs, and each getter returns whatever the last
   * setter stored, including null.
   */
  @Bindable
  protected LocationFeedListViewModel mViewModel;

  @Bindable
  protected RefreshAgent mRefreshAgent;

  protected FeedLocationFeedListActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, QMUITopBarLayout commonTopBar, TextView feedCityText,
      LinearLayout feedHeaderLayout, SwipeRefreshLayout feedListRefreshLayout,
      RecyclerView feedListRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTopBar = commonTopBar;
    this.feedCityText = feedCityText;
    this.feedHeaderLayout = feedHeaderLayout;
    this.feedListRefreshLayout = feedListRefreshLayout;
    this.feedListRv = feedListRv;
  }

  public abstract void setViewModel(@Nullable LocationFeedListViewModel viewModel);

  @Nullable
  public LocationFeedListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setRefreshAgent(@Nullable RefreshAgent refreshAgent);

  @Nullable
  public RefreshAgent getRefreshAgent() {
    return mRefreshAgent;
  }

  @NonNull
  public static FeedLocationFeedListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes whatever default component is currently set on DataBindingUtil to the component
    // overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedLocationFeedListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The runtime inflates this layout id, binds it and returns the binding typed as this class.
    return ViewDataBinding.<FeedLocationFeedListActivityBinding>inflateInternal(inflater, R.layout.feed_location_feed_list_activity, parent, attachToParent, component);
  }

  @NonNull
  public static FeedLocationFeedListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the returned root is
    // not yet in any hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedLocationFeedListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FeedLocationFeedListActivityBinding>inflateInternal(inflater, R.layout.feed_location_feed_list_activity, null, false, component);
  }

  @NonNull
  public static FeedLocationFeedListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedLocationFeedListActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the runtime returns this layout's binding
    // type for it.
    return (FeedLocationFeedListActivityBinding)bind(component, view, R.layout.feed_location_feed_list_activity);
  }
}
