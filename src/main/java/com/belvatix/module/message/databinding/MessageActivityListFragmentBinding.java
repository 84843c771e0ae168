/*
 * Declares the binding for message_activity_list_fragment. It holds the list RecyclerView, the
 * SwipeRefreshLayout and two bindable variables, an ActivityViewModel and a RefreshAgent. The
 * setters are abstract and the Impl subclass pushes the agent into the views, while the getters
 * only return the stored fields. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id, and uses the default binding
 * component when none is given.
 */
package com.belvatix.module.message.databinding;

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
import com.belvatix.module.message.R;
import com.belvatix.module.message.viewmodel.ActivityViewModel;

public abstract class MessageActivityListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView messageActivityListRv;

  @NonNull
  public final SwipeRefreshLayout messageFriendsListRefreshLayout;

  @Bindable
  protected ActivityViewModel mViewModel;

  @Bindable
  protected RefreshAgent mRefreshAgent;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the two views arrive
   * already located in the inflated layout.
   */
  protected MessageActivityListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView messageActivityListRv, SwipeRefreshLayout messageFriendsListRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageActivityListRv = messageActivityListRv;
    this.messageFriendsListRefreshLayout = messageFriendsListRefreshLayout;
  }

  public abstract void setViewModel(@Nullable ActivityViewModel viewModel);

  @Nullable
  public ActivityViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setRefreshAgent(@Nullable RefreshAgent refreshAgent);

  @Nullable
  public RefreshAgent getRefreshAgent() {
    return mRefreshAgent;
  }

  @NonNull
  public static MessageActivityListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root, and the default component fills
    // the missing argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageActivityListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MessageActivityListFragmentBinding>inflateInternal(inflater, R.layout.message_activity_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MessageActivityListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageActivityListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated standalone and not attached.
    return ViewDataBinding.<MessageActivityListFragmentBinding>inflateInternal(inflater, R.layout.message_activity_list_fragment, null, false, component);
  }

  @NonNull
  public static MessageActivityListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageActivityListFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from message_activity_list_fragment.
    return (MessageActivityListFragmentBinding)bind(component, view, R.layout.message_activity_list_fragment);
  }
}
