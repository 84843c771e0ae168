/*
 * Binds the scan result screen: it maps the inflated layout into the parent's typed view fields,
 * watches the view model's following LiveData and wires two debounced buttons to the current
 * ProxyEvent. Setters, LiveData changes and invalidateAll each set a bit in mDirtyFlags and lead
 * to a rebind. executeBindings takes and clears the bits. It re-reads following and updates the
 * visibility of the follow button and the followed text, and attaches listeners only after a full
 * invalidate. Clicks read mProxyEvent at click time.
 */
package com.belvatix.module.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvatix.module.account.BR;
import com.belvatix.module.account.R;

public class AccountScanQrResultActivityBindingImpl extends AccountScanQrResultActivityBinding implements com.belvatix.module.account.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-mapped slots 4 to 7 hold qrAvatarImage, qrUsernameText, qrUserinfoText and
        // commonTopBar, which no expression touches.
        sViewsWithIds.put(R.id.qr_avatar_image, 4);
        sViewsWithIds.put(R.id.qr_username_text, 5);
        sViewsWithIds.put(R.id.qr_userinfo_text, 6);
        sViewsWithIds.put(R.id.common_top_bar, 7);
    }
    // views
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2 mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AccountScanQrResultActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root, 1 to 3 are the tagged qrFollowedText, qrFollowBtn and
        // qrViewProfile, and 4 to 7 are the id-mapped views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AccountScanQrResultActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0, serves viewModel.following. Bindings are passed in the
        // parent constructor's order, so bindings[7] becomes commonTopBar and bindings[1] becomes
        // qrFollowedText.
        super(bindingComponent, root, 1
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[7]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[4]
            , (com.qmuiteam.qmui.layout.QMUIButton) bindings[2]
            , (com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaButton) bindings[3]
            );
        this.mboundView0 = (com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2) bindings[0];
        this.mboundView0.setTag(null);
        this.qrFollowBtn.setTag(null);
        this.qrFollowedText.setTag(null);
        this.qrViewProfile.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new com.belvatix.module.account.generated.callback.OnClickListener(this, 1);
        mCallback33 = new com.belvatix.module.account.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 means following changed, 0x2 a new proxy event, 0x4 a new view model,
                // 0x8 a full invalidate. Setting only 0x8 still satisfies the 0xd mask, so both
                // visibility and listeners are redone.
                mDirtyFlags = 0x8L;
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
        if (BR.proxyEvent == variableId) {
            setProxyEvent((com.belvatix.module.account.ui.ScanQRResultActivity.ProxyEvent) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.belvatix.module.account.viewmodel.AccountQRViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProxyEvent(@Nullable com.belvatix.module.account.ui.ScanQRResultActivity.ProxyEvent ProxyEvent) {
        this.mProxyEvent = ProxyEvent;
        synchronized(this) {
            // 0x2 lies outside both masks tested in executeBindings. A new proxy therefore
            // triggers a pass that changes no view, and clicks pick the proxy up directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.proxyEvent);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.belvatix.module.account.viewmodel.AccountQRViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of the 0xd mask, so a new view model makes the next pass re-read its
            // following LiveData and re-register it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field: the following LiveData registered in
                // executeBindings.
                return onChangeViewModelFollowing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFollowing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFollowing, int fieldId) {
        // A LiveData change arrives as BR._all. Returning true tells the framework to rebind, and
        // bit 0x1 makes that pass recompute visibility.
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
            // Taking and zeroing the flags under the lock keeps a bit set by a concurrent setter
            // for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvatix.module.account.ui.ScanQRResultActivity.ProxyEvent ProxyEvent = mProxyEvent;
        boolean viewModelFollowingNot = false;
        java.lang.Boolean viewModelFollowingGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFollowing = null;
        com.belvatix.module.account.viewmodel.AccountQRViewModel viewModel = mViewModel;
        boolean viewModelFollowingBoolean = false;

        // 0xd is 0x1 | 0x4 | 0x8: a following change, a new view model or a full invalidate. A
        // proxy change alone skips this block.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.following
                    viewModelFollowing = viewModel.getFollowing();
                }
                // Points observed slot 0 at the current LiveData, or at none when it is null. A
                // replaced view model's old LiveData then no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelFollowing);


                if (viewModelFollowing != null) {
                    // read viewModel.following.getValue()
                    viewModelFollowingGetValue = viewModelFollowing.getValue();
                }

                // read safeUnbox(viewModel.following.getValue())
                viewModelFollowingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFollowingGetValue);


                // read !safeUnbox(viewModel.following.getValue())
                viewModelFollowingNot = !viewModelFollowingBoolean;
        }

        if ((dirtyFlags & 0xdL) != 0) {

            // Worked case: following holds true, so setIsGone gets true for qrFollowBtn and false
            // for qrFollowedText. The two views always receive opposite values.
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.setIsGone(this.qrFollowBtn, viewModelFollowingBoolean);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.setIsGone(this.qrFollowedText, viewModelFollowingNot);
        }
        // Listeners are attached only on a full invalidate: mCallback32 (id 1) to qrFollowBtn and
        // mCallback33 (id 2) to qrViewProfile.
        if ((dirtyFlags & 0x8L) != 0) {

            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.qrFollowBtn, mCallback32);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.qrViewProfile, mCallback33);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ProxyEvent
        com.belvatix.module.account.ui.ScanQRResultActivity.ProxyEvent ProxyEvent = mProxyEvent;
        // ProxyEvent != null
        boolean ProxyEventJavaLangObjectNull = false;



        // Both ids forward the clicked View to clickView when a proxy is set; with no proxy, the
        // click does nothing.
        if (sourceId == 1) {
            // ProxyEvent
            ProxyEvent = mProxyEvent;
            // ProxyEvent != null
            ProxyEventJavaLangObjectNull = (ProxyEvent) != (null);
            if (ProxyEventJavaLangObjectNull) {




                ProxyEvent.clickView(callbackArg_0);
            }
        }
        else if (sourceId == 2) {
            // ProxyEvent
            ProxyEvent = mProxyEvent;
            // ProxyEvent != null
            ProxyEventJavaLangObjectNull = (ProxyEvent) != (null);
            if (ProxyEventJavaLangObjectNull) {




                ProxyEvent.clickView(callbackArg_0);
            }
        }
    }
}
