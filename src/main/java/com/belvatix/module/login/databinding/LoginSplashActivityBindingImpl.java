/*
 * Connects the splash screen to its view model and its click handler. executeBindings writes the
 * view model's policy text into tvTermsOrPolicy and observes that LiveData in local field slot 0,
 * so later changes set flag 0 and trigger another pass. The two buttons get debounced click
 * listeners once, on a full invalidate. Each listener carries an id that _internalCallbackOnClick
 * maps to a ProxyEvent method, reading mProxyEvent at click time. Replacing the handler therefore
 * needs no rebind, and a click before any handler is set does nothing.
 */
package com.belvatix.module.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvatix.module.login.BR;
import com.belvatix.module.login.generated.callback.OnClickListener;

public class LoginSplashActivityBindingImpl extends LoginSplashActivityBinding implements com.belvatix.module.login.generated.callback.OnClickListener.Listener {

  @Nullable
      private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
      private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
      private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // listeners
  private OnClickListener mCallback1;
  /**
   * Id 2 routes to phoneLogin, while mCallback1 carries id 1 for facebookLogin.
   */
  private OnClickListener mCallback2;

  public LoginSplashActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects four views: the root, the two buttons and the policy text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private LoginSplashActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves slot 0 for the policy text LiveData.
    super(bindingComponent, root, 1
        , (com.qmuiteam.qmui.layout.QMUIButton) bindings[1]
        , (com.qmuiteam.qmui.layout.QMUIButton) bindings[2]
        , (com.quavimex.arch.core.common.ui.textview.QMUISpanTouchFixTextView2) bindings[3]
        );
    this.btnFacebook.setTag(null);
    this.btnLogin.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvTermsOrPolicy.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new com.belvatix.module.login.generated.callback.OnClickListener(this, 1);
    // The listeners are built before invalidateAll so that the first pass can attach them.
    mCallback2 = new com.belvatix.module.login.generated.callback.OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets flag 3 alone; it is the only bit that attaches the click listeners, and it is also
        // part of the 0xd text gate.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        // Any set bit, including the all-ones starting value, means a pass is pending.
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.proxyEvent == variableId) {
      setProxyEvent((com.belvatix.module.login.ui.SplashActivity.ProxyEvent) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.belvatix.module.login.viewmodel.SplashViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setProxyEvent(@Nullable com.belvatix.module.login.ui.SplashActivity.ProxyEvent ProxyEvent) {
    this.mProxyEvent = ProxyEvent;
    synchronized(this) {
      // Flag 1 is in neither gate of executeBindings, because the click callbacks read the new
      // handler directly.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.proxyEvent);
    super.requestRebind();
  }
  public void setViewModel(@Nullable com.belvatix.module.login.viewmodel.SplashViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Flag 2 makes the next pass read policeTips from the new view model and register the
      // observer on it.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Slot 0 holds policeTips; the cast matches what executeBindings registers there.
            return onChangeViewModelPoliceTips((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelPoliceTips(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelPoliceTips, int fieldId) {
    // LiveData changes are reported as BR._all; returning true requests a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and then clearing under the lock means changes made during the writes land in the
      // next pass.
      mDirtyFlags = 0;
    }
    com.belvatix.module.login.ui.SplashActivity.ProxyEvent proxyEvent = mProxyEvent;
    java.lang.CharSequence viewModelPoliceTipsValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.CharSequence> viewModelPoliceTips = null;
    com.belvatix.module.login.viewmodel.SplashViewModel viewModel = mViewModel;

    // 0xd is flag 0, 2 or 3: the tips changed, the view model changed, or a full invalidate.
    long dirtyFlagsOrVmPoliceTips1ViewModelPoliceTipsValue = dirtyFlags & 0xdL;
    if (dirtyFlagsOrVmPoliceTips1ViewModelPoliceTipsValue != 0) {

            if (viewModel != null) {
                // read viewModel::policeTips
                viewModelPoliceTips = viewModel.getPoliceTips();
            }
            // With no view model this registers null, which drops the observer from the previous
            // LiveData.
            updateLiveDataRegistration(0, viewModelPoliceTips);


                if (viewModelPoliceTips != null) {
                    // read viewModel::policeTips.getValue()
                    viewModelPoliceTipsValue = viewModelPoliceTips.getValue();
                }
    }
    // Only a full invalidate attaches the listeners, and they are not replaced afterwards.
    if ((dirtyFlags & 0x8L) != 0) {

            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.btnFacebook, mCallback1);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.btnLogin, mCallback2);
    }
    if ((dirtyFlags & 0xdL) != 0) {

            // A null view model or a null LiveData value leaves the text view empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTermsOrPolicy, viewModelPoliceTipsValue);
    }
  }
  /**
   * Shared entry for both click listeners: sourceId 1 comes from btnFacebook and 2 from btnLogin,
   * and any other id does nothing.
   */
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // proxyEvent
    com.belvatix.module.login.ui.SplashActivity.ProxyEvent proxyEvent = mProxyEvent;
    // proxyEvent != null
    boolean proxyEventJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                // proxyEvent
                proxyEvent = mProxyEvent;
        
                // A null handler turns the click into a no-op.
                proxyEventJavaLangObjectNull = (proxyEvent) != (null);
                if (proxyEventJavaLangObjectNull) {
                    // callback method
                    proxyEvent.facebookLogin();
                }
                break;
            }
            case 2: {
                // proxyEvent
                proxyEvent = mProxyEvent;
        
                proxyEventJavaLangObjectNull = (proxyEvent) != (null);
                if (proxyEventJavaLangObjectNull) {
                    // callback method
                    proxyEvent.phoneLogin();
                }
                break;
            }
        }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.policeTips
      flag 1 (0x2L): proxyEvent
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
