/*
 * Declares the typed binding for the accoutn_edit_activity layout. It exposes four views as final
 * fields and holds three bindable variables: a ProxyEvent, a ProfileDetailsAdapter and an
 * EditProfileViewModel. Their setters are left abstract for a subclass. The static inflate and
 * bind factories all go through ViewDataBinding with the fixed layout id, and they use
 * DataBindingUtil's default component when the caller passes none.
 */
package com.belvatix.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavimex.arch.core.common.ui.CupertinoSwitch;
import com.belvatix.module.account.R;
import com.belvatix.module.account.ui.EditProfileActivity;
import com.belvatix.module.account.ui.adapter.ProfileDetailsAdapter;
import com.belvatix.module.account.viewmodel.EditProfileViewModel;

public abstract class AccoutnEditActivityBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AppCompatEditText profileAboutInputEdit;

  @NonNull
  public final RecyclerView profileDetailsRv;

  @NonNull
  public final RecyclerView profilePhotosRv;

  @NonNull
  public final CupertinoSwitch settingInstagram;

  /**
   * Protected so the subclass setter can assign it; the getter only reads it back, so it stays
   * null until setProxyEvent runs.
   */
  @Bindable
  protected EditProfileActivity.ProxyEvent mProxyEvent;

  @Bindable
  protected ProfileDetailsAdapter mAdapter;

  @Bindable
  protected EditProfileViewModel mViewModel;

  /**
   * Only stores the view references; _localFieldCount goes to ViewDataBinding and fixes how many
   * observable slots the subclass may register.
   */
  protected AccoutnEditActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText profileAboutInputEdit, RecyclerView profileDetailsRv,
      RecyclerView profilePhotosRv, CupertinoSwitch settingInstagram) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileAboutInputEdit = profileAboutInputEdit;
    this.profileDetailsRv = profileDetailsRv;
    this.profilePhotosRv = profilePhotosRv;
    this.settingInstagram = settingInstagram;
  }

  /**
   * Abstract so the implementation can both store the value and mark only the views that depend on
   * it for rebinding.
   */
  public abstract void setProxyEvent(@Nullable EditProfileActivity.ProxyEvent proxyEvent);

  @Nullable
  public EditProfileActivity.ProxyEvent getProxyEvent() {
    return mProxyEvent;
  }

  public abstract void setAdapter(@Nullable ProfileDetailsAdapter adapter);

  @Nullable
  public ProfileDetailsAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable EditProfileViewModel viewModel);

  @Nullable
  public EditProfileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AccoutnEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both paths end in
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccoutnEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccoutnEditActivityBinding>inflateInternal(inflater, R.layout.accoutn_edit_activity, root, attachToRoot, component);
  }

  @NonNull
  public static AccoutnEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccoutnEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, so the returned root is not attached
    // anywhere.
    return ViewDataBinding.<AccoutnEditActivityBinding>inflateInternal(inflater, R.layout.accoutn_edit_activity, null, false, component);
  }

  public static AccoutnEditActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccoutnEditActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind result is cast without a check; the fixed layout id is what ties it to
    // this type.
    return (AccoutnEditActivityBinding)bind(component, view, R.layout.accoutn_edit_activity);
  }
}
