/*
 * Declares the typed view fields and two bindable variables, a ScanQRResultActivity.ProxyEvent and
 * an AccountQRViewModel, for the account_scan_qr_result_activity layout. The setters are left to
 * the implementing subclass, so it can mark dirty bits and request a rebind. The static inflate
 * and bind methods are the entry points: they either inflate that layout or wrap an already
 * inflated view. Each non-deprecated overload only adds DataBindingUtil's default component and
 * calls its deprecated sibling.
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

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.belvatix.module.account.R;
import com.belvatix.module.account.ui.ScanQRResultActivity;
import com.belvatix.module.account.viewmodel.AccountQRViewModel;

/**
 * @see AccountScanQrResultActivityBindingImpl
 */
public abstract class AccountScanQrResultActivityBinding extends ViewDataBinding {
  @NonNull
  public final QMUITopBarLayout commonTopBar;

  @NonNull
  public final QMUIRadiusImageView2 qrAvatarImage;

  @NonNull
  public final QMUIButton qrFollowBtn;

  @NonNull
  public final QMUISpanTouchFixTextView qrFollowedText;

  @NonNull
  public final TextView qrUserinfoText;

  @NonNull
  public final TextView qrUsernameText;

  @NonNull
  public final QMUIAlphaButton qrViewProfile;

  /**
   * Set through setProxyEvent; the subclass's click callbacks read it at the moment a button is
   * pressed.
   */
  @Bindable
  protected ScanQRResultActivity.ProxyEvent mProxyEvent;

  /**
   * Its following LiveData drives the visibility calls the subclass makes on qrFollowBtn and
   * qrFollowedText.
   */
  @Bindable
  protected AccountQRViewModel mViewModel;

  protected AccountScanQrResultActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, QMUITopBarLayout commonTopBar, QMUIRadiusImageView2 qrAvatarImage,
      QMUIButton qrFollowBtn, QMUISpanTouchFixTextView qrFollowedText, TextView qrUserinfoText,
      TextView qrUsernameText, QMUIAlphaButton qrViewProfile) {
    // _localFieldCount is the number of observed fields the subclass tracks. The subclass passes
    // 1, for the view model's following LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTopBar = commonTopBar;
    this.qrAvatarImage = qrAvatarImage;
    this.qrFollowBtn = qrFollowBtn;
    this.qrFollowedText = qrFollowedText;
    this.qrUserinfoText = qrUserinfoText;
    this.qrUsernameText = qrUsernameText;
    this.qrViewProfile = qrViewProfile;
  }

  /**
   * Abstract so the implementation can, besides storing the field, flag the change and request a
   * rebind.
   */
  public abstract void setProxyEvent(@Nullable ScanQRResultActivity.ProxyEvent proxyEvent);

  @Nullable
  public ScanQRResultActivity.ProxyEvent getProxyEvent() {
    return mProxyEvent;
  }

  public abstract void setViewModel(@Nullable AccountQRViewModel viewModel);

  @Nullable
  public AccountQRViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AccountScanQrResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component to the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountScanQrResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccountScanQrResultActivityBinding>inflateInternal(inflater, R.layout.account_scan_qr_result_activity, root, attachToRoot, component);
  }

  @NonNull
  public static AccountScanQrResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountScanQrResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout root is inflated detached and without parent layout
    // params.
    return ViewDataBinding.<AccountScanQrResultActivityBinding>inflateInternal(inflater, R.layout.account_scan_qr_result_activity, null, false, component);
  }

  public static AccountScanQrResultActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountScanQrResultActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of an account_scan_qr_result_activity layout. The layout
    // id passed here is what selects the binding type.
    return (AccountScanQrResultActivityBinding)bind(component, view, R.layout.account_scan_qr_result_activity);
  }
}
