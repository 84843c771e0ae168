/*
 * Binds the select layout, and its only view work is putting the adapter variable on the
 * RecyclerView. setAdapter sets bit 0x2 and requests a rebind, invalidateAll sets 0x8, and
 * executeBindings applies the adapter when either bit is present (mask 0xa). The model and view
 * model setters only store their values, so changing them never starts a pass.
 */
package com.belvatix.module.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvatix.module.account.BR;

public class AccountFillSelectFragmentBindingImpl extends AccountFillSelectFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AccountFillSelectFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two binding slots: the root layout at 0 and the RecyclerView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AccountFillSelectFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local field slots, which fits an onFieldChange that always returns false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userFillSelectContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in mask 0xa, so the first pass sets the adapter even if setAdapter was
                // never called, and passes null in that case.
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

    /**
     * Returns true for the model, adapter and viewModel ids and false for any other id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.belvatix.module.account.model.FillPageInfo) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.belvatix.module.account.ui.adapter.SelectTagsAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.belvatix.module.account.viewmodel.AccountFillPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.belvatix.module.account.model.FillPageInfo Model) {
        // No bit is set and no rebind is requested, since no view here reads the model.
        this.mModel = Model;
    }
    public void setAdapter(@Nullable com.belvatix.module.account.ui.adapter.SelectTagsAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x2 is in mask 0xa, so the next pass hands the new adapter to the RecyclerView.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.belvatix.module.account.viewmodel.AccountFillPageViewModel ViewModel) {
        // Only stored: nothing in this binding reads the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never dirties this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copied and cleared under the lock, so a bit a setter adds meanwhile is kept for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvatix.module.account.ui.adapter.SelectTagsAdapter adapter = mAdapter;
        // 0xa = 0x8 | 0x2; for example, setAdapter alone leaves 0x2, and 0x2 & 0xa is nonzero, so
        // the adapter is reassigned.
        if ((dirtyFlags & 0xaL) != 0) {

            this.userFillSelectContainer.setAdapter(adapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
