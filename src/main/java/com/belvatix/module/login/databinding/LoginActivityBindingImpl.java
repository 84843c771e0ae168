/*
 * Keeps the login screen's views in step with a LoginViewModel and a LoginActivity.ProxyEvent, and
 * sends user input back to them. Setting either variable, or a change in one of ten observed
 * LiveData fields, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits under the lock, re-reads only the values whose bits are set, re-registers the
 * matching LiveData, and pushes the results to the views. Clicks and editor actions arrive through
 * numbered callback objects and are routed to the proxy event or the view model. Edits to the
 * phone field are written back into the current PhoneNumber by the inverse listener.
 */
package com.belvatix.module.login.databinding;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.quavimex.arch.core.base.binding.view.ViewAdapterKt;
import com.quavimex.arch.core.livedata.BooleanLiveData;
import com.quavimex.arch.core.livedata.IntLiveData;
import com.quavimex.arch.core.livedata.StringLiveData;
import com.belvatix.module.login.BR;
import com.belvatix.module.login.PhoneNumber;
import com.belvatix.module.login.R;
import com.belvatix.module.login.generated.callback.OnClickListener;
import com.belvatix.module.login.generated.callback.OnEditorActionListener;
import com.belvatix.module.login.ui.LoginActivity;
import com.belvatix.module.login.ui.view.OnCodeChangeListener;
import com.belvatix.module.login.viewmodel.LoginViewModel;

public class LoginActivityBindingImpl extends LoginActivityBinding implements OnClickListener.Listener, OnEditorActionListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // mapBindings has no layout tag for the top bar, so this entry places it at bindings[11].
        // No included layouts are declared.
        sViewsWithIds.put(com.belvatix.module.login.R.id.common_top_bar, 11);
    }
    // views
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIWindowInsetLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback6;
    /**
     * Each callback carries a source id that comes back in _internalCallbackOnClick or
     * _internalCallbackOnEditorAction: mCallback3, mCallback5 and mCallback6 use ids 1, 3 and 4,
     * and mCallback4 uses 2.
     */
    private final View.OnClickListener mCallback5;
    private final TextView.OnEditorActionListener mCallback4;
    private final View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etPhoneNumberandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etPhoneNumber's text changes; it is handed to the text-watcher adapter in
        // executeBindings. The typed text is stored by mutating the PhoneNumber already held in
        // lastPhoneNumber, not by calling setValue on the LiveData.
        @Override
        public void onChange() {
            // Inverse of viewModel.lastPhoneNumber.phoneNumber
            //         is viewModel.lastPhoneNumber.getValue().setPhoneNumber((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhoneNumber);
            // localize variables for thread safety
            java.lang.String viewModelLastPhoneNumberResolved = callbackArg_0;
            // viewModel
            com.belvatix.module.login.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel.lastPhoneNumber
            androidx.lifecycle.MutableLiveData<com.belvatix.module.login.PhoneNumber> viewModelLastPhoneNumber = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNotNull = false;

            viewModelJavaLangObjectNotNull = (viewModel) != (null);
            // With no view model the edit is dropped.
            if (viewModelJavaLangObjectNotNull) {


                viewModelLastPhoneNumber = viewModel.getLastPhoneNumber();

                if (viewModelLastPhoneNumber != null) {
                    com.belvatix.module.login.PhoneNumber viewModelLastPhoneNumberPhoneNumber = viewModelLastPhoneNumber.getValue();

                    // viewModel.lastPhoneNumber.getValue() != null
                    boolean viewModelLastPhoneNumberPhoneNumberJavaLangObjectNotNull = false;

                    viewModelLastPhoneNumberPhoneNumberJavaLangObjectNotNull = (viewModelLastPhoneNumberPhoneNumber) != (null);
                    // If lastPhoneNumber holds no PhoneNumber yet, the typed text is discarded.
                    if (viewModelLastPhoneNumberPhoneNumberJavaLangObjectNotNull) {



                        viewModelLastPhoneNumberPhoneNumber.setPhoneNumber(((java.lang.String) (viewModelLastPhoneNumberResolved)));
                    }
                }
            }
        }
    };
    // Structure of Dirty Flags =====================================================
    private long mDirtyFlags = -1L;
    // ===========================================================================

    public LoginActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-slot array: slot 0 is the root, slots 1 to 10 are the tagged
        // views, and slot 11 is common_top_bar from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LoginActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of local observable slots, matching localFieldId 0 to 9 in
        // onFieldChange.
        super(bindingComponent, root, 10
            , (com.qmuiteam.qmui.layout.QMUIButton) bindings[8]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaTextView) bindings[9]
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[11]
            , (com.quavimex.arch.core.common.ui.DelEditText) bindings[4]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (com.belvatix.module.login.ui.view.PinCodeView) bindings[6]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaTextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (com.quavimex.arch.core.common.ui.textview.QMUISpanTouchFixTextView2) bindings[7]
            );
        // mapBindings found these views by their layout tags. The tags are cleared once the
        // references are held.
        this.btnAction.setTag(null);
        this.btnReSend.setTag(null);
        this.etPhoneNumber.setTag(null);
        this.layoutInputPhone.setTag(null);
        this.layoutPhoneCode.setTag(null);
        this.rootLayout = (com.qmuiteam.qmui.widget.QMUIWindowInsetLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pinCode.setTag(null);
        this.tvAreaCode.setTag(null);
        this.tvLoginTips.setTag(null);
        this.tvLoginTitle.setTag(null);
        this.tvOtherLogin.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 3);
        mCallback4 = new OnEditorActionListener(this, 2);
        mCallback3 = new OnClickListener(this, 1);
        // Replaces the initial all-ones flag value with the single full-refresh bit, so the first
        // pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, leaving only flag 12 (0x1000). Every mask tested in
                // executeBindings includes 0x1000, so this one bit re-reads all values and sets
                // all views. It also reaches the listener wiring, which tests 0x1000 alone.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending. Bits are cleared only in executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, telling the caller the variable is not in this layout. A
        // value of the wrong type fails on the cast.
        if (BR.proxyEvent == variableId) {
            setProxyEvent((com.belvatix.module.login.ui.LoginActivity.ProxyEvent) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.belvatix.module.login.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProxyEvent(@Nullable com.belvatix.module.login.ui.LoginActivity.ProxyEvent ProxyEvent) {
        // Flag 10 (0x400) only reaches the 0x1400 text-watcher block. The click callbacks read
        // mProxyEvent when they fire, so they see a new value without rebinding.
        this.mProxyEvent = ProxyEvent;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.proxyEvent);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.belvatix.module.login.viewmodel.LoginViewModel ViewModel) {
        // Flag 11 (0x800) is in every view-model section mask. A new view model therefore re-reads
        // all ten LiveData and moves each registration off the old instance.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, and
        // each handler sets bit 1 << slot. For example, slot 5 (showKeyBoard) sets 0x20. Returning
        // true asks for a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelReSendTimeText((com.quavimex.arch.core.livedata.StringLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelLastPhoneNumber((androidx.lifecycle.MutableLiveData<com.belvatix.module.login.PhoneNumber>) object, fieldId);
            case 2 :
                return onChangeViewModelReSendCodeEnabled((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelLoginOtherTips((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 4 :
                return onChangeViewModelUpdatePhoneNumber((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelShowKeyBoard((com.quavimex.arch.core.livedata.IntLiveData) object, fieldId);
            case 6 :
                return onChangeViewModelPhoneLoginTips((com.quavimex.arch.core.livedata.StringLiveData) object, fieldId);
            case 7 :
                return onChangeViewModelSentPhoneNumber((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
            case 8 :
                return onChangeViewModelResetInputCode((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
            case 9 :
                return onChangeViewModelContinueEnabled((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelReSendTimeText(com.quavimex.arch.core.livedata.StringLiveData ViewModelReSendTimeText, int fieldId) {
        // Only a whole-value change (BR._all) marks the field dirty; any other field id is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastPhoneNumber(androidx.lifecycle.MutableLiveData<com.belvatix.module.login.PhoneNumber> ViewModelLastPhoneNumber, int fieldId) {
        // Fires when a new PhoneNumber is set on the LiveData. Mutating the existing one from the
        // inverse listener does not pass through here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReSendCodeEnabled(com.quavimex.arch.core.livedata.BooleanLiveData ViewModelReSendCodeEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoginOtherTips(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelLoginOtherTips, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUpdatePhoneNumber(com.quavimex.arch.core.livedata.BooleanLiveData ViewModelUpdatePhoneNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowKeyBoard(com.quavimex.arch.core.livedata.IntLiveData ViewModelShowKeyBoard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneLoginTips(com.quavimex.arch.core.livedata.StringLiveData ViewModelPhoneLoginTips, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSentPhoneNumber(com.quavimex.arch.core.livedata.BooleanLiveData ViewModelSentPhoneNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResetInputCode(com.quavimex.arch.core.livedata.BooleanLiveData ViewModelResetInputCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContinueEnabled(com.quavimex.arch.core.livedata.BooleanLiveData ViewModelContinueEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A change that arrives during
            // binding then sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the view model or a LiveData is null: null text, false, and 0.
        String viewModelReSendTimeTextGet = null;
        CharSequence viewModelLoginOtherTipsGet = null;
        LoginActivity.ProxyEvent proxyEvent = mProxyEvent;
        LoginViewModel viewModel = mViewModel;
        String phoneLoginTipsGet = null;
        StringLiveData viewModelReSendTimeText = null;
        MutableLiveData<PhoneNumber> viewModelLastPhoneNumber = null;
        String viewModelLastPhoneNumberPhoneNumberPrefix = null;
        boolean viewModelReSendCodeEnabledGet = false;
        BooleanLiveData viewModelReSendCodeEnabled = null;
        MutableLiveData<CharSequence> viewModelLoginOtherTips = null;
        BooleanLiveData viewModelUpdatePhoneNumber = null;
        boolean viewModelUpdatePhoneNumberGetNot = false;
        int viewModelShowKeyBoardGet = 0;
        IntLiveData viewModelShowKeyBoard = null;
        StringLiveData viewModelPhoneLoginTips = null;
        BooleanLiveData viewModelSentPhoneNumber = null;
        String lastPhoneNumberPhoneNumber = null;
        BooleanLiveData viewModelResetInputCode = null;
        OnCodeChangeListener viewModelOnCodeChangeListener = null;
        BooleanLiveData viewModelContinueEnabled = null;
        boolean viewModelResetInputCodeGet = false;
        boolean viewModelSentPhoneNumberGet = false;
        boolean viewModelSentPhoneNumberGetNot = false;
        String btnActionText = null;
        String tvLoginTitleText = null;
        boolean viewModelContinueEnabledGet = false;

        // 0x1bff covers flags 0 to 9, 11 and 12. A change to proxyEvent alone (0x400) skips every
        // read.
        if ((dirtyFlags & 0x1bffL) != 0) {


            // Each section mask is its own field bit plus 0x800 and 0x1000; for example, 0x1801 is
            // reSendTimeText, viewModel and full refresh.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.reSendTimeText
                        viewModelReSendTimeText = viewModel.getReSendTimeText();
                    }
                    // Called even with null, so a missing or replaced LiveData drops the observer
                    // previously held in slot 0.
                    updateLiveDataRegistration(0, viewModelReSendTimeText);


                    if (viewModelReSendTimeText != null) {
                        // read viewModel.reSendTimeText.get()
                        viewModelReSendTimeTextGet = viewModelReSendTimeText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lastPhoneNumber
                        viewModelLastPhoneNumber = viewModel.getLastPhoneNumber();
                    }
                    updateLiveDataRegistration(1, viewModelLastPhoneNumber);


                    PhoneNumber viewModelLastPhoneNumberGet = null;
                    if (viewModelLastPhoneNumber != null) {
                        // read viewModel.lastPhoneNumber.get()
                        viewModelLastPhoneNumberGet = viewModelLastPhoneNumber.getValue();
                    }
                    // With no PhoneNumber value both strings stay null, and the phone field and
                    // area code are set to null text.
                    if (viewModelLastPhoneNumberGet != null) {
                        // read viewModel.lastPhoneNumber.get().getPhoneNumber()
                        lastPhoneNumberPhoneNumber = viewModelLastPhoneNumberGet.getPhoneNumber();
                        // read viewModel.lastPhoneNumber.get().getPhoneNumberWithPrefix()
                        viewModelLastPhoneNumberPhoneNumberPrefix = viewModelLastPhoneNumberGet.getPhoneNumberWithPrefix();
                    }
            }
            // safeUnbox turns a missing LiveData or a null value into false, so the resend button
            // is then disabled.
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.reSendCodeEnabled
                        viewModelReSendCodeEnabled = viewModel.getReSendCodeEnabled();
                    }
                    updateLiveDataRegistration(2, viewModelReSendCodeEnabled);


                    // read viewModel.reSendCodeEnabled.get()
                    viewModelReSendCodeEnabledGet = ViewDataBinding.safeUnbox(viewModelReSendCodeEnabled != null ? viewModelReSendCodeEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loginOtherTips
                        viewModelLoginOtherTips = viewModel.getLoginOtherTips();
                    }
                    updateLiveDataRegistration(3, viewModelLoginOtherTips);


                    if (viewModelLoginOtherTips != null) {
                        // read viewModel.loginOtherTips.get()
                        viewModelLoginOtherTipsGet = viewModelLoginOtherTips.getValue();
                    }
            }
            // The value is negated for tvOtherLogin. A null or false updatePhoneNumber gives true,
            // so the view is shown.
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.updatePhoneNumber
                        viewModelUpdatePhoneNumber = viewModel.getUpdatePhoneNumber();
                    }
                    updateLiveDataRegistration(4, viewModelUpdatePhoneNumber);


                    // read !viewModel.updatePhoneNumber.get()
                    viewModelUpdatePhoneNumberGetNot = !ViewDataBinding.safeUnbox(viewModelUpdatePhoneNumber != null ? viewModelUpdatePhoneNumber.getValue() : null);
            }
            // A missing LiveData or null value unboxes to 0 before it is passed to showKeyboard.
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showKeyBoard
                        viewModelShowKeyBoard = viewModel.getShowKeyBoard();
                    }
                    updateLiveDataRegistration(5, viewModelShowKeyBoard);


                    // read viewModel.showKeyBoard.get()
                    viewModelShowKeyBoardGet = ViewDataBinding.safeUnbox(viewModelShowKeyBoard != null ? viewModelShowKeyBoard.getValue() : null);
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneLoginTips
                        viewModelPhoneLoginTips = viewModel.getPhoneLoginTips();
                    }
                    updateLiveDataRegistration(6, viewModelPhoneLoginTips);


                    if (viewModelPhoneLoginTips != null) {
                        // read viewModel.phoneLoginTips.get()
                        phoneLoginTipsGet = viewModelPhoneLoginTips.getValue();
                    }
            }
            // sentPhoneNumber switches the screen between phone entry and code entry. When it is
            // true the button reads res_continue and the title reads res_login_inout_code_title;
            // when false, res_login_send_code and res_login_inout_phone_number_title.
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sentPhoneNumber
                        viewModelSentPhoneNumber = viewModel.getSentPhoneNumber();
                    }
                    updateLiveDataRegistration(7, viewModelSentPhoneNumber);


                    // read viewModel.sentPhoneNumber.get()
                    viewModelSentPhoneNumberGet = ViewDataBinding.safeUnbox(viewModelSentPhoneNumber != null ? viewModelSentPhoneNumber.getValue() : null);
                if((dirtyFlags & 0x1880L) != 0) {
                    // Records the chosen branch in the local flag copy: true sets flags 14 and 16,
                    // false sets flags 13 and 15.
                    if(viewModelSentPhoneNumberGet) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }


                // read viewModel.sentPhoneNumber.get() ? res_continue : res_login_send_code
                btnActionText = this.btnAction.getResources().getString(viewModelSentPhoneNumberGet ? R.string.res_continue : R.string.res_login_send_code);
                // read viewModel.sentPhoneNumber.get() ? res_login_inout_code_title : res_login_inout_phone_number_title
                tvLoginTitleText = this.tvLoginTitle.getResources().getString(viewModelSentPhoneNumberGet ? R.string.res_login_inout_code_title : R.string.res_login_inout_phone_number_title);
                // read !viewModel.sentPhoneNumber.get()
                viewModelSentPhoneNumberGetNot = !viewModelSentPhoneNumberGet;
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resetInputCode
                        viewModelResetInputCode = viewModel.getResetInputCode();
                    }
                    // Slot 8 is re-registered so that a later reset request triggers another pass.
                    updateLiveDataRegistration(8, viewModelResetInputCode);


                    // read viewModel.resetInputCode.get()
                    viewModelResetInputCodeGet = ViewDataBinding.safeUnbox(viewModelResetInputCode != null ? viewModelResetInputCode.getValue() : null);
            }
            // onCodeChangeListener is not observed. It is re-read only when the view model is set
            // or on a full refresh.
            if ((dirtyFlags & 0x1800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onCodeChangeListener
                        viewModelOnCodeChangeListener = viewModel.getOnCodeChangeListener();
                    }
            }
            // 0x1a00 is continueEnabled, viewModel and full refresh.
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.continueEnabled
                        viewModelContinueEnabled = viewModel.getContinueEnabled();
                    }
                    updateLiveDataRegistration(9, viewModelContinueEnabled);


                    // read viewModel.continueEnabled.get()
                    viewModelContinueEnabledGet = ViewDataBinding.safeUnbox(viewModelContinueEnabled != null ? viewModelContinueEnabled.getValue() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1a00L) != 0) {

            // A null continueEnabled unboxes to false, leaving the button disabled.
            this.btnAction.setEnabled(viewModelContinueEnabledGet);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            TextViewBindingAdapter.setText(this.btnAction, btnActionText);
            // When sentPhoneNumber is true, btnReSend and layoutPhoneCode are shown while
            // layoutInputPhone and tvLoginTips are gone. When it is false, the reverse applies.
            ViewAdapterKt.setIsGone(this.btnReSend, viewModelSentPhoneNumberGetNot);
            ViewAdapterKt.setIsGone(this.layoutInputPhone, viewModelSentPhoneNumberGet);
            ViewAdapterKt.setIsGone(this.layoutPhoneCode, viewModelSentPhoneNumberGetNot);
            ViewAdapterKt.setIsGone(this.tvLoginTips, viewModelSentPhoneNumberGet);
            TextViewBindingAdapter.setText(this.tvLoginTitle, tvLoginTitleText);
        }
        // Listeners are wired only on a full-refresh pass, at construction or after invalidateAll.
        // Their targets are read when they fire, so ordinary changes need no rewiring.
        if ((dirtyFlags & 0x1000L) != 0) {

            // btnAction uses source 3 (clickContinue), btnReSend 4 (sendCode), etPhoneNumber's
            // editor action 2, and tvAreaCode 1 (selectAreaCode).
            ViewAdapterKt.onDebounceClick(this.btnAction, mCallback5);
            ViewAdapterKt.onDebounceClick(this.btnReSend, mCallback6);
            this.etPhoneNumber.setOnEditorActionListener(mCallback4);
            ViewAdapterKt.onDebounceClick(this.tvAreaCode, mCallback3);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            this.btnReSend.setEnabled(viewModelReSendCodeEnabledGet);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            TextViewBindingAdapter.setText(this.btnReSend, viewModelReSendTimeTextGet);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            // TextViewBindingAdapter.setText skips text that is unchanged. Writing back the number
            // the inverse listener just stored therefore leaves the field as it is.
            TextViewBindingAdapter.setText(this.etPhoneNumber, lastPhoneNumberPhoneNumber);
            TextViewBindingAdapter.setText(this.tvAreaCode, viewModelLastPhoneNumberPhoneNumberPrefix);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            com.quavimex.arch.core.base.binding.edittext.ViewAdapterKt.showKeyboard(this.etPhoneNumber, viewModelShowKeyBoardGet);
        }
        if ((dirtyFlags & 0x1400L) != 0) {

            // Runs when proxyEvent changes or on a full refresh. It gives the text-watcher adapter
            // the current proxy event and the inverse listener for etPhoneNumber.
            com.quavimex.arch.core.base.binding.textview.ViewAdapterKt.setTextWatcher(this.etPhoneNumber, null, null, proxyEvent, etPhoneNumberandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1800L) != 0) {

            this.pinCode.setOnCodeChangeListener(viewModelOnCodeChangeListener);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            // reset receives the current value, true or false, whenever resetInputCode or the view
            // model is dirty.
            this.pinCode.reset(viewModelResetInputCodeGet);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            TextViewBindingAdapter.setText(this.tvLoginTips, phoneLoginTipsGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            TextViewBindingAdapter.setText(this.tvOtherLogin, viewModelLoginOtherTipsGet);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            // Unlike the setIsGone calls above, this takes a visible flag rather than a gone flag.
            ViewAdapterKt.setIsVisible(this.tvOtherLogin, viewModelUpdatePhoneNumberGetNot);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Ids match those given to the callbacks in the constructor; id 2 belongs to the
        // editor-action path. A click is ignored when its target is null.
        switch (sourceId) {
            case 1: {
                // proxyEvent.selectAreaCode()
                LoginActivity.ProxyEvent proxyEvent = mProxyEvent;
                if (proxyEvent != null) {
                    proxyEvent.selectAreaCode();
                }
                break;
            }
            case 3: {
                // proxyEvent.clickContinue()
                LoginActivity.ProxyEvent proxyEvent = mProxyEvent;
                if (proxyEvent != null) {
                    proxyEvent.clickContinue();
                }
                break;
            }
            case 4: {
                // viewModel.sendCode()
                LoginViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.sendCode();
                }
                break;
            }
        }
    }
    @Override
    public final boolean _internalCallbackOnEditorAction(int sourceId, TextView callbackArg_0, int callbackArg_1, KeyEvent callbackArg_2) {
        // proxyEvent.onEditorAction(actionId)
        LoginActivity.ProxyEvent proxyEvent = mProxyEvent;
        // Returning false when no proxy event is set leaves the action unconsumed, so the
        // TextView's default handling applies.
        return proxyEvent != null ? proxyEvent.onEditorAction(callbackArg_1) : false;
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.reSendTimeText
        flag 1 (0x2L): viewModel.lastPhoneNumber
        flag 2 (0x4L): viewModel.reSendCodeEnabled
        flag 3 (0x8L): viewModel.loginOtherTips
        flag 4 (0x10L): viewModel.updatePhoneNumber
        flag 5 (0x20L): viewModel.showKeyBoard
        flag 6 (0x40L): viewModel.phoneLoginTips
        flag 7 (0x80L): viewModel.sentPhoneNumber
        flag 8 (0x100L): viewModel.resetInputCode
        flag 9 (0x200L): viewModel.continueEnabled
        flag 10 (0x400L): proxyEvent
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): android.databinding.multiTypeDirtyFlag
        flag 13 (0x2000L), flag 15 (0x8000L): !viewModel.sentPhoneNumber.get()
        flag 14 (0x4000L), flag 16 (0x10000L): viewModel.sentPhoneNumber.get()
    flag mapping end*/
}
