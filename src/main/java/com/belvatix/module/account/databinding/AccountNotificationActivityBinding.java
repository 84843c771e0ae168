/*
 * Declares the data binding for the account notification screen, built from the
 * account_notification_activity layout. It exposes the layout's RecyclerView and two bindable
 * variables, a NotificationViewModel and a NotificationAdapter, whose setters a generated subclass
 * implements. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. Callers then hand the binding an adapter and a view
 * model, and the getters return whatever those setters last stored.
 */
package com.belvatix.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvatix.module.account.R;
import com.belvatix.module.account.ui.adapter.NotificationAdapter;
import com.belvatix.module.account.viewmodel.NotificationViewModel;

public abstract class AccountNotificationActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView accountNotificationRv;

  /**
   * Holds the last value given to setViewModel and stays null until one is set.
   */
  @Bindable
  protected NotificationViewModel mViewModel;

  /**
   * Holds the last value given to setAdapter; the subclass pushes it into accountNotificationRv on
   * its next binding pass.
   */
  @Bindable
  protected NotificationAdapter mAdapter;

  /**
   * The subclass passes in the view it found in the layout. The local field count tells the base
   * class how many observable fields to track.
   */
  protected AccountNotificationActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView accountNotificationRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountNotificationRv = accountNotificationRv;
  }

  public abstract void setViewModel(@Nullable NotificationViewModel viewModel);

  @Nullable
  public NotificationViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable NotificationAdapter adapter);

  @Nullable
  public NotificationAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static AccountNotificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. When attachToRoot is true, the inflated tree is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountNotificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccountNotificationActivityBinding>inflateInternal(inflater, R.layout.account_notification_activity, root, attachToRoot, component);
  }

  @NonNull
  public static AccountNotificationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountNotificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AccountNotificationActivityBinding>inflateInternal(inflater, R.layout.account_notification_activity, null, false, component);
  }

  /**
   * Expects a view that was already inflated from account_notification_activity.
   */
  public static AccountNotificationActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountNotificationActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AccountNotificationActivityBinding)bind(component, view, R.layout.account_notification_activity);
  }
}
