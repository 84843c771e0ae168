/*
 * Binds the input layout two ways. It shows the view model's hint and text LiveData in the edit
 * text and writes the user's edits back into the text LiveData. Bits of mDirtyFlags, guarded by
 * this object's monitor, record what changed: 0x1 is the hint LiveData, 0x2 the text LiveData, 0x4
 * the view model and 0x8 a full refresh. Setters and LiveData callbacks set bits and request a
 * rebind, and executeBindings then updates the hint, the text or the text watcher, as each mask
 * selects.
 */
package com.belvatix.module.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quavimex.arch.core.base.binding.textview.ViewAdapterKt;
import com.quavimex.arch.core.livedata.StringLiveData;
import com.belvatix.module.account.BR;
import com.belvatix.module.account.viewmodel.AccountFillPageViewModel;

public class AccountFillInputFragmentBindingImpl extends AccountFillInputFragmentBinding  {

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
    // Inverse Binding Event Handlers
    private InverseBindingListener accountFillInputEditandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change once installed by executeBindings; if there is no view model or
        // no text LiveData, the edit is dropped.
        @Override
        public void onChange() {
            // write the edited text back into viewModel.inputEditText
            java.lang.String editText = TextViewBindingAdapter.getTextString(accountFillInputEdit);
            AccountFillPageViewModel viewModel = mViewModel;
            if (viewModel != null) {
                StringLiveData viewModelInputEditText = viewModel.getInputEditText();
                if (viewModelInputEditText != null) {
                    // Setting the value notifies the observer on slot 1, which sets 0x2 and leads
                    // back to setText with the same string; the text adapter leaves the view alone
                    // when the text already matches, so the round trip stops there.
                    viewModelInputEditText.setValue(editText);
                }
            }
        }
    };

    public AccountFillInputFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two binding slots: index 0 for the root layout and 1 for the edit text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AccountFillInputFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 for the hint LiveData and 1 for the text LiveData.
        super(bindingComponent, root, 2
            , (com.belvatix.module.account.ui.view.PerfectAnimEditText) bindings[1]
            );
        this.accountFillInputEdit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls in every mask executeBindings uses (0xf, 0xd, 0xe and 0x8), so this
                // refreshes the hint, the text and the watcher.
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
     * Only viewModel is accepted; any other id stores nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.belvatix.module.account.viewmodel.AccountFillPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belvatix.module.account.viewmodel.AccountFillPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls in both 0xd and 0xe, so a new view model re-reads and re-observes the hint
            // and the text together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot numbers match the updateLiveDataRegistration calls in executeBindings.
                return onChangeViewModelInputEditHint((com.quavimex.arch.core.livedata.StringLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelInputEditText((com.quavimex.arch.core.livedata.StringLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInputEditHint(com.quavimex.arch.core.livedata.StringLiveData ViewModelInputEditHint, int fieldId) {
        // Only the catch-all id marks the hint dirty; any other id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputEditText(com.quavimex.arch.core.livedata.StringLiveData ViewModelInputEditText, int fieldId) {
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
        // Taken and cleared under the lock, so bits set during this pass are kept for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetInputEditHint = null;
        com.belvatix.module.account.viewmodel.AccountFillPageViewModel viewModel = mViewModel;
        com.quavimex.arch.core.livedata.StringLiveData viewModelInputEditText = null;
        java.lang.String viewModelGetInputEditText = null;
        com.quavimex.arch.core.livedata.StringLiveData viewModelInputEditHint = null;

        // 0xf covers every bit, so this gate skips the reads only when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x8 | 0x4 | 0x1, so a full refresh, a new view model or a new hint value
            // re-reads the hint; a text-only change (0x2) skips it.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inputEditHint
                        viewModelInputEditHint = viewModel.getInputEditHint();
                    }
                    // Registering null when there is no view model stops observing a former view
                    // model's hint.
                    updateLiveDataRegistration(0, viewModelInputEditHint);


                    if (viewModelInputEditHint != null) {
                        // read viewModel.inputEditHint.getValue()
                        viewModelGetInputEditHint = viewModelInputEditHint.getValue();
                    }
            }
            // 0xe = 0x8 | 0x4 | 0x2; for example, a typed character sets only 0x2, so only this
            // branch and the setText below run.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inputEditText
                        viewModelInputEditText = viewModel.getInputEditText();
                    }
                    updateLiveDataRegistration(1, viewModelInputEditText);


                    if (viewModelInputEditText != null) {
                        // read viewModel.inputEditText.getValue()
                        viewModelGetInputEditText = viewModelInputEditText.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.accountFillInputEdit.setHint(viewModelGetInputEditHint);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountFillInputEdit, viewModelGetInputEditText);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The inverse listener is handed over only on a full refresh, not on each text update.
            ViewAdapterKt.setTextWatcher(this.accountFillInputEdit, null, null, null, accountFillInputEditandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
