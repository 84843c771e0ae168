/*
 * Declares the binding surface for the account_fill_edit_photo_fragment layout. It holds the
 * avatar image view and the tip text view found in that layout, plus three bindable variables:
 * model, proxy event and view model. The setters for those variables are abstract, so a subclass
 * decides whether each one schedules a rebind, while the getters only return the stored fields.
 * Callers get an instance from the static inflate or bind methods, which all pass this layout's
 * resource id to ViewDataBinding.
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

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.belvatix.module.account.R;
import com.belvatix.module.account.model.FillPageInfo;
import com.belvatix.module.account.ui.fragment.AccountEditPhotoFragment;
import com.belvatix.module.account.viewmodel.AccountFillPageViewModel;

public abstract class AccountFillEditPhotoFragmentBinding extends ViewDataBinding {
  @Bindable
  protected FillPageInfo mModel;

  /**
   * Receiver for the layout's click events; the subclass reads this field when a click happens,
   * not when it rebinds.
   */
  @Bindable
  protected AccountEditPhotoFragment.ProxyEvent mProxyEvent;

  @Bindable
  protected AccountFillPageViewModel mViewModel;

  /**
   * Assigned from the mapped views in the constructor, so it is non-null once the binding exists.
   */
  @NonNull
  public final QMUIRadiusImageView2 userFillAvatarIv;

  @NonNull
  public final QMUISpanTouchFixTextView userFillAvatarTips;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the subclass passes 1,
   * for the view model's photo URI LiveData.
   */
  protected AccountFillEditPhotoFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, QMUIRadiusImageView2 userFillAvatarIv,
      QMUISpanTouchFixTextView userFillAvatarTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userFillAvatarIv = userFillAvatarIv;
    this.userFillAvatarTips = userFillAvatarTips;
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

  public abstract void setProxyEvent(@Nullable AccountEditPhotoFragment.ProxyEvent proxyEvent);

  @Nullable
  public AccountEditPhotoFragment.ProxyEvent getProxyEvent() {
    return mProxyEvent;
  }

  @NonNull
  public static AccountFillEditPhotoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component that DataBindingUtil holds, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountFillEditPhotoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by this layout id; attachToRoot decides whether the inflated root
    // is added to root or only takes layout parameters from it.
    return ViewDataBinding.<AccountFillEditPhotoFragmentBinding>inflateInternal(inflater, R.layout.account_fill_edit_photo_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AccountFillEditPhotoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountFillEditPhotoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<AccountFillEditPhotoFragmentBinding>inflateInternal(inflater, R.layout.account_fill_edit_photo_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static AccountFillEditPhotoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountFillEditPhotoFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding looked up by this layout id, so the result
    // is cast.
    return (AccountFillEditPhotoFragmentBinding)bind(component, view, R.layout.account_fill_edit_photo_fragment);
  }
}
