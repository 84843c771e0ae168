package com.belvatix.module.account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.quavimex.arch.core.base.binding.view.ViewAdapterKt;
import com.quavimex.arch.core.databinding.CommonAppbarIncludeBinding;
import com.quavimex.arch.core.livedata.BooleanLiveData;
import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.belvatix.module.account.BR;
import com.belvatix.module.account.generated.callback.OnClickListener;
import com.belvatix.module.account.ui.ConnectActivity;
import com.belvatix.module.account.viewmodel.ConnectViewModel;

/**
 * Binds the connect layout. It mirrors viewModel.connected into the checkbox and forwards clicks
 * on the sign-in row to proxyEvent.
 */
public class AccountConnectActivityBindingImpl extends AccountConnectActivityBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // elements
  private final QMUIWindowInsetLayout windowInsetLayout;
  private final CommonAppbarIncludeBinding appbarBinding;
  // listeners
  private final View.OnClickListener connectClickListener;
  /**
   * All bits set means everything is pending. The constructor's invalidateAll then narrows this to
   * the full-refresh bit.
   */
  private long mDirtyFlags = -1L;

  /**
   * Maps the views of the layout and hands them to the private constructor.
   *
   * @param component binding component for the current root view.
   * @param view      root view of the layout.
   */
  public AccountConnectActivityBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
    // 4 is the number of binding slots: root, sign-in row, checkbox and included app bar.
    this(component, view, mapBindings(component, view, 4, sIncludes, sViewsWithIds));
  }

  /**
   * Assigns the mapped views to their fields and schedules the first binding pass.
   *
   * @param component binding component for the current root view.
   * @param view      root view of the layout.
   * @param bindings  views mapped from the layout.
   */
  private AccountConnectActivityBindingImpl(@Nullable DataBindingComponent component, @NonNull View view,
    @NonNull Object[] bindings) {
    // localFieldCount 1 reserves slot 0 for the observed connected LiveData.
    super(component, view, 1, (QMUIAlphaLinearLayout) bindings[1], (CheckBox) bindings[2]);
    // Clearing the tag removes the marker the layout used to locate this view during mapping.
    this.btnSignInWithFacebook.setTag(null);
    this.windowInsetLayout = (QMUIWindowInsetLayout) bindings[0];
    this.windowInsetLayout.setTag(null);
    // The included app bar is optional; without it appbarBinding stays null.
    this.appbarBinding = bindings[3] != null ? CommonAppbarIncludeBinding.bind(
      (View) bindings[3]) : null;
    this.tvConnected.setTag(null);
    setRootTag(view);
    // listeners
    this.connectClickListener = new OnClickListener(this, 1);
    // This must run last so the first binding pass sees every field assigned.
    invalidateAll();
  }

  /**
   * Marks all bindings dirty and schedules a rebind.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 is the full-refresh bit, and only this bit installs the click listener in
      // executeBindings.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  /**
   * Check the corresponding field and field type before assigned its field value.
   *
   * @param variableId field id, class reference
   * @param variable   packed field value to be assigned.
   * @return boolean value if assignation has succeeded.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.proxyEvent == variableId) {
      setProxyEvent((ConnectActivity.ProxyEvent) variable);
    } else if (BR.viewModel == variableId) {
      setViewModel((ConnectViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  // setters
  @Override
  public void setProxyEvent(@Nullable ConnectActivity.ProxyEvent ProxyEvent) {
    this.mProxyEvent = ProxyEvent;
    synchronized (this) {
      // Bit 0x2 is outside both masks in executeBindings, so a new proxyEvent updates no view.
      // Clicks read mProxyEvent at the moment they happen.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.proxyEvent);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable ConnectViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // Bit 0x4 makes the next pass re-read and re-register the new view model's connected
      // LiveData.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  /**
   * Dispatches a change of an observed field to its handler.
   *
   * @param localFieldId index of the observed field
   * @param object       the observed object.
   * @param fieldId      id of the changed property.
   * @return whether the change marked the binding dirty.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Slot 0 is the connected LiveData registered in executeBindings.
        return onChangeViewModelConnected((BooleanLiveData) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelConnected(BooleanLiveData ViewModelConnected, int fieldId) {
    // Only a whole-object change marks it dirty. Other field ids return false and schedule
    // nothing.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Applies the dirty variables to the views.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Flags are copied and cleared under the lock. A change arriving mid-pass sets fresh bits
      // and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ConnectActivity.ProxyEvent proxyEvent = mProxyEvent;
    ConnectViewModel viewModel = mViewModel;
    boolean viewModelConnectedGetValue = false;
    BooleanLiveData viewModelConnected = null;

    // 0xd is 0x1 | 0x4 | 0x8 (1 + 4 + 8 = 13): connected changed, view model replaced, or full
    // refresh.
    if ((dirtyFlags & 0xdL) != 0) {

      if (viewModel != null) {
        // read viewModel.connected
        viewModelConnected = viewModel.getConnected();
      }
      // With no view model this registers null, which drops the observer of any previous LiveData.
      updateLiveDataRegistration(0, viewModelConnected);

      // A null view model or an unset LiveData value unboxes to false, leaving the checkbox
      // unchecked.
      viewModelConnectedGetValue = safeUnbox(viewModelConnected != null ? viewModelConnected.getValue() : null);

    }
    if ((dirtyFlags & 0x8L) != 0) {
      // This runs only on full refresh, so the listener is attached once per invalidateAll, not on
      // every change.
      ViewAdapterKt.onDebounceClick(this.btnSignInWithFacebook, this.connectClickListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      CompoundButtonBindingAdapter.setChecked(this.tvConnected, viewModelConnectedGetValue);
    }
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    ConnectActivity.ProxyEvent proxyEvent = mProxyEvent;
    boolean proxyEventJavaLangObjectNull = false;

    // Clicks that arrive before a proxyEvent is set do nothing.
    proxyEventJavaLangObjectNull = (proxyEvent) != (null);
    if (proxyEventJavaLangObjectNull) {

      proxyEvent.switchConnect();
    }
  }
  /* flag mapping: flag 0 (0x1L): viewModel.connected, flag 1 (0x2L): proxyEvent, flag 2 (0x4L): viewModel, flag 3 (0x8L): null */
}
