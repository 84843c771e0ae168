/*
 * Declares the binding for the account_fill_input_fragment layout. It exposes the layout's single
 * PerfectAnimEditText and one bindable view model, whose setter a subclass implements. The static
 * inflate and bind methods all reach ViewDataBinding with this layout's id, using either the
 * default component or one the caller supplies.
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

import com.belvatix.module.account.R;
import com.belvatix.module.account.ui.view.PerfectAnimEditText;
import com.belvatix.module.account.viewmodel.AccountFillPageViewModel;

public abstract class AccountFillInputFragmentBinding extends ViewDataBinding {
  /**
   * The subclass's text listener reads this field on every edit, so replacing it changes where
   * typed text is written.
   */
  @Bindable
  protected AccountFillPageViewModel mViewModel;

  @NonNull
  public final PerfectAnimEditText accountFillInputEdit;

  /**
   * The subclass passes 2 for _localFieldCount: one slot for the hint LiveData and one for the
   * text LiveData.
   */
  protected AccountFillInputFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PerfectAnimEditText accountFillInputEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountFillInputEdit = accountFillInputEdit;
  }

  public abstract void setViewModel(@Nullable AccountFillPageViewModel viewModel);

  @Nullable
  public AccountFillPageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AccountFillInputFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountFillInputFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout against root; when attachToRoot is false, root only supplies layout
    // parameters.
    return ViewDataBinding.<AccountFillInputFragmentBinding>inflateInternal(inflater, R.layout.account_fill_input_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AccountFillInputFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountFillInputFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root view.
    return ViewDataBinding.<AccountFillInputFragmentBinding>inflateInternal(inflater, R.layout.account_fill_input_fragment, null, false, component);
  }

  public static AccountFillInputFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountFillInputFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding.
    return (AccountFillInputFragmentBinding)bind(component, view, R.layout.account_fill_input_fragment);
  }
}
