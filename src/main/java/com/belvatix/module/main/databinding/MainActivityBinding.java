/*
 * Declares the views and variables that a main_activity binding exposes, and the ways to create
 * one. The setters are abstract so the concrete binding can mark its own dirty flags, and the
 * getters only read the fields those setters write. Every inflate and bind overload passes
 * R.layout.main_activity, so the result is always looked up as that layout.
 */
package com.belvatix.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;
import com.belvatix.module.main.R;
import com.belvatix.module.main.ui.adapter.MainAdapter;
import com.belvatix.module.main.viewmodel.MainViewModel;

/**
 * Binding for the main_activity layout: the page pager and the bottom tab bar. It has two bindable
 * variables, the view model (tabs and current page) and the pager adapter.
 */
public abstract class MainActivityBinding extends ViewDataBinding {
  /**
   * Found by id when the layout is bound, so the layout must contain both views.
   */
  @NonNull
  public final QMUITabSegment2 mainBottomTab;

  @NonNull
  public final ViewPager2 mainViewPager;

  /**
   * Written by setViewModel and read by getViewModel and by the concrete binding's rebind pass.
   */
  @Bindable
  protected MainViewModel mViewModel;

  @Bindable
  protected MainAdapter mAdapter;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; the concrete binding
   * passes 1.
   */
  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUITabSegment2 mainBottomTab, ViewPager2 mainViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainBottomTab = mainBottomTab;
    this.mainViewPager = mainViewPager;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable MainAdapter adapter);

  @Nullable
  public MainAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Uses the default binding component, and with attachToRoot true the new root is added to root.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.main_activity, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a parent.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.main_activity, null, false, component);
  }

  /**
   * The view must be the root of an inflated main_activity with the tag the mapper expects.
   */
  public static MainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainActivityBinding)bind(component, view, R.layout.main_activity);
  }
}
