/*
 * Typed access to the about step layout of the account fill flow: one EditText exposed as a final
 * field and a bindable AccountFillPageViewModel whose setter a concrete subclass provides. The
 * inflate overloads all reach ViewDataBinding.inflateInternal with
 * R.layout.account_fill_about_fragment, and the bind overloads wrap a view that is already
 * inflated. The overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.belvatix.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvatix.module.account.R;
import com.belvatix.module.account.viewmodel.AccountFillPageViewModel;

public abstract class AccountFillAboutFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText accountFillInputEdit;

  /**
   * Stored by the subclass setter and returned as is by getViewModel, so it is null until a model
   * is set.
   */
  @Bindable
  protected AccountFillPageViewModel mViewModel;

  protected AccountFillAboutFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText accountFillInputEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountFillInputEdit = accountFillInputEdit;
  }

  /**
   * Implementations store the model and schedule a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable AccountFillPageViewModel viewModel);

  @Nullable
  public AccountFillPageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AccountFillAboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so binding adapters registered there apply to this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountFillAboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned root view.
    return ViewDataBinding.<AccountFillAboutFragmentBinding>inflateInternal(inflater, R.layout.account_fill_about_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AccountFillAboutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountFillAboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root has no parent layout parameters until it is added.
    return ViewDataBinding.<AccountFillAboutFragmentBinding>inflateInternal(inflater, R.layout.account_fill_about_fragment, null, false, component);
  }

  public static AccountFillAboutFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountFillAboutFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to this type's concrete subclass.
    return (AccountFillAboutFragmentBinding)bind(component, view, R.layout.account_fill_about_fragment);
  }
}
