/*
 * Generated implementation that connects the notification screen layout to its adapter variable.
 * Construction maps three views from the layout: the root inset layout, the RecyclerView and the
 * root of the included app bar. It then clears their binding tags and calls invalidateAll so that
 * the first binding pass runs. setAdapter and invalidateAll record pending work in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those flags under the same lock and
 * pushes the adapter into the RecyclerView.
 */
package com.belvatix.module.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvatix.module.account.BR;

public class AccountNotificationActivityBindingImpl extends AccountNotificationActivityBinding {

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

    public AccountNotificationActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns three slots here: index 0 is the root layout, 1 the RecyclerView and
        // 2 the root of the included app bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AccountNotificationActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Clears the tag the binding library uses to find this view during mapping.
        this.accountNotificationRv.setTag(null);
        this.mboundView0 = (com.qmuiteam.qmui.widget.QMUIWindowInsetLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The included app bar gets its own binding only when its root view was found; otherwise
        // the field stays null.
        this.mboundView01 = (bindings[2] != null) ? com.quavimex.arch.core.databinding.CommonAppbarIncludeBinding.bind((android.view.View) bindings[2]) : null;
        setRootTag(root);
        // Forces one full binding pass even if setAdapter is never called; in that case the
        // RecyclerView receives a null adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Because executeBindings tests 0x5, bit 0x4 alone is
                // enough to reapply the adapter.
                mDirtyFlags = 0x4L;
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
        // An unknown variable id leaves both fields untouched and returns false. A value of the
        // wrong type fails the cast.
        if (BR.adapter == variableId) {
            setAdapter((com.belvatix.module.account.ui.adapter.NotificationAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.belvatix.module.account.viewmodel.NotificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable com.belvatix.module.account.ui.adapter.NotificationAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Marks the adapter as changed. On the next pass, 0x1 & 0x5 = 0x1, so
            // accountNotificationRv.setAdapter is called.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.belvatix.module.account.viewmodel.NotificationViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setter that runs after this point sets
            // fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvatix.module.account.ui.adapter.NotificationAdapter adapter = mAdapter;
        // For example, flags of 0x4 after invalidateAll or 0x1 after setAdapter both pass this
        // test. A pass with flags of 0 changes nothing.
        if ((dirtyFlags & 0x5L) != 0) {
            this.accountNotificationRv.setAdapter(adapter);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
