/*
 * Implements the notification binding with a two-bit dirty mask: 0x1 is set by setAdapter and 0x2
 * by invalidateAll. It observes no LiveData, so only those two calls schedule work.
 * executeBindings then passes the current adapter to the RecyclerView. The constructor also binds
 * the included app bar layout when that view is present.
 */
package com.belvatix.module.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvatix.module.feed.BR;

public class FeedNotificationActivityBindingImpl extends FeedNotificationActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final com.quavimex.arch.core.common.ui.statusbar.StatusBarPaddingLayout mboundView0;
    @Nullable
    private final com.quavimex.arch.core.databinding.CommonAppbarIncludeBinding mboundView01;

    public FeedNotificationActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are filled: 0 the root, 1 the list, 2 the included app bar's view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FeedNotificationActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed LiveData fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.feedNotificationRv.setTag(null);
        this.mboundView0 = (com.quavimex.arch.core.common.ui.statusbar.StatusBarPaddingLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 2 may be null, in which case no included binding is created and the field stays
        // null.
        this.mboundView01 = bindings[2] != null ? com.quavimex.arch.core.databinding.CommonAppbarIncludeBinding.bind((View) bindings[2]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask in executeBindings, so a full invalidation
                // re-applies the adapter.
                mDirtyFlags = 0x2L;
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
        if (BR.adapter == variableId) {
            setAdapter((com.belvatix.module.feed.ui.adapter.FeedNotificationAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.belvatix.module.feed.ui.adapter.FeedNotificationAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x1 alone also satisfies the 0x3 mask, so the next pass hands the new adapter to
            // the list.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under the lock keeps a setAdapter call made during
            // binding from being lost; it sets a new bit for the next pass.
            mDirtyFlags = 0;
        }
        com.belvatix.module.feed.ui.adapter.FeedNotificationAdapter adapter = mAdapter;
        // Runs for either bit, and a null adapter is passed to the list's setAdapter unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

            this.feedNotificationRv.setAdapter(adapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): null
    flag mapping end*/
}
