/*
 * Binds vip_activity by tracking what changed in a bit mask and pushing only those changes into
 * the views. The setters and the LiveData change callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears the mask under the lock, reads
 * viewModel.showButton and viewModel.vipPrice, re-registers observers on them, and updates the
 * continue button's text, visibility and debounced click handler. Clicks reach
 * _internalCallbackOnClick through mCallback1, which forwards to the current proxy event's
 * launchBillingFlow.
 */
package com.belvatix.module.vip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvatix.module.vip.BR;

public class VipActivityBindingImpl extends VipActivityBinding implements com.belvatix.module.vip.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no expressions get fixed slots: 3 for the list and 4 for the tips
        // text. Slots 0 to 2 hold the root, the button and the included app bar, as the
        // constructor's casts show.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvatix.module.vip.R.id.vip_details_rv, 3);
        sViewsWithIds.put(com.belvatix.module.vip.R.id.tv_tips, 4);
    }
    // views
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIWindowInsetLayout mboundView0;
    @Nullable
    private final com.quavimex.arch.core.databinding.CommonAppbarIncludeBinding mboundView01;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public VipActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 5 slots, matching the
        // indices the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VipActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 local observable fields: index 0 for showButton and index 1 for vipPrice,
        // matching onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 2
            , (com.qmuiteam.qmui.layout.QMUIButton) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.btnContinue.setTag(null);
        this.mboundView0 = (com.qmuiteam.qmui.widget.QMUIWindowInsetLayout) bindings[0];
        this.mboundView0.setTag(null);
        Object temp0 = bindings[2];
        // The included app bar is optional. If slot 2 is empty, no nested binding is built and
        // mboundView01 stays null.
        this.mboundView01 = temp0 != null ? com.quavimex.arch.core.databinding.CommonAppbarIncludeBinding.bind((android.view.View) temp0) : null;
        setRootTag(root);
        // listeners
        mCallback1 = new com.belvatix.module.vip.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings pushes the initial state, including
        // the click handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Every mask tested in executeBindings (0x1b, 0x1a,
                // 0x19 and 0x10) contains 0x10, so this single bit refreshes every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so a caller can tell that the variable does not belong to this
        // layout.
        if (BR.proxyEvent == variableId) {
            setProxyEvent((com.belvatix.module.vip.ui.VipActivity.ProxyEvent) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.belvatix.module.vip.viewmodel.VipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProxyEvent(@Nullable com.belvatix.module.vip.ui.VipActivity.ProxyEvent ProxyEvent) {
        // Bit 0x4 is not part of any mask tested in executeBindings. The click callback reads
        // mProxyEvent directly when a click arrives, so no rebind is needed for it to take effect.
        this.mProxyEvent = ProxyEvent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.proxyEvent);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.belvatix.module.vip.viewmodel.VipViewModel ViewModel) {
        // Bit 0x8 is in both 0x19 and 0x1a. A new model therefore re-reads both showButton and
        // vipPrice and moves the observers onto its LiveData objects.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration. A true result tells the
        // base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowButton((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelVipPrice((com.quavimex.arch.core.livedata.StringLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowButton(com.quavimex.arch.core.livedata.BooleanLiveData ViewModelShowButton, int fieldId) {
        // Only a whole-value change (BR._all) sets the bit. Any other field id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVipPrice(com.quavimex.arch.core.livedata.StringLiveData ViewModelVipPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes that arrive during this pass set
            // fresh bits and schedule another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelShowButtonIsVisible = false;
        com.quavimex.arch.core.livedata.BooleanLiveData viewModelShowButton = null;
        com.belvatix.module.vip.ui.VipActivity.ProxyEvent proxyEvent = mProxyEvent;
        com.quavimex.arch.core.livedata.StringLiveData viewModelVipPrice = null;
        java.lang.String viewModelVipPriceGet = null;
        com.belvatix.module.vip.viewmodel.VipViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showButton
                        viewModelShowButton = viewModel.getShowButton();
                    }
                    // This runs even when the value is null, so an observer left on a previous
                    // model's LiveData is dropped.
                    updateLiveDataRegistration(0, viewModelShowButton);


                    if (viewModelShowButton != null) {
                        // read viewModel.showButton.getValue()
                        viewModelShowButtonIsVisible = ViewDataBinding.safeUnbox(viewModelShowButton.getValue());
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.vipPrice
                        viewModelVipPrice = viewModel.getVipPrice();
                    }
                    // Index 1 matches case 1 in onFieldChange. A null value here drops any earlier
                    // registration.
                    updateLiveDataRegistration(1, viewModelVipPrice);


                    if (viewModelVipPrice != null) {
                        // read viewModel.vipPrice.getValue()
                        viewModelVipPriceGet = viewModelVipPrice.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnContinue, viewModelVipPriceGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.setIsVisible(this.btnContinue, viewModelShowButtonIsVisible);
        }
        // Only the full-rebind bit installs the handler. It is set after construction or
        // invalidateAll, not on every data change.
        if ((dirtyFlags & 0x10L) != 0) {

            // mCallback1 is the same object for the binding's lifetime. The proxy event is looked
            // up on each click instead.
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.btnContinue, mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // proxyEvent
        com.belvatix.module.vip.ui.VipActivity.ProxyEvent proxyEvent = mProxyEvent;
        // proxyEvent != null
        boolean proxyEventJavaLangObjectNull = false;



        // A click that arrives before setProxyEvent, or after it is set to null, does nothing.
        proxyEventJavaLangObjectNull = (proxyEvent) != (null);
        if (proxyEventJavaLangObjectNull) {



            proxyEvent.launchBillingFlow();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showButton
        flag 1 (0x2L): viewModel.vipPrice
        flag 2 (0x4L): proxyEvent
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
