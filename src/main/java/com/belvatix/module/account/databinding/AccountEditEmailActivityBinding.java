/*
 * Typed access to the email editing layout: five child views held as final fields, plus two
 * bindable variables, a view model and a proxy event holder, whose setters a concrete subclass
 * supplies. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.account_edit_email_activity, and the bind overloads wrap a view that is already
 * inflated. The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 * The getters only return the protected fields, so they see whatever the subclass setter last
 * stored, which may be null.
 */
package com.belvatix.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavimex.arch.core.common.ui.DelEditText;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.belvatix.module.account.R;
import com.belvatix.module.account.ui.EditEmailActivity;
import com.belvatix.module.account.viewmodel.EditEmailViewModel;

public abstract class AccountEditEmailActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountEmailErrorTips;

  @NonNull
  public final DelEditText accountInputEmailEdit;

  @NonNull
  public final TextView accountInputEmailTips;

  @NonNull
  public final TextView accountInputEmailVerifiedTips;

  @NonNull
  public final QMUIButton accountSendEmailBtn;

  /**
   * Stored by the subclass setter; the binding pass reads it to choose which LiveData fields to
   * observe and show.
   */
  @Bindable
  protected EditEmailViewModel mViewModel;

  /**
   * Kept for click handling only: the send button's callback reads it when the click happens, so
   * it may be set before or after the view model.
   */
  @Bindable
  protected EditEmailActivity.ProxyEvent mProxyEvent;

  protected AccountEditEmailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountEmailErrorTips, DelEditText accountInputEmailEdit,
      TextView accountInputEmailTips, TextView accountInputEmailVerifiedTips,
      QMUIButton accountSendEmailBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountEmailErrorTips = accountEmailErrorTips;
    this.accountInputEmailEdit = accountInputEmailEdit;
    this.accountInputEmailTips = accountInputEmailTips;
    this.accountInputEmailVerifiedTips = accountInputEmailVerifiedTips;
    this.accountSendEmailBtn = accountSendEmailBtn;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind; null is accepted and
   * leaves the views in their empty, hidden or disabled state.
   */
  public abstract void setViewModel(@Nullable EditEmailViewModel viewModel);

  @Nullable
  public EditEmailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setProxyEvent(@Nullable EditEmailActivity.ProxyEvent proxyEvent);

  @Nullable
  public EditEmailActivity.ProxyEvent getProxyEvent() {
    return mProxyEvent;
  }

  @NonNull
  public static AccountEditEmailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component, so custom binding adapters
    // registered there apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountEditEmailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<AccountEditEmailActivityBinding>inflateInternal(inflater, R.layout.account_edit_email_activity, root, attachToRoot, component);
  }

  @NonNull
  public static AccountEditEmailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountEditEmailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no parent layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<AccountEditEmailActivityBinding>inflateInternal(inflater, R.layout.account_edit_email_activity, null, false, component);
  }

  public static AccountEditEmailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountEditEmailActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to this type's concrete subclass.
    return (AccountEditEmailActivityBinding)bind(component, view, R.layout.account_edit_email_activity);
  }
}
