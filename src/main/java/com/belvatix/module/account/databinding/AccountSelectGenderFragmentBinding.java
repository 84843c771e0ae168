/*
 * Holds the typed handle for the RecyclerView in the account_select_gender_fragment layout and
 * three bindable variables: an AccountFillPageViewModel, a FillPageInfo and a SelectGenderAdapter.
 * Their setters are implemented by the subclass. The static inflate and bind methods create the
 * binding either by inflating that layout or by wrapping an existing root view. The non-deprecated
 * overloads only supply DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.belvatix.module.account.R;
import com.belvatix.module.account.model.FillPageInfo;
import com.belvatix.module.account.ui.adapter.SelectGenderAdapter;
import com.belvatix.module.account.viewmodel.AccountFillPageViewModel;

public abstract class AccountSelectGenderFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView genderRecycler;

  @Bindable
  protected AccountFillPageViewModel mViewModel;

  @Bindable
  protected FillPageInfo mModel;

  /**
   * The subclass's pass hands this adapter to genderRecycler; the other two variables are only
   * stored.
   */
  @Bindable
  protected SelectGenderAdapter mAdapter;

  protected AccountSelectGenderFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView genderRecycler) {
    // The subclass passes 0 observed fields, since none of the three variables is watched for
    // changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.genderRecycler = genderRecycler;
  }

  public abstract void setViewModel(@Nullable AccountFillPageViewModel viewModel);

  @Nullable
  public AccountFillPageViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setModel(@Nullable FillPageInfo model);

  @Nullable
  public FillPageInfo getModel() {
    return mModel;
  }

  /**
   * Abstract so the implementation can mark the adapter dirty and request a rebind.
   */
  public abstract void setAdapter(@Nullable SelectGenderAdapter adapter);

  @Nullable
  public SelectGenderAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static AccountSelectGenderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountSelectGenderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccountSelectGenderFragmentBinding>inflateInternal(inflater, R.layout.account_select_gender_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AccountSelectGenderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountSelectGenderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the layout root is inflated detached and with no parent layout params.
    return ViewDataBinding.<AccountSelectGenderFragmentBinding>inflateInternal(inflater, R.layout.account_select_gender_fragment, null, false, component);
  }

  public static AccountSelectGenderFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountSelectGenderFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of an account_select_gender_fragment layout.
    return (AccountSelectGenderFragmentBinding)bind(component, view, R.layout.account_select_gender_fragment);
  }
}
