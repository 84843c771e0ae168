/*
 * Declares the binding for the account_fill_select_fragment layout. It holds a RecyclerView plus
 * three bindable variables: a SelectTagsAdapter, a FillPageInfo model and the shared view model. A
 * subclass supplies the setters and decides which of them cause a rebind; the getters return
 * whatever was last stored. Instances come from the static inflate and bind methods, which pass
 * this layout's id to ViewDataBinding.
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
import com.belvatix.module.account.ui.adapter.SelectTagsAdapter;
import com.belvatix.module.account.viewmodel.AccountFillPageViewModel;

public abstract class AccountFillSelectFragmentBinding extends ViewDataBinding {
  /**
   * The subclass hands this to the RecyclerView when it rebinds for the adapter bit or a full
   * refresh.
   */
  @Bindable
  protected SelectTagsAdapter mAdapter;

  @Bindable
  protected FillPageInfo mModel;

  @Bindable
  protected AccountFillPageViewModel mViewModel;

  /**
   * Non-null once constructed, since it is taken from the mapped views.
   */
  @NonNull
  public final RecyclerView userFillSelectContainer;

  /**
   * The subclass passes 0 for _localFieldCount because it observes no LiveData.
   */
  protected AccountFillSelectFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView userFillSelectContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userFillSelectContainer = userFillSelectContainer;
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

  public abstract void setAdapter(@Nullable SelectTagsAdapter adapter);

  @Nullable
  public SelectTagsAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static AccountFillSelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountFillSelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root or only takes layout
    // parameters from it.
    return ViewDataBinding.<AccountFillSelectFragmentBinding>inflateInternal(inflater, R.layout.account_fill_select_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AccountFillSelectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountFillSelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller adds the returned root view itself.
    return ViewDataBinding.<AccountFillSelectFragmentBinding>inflateInternal(inflater, R.layout.account_fill_select_fragment, null, false, component);
  }

  public static AccountFillSelectFragmentBinding bind(@NonNull View view) {
    // Binds an existing view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountFillSelectFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AccountFillSelectFragmentBinding)bind(component, view, R.layout.account_fill_select_fragment);
  }
}
