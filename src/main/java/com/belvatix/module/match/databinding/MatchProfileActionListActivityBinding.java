/*
 * Abstract binding for the match_profile_action_list_activity layout, holding its top bar,
 * swipe-to-refresh layout and list, plus a RefreshAgent variable that the subclass binds to them.
 * The static inflate and bind overloads resolve to inflateInternal or bind with this fixed layout
 * id, using DataBindingUtil.getDefaultComponent() when no component is given. setRefreshAgent is
 * left to the subclass, which also wires the refreshing state, the refresh listener and the list
 * adapter.
 */
package com.belvatix.module.match.databinding;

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
import com.belvatix.module.match.R;

public abstract class MatchProfileActionListActivityBinding extends ViewDataBinding {
  @NonNull
  public final QMUITopBarLayout commonTopBar;

  @NonNull
  public final SwipeRefreshLayout friendsListRefreshLayout;

  @NonNull
  public final RecyclerView friendsListRv;

  /**
   * Holds the agent last passed to setRefreshAgent; during binding the subclass reads its
   * refreshing LiveData, listener and adapter from it.
   */
  @Bindable
  protected RefreshAgent mRefreshAgent;

  /**
   * The subclass passes 1 here, reserving one observable slot for the agent's refreshing LiveData.
   */
  protected MatchProfileActionListActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, QMUITopBarLayout commonTopBar,
      SwipeRefreshLayout friendsListRefreshLayout, RecyclerView friendsListRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTopBar = commonTopBar;
    this.friendsListRefreshLayout = friendsListRefreshLayout;
    this.friendsListRv = friendsListRv;
  }

  /**
   * Null is accepted; the subclass then binds refreshing as false and passes a null listener and a
   * null adapter to the views.
   */
  public abstract void setRefreshAgent(@Nullable RefreshAgent refreshAgent);

  @Nullable
  public RefreshAgent getRefreshAgent() {
    return mRefreshAgent;
  }

  @NonNull
  public static MatchProfileActionListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same layout and attach handling as the four-argument overload, with the default component
    // filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchProfileActionListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MatchProfileActionListActivityBinding>inflateInternal(inflater, R.layout.match_profile_action_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MatchProfileActionListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchProfileActionListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to take layout params from.
    return ViewDataBinding.<MatchProfileActionListActivityBinding>inflateInternal(inflater, R.layout.match_profile_action_list_activity, null, false, component);
  }

  @NonNull
  public static MatchProfileActionListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchProfileActionListActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from this activity layout for the binding lookup and cast
    // to hold.
    return (MatchProfileActionListActivityBinding)bind(component, view, R.layout.match_profile_action_list_activity);
  }
}
