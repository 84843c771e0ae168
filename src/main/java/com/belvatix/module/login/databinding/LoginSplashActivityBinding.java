/*
 * Declares the typed handle for the splash login screen: two sign-in buttons and a terms-or-policy
 * text. These are bound to the screen's SplashViewModel and the activity's ProxyEvent handler.
 * inflate builds login_splash_activity, and bind wraps a view already built from it. The subclass
 * supplies both setters, each of which stores its value and requests a refresh; the getters here
 * return the stored fields, null until set.
 */
package com.belvatix.module.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavimex.arch.core.common.ui.textview.QMUISpanTouchFixTextView2;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.belvatix.module.login.R;
import com.belvatix.module.login.ui.SplashActivity;
import com.belvatix.module.login.viewmodel.SplashViewModel;

public abstract class LoginSplashActivityBinding extends ViewDataBinding {
  @NonNull
  public final QMUIButton btnFacebook;

  @NonNull
  public final QMUIButton btnLogin;

  @NonNull
  public final QMUISpanTouchFixTextView2 tvTermsOrPolicy;

  /**
   * Supplies the policy text that the subclass shows in tvTermsOrPolicy.
   */
  @Bindable
  protected SplashViewModel mViewModel;

  /**
   * Receives clicks from btnFacebook and btnLogin; the subclass reads it when the click happens,
   * not when the views are bound.
   */
  @Bindable
  protected SplashActivity.ProxyEvent mProxyEvent;

  protected LoginSplashActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIButton btnFacebook, QMUIButton btnLogin, QMUISpanTouchFixTextView2 tvTermsOrPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFacebook = btnFacebook;
    this.btnLogin = btnLogin;
    this.tvTermsOrPolicy = tvTermsOrPolicy;
  }

  public abstract void setViewModel(@Nullable SplashViewModel viewModel);

  @Nullable
  public SplashViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setProxyEvent(@Nullable SplashActivity.ProxyEvent proxyEvent);

  @Nullable
  public SplashActivity.ProxyEvent getProxyEvent() {
    return mProxyEvent;
  }

  @NonNull
  public static LoginSplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginSplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout params.
    return ViewDataBinding.<LoginSplashActivityBinding>inflateInternal(inflater, R.layout.login_splash_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LoginSplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginSplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach.
    return ViewDataBinding.<LoginSplashActivityBinding>inflateInternal(inflater, R.layout.login_splash_activity, null, false, component);
  }

  public static LoginSplashActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginSplashActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from login_splash_activity.
    return (LoginSplashActivityBinding)bind(component, view, R.layout.login_splash_activity);
  }
}
