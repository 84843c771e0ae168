/*
 * Declares the typed binding for the notification screen: one RecyclerView and one bindable
 * adapter variable. The concrete subclass implements setAdapter, storing the adapter and
 * scheduling a rebind that hands it to the list; getAdapter only returns the stored value. Every
 * inflate and bind overload reaches the data binding runtime with this layout id, falling back to
 * DataBindingUtil's default component when none is passed.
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

import com.belvatix.module.feed.R;
import com.belvatix.module.feed.ui.adapter.FeedNotificationAdapter;

public abstract class FeedNotificationActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView feedNotificationRv;

  /**
   * Null until setAdapter is called.
   */
  @Bindable
  protected FeedNotificationAdapter mAdapter;

  protected FeedNotificationActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView feedNotificationRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedNotificationRv = feedNotificationRv;
  }

  public abstract void setAdapter(@Nullable FeedNotificationAdapter adapter);

  @Nullable
  public FeedNotificationAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FeedNotificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the component overload, passing whatever default component DataBindingUtil
    // currently holds.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedNotificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FeedNotificationActivityBinding>inflateInternal(inflater, R.layout.feed_notification_activity, parent, attachToParent, component);
  }

  @NonNull
  public static FeedNotificationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedNotificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned root is not in any view hierarchy yet.
    return ViewDataBinding.<FeedNotificationActivityBinding>inflateInternal(inflater, R.layout.feed_notification_activity, null, false, component);
  }

  @NonNull
  public static FeedNotificationActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedNotificationActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The runtime binds the view for this layout id; the cast assumes it returns this binding
    // type.
    return (FeedNotificationActivityBinding)bind(component, view, R.layout.feed_notification_activity);
  }
}
