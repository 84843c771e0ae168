package com.belvatix.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;
import com.belvatix.module.account.R;
import com.belvatix.module.account.ui.ConnectActivity;
import com.belvatix.module.account.viewmodel.ConnectViewModel;

/**
 * Base type for the connect screen layout. It holds the views and the last assigned variables; the
 * subclass supplies the setters and the binding pass.
 */
public abstract class AccountConnectActivityBinding extends ViewDataBinding {

  // items
  public final QMUIAlphaLinearLayout btnSignInWithFacebook;

  /**
   * Its checked state is written from viewModel.connected on each binding pass that covers that
   * value.
   */
  public final CheckBox tvConnected;

  // variables
  @Bindable
  protected ConnectActivity.ProxyEvent mProxyEvent;

  /**
   * Both variables may be null. The getters return whatever was last set, so readers must handle
   * null.
   */
  @Bindable
  protected ConnectViewModel mViewModel;

  /**
   * Called by the generated implementation with the views of the layout that carry bindings.
   *
   * @param bindingComponent Binding component for the generated data binding class.
   * @param root Root view of the layout.
   * @param localFieldCount Number of observable fields tracked by the binding.
   * @param btnSignInWithFacebook QMUIAlphaLinearLayout element field.
   * @param tvConnected CheckBox element field.
   */
  protected AccountConnectActivityBinding(Object bindingComponent, View root, int localFieldCount,
    QMUIAlphaLinearLayout btnSignInWithFacebook,
    CheckBox tvConnected) {
    // localFieldCount sizes the table of observed objects that the subclass registers by index.
    super(bindingComponent, root, localFieldCount);
    this.btnSignInWithFacebook = btnSignInWithFacebook;
    this.tvConnected = tvConnected;
  }

  /**
   * ProxyEvent packed variable getter.
   *
   * @return ConnectActivity.ProxyEvent
   */
  public ConnectActivity.ProxyEvent getProxyEvent() {
    // Returns the last value passed to setProxyEvent, or null before any call.
    return mProxyEvent;
  }

  /**
   * Set the ConnectActivity.ProxyEvent to be packed for layout binding.
   *
   * @param proxyEvent packed ConnectActivity.ProxyEvent.
   */
  public abstract void setProxyEvent(@Nullable ConnectActivity.ProxyEvent proxyEvent);

  /**
   * ViewModel packed variable getter.
   *
   * @return ConnectViewModel
   */
  public ConnectViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Set the ConnectViewModel to be packed for layout binding.
   *
   * @param viewModel packed viewModel.
   */
  public abstract void setViewModel(@Nullable ConnectViewModel viewModel);

  /**
   * Inflates the layout with the default binding component and binds it to a new {@link
   * AccountConnectActivityBinding} instance.
   *
   * @param inflater The {@link LayoutInflater} used to inflate the view.
   * @param parent The parent to which you wish to add the view hierarchy.
   * @param attachToParent Whether the view hierarchy will be attached to the parent.
   * @return The binding instance.
   */
  public static AccountConnectActivityBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is looked up on each call, so a component set later through
    // DataBindingUtil applies to later inflations.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component.
   *
   * @param inflater The {@link LayoutInflater} used to inflate the view.
   * @param parent The parent to which you wish to add the view hierarchy.
   * @param attachToParent Whether the view hierarchy will be attached to the parent.
   * @param component The binding component.
   * @return The binding instance.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  public static AccountConnectActivityBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding registered for this layout id.
    return (AccountConnectActivityBinding) inflateInternal(inflater, R.layout.account_connect_activity, parent, attachToParent, component);
  }

  /**
   * Inflates the layout with the default binding component and binds it to a new {@link
   * AccountConnectActivityBinding} instance.
   *
   * @param inflater The {@link LayoutInflater} used to inflate the view.
   * @return The binding instance.
   */
  public static AccountConnectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component.
   *
   * @param inflater The {@link LayoutInflater} used to inflate the view.
   * @param component The binding component.
   * @return The binding instance.
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  public static AccountConnectActivityBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable Object component) {
    // With no parent, the root gets no parent layout params and stays detached.
    return (AccountConnectActivityBinding) inflateInternal(inflater, R.layout.account_connect_activity, null, false, component);
  }

  /**
   * Binds the incoming view hierarchy to a new {@link AccountConnectActivityBinding} instance using
   * a root view as a reference.
   *
   * @param view View hierarchy to be bound.
   * @return The binding instance.
   */
  public static AccountConnectActivityBinding bind(@NonNull View view) {
    // view should be the root of an inflated account_connect_activity layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the incoming view hierarchy with the given binding component.
   *
   * @param view View hierarchy to be bound.
   * @param component The binding component.
   * @return The binding instance.
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static AccountConnectActivityBinding bind(@NonNull View view,
    @Nullable Object component) {
    return (AccountConnectActivityBinding)bind(component, view, R.layout.account_connect_activity);
  }
}
