/*
 * Declares the typed binding for the vip_activity layout. It holds references to the continue
 * button, the tips text and the details list, plus two bindable variables: a view model and a
 * proxy event. Subclasses implement the two setters, and the getters return the stored fields.
 * Every static inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.vip_activity, using the default binding component unless one is passed.
 */
package com.belvatix.module.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.belvatix.module.vip.R;
import com.belvatix.module.vip.ui.VipActivity;
import com.belvatix.module.vip.viewmodel.VipViewModel;

public abstract class VipActivityBinding extends ViewDataBinding {
  @NonNull
  public final QMUIButton btnContinue;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final RecyclerView vipDetailsRv;

  @Bindable
  protected VipViewModel mViewModel;

  @Bindable
  protected VipActivity.ProxyEvent mProxyEvent;

  /**
   * The three view references are fixed here once. _localFieldCount tells the base class how many
   * observable fields the subclass may register.
   */
  protected VipActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               QMUIButton btnContinue, TextView tvTips, RecyclerView vipDetailsRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.tvTips = tvTips;
    this.vipDetailsRv = vipDetailsRv;
  }

  /**
   * The subclass stores the model and marks the binding dirty, so the new model is only applied on
   * the next rebind.
   */
  public abstract void setViewModel(@Nullable VipViewModel viewModel);

  @Nullable
  public VipViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setProxyEvent(@Nullable VipActivity.ProxyEvent proxyEvent);

  @Nullable
  public VipActivity.ProxyEvent getProxyEvent() {
    return mProxyEvent;
  }

  @NonNull
  public static VipActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VipActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates vip_activity and builds its binding. With attachToRoot true, the inflated view is
    // added to root.
    return ViewDataBinding.<VipActivityBinding>inflateInternal(inflater, R.layout.vip_activity, root, attachToRoot, component);
  }

  @NonNull
  public static VipActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VipActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above, but with no parent, so nothing is attached and no parent layout params apply.
    return ViewDataBinding.<VipActivityBinding>inflateInternal(inflater, R.layout.vip_activity, null, false, component);
  }

  public static VipActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VipActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. The cast assumes the view came from vip_activity.
    return (VipActivityBinding)bind(component, view, R.layout.vip_activity);
  }
}
