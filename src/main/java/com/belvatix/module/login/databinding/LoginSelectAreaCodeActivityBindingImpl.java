/*
 * Drives the area-code picker screen from three variables. executeBindings copies the view model's
 * search text into the search box, gives ProxyEvent and a reverse listener to the box's text
 * watcher, and sets the list adapter; each of these steps is gated by its own dirty bits. The
 * search text is a LiveData observed in local field slot 0, so its changes come back through
 * onFieldChange and set flag 0. Typing flows the other way, through etSearchandroidTextAttrChanged
 * into the same LiveData. The included app bar gets its own binding, made once in the constructor.
 */
package com.belvatix.module.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvatix.module.login.BR;

public class LoginSelectAreaCodeActivityBindingImpl extends LoginSelectAreaCodeActivityBinding {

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
      private final com.qmuiteam.qmui.widget.QMUIWindowInsetLayout mboundView0;
  @Nullable
      private final com.quavimex.arch.core.databinding.CommonAppbarIncludeBinding mboundView01;

  /**
   * mapBindings collects four views: the root, the search box, the list and the root of the
   * included app bar.
   */
  public LoginSelectAreaCodeActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  /**
   * A local field count of 1 reserves slot 0 for the observed search text.
   */
  private LoginSelectAreaCodeActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.quavimex.arch.core.common.ui.DelEditText) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.etSearch.setTag(null);
    this.mboundView0 = (com.qmuiteam.qmui.widget.QMUIWindowInsetLayout) bindings[0];
    this.mboundView0.setTag(null);
    // the included app bar arrives as a plain view and is bound directly
    java.lang.Object appbarView = bindings[3];
    // When slot 3 is null no app bar binding is made, and mboundView01 stays null.
    this.mboundView01 = (appbarView != null) ? com.quavimex.arch.core.databinding.CommonAppbarIncludeBinding.bind((View) appbarView) : null;
    this.rvCountry.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets flag 4 alone; every gate in executeBindings includes 0x10, so the first pass writes
        // each view.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the all-ones starting value, means a pass is pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Unknown ids return false so the caller knows this layout lacks the variable.
    if (BR.proxyEvent == variableId) {
      setProxyEvent((com.belvatix.module.login.ui.SelectAreaCodeActivity.ProxyEvent) variable);
    }
    else if (BR.adapter == variableId) {
      setAdapter((com.belvatix.module.login.ui.adapter.PhoneCountryCodeAdapter) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.belvatix.module.login.viewmodel.SelectAreaCodeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setProxyEvent(@Nullable com.belvatix.module.login.ui.SelectAreaCodeActivity.ProxyEvent ProxyEvent) {
    this.mProxyEvent = ProxyEvent;
    synchronized(this) {
      // Flag 1 makes the next pass reattach the text watcher with the new handler.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.proxyEvent);
    super.requestRebind();
  }
  public void setAdapter(@Nullable com.belvatix.module.login.ui.adapter.PhoneCountryCodeAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      // Flag 2 makes the next pass set the new adapter on the list.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }
  public void setViewModel(@Nullable com.belvatix.module.login.viewmodel.SelectAreaCodeViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Flag 3 makes the next pass read searchText from the new view model and move the observer
      // to it.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only observed field: the search text registered in executeBindings.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelSearchText((com.quavimex.arch.core.livedata.StringLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelSearchText(com.quavimex.arch.core.livedata.StringLiveData ViewModelSearchText, int fieldId) {
    // LiveData changes are reported as BR._all; returning true tells the base class a rebind is
    // needed.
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
    com.belvatix.module.login.ui.SelectAreaCodeActivity.ProxyEvent proxyEvent = mProxyEvent;
    com.belvatix.module.login.ui.adapter.PhoneCountryCodeAdapter adapter = mAdapter;
    java.lang.String viewModelSearchTextValue = null;
    com.belvatix.module.login.viewmodel.SelectAreaCodeViewModel viewModel = mViewModel;
    com.quavimex.arch.core.livedata.StringLiveData viewModelSearchText = null;

    // 0x19 is flag 0, 3 or 4: the text changed, the view model changed, or a full invalidate.
    long dirtyFlagsOrVmSearchText1ViewModelSearchTextValue = dirtyFlags & 0x19L;
    if (dirtyFlagsOrVmSearchText1ViewModelSearchTextValue != 0) {



                if (viewModel != null) {
                    // read viewModel::searchText
                    viewModelSearchText  = viewModel.getSearchText();
                }

            // When there is no view model this registers null, which drops the observer from the
            // previous LiveData; otherwise the observer moves to the current one.
            updateLiveDataRegistration(0, viewModelSearchText);


                if (viewModelSearchText != null) {
                    // read viewModel::searchText.getValue()
                    viewModelSearchTextValue  = viewModelSearchText.getValue();
                }
    }
    if ((dirtyFlags & 0x19L) != 0) {

            // The setText adapter returns early when the contents already match, so the echo from
            // typing does not rewrite the box.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSearch, viewModelSearchTextValue);
    }
    // 0x12 is flag 1 or flag 4: a new handler or a full invalidate.
    if ((dirtyFlags & 0x12L) != 0) {

            // Passes the reverse listener together with proxyEvent so that edits can reach the
            // view model.
            com.quavimex.arch.core.base.binding.textview.ViewAdapterKt.setTextWatcher(this.etSearch, null, null, proxyEvent, etSearchandroidTextAttrChanged);
    }
    // 0x14 is flag 2 or flag 4: a new adapter or a full invalidate.
    if ((dirtyFlags & 0x14L) != 0) {

            this.rvCountry.setAdapter(adapter);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.searchText
      flag 1 (0x2L): proxyEvent
      flag 2 (0x4L): adapter
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
    flag mapping end*/
  private androidx.databinding.InverseBindingListener etSearchandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called when etSearch's text changes; it writes the text into viewModel.searchText, and
        // that update can return through slot 0 as a pass that setText skips because the text is
        // the same.
        @Override
        public void onChange() {
            // Set viewModel::searchText.setValue(((java.lang.String) TextViewBindingAdapter.getTextString(etSearch)))
            java.lang.String etSearchTextString = null;
            // etSearch.getTextString()
            etSearchTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSearch);
            boolean viewModelNull = false;
            boolean viewModelSearchTextNull = false;
            // viewModel
            com.belvatix.module.login.viewmodel.SelectAreaCodeViewModel viewModel = mViewModel;
            // viewModel::searchText
            com.quavimex.arch.core.livedata.StringLiveData viewModelSearchText = null;
            // viewModel != null
            viewModelNull = (viewModel) != (null);
            // With no view model, or a view model whose searchText is null, the typed text is not
            // stored anywhere.
            if (viewModelNull) {
                viewModelSearchText = viewModel.getSearchText();
                viewModelSearchTextNull = (viewModelSearchText) != (null);
                if (viewModelSearchTextNull) {
                        viewModelSearchText.setValue(((java.lang.String) etSearchTextString));
                }
            }
        }
    };
}
