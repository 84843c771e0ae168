/*
 * Binds the gender selection fragment layout, whose only bound expression hands the adapter
 * variable to genderRecycler. setAdapter and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears the bits and calls setAdapter on the RecyclerView when
 * either bit is present. setModel and setViewModel only store their values and schedule nothing.
 */
package com.belvatix.module.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvatix.module.account.BR;

public class AccountSelectGenderFragmentBindingImpl extends AccountSelectGenderFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id-only views: both the LinearLayout root and genderRecycler are found by their
        // binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AccountSelectGenderFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root and 1 is the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AccountSelectGenderFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.genderRecycler.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks a full invalidate and 0x2 a new adapter; the 0xa mask in
                // executeBindings covers both.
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
        if (BR.model == variableId) {
            setModel((com.belvatix.module.account.model.FillPageInfo) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.belvatix.module.account.ui.adapter.SelectGenderAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.belvatix.module.account.viewmodel.AccountFillPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.belvatix.module.account.model.FillPageInfo Model) {
        // Stored only, with no bit, notification or rebind, since no expression reads the model.
        this.mModel = Model;
    }
    @Override
    public void setAdapter(@Nullable com.belvatix.module.account.ui.adapter.SelectGenderAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.belvatix.module.account.viewmodel.AccountFillPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
            // Snapshot and reset under the lock, so an adapter set during the pass keeps its bit
            // for the next one.
            mDirtyFlags = 0;
        }
        com.belvatix.module.account.ui.adapter.SelectGenderAdapter adapter = mAdapter;
        // Worked case: setAdapter sets 0x2, and 0x2 & 0xa is non-zero, so the pass calls
        // genderRecycler.setAdapter. A null adapter is passed through as is.
        if ((dirtyFlags & 0xaL) != 0) {

            this.genderRecycler.setAdapter(adapter);
        }
    }
}
