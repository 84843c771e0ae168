/*
 * Declares the typed handle for the area-code picker screen: a search box and a country list,
 * bound to three variables. Those variables are the screen's view model, the activity's ProxyEvent
 * handler and the list adapter. inflate builds login_select_area_code_activity, and bind wraps a
 * view already built from it. The subclass supplies the setters, each of which stores its value
 * and requests a refresh; the getters here return the stored fields, null until set.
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
import androidx.recyclerview.widget.RecyclerView;

import com.quavimex.arch.core.common.ui.DelEditText;
import com.belvatix.module.login.R;
import com.belvatix.module.login.ui.SelectAreaCodeActivity;
import com.belvatix.module.login.ui.adapter.PhoneCountryCodeAdapter;
import com.belvatix.module.login.viewmodel.SelectAreaCodeViewModel;

public abstract class LoginSelectAreaCodeActivityBinding extends ViewDataBinding {
  @NonNull
  public final DelEditText etSearch;

  @NonNull
  public final RecyclerView rvCountry;

  /**
   * The subclass keeps this view model's search text in two-way sync with etSearch.
   */
  @Bindable
  protected SelectAreaCodeViewModel mViewModel;

  /**
   * Passed to the search box's text watcher each time it changes.
   */
  @Bindable
  protected SelectAreaCodeActivity.ProxyEvent mProxyEvent;

  /**
   * Set on rvCountry when it changes; a null value removes the list's adapter.
   */
  @Bindable
  protected PhoneCountryCodeAdapter mAdapter;

  protected LoginSelectAreaCodeActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DelEditText etSearch, RecyclerView rvCountry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.rvCountry = rvCountry;
  }

  public abstract void setViewModel(@Nullable SelectAreaCodeViewModel viewModel);

  @Nullable
  public SelectAreaCodeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setProxyEvent(@Nullable SelectAreaCodeActivity.ProxyEvent proxyEvent);

  @Nullable
  public SelectAreaCodeActivity.ProxyEvent getProxyEvent() {
    return mProxyEvent;
  }

  public abstract void setAdapter(@Nullable PhoneCountryCodeAdapter Adapter);

  @Nullable
  public PhoneCountryCodeAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static LoginSelectAreaCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginSelectAreaCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout params.
    return ViewDataBinding.<LoginSelectAreaCodeActivityBinding>inflateInternal(inflater, R.layout.login_select_area_code_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LoginSelectAreaCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginSelectAreaCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach.
    return ViewDataBinding.<LoginSelectAreaCodeActivityBinding>inflateInternal(inflater, R.layout.login_select_area_code_activity, null, false, component);
  }

  public static LoginSelectAreaCodeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginSelectAreaCodeActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from login_select_area_code_activity.
    return (LoginSelectAreaCodeActivityBinding)bind(component, view, R.layout.login_select_area_code_activity);
  }
}
