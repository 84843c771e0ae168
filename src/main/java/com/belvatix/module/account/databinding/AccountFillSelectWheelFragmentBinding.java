/*
 * Declares the data-binding contract for a wheel-style fill page. It has three typed view fields
 * (a date picker, a number picker and a title text view) and three bindable variables: model,
 * adapter and view model. Their setters are abstract and are left to a concrete subclass. The
 * getters only read the protected fields, so they return whatever the subclass setter last stored.
 * Every static inflate and bind overload leads to ViewDataBinding.inflateInternal or bind with the
 * account_fill_select_wheel_fragment layout. They use the default binding component unless the
 * caller passes one.
 */
package com.belvatix.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavimex.arch.core.common.ui.datepicker.DatePicker;
import com.quavimex.arch.core.common.ui.datepicker.view.NumberPicker;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.belvatix.module.account.R;
import com.belvatix.module.account.model.FillPageInfo;
import com.belvatix.module.account.ui.adapter.SelectTagsAdapter;
import com.belvatix.module.account.viewmodel.AccountFillPageViewModel;

public abstract class AccountFillSelectWheelFragmentBinding extends ViewDataBinding {
  @NonNull
  public final DatePicker userFillDatePicker;

  @NonNull
  public final NumberPicker userFillHeightPicker;

  @NonNull
  public final QMUISpanTouchFixTextView userFillWheelTitleText;

  @Bindable
  protected FillPageInfo mModel;

  @Bindable
  protected SelectTagsAdapter mAdapter;

  @Bindable
  protected AccountFillPageViewModel mViewModel;

  /**
   * Takes views that the caller has already resolved, and passes the component, root and count of
   * observable fields up to ViewDataBinding.
   */
  protected AccountFillSelectWheelFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DatePicker userFillDatePicker, NumberPicker userFillHeightPicker,
      QMUISpanTouchFixTextView userFillWheelTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userFillDatePicker = userFillDatePicker;
    this.userFillHeightPicker = userFillHeightPicker;
    this.userFillWheelTitleText = userFillWheelTitleText;
  }

  public abstract void setModel(@Nullable FillPageInfo model);

  @Nullable
  public FillPageInfo getModel() {
    return mModel;
  }

  public abstract void setAdapter(@Nullable SelectTagsAdapter adapter);

  @Nullable
  public SelectTagsAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable AccountFillPageViewModel viewModel);

  @Nullable
  public AccountFillPageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AccountFillSelectWheelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountFillSelectWheelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the returned root detached. The cast throws
    // ClassCastException if the layout maps to a different binding class.
    return (AccountFillSelectWheelFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.account_fill_select_wheel_fragment, null, false, component);
  }

  @NonNull
  public static AccountFillSelectWheelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountFillSelectWheelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root, and the binding still describes the
    // inflated layout, not root.
    return (AccountFillSelectWheelFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.account_fill_select_wheel_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AccountFillSelectWheelFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountFillSelectWheelFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The protected ViewDataBinding helper resolves the binding for this view and layout, and the
    // cast narrows it to this type.
    return (AccountFillSelectWheelFragmentBinding)bind(component, view, R.layout.account_fill_select_wheel_fragment);
  }
}
