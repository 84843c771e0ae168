/*
 * Binds the login_activity layout: it holds one final reference per view with an id, and the view
 * model and proxy event as bindable variables. A subclass created by DataBinderMapperImpl supplies
 * the views to the constructor and implements the two setters. The static inflate methods inflate
 * the layout, and the bind methods wrap a view that is already inflated. Both paths go through the
 * mapper, which checks the root tag before it builds the binding.
 */
package com.belvatix.module.login.databinding;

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

import com.quavimex.arch.core.common.ui.DelEditText;
import com.quavimex.arch.core.common.ui.textview.QMUISpanTouchFixTextView2;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.belvatix.module.login.R;
import com.belvatix.module.login.ui.LoginActivity;
import com.belvatix.module.login.ui.view.PinCodeView;
import com.belvatix.module.login.viewmodel.LoginViewModel;

/**
 * Binding for the login_activity layout: the phone step (area code, number) and the code step (pin
 * code, resend). It has two bindable variables, a view model and a proxy event.
 */
public abstract class LoginActivityBinding extends ViewDataBinding {
  @NonNull
  public final QMUIButton btnAction;

  @NonNull
  public final QMUIAlphaTextView btnReSend;

  @NonNull
  public final QMUITopBarLayout commonTopBar;

  @NonNull
  public final DelEditText etPhoneNumber;

  @NonNull
  public final QMUIRoundLinearLayout layoutInputPhone;

  @NonNull
  public final LinearLayout layoutPhoneCode;

  @NonNull
  public final PinCodeView pinCode;

  @NonNull
  public final QMUIAlphaTextView tvAreaCode;

  @NonNull
  public final TextView tvLoginTips;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final QMUISpanTouchFixTextView2 tvOtherLogin;

  /**
   * This field is written only through the subclass's setViewModel, and it is read back by
   * getViewModel.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  @Bindable
  protected LoginActivity.ProxyEvent mProxyEvent;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable fields the binding
   * tracks. The view arguments are stored as given.
   */
  protected LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIButton btnAction, QMUIAlphaTextView btnReSend, QMUITopBarLayout commonTopBar,
      DelEditText etPhoneNumber, QMUIRoundLinearLayout layoutInputPhone,
      LinearLayout layoutPhoneCode, PinCodeView pinCode, QMUIAlphaTextView tvAreaCode,
      TextView tvLoginTips, TextView tvLoginTitle, QMUISpanTouchFixTextView2 tvOtherLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.btnReSend = btnReSend;
    this.commonTopBar = commonTopBar;
    this.etPhoneNumber = etPhoneNumber;
    this.layoutInputPhone = layoutInputPhone;
    this.layoutPhoneCode = layoutPhoneCode;
    this.pinCode = pinCode;
    this.tvAreaCode = tvAreaCode;
    this.tvLoginTips = tvLoginTips;
    this.tvLoginTitle = tvLoginTitle;
    this.tvOtherLogin = tvOtherLogin;
  }

  /**
   * The subclass sets the field, and it can also mark the binding for a refresh.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setProxyEvent(@Nullable LoginActivity.ProxyEvent proxyEvent);

  @Nullable
  public LoginActivity.ProxyEvent getProxyEvent() {
    return mProxyEvent;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil currently has set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here lets the mapper pick this layout's binding class.
    return ViewDataBinding.<LoginActivityBinding>inflateInternal(inflater, R.layout.login_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attachToRoot is false, so the caller must add the returned root view to
    // a parent itself.
    return ViewDataBinding.<LoginActivityBinding>inflateInternal(inflater, R.layout.login_activity, null, false, component);
  }

  /**
   * Use this for a view already inflated from login_activity; its root tag must be
   * "layout/login_activity_0", or the mapper throws.
   */
  public static LoginActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's protected static bind with this layout's id, which is resolved
    // through the module's mapper.
    return (LoginActivityBinding)bind(component, view, R.layout.login_activity);
  }
}
