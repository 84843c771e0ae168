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
import com.belvatix.module.account.ui.adapter.DeleteAdapter;

/**
 * Base type for the delete-account screen. It keeps the reasons list view and the last assigned
 * adapter; the subclass applies the adapter.
 */
public abstract class AccountDeleteActivityBinding extends ViewDataBinding {

  // items
  public final RecyclerView deleteReasonsRv;

  // variables
  @Bindable
  protected DeleteAdapter mAdapter;

  /**
   * Called by the generated implementation with the views of the layout that carry bindings.
   *
   * @param bindingComponent Binding component for the generated data binding class.
   * @param root Root view of the layout.
   * @param localFieldCount Number of observable fields tracked by the binding.
   * @param deleteReasonsRv RecyclerView element field.
   */
  protected AccountDeleteActivityBinding(Object bindingComponent, View root, int localFieldCount,
    RecyclerView deleteReasonsRv) {
    // localFieldCount sizes the table of observed objects; the subclass passes 0.
    super(bindingComponent, root, localFieldCount);
    this.deleteReasonsRv = deleteReasonsRv;
  }

  /**
   * Adapter packed variable getter.
   *
   * @return DeleteAdapter
   */
  public DeleteAdapter getAdapter() {
    // Returns the last adapter passed to setAdapter, or null before any call. It is not read back
    // from the RecyclerView.
    return mAdapter;
  }

  /**
   * Set the DeleteAdapter to be packed for layout binding.
   *
   * @param adapter packed adapter.
   */
  public abstract void setAdapter(@Nullable DeleteAdapter adapter);

  /**
   * Inflates the layout with the default binding component and binds it to a new {@link
   * AccountDeleteActivityBinding} instance.
   *
   * @param inflater The {@link LayoutInflater} used to inflate the view.
   * @param parent The parent to which you wish to add the view hierarchy.
   * @param attachToParent Whether the view hierarchy will be attached to the parent.
   * @return The binding instance.
   */
  public static AccountDeleteActivityBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is looked up on each call, so a component set later applies to later
    // inflations.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component.
   *
   * @param inflater The {@link LayoutInflater} used to inflate the view.
   * @param parent The parent to which you wish to add the view hierarchy.
   * @param attachToParent Whether the view hierarchy will be attached to the parent.
   * @param component The binding component.
   * @return The binding instance.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  public static AccountDeleteActivityBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding registered for this layout id.
    return (AccountDeleteActivityBinding) inflateInternal(inflater, R.layout.account_delete_activity, parent, attachToParent, component);
  }

  /**
   * Inflates the layout with the default binding component and binds it to a new {@link
   * AccountDeleteActivityBinding} instance.
   *
   * @param inflater The {@link LayoutInflater} used to inflate the view.
   * @return The binding instance.
   */
  public static AccountDeleteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component.
   *
   * @param inflater The {@link LayoutInflater} used to inflate the view.
   * @param component The binding component.
   * @return The binding instance.
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  public static AccountDeleteActivityBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable Object component) {
    // With no parent, the root gets no parent layout params and stays detached.
    return (AccountDeleteActivityBinding) inflateInternal(inflater, R.layout.account_delete_activity, null, false, component);
  }

  /**
   * Binds the incoming view hierarchy to a new {@link AccountDeleteActivityBinding} instance using
   * a root view as a reference.
   *
   * @param view View hierarchy to be bound.
   * @return The binding instance.
   */
  public static AccountDeleteActivityBinding bind(@NonNull View view) {
    // view should be the root of an inflated account_delete_activity layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the incoming view hierarchy with the given binding component.
   *
   * @param view View hierarchy to be bound.
   * @param component The binding component.
   * @return The binding instance.
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static AccountDeleteActivityBinding bind(@NonNull View view,
    @Nullable Object component) {
    return (AccountDeleteActivityBinding)bind(component, view, R.layout.account_delete_activity);
  }
}
