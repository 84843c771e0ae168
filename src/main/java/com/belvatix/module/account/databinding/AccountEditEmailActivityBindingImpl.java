/*
 * Binds the email editing screen to its view model in both directions. Setting the view model or
 * proxy event stores it, ORs a bit into mDirtyFlags and requests a rebind. Each LiveData change
 * reaches onFieldChange, which sets that field's bit. executeBindings then takes and clears the
 * bits, re-reads only the fields whose masks match, re-registers their observers and updates text,
 * visibility and enabled state. User typing runs the opposite way through the inverse listener
 * into viewModel.email, and a button click goes through the callback to proxyEvent.sendEmail().
 */
package com.belvatix.module.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvatix.module.account.BR;

/**
 * Implements the listener interface so the send button's click comes back into
 * _internalCallbackOnClick with source id 1.
 */
public class AccountEditEmailActivityBindingImpl extends AccountEditEmailActivityBinding implements com.belvatix.module.account.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIWindowInsetLayout mboundView0;
    /**
     * Null when the included app bar view is absent from the inflated layout.
     */
    @NonNull
    private final com.quavimex.arch.core.databinding.CommonAppbarIncludeBinding mboundView01;
    /**
     * Created once in the constructor and attached to the button on the first full bind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener accountInputEmailEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the edit text content changes: it reads the current text and writes it into
        // viewModel.email. A null view model or a null email LiveData drops the edit silently.
        @Override
        public void onChange() {
            // Inverse of viewModel.email.value
            //         is viewModel.email.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(accountInputEmailEdit);
            // localize variables for thread safety
            // viewModel.email != null
            boolean viewModelEmailJavaLangObjectNull = false;
            // viewModel.email
            com.quavimex.arch.core.livedata.StringLiveData viewModelEmail = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.belvatix.module.account.viewmodel.EditEmailViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmail = viewModel.getEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {




                    viewModelEmail.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public AccountEditEmailActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 is the root layout, 1 to 5 are the bound child views and 6 is the
        // included app bar view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AccountEditEmailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData observer slots, ids 0 to 3, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 4
                , (android.widget.TextView) bindings[4]
                , (com.quavimex.arch.core.common.ui.DelEditText) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (com.qmuiteam.qmui.layout.QMUIButton) bindings[5]
                );
        // Clears the tags mapBindings used to find each view, leaving the views untagged for
        // normal use.
        this.accountEmailErrorTips.setTag(null);
        this.accountInputEmailEdit.setTag(null);
        this.accountInputEmailTips.setTag(null);
        this.accountInputEmailVerifiedTips.setTag(null);
        this.accountSendEmailBtn.setTag(null);
        this.mboundView0 = (com.qmuiteam.qmui.widget.QMUIWindowInsetLayout) bindings[0];
        this.mboundView0.setTag(null);
        Object childBinding = bindings[6];
        this.mboundView01 = childBinding != null ? com.quavimex.arch.core.databinding.CommonAppbarIncludeBinding.bind((android.view.View)childBinding) : null;
        // Associates this binding with the root view so the static bind path can find it again.
        setRootTag(root);
        // listeners
        mCallback34 = new com.belvatix.module.account.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind; until it runs, no LiveData is observed and no watcher or
        // click listener is attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 alone is enough because every mask tested in
                // executeBindings includes it, for example 0x61 = 0x40 | 0x20 | 0x1.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1 or the 0x40 from invalidateAll, means
            // executeBindings still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, so the caller can tell the
        // value was not applied.
        boolean variableSet = true;
        if (BR.proxyEvent == variableId) {
            setProxyEvent((com.belvatix.module.account.ui.EditEmailActivity.ProxyEvent) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.belvatix.module.account.viewmodel.EditEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProxyEvent(@Nullable com.belvatix.module.account.ui.EditEmailActivity.ProxyEvent ProxyEvent) {
        this.mProxyEvent = ProxyEvent;
        synchronized(this) {
            // 0x10 is outside every mask in executeBindings, because proxyEvent is read only when
            // the button is clicked.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.proxyEvent);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.belvatix.module.account.viewmodel.EditEmailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every per-field mask (0x61, 0x62, 0x64, 0x68), so a new view model
            // re-reads and re-registers all four LiveData fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration; returning true
        // tells the base class to schedule another rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmailVerified((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelEmail((com.quavimex.arch.core.livedata.StringLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelCanSendEmail((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelErrorMessage((com.quavimex.arch.core.livedata.StringLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmailVerified(com.quavimex.arch.core.livedata.BooleanLiveData ViewModelEmailVerified, int fieldId) {
        // LiveData changes arrive with fieldId BR._all; any other id leaves the flags unchanged
        // and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(com.quavimex.arch.core.livedata.StringLiveData ViewModelEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanSendEmail(com.quavimex.arch.core.livedata.BooleanLiveData ViewModelCanSendEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(com.quavimex.arch.core.livedata.StringLiveData ViewModelErrorMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives while views are being
            // updated sets fresh bits and gets a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        java.lang.Boolean viewModelEmailVerifiedGetValue = null;
        boolean viewModelEmailVerifiedSafeUnbox = false;
        java.lang.String viewModelEmailGetValue = null;
        int viewModelEmailVerifiedTipsGoneViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelCanSendEmailGetValue = null;
        boolean viewModelCanSendEmailSafeUnbox = false;
        com.belvatix.module.account.ui.EditEmailActivity.ProxyEvent proxyEvent = mProxyEvent;
        int viewModelEmailVerifiedTipsVisibleViewGONEViewVISIBLE = 0;
        com.belvatix.module.account.viewmodel.EditEmailViewModel viewModel = mViewModel;
        com.quavimex.arch.core.livedata.StringLiveData viewModelErrorMessage = null;
        java.lang.String viewModelErrorMessageGetValue = null;
        com.quavimex.arch.core.livedata.BooleanLiveData viewModelEmailVerified = null;
        java.lang.String viewModelEmailGetValue1 = null;
        com.quavimex.arch.core.livedata.BooleanLiveData viewModelCanSendEmail = null;
        com.quavimex.arch.core.livedata.StringLiveData viewModelEmail = null;

        // 0x6f is 0x40 | 0x20 | 0x8 | 0x4 | 0x2 | 0x1; a change to proxyEvent alone (0x10) reads
        // nothing here.
        if ((dirtyFlags & 0x6fL) != 0) {


                if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.emailVerified
                            viewModelEmailVerified = viewModel.getEmailVerified();
                        }
                        // Moves slot 0's observer to the current LiveData, or drops it when null,
                        // so a replaced view model no longer drives these views.
                        updateLiveDataRegistration(0, viewModelEmailVerified);


                        // A null LiveData and a null value both end as false after safeUnbox. That
                        // shows the unverified state: input tips VISIBLE, verified tips GONE.
                        if (viewModelEmailVerified != null) {
                            // read viewModel.emailVerified.getValue()
                            viewModelEmailVerifiedGetValue = viewModelEmailVerified.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.emailVerified.getValue())
                        viewModelEmailVerifiedSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmailVerifiedGetValue);
                    // Records the branch taken in bits 0x80 to 0x400 of the local copy only;
                    // mDirtyFlags was already cleared and never receives them.
                    if((dirtyFlags & 0x61L) != 0) {
                        if(viewModelEmailVerifiedSafeUnbox) {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                        }
                    }


                    // read viewModel.emailVerified.getValue() ? View.GONE : View.VISIBLE
                    viewModelEmailVerifiedTipsGoneViewVISIBLEViewGONE = ((viewModelEmailVerifiedSafeUnbox) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.emailVerified.getValue() ? View.VISIBLE : View.GONE
                    viewModelEmailVerifiedTipsVisibleViewGONEViewVISIBLE = ((viewModelEmailVerifiedSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.email
                            viewModelEmail = viewModel.getEmail();
                        }
                        // Slot 1 tracks the email LiveData, so edits written back by the inverse
                        // listener also mark bit 0x2.
                        updateLiveDataRegistration(1, viewModelEmail);


                        if (viewModelEmail != null) {
                            // read viewModel.email.getValue()
                            viewModelEmailGetValue = viewModelEmail.getValue();
                        }


                        // The value pushed to the edit text; it stays null when the view model or
                        // its email field is null.
                        viewModelEmailGetValue1 = viewModelEmailGetValue;
                }
                if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.canSendEmail
                            viewModelCanSendEmail = viewModel.getCanSendEmail();
                        }
                        // Slot 2 observes canSendEmail, so the button's enabled state follows it.
                        updateLiveDataRegistration(2, viewModelCanSendEmail);


                        // A missing LiveData or null value unboxes to false, leaving the button
                        // disabled.
                        if (viewModelCanSendEmail != null) {
                            // read viewModel.canSendEmail.getValue()
                            viewModelCanSendEmailGetValue = viewModelCanSendEmail.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canSendEmail.getValue())
                        viewModelCanSendEmailSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanSendEmailGetValue);
                }
                if ((dirtyFlags & 0x68L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.errorMessage
                            viewModelErrorMessage = viewModel.getErrorMessage();
                        }
                        // Slot 3 observes errorMessage, so error text updates without a new view
                        // model.
                        updateLiveDataRegistration(3, viewModelErrorMessage);


                        if (viewModelErrorMessage != null) {
                            // read viewModel.errorMessage.getValue()
                            viewModelErrorMessageGetValue = viewModelErrorMessage.getValue();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x68L) != 0) {

            // Runs for changes to errorMessage, the view model or a full invalidation; a null
            // message clears the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountEmailErrorTips, viewModelErrorMessageGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Pushes the model's email into the field; what the user types returns through the
            // inverse listener, which writes to the same LiveData.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountInputEmailEdit, viewModelEmailGetValue1);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Runs only on full invalidation (0x40), once after construction, so setting a new
            // view model does not attach the watcher again; the watcher triggers
            // accountInputEmailEditandroidTextAttrChanged.
            com.quavimex.arch.core.base.binding.textview.ViewAdapterKt.setTextWatcher(this.accountInputEmailEdit, null, null, null, accountInputEmailEditandroidTextAttrChanged);
            // Routes button clicks to mCallback34, which forwards them to
            // _internalCallbackOnClick.
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.accountSendEmailBtn, mCallback34);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The two visibilities are always opposite: emailVerified true gives input tips GONE
            // and verified tips VISIBLE, and false or null gives the reverse.
            this.accountInputEmailTips.setVisibility(viewModelEmailVerifiedTipsGoneViewVISIBLEViewGONE);
            this.accountInputEmailVerifiedTips.setVisibility(viewModelEmailVerifiedTipsVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Set whenever canSendEmail, the view model or everything is dirty; false when either
            // is missing.
            this.accountSendEmailBtn.setEnabled(viewModelCanSendEmailSafeUnbox);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // proxyEvent != null
        boolean proxyEventJavaLangObjectNull = false;
        // proxyEvent
        com.belvatix.module.account.ui.EditEmailActivity.ProxyEvent proxyEvent = mProxyEvent;



        // sourceId is not checked because the button is the only callback, built with id 1; with
        // no proxyEvent set, the click does nothing.
        proxyEventJavaLangObjectNull = (proxyEvent) != (null);
        if (proxyEventJavaLangObjectNull) {


            proxyEvent.sendEmail();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.emailVerified
        flag 1 (0x2L): viewModel.email
        flag 2 (0x4L): viewModel.canSendEmail
        flag 3 (0x8L): viewModel.errorMessage
        flag 4 (0x10L): proxyEvent
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.emailVerified.getValue() ? View.GONE : View.VISIBLE
        flag 8 (0x100L): viewModel.emailVerified.getValue() ? View.GONE : View.VISIBLE
        flag 9 (0x200L): viewModel.emailVerified.getValue() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.emailVerified.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
