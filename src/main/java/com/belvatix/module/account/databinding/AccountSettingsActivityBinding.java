/*
 * Holds typed references to the views of the account settings layout, plus two bindable variables
 * that the layout's binding expressions read: a settings view model and a click proxy from the
 * settings screen. The inflate overloads create the view tree from account_settings_activity
 * through ViewDataBinding.inflateInternal. The bind overloads wrap a view already inflated from
 * that layout. Overloads without a component argument pass DataBindingUtil's default component.
 * Subclasses must implement the two abstract setters, and the getters only return the protected
 * fields.
 */
package com.belvatix.module.account.databinding;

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

import com.quavimex.arch.core.common.ui.CupertinoSwitch;
import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.belvatix.module.account.R;
import com.belvatix.module.account.ui.SettingsActivity;
import com.belvatix.module.account.viewmodel.SettingsViewModel;

/**
 * Abstract, so instances come only from the inflate and bind factories, which produce a concrete
 * subclass for this layout.
 */
@SuppressWarnings("unchecked")
public abstract class AccountSettingsActivityBinding extends ViewDataBinding {
  /**
   * The fields are final and assigned once in the constructor, so each one refers to the same view
   * for the binding's whole life. Three names start with setting and the rest with settings, and
   * code must use each name exactly as written.
   */
  @NonNull
  public final CupertinoSwitch settingHideSwitch;

  @NonNull
  public final QMUIButton settingLogoutBtn;

  @NonNull
  public final LinearLayout settingPhoneContainer;

  @NonNull
  public final QMUIAlphaTextView settingsBlockListBtn;

  @NonNull
  public final QMUIAlphaLinearLayout settingsConnectedInfoContainer;

  @NonNull
  public final TextView settingsConnectedInfoText;

  @NonNull
  public final QMUIButton settingsDeleteBtn;

  @NonNull
  public final QMUIAlphaLinearLayout settingsEmailContainer;

  @NonNull
  public final TextView settingsEmailText;

  @NonNull
  public final LinearLayout settingsFeedCommentsBtn;

  @NonNull
  public final TextView settingsFeedCommentsText;

  @NonNull
  public final QMUIAlphaTextView settingsFeedbackBtn;

  @NonNull
  public final QMUIAlphaTextView settingsLegalBtn;

  @NonNull
  public final LinearLayout settingsLocationBtn;

  @NonNull
  public final TextView settingsLocationText;

  @NonNull
  public final LinearLayout settingsMeasurementBtn;

  @NonNull
  public final TextView settingsMeasurementText;

  @NonNull
  public final QMUIAlphaTextView settingsNotificationBtn;

  @NonNull
  public final TextView settingsPhoneInfoText;

  @NonNull
  public final QMUIAlphaTextView settingsPrivacyBtn;

  @NonNull
  public final QMUIAlphaTextView settingsQrCodeBtn;

  @NonNull
  public final QMUIAlphaTextView settingsShareBtn;

  @NonNull
  public final QMUIAlphaLinearLayout settingsShowMeContainer;

  @NonNull
  public final TextView settingsVersionText;

  /**
   * Stays null until a setViewModel implementation assigns it, and binding expressions read it
   * through the annotated property.
   */
  @Bindable
  protected SettingsViewModel mViewModel;

  /**
   * Receives the screen's click handling the same way mViewModel receives data, and is null until
   * setProxyEvent assigns it.
   */
  @Bindable
  protected SettingsActivity.ProxyEvent mProxyEvent;

  /**
   * The view arguments are positional and match the field order one to one, so swapping two
   * arguments of the same type would silently bind the wrong view.
   */
  protected AccountSettingsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CupertinoSwitch settingHideSwitch, QMUIButton settingLogoutBtn,
      LinearLayout settingPhoneContainer, QMUIAlphaTextView settingsBlockListBtn,
      QMUIAlphaLinearLayout settingsConnectedInfoContainer, TextView settingsConnectedInfoText,
      QMUIButton settingsDeleteBtn, QMUIAlphaLinearLayout settingsEmailContainer,
      TextView settingsEmailText, LinearLayout settingsFeedCommentsBtn,
      TextView settingsFeedCommentsText, QMUIAlphaTextView settingsFeedbackBtn,
      QMUIAlphaTextView settingsLegalBtn, LinearLayout settingsLocationBtn,
      TextView settingsLocationText, LinearLayout settingsMeasurementBtn,
      TextView settingsMeasurementText, QMUIAlphaTextView settingsNotificationBtn,
      TextView settingsPhoneInfoText, QMUIAlphaTextView settingsPrivacyBtn,
      QMUIAlphaTextView settingsQrCodeBtn, QMUIAlphaTextView settingsShareBtn,
      QMUIAlphaLinearLayout settingsShowMeContainer, TextView settingsVersionText) {
    // _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observable
    // variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.settingHideSwitch = settingHideSwitch;
    this.settingLogoutBtn = settingLogoutBtn;
    this.settingPhoneContainer = settingPhoneContainer;
    this.settingsBlockListBtn = settingsBlockListBtn;
    this.settingsConnectedInfoContainer = settingsConnectedInfoContainer;
    this.settingsConnectedInfoText = settingsConnectedInfoText;
    this.settingsDeleteBtn = settingsDeleteBtn;
    this.settingsEmailContainer = settingsEmailContainer;
    this.settingsEmailText = settingsEmailText;
    this.settingsFeedCommentsBtn = settingsFeedCommentsBtn;
    this.settingsFeedCommentsText = settingsFeedCommentsText;
    this.settingsFeedbackBtn = settingsFeedbackBtn;
    this.settingsLegalBtn = settingsLegalBtn;
    this.settingsLocationBtn = settingsLocationBtn;
    this.settingsLocationText = settingsLocationText;
    this.settingsMeasurementBtn = settingsMeasurementBtn;
    this.settingsMeasurementText = settingsMeasurementText;
    this.settingsNotificationBtn = settingsNotificationBtn;
    this.settingsPhoneInfoText = settingsPhoneInfoText;
    this.settingsPrivacyBtn = settingsPrivacyBtn;
    this.settingsQrCodeBtn = settingsQrCodeBtn;
    this.settingsShareBtn = settingsShareBtn;
    this.settingsShowMeContainer = settingsShowMeContainer;
    this.settingsVersionText = settingsVersionText;
  }

  /**
   * Abstract because storing the value and scheduling a rebind of the expressions that depend on
   * it is left to the subclass.
   */
  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @Nullable
  public SettingsViewModel getViewModel() {
    // Returns whatever was last stored, or null if no view model has been set.
    return mViewModel;
  }

  public abstract void setProxyEvent(@Nullable SettingsActivity.ProxyEvent proxyEvent);

  @Nullable
  public SettingsActivity.ProxyEvent getProxyEvent() {
    return mProxyEvent;
  }

  @NonNull
  public static AccountSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this factory to account_settings_activity. With attachToRoot false, the
    // new root is not added to root.
    return ViewDataBinding.<AccountSettingsActivityBinding>inflateInternal(inflater, R.layout.account_settings_activity, root, attachToRoot, component);
  }

  @NonNull
  public static AccountSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach flag mean the root view gets no layout parameters from a
    // container, and the caller must add it to a hierarchy.
    return ViewDataBinding.<AccountSettingsActivityBinding>inflateInternal(inflater, R.layout.account_settings_activity, null, false, component);
  }

  public static AccountSettingsActivityBinding bind(@NonNull View view) {
    // For a view inflated elsewhere, such as by setContentView, which must come from the
    // account_settings_activity layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountSettingsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns the base ViewDataBinding type.
    return (AccountSettingsActivityBinding)bind(component, view, R.layout.account_settings_activity);
  }
}
