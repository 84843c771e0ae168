/*
 * Concrete binding for the wheel fill page layout. Its static table maps the three child view ids
 * to slots 1 to 3 of the array that mapBindings fills, with slot 0 holding the root
 * ConstraintLayout. The constructor casts each slot into the parent's typed fields. Each setter
 * stores its value in the parent's protected field, and setVariable sends BR ids to those setters.
 * The dirty flags are guarded by synchronizing on the binding: invalidateAll sets them,
 * hasPendingBindings reads them and executeBindings clears them.
 */
package com.belvatix.module.account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvatix.module.account.BR;
import com.belvatix.module.account.R;

public class AccountFillSelectWheelFragmentBindingImpl extends AccountFillSelectWheelFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_fill_wheel_title_text, 1);
        sViewsWithIds.put(R.id.user_fill_date_picker, 2);
        sViewsWithIds.put(R.id.user_fill_height_picker, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AccountFillSelectWheelFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the bindings array as the root plus the three ids in sViewsWithIds.
        // sIncludes is null because the table lists no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AccountFillSelectWheelFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable fields, which matches onFieldChange returning false. Slot 2
        // becomes the date picker, slot 3 the number picker and slot 1 the title text.
        super(bindingComponent, root, 0
            , (com.quavimex.arch.core.common.ui.datepicker.DatePicker) bindings[2]
            , (com.quavimex.arch.core.common.ui.datepicker.view.NumberPicker) bindings[3]
            , (com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag, then setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a nonzero flag, so hasPendingBindings reports true until executeBindings
                // runs. requestRebind is called outside the lock to schedule that pass.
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
        // Example: setVariable(BR.adapter, a) casts a, calls setAdapter and returns true. An
        // unknown id stores nothing and returns false. A value of the wrong type for a known id
        // throws ClassCastException.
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

    @Override
    public void setModel(@Nullable com.belvatix.module.account.model.FillPageInfo Model) {
        this.mModel = Model;
    }
    @Override
    public void setAdapter(@Nullable com.belvatix.module.account.ui.adapter.SelectTagsAdapter Adapter) {
        this.mAdapter = Adapter;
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
        synchronized(this) {
            // Resetting the flags under the same lock makes hasPendingBindings return false after
            // this pass.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. The field initializer runs before the constructor body, so the
     * constructor's invalidateAll then replaces it with the single flag.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
