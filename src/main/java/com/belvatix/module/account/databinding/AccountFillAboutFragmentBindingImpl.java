/*
 * Binds a one-EditText fragment layout to an AccountFillPageViewModel in both directions. The view
 * model's inputEditHint and inputEditText LiveData feed the EditText's hint and text, and edits
 * flow back into inputEditText through an inverse listener. Setters and LiveData change callbacks
 * only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits and pushes only the values whose bits are set. The text watcher that drives the reverse
 * path is attached only on the full-invalidate bit, which the constructor sets.
 */
package com.belvatix.module.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quavimex.arch.core.livedata.StringLiveData;
import com.belvatix.module.account.BR;
import com.belvatix.module.account.viewmodel.AccountFillPageViewModel;

public class AccountFillAboutFragmentBindingImpl extends AccountFillAboutFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener accountFillInputEditandroidTextAttrChanged = new InverseBindingListener() {
        // Does nothing when the view model or its LiveData is null. Writing the text dirties bit
        // 0x2 through onFieldChange(1), so the same text is bound back on the next pass, where
        // TextViewBindingAdapter.setText leaves the view alone if its text already matches.
        @Override
        public void onChange() {
            // push the edited text back into viewModel.inputEditText
            String callbackArg_0 = TextViewBindingAdapter.getTextString(accountFillInputEdit);
            AccountFillPageViewModel viewModel = mViewModel;
            if (viewModel != null) {
                StringLiveData viewModelInputEditText = viewModel.getInputEditText();
                if (viewModelInputEditText != null) {
                    viewModelInputEditText.setValue(callbackArg_0);
                }
            }
        }
    };

    public AccountFillAboutFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The root maps into two slots: slot 0 is the FrameLayout root and slot 1 the EditText. No
        // view is found by id, so sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AccountFillAboutFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching LiveData slots 0 (hint) and 1
        // (text) in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[1]
            );
        // The layout tags mapBindings used to find these views are cleared once the views are held
        // in fields.
        this.accountFillInputEdit.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones start value. Every mask in
                // executeBindings (0xd, 0xe, 0x8) includes 0x8, so the next pass rebinds the hint,
                // the text and the text watcher.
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
        // Only the viewModel variable id is accepted; any other id returns false so the caller
        // knows this layout does not use it.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.belvatix.module.account.viewmodel.AccountFillPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.belvatix.module.account.viewmodel.AccountFillPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both the 0xd and 0xe masks, so a new view model rereads both hint and
            // text and moves their observers to the new LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for the hint, 1 for the
        // text. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInputEditHint((com.quavimex.arch.core.livedata.StringLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelInputEditText((com.quavimex.arch.core.livedata.StringLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id BR._all dirties the hint bit; any other id returns false and causes no rebind.
     */
    private boolean onChangeViewModelInputEditHint(com.quavimex.arch.core.livedata.StringLiveData ViewModelInputEditHint, int fieldId) {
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
        synchronized(this) {
            // Bits are read and zeroed under the lock, so changes arriving during the pass set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelInputEditHintGetValue = null;
        com.quavimex.arch.core.livedata.StringLiveData viewModelInputEditHint = null;
        java.lang.String viewModelInputEditTextGetValue = null;
        com.quavimex.arch.core.livedata.StringLiveData viewModelInputEditText = null;
        com.belvatix.module.account.viewmodel.AccountFillPageViewModel viewModel = mViewModel;

        // 0xd is 0x1 | 0x4 | 0x8, so the hint is reread when its LiveData changes, the view model
        // is replaced, or everything is invalidated. With a null view model, slot 0 is registered
        // with null and the hint becomes null.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.inputEditHint
                    viewModelInputEditHint = viewModel.getInputEditHint();
                }
                updateLiveDataRegistration(0, viewModelInputEditHint);


                if (viewModelInputEditHint != null) {
                    // read viewModel.inputEditHint.value
                    viewModelInputEditHintGetValue = viewModelInputEditHint.getValue();
                }
        }
        // 0xe is 0x2 | 0x4 | 0x8, the same rule for the text LiveData in slot 1.
        if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.inputEditText
                    viewModelInputEditText = viewModel.getInputEditText();
                }
                updateLiveDataRegistration(1, viewModelInputEditText);


                if (viewModelInputEditText != null) {
                    // read viewModel.inputEditText.value
                    viewModelInputEditTextGetValue = viewModelInputEditText.getValue();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.accountFillInputEdit.setHint(viewModelInputEditHintGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.accountFillInputEdit, viewModelInputEditTextGetValue);
        }
        // Only the full-invalidate bit attaches the watcher, so it is set up after construction
        // and not on every value change.
        if ((dirtyFlags & 0x8L) != 0) {

            com.quavimex.arch.core.base.binding.textview.ViewAdapterKt.setTextWatcher(this.accountFillInputEdit, null, null, null, accountFillInputEditandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.inputEditHint
        flag 1 (0x2L): viewModel.inputEditText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
