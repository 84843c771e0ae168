/*
 * Declares the typed views and bindable variables for the QR scanning screen: a camera view,
 * close, code and scan-image buttons, and four scan-line images. The setters for the view model
 * and the ProxyEvent handler are abstract. A concrete binding class supplies them, while the
 * getters here read mViewModel and mProxyEvent directly. The static inflate and bind overloads all
 * resolve to the account_scan_qr_activity layout and use DataBindingUtil's default component when
 * none is given.
 */
package com.belvatix.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.otaliastudios.cameraview.CameraView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.belvatix.module.account.R;
import com.belvatix.module.account.ui.ScanQRActivity;
import com.belvatix.module.account.viewmodel.AccountQRViewModel;

public abstract class AccountScanQrActivityBinding extends ViewDataBinding {
  @NonNull
  public final CameraView qrCameraView;

  @NonNull
  public final QMUIAlphaImageButton qrCloseBtn;

  @NonNull
  public final QMUIButton qrCodeBtn;

  @NonNull
  public final QMUIAlphaImageButton qrScanImageBtn;

  @NonNull
  public final ImageView viewScanLineBe;

  @NonNull
  public final ImageView viewScanLineBs;

  @NonNull
  public final ImageView viewScanLineTe;

  @NonNull
  public final ImageView viewScanLineTs;

  @Bindable
  protected AccountQRViewModel mViewModel;

  @Bindable
  protected ScanQRActivity.ProxyEvent mProxyEvent;

  /**
   * _localFieldCount tells the base class how many observable fields will be registered. The view
   * arguments are stored exactly as passed, with no null checks here.
   */
  protected AccountScanQrActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CameraView qrCameraView, QMUIAlphaImageButton qrCloseBtn, QMUIButton qrCodeBtn,
      QMUIAlphaImageButton qrScanImageBtn, ImageView viewScanLineBe, ImageView viewScanLineBs,
      ImageView viewScanLineTe, ImageView viewScanLineTs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qrCameraView = qrCameraView;
    this.qrCloseBtn = qrCloseBtn;
    this.qrCodeBtn = qrCodeBtn;
    this.qrScanImageBtn = qrScanImageBtn;
    this.viewScanLineBe = viewScanLineBe;
    this.viewScanLineBs = viewScanLineBs;
    this.viewScanLineTe = viewScanLineTe;
    this.viewScanLineTs = viewScanLineTs;
  }

  public abstract void setViewModel(@Nullable AccountQRViewModel viewModel);

  public abstract void setProxyEvent(@Nullable ScanQRActivity.ProxyEvent proxyEvent);

  @Nullable
  public AccountQRViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public ScanQRActivity.ProxyEvent getProxyEvent() {
    return mProxyEvent;
  }

  @NonNull
  public static AccountScanQrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Each non-deprecated inflate overload passes the default component to a deprecated overload,
    // which does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountScanQrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding created for it, attached to
    // root only when attachToRoot is true.
    return ViewDataBinding.<AccountScanQrActivityBinding>inflateInternal(inflater, R.layout.account_scan_qr_activity, root, attachToRoot, component);
  }

  @NonNull
  public static AccountScanQrActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountScanQrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, matching the two-argument form.
    return ViewDataBinding.<AccountScanQrActivityBinding>inflateInternal(inflater, R.layout.account_scan_qr_activity, null, false, component);
  }

  @NonNull
  public static AccountScanQrActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountScanQrActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an existing view through the base class, keyed by this
    // layout id; the cast assumes the view was inflated from that layout.
    return (AccountScanQrActivityBinding)bind(component, view, R.layout.account_scan_qr_activity);
  }
}
