/*
 * Binds the QR scanning screen: it maps the inflated layout into typed view fields, and on any
 * pass after invalidateAll, including the one the constructor queues, gives three buttons
 * debounced click listeners that all forward the clicked View to the current ProxyEvent. Setters
 * and invalidateAll record work as bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits and applies only what they mark. Clicks read mProxyEvent when they
 * happen, so the proxy can be set or replaced after the listeners are attached.
 */
package com.belvatix.module.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvatix.module.account.BR;
import com.belvatix.module.account.R;

public class AccountScanQrActivityBindingImpl extends AccountScanQrActivityBinding implements com.belvatix.module.account.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that no expression touches are located by id and get fixed slots 4 to 8 in the
        // bindings array. Slots 0 to 3 hold the root and the three buttons, which are found by
        // their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.qr_camera_view, 4);
        sViewsWithIds.put(R.id.view_scan_line_te, 5);
        sViewsWithIds.put(R.id.view_scan_line_be, 6);
        sViewsWithIds.put(R.id.view_scan_line_ts, 7);
        sViewsWithIds.put(R.id.view_scan_line_bs, 8);
    }
    // views
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2 mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AccountScanQrActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: indices 0 to 3 for the tagged views and 4 to 8 for the id-mapped views
        // listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AccountScanQrActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields: nothing in this layout is watched for changes. Each cast
        // must match the view type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.otaliastudios.cameraview.CameraView) bindings[4]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[2]
            , (com.qmuiteam.qmui.layout.QMUIButton) bindings[1]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            );
        this.mboundView0 = (com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2) bindings[0];
        // The tags only served to locate these views during mapBindings, so they are cleared once
        // the views are held in fields.
        this.mboundView0.setTag(null);
        this.qrCloseBtn.setTag(null);
        this.qrCodeBtn.setTag(null);
        this.qrScanImageBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new com.belvatix.module.account.generated.callback.OnClickListener(this, 1);
        mCallback19 = new com.belvatix.module.account.generated.callback.OnClickListener(this, 2);
        mCallback20 = new com.belvatix.module.account.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces every bit, including the all-ones start value, with 0x4. That is the only bit
        // executeBindings tests, so the next pass re-attaches all three listeners.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones initial value, means a pass is still owed.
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
            setProxyEvent((com.belvatix.module.account.ui.ScanQRActivity.ProxyEvent) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.belvatix.module.account.viewmodel.AccountQRViewModel) variable);
        }
        else {
            // Unknown variable ids are reported as not handled rather than throwing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProxyEvent(@Nullable com.belvatix.module.account.ui.ScanQRActivity.ProxyEvent ProxyEvent) {
        this.mProxyEvent = ProxyEvent;
        synchronized(this) {
            // executeBindings never tests 0x1, so the pass it triggers only clears the bit. No
            // rebinding is needed, because clicks read mProxyEvent themselves.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.proxyEvent);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.belvatix.module.account.viewmodel.AccountQRViewModel ViewModel) {
        // Only stores the view model: no bit is set and no rebind is requested, because no
        // expression in this layout reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock, so a setter running during the pass leaves its
        // bit for the next pass instead of having it lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvatix.module.account.ui.ScanQRActivity.ProxyEvent ProxyEvent = mProxyEvent;
        // Only a full invalidate re-attaches the listeners; a proxy change (0x1) alone skips this
        // block.
        if ((dirtyFlags & 0x4L) != 0) {

            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.qrCloseBtn, mCallback19);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.qrCodeBtn, mCallback18);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.qrScanImageBtn, mCallback20);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ProxyEvent
        com.belvatix.module.account.ui.ScanQRActivity.ProxyEvent ProxyEvent = mProxyEvent;
        // ProxyEvent != null
        boolean ProxyEventJavaLangObjectNull = false;



        // All three source ids take the same path. With a proxy set, clickView receives the
        // clicked View and must tell the buttons apart by it; with no proxy, the click is ignored.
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
        else if (sourceId == 3) {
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
