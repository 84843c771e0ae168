/*
 * Declares the data-binding type for a friends list screen: a SwipeRefreshLayout wrapping a
 * RecyclerView, plus two bindable variables, a MessageViewModel and a RefreshAgent. The setters
 * are abstract, so the concrete subclass decides how a new value leads to rebinding, while the
 * getters just return the stored fields. Every inflate and bind overload goes through
 * ViewDataBinding with the message_friends_list_fragment layout. The overloads that take no
 * component pass DataBindingUtil's default component.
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
import com.belvatix.module.message.viewmodel.MessageViewModel;

public abstract class MessageFriendsListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout messageFriendsListRefreshLayout;

  @NonNull
  public final RecyclerView messageFriendsListRv;

  /**
   * Written by the subclass setter and read back by getViewModel; null until set.
   */
  @Bindable
  protected MessageViewModel mViewModel;

  /**
   * Read by the subclass's binding code to drive the refresh layout's state and listener and the
   * list's adapter.
   */
  @Bindable
  protected RefreshAgent mRefreshAgent;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, passed unchanged to
   * ViewDataBinding.
   */
  protected MessageFriendsListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwipeRefreshLayout messageFriendsListRefreshLayout,
      RecyclerView messageFriendsListRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageFriendsListRefreshLayout = messageFriendsListRefreshLayout;
    this.messageFriendsListRv = messageFriendsListRv;
  }

  public abstract void setViewModel(@Nullable MessageViewModel viewModel);

  @Nullable
  public MessageViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setRefreshAgent(@Nullable RefreshAgent refreshAgent);

  @Nullable
  public RefreshAgent getRefreshAgent() {
    return mRefreshAgent;
  }

  @NonNull
  public static MessageFriendsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageFriendsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding through the given component;
    // attachToRoot decides whether the result is added to root.
    return ViewDataBinding.<MessageFriendsListFragmentBinding>inflateInternal(inflater, R.layout.message_friends_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MessageFriendsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageFriendsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MessageFriendsListFragmentBinding>inflateInternal(inflater, R.layout.message_friends_list_fragment, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout; the deprecated overload casts the result of
   * ViewDataBinding's bind to this type.
   */
  public static MessageFriendsListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageFriendsListFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MessageFriendsListFragmentBinding)bind(component, view, R.layout.message_friends_list_fragment);
  }
}
