/*
 * Declares the typed handle for one row of the area-code list, holding the row's two text views,
 * its divider and the PhoneCountryCode the row shows. Callers get an instance from inflate, which
 * builds the login_item_select_area_code layout, or from bind, which wraps a view already built
 * from that layout. setCountryCode is left to the subclass; it stores the item and asks for the
 * views to be refreshed.
 */
package com.belvatix.module.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvatix.module.login.PhoneCountryCode;
import com.belvatix.module.login.R;

public abstract class LoginItemSelectAreaCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final View viewDivider;

  /**
   * Written by the subclass setter before it schedules a refresh; getCountryCode returns it as is,
   * and it is null until first set.
   */
  @Bindable
  protected PhoneCountryCode mCountryCode;

  protected LoginItemSelectAreaCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAreaCode, TextView tvCountry, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAreaCode = tvAreaCode;
    this.tvCountry = tvCountry;
    this.viewDivider = viewDivider;
  }

  public abstract void setCountryCode(@Nullable PhoneCountryCode countryCode);

  @Nullable
  public PhoneCountryCode getCountryCode() {
    return mCountryCode;
  }

  @NonNull
  public static LoginItemSelectAreaCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the four-argument overload does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginItemSelectAreaCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout params and the
    // row is not added to it.
    return ViewDataBinding.<LoginItemSelectAreaCodeBinding>inflateInternal(inflater, R.layout.login_item_select_area_code, root, attachToRoot, component);
  }

  @NonNull
  public static LoginItemSelectAreaCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginItemSelectAreaCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the row gets no layout params until something adds
    // it.
    return ViewDataBinding.<LoginItemSelectAreaCodeBinding>inflateInternal(inflater, R.layout.login_item_select_area_code, null, false, component);
  }

  public static LoginItemSelectAreaCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginItemSelectAreaCodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from login_item_select_area_code.
    return (LoginItemSelectAreaCodeBinding)bind(component, view, R.layout.login_item_select_area_code);
  }
}
