/*
 * Binds a profile view model to the profile screen. The card view gets the current user and a
 * listener, the action buttons show or hide from three boolean LiveData values, and the back
 * button calls the proxy event's onBack. Setters and LiveData observers set bits in mDirtyFlags
 * and request a rebind. executeBindings takes and clears the bits, re-registers LiveData observers
 * in slots 0 to 3, reads only the values the changed bits need, and updates views through
 * adapters. Bits 0x1 to 0x80 are inputs. Bits 0x100 to 0x800 are set only inside executeBindings
 * to record the branch taken on hideButton.
 */
package com.belvatix.module.match.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvatix.module.match.BR;
import com.belvatix.module.match.R;

/**
 * Implementing the callback listener lets the click wrapper built with id 1 route back into
 * _internalCallbackOnClick.
 */
public class MatchUserProfileActivityBindingImpl extends MatchUserProfileActivityBinding implements com.belvatix.module.match.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // placeholderView has an id but no binding expression, so it is located by id at index 7
        // instead of by tag, and its tag is not cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.placeholderView, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    public MatchUserProfileActivityBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 slots are view indices 0 to 7, where index 7 is the id-only placeholder view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MatchUserProfileActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields are the LiveData observer slots 0 to 3 used by updateLiveDataRegistration
        // and onFieldChange.
        super(bindingComponent, root, 4
            , (com.belvatix.api.view.card.CardProfileView) bindings[1]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[6]
            , (com.belvatix.api.view.card.ProfilePlaceholderView) bindings[7]
            , (android.view.View) bindings[2]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[5]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[4]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[3]
            );
        this.cardProfile.setTag(null);
        this.matchUserBackBtn.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.profileActionBgView.setTag(null);
        this.profileFollowBtn.setTag(null);
        this.profileMessageBtn.setTag(null);
        this.profileUnfollowBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.belvatix.module.match.generated.callback.OnClickListener(this, 1);
        // Needed because the back-button click listener is attached only on a pass that carries
        // the invalidate bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask tested in executeBindings, so this single bit
                // refreshes all views and re-registers all observers.
                mDirtyFlags = 0x80L;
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
        // Unknown variable ids return false so the caller knows the value was not taken. A value
        // of the wrong type throws ClassCastException.
        if (BR.listener == variableId) {
            setListener((com.belvatix.api.view.card.ProfileViewListener) variable);
        }
        else if (BR.proxyEvent == variableId) {
            setProxyEvent((com.belvatix.module.match.ui.UserProfileActivity.ProxyEvent) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.belvatix.module.match.viewmodel.UserProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.belvatix.api.view.card.ProfileViewListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x10 falls only in mask 0xd1, so a new listener re-reads the user and rebinds
            // just the profile card.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setProxyEvent(@Nullable com.belvatix.module.match.ui.UserProfileActivity.ProxyEvent ProxyEvent) {
        this.mProxyEvent = ProxyEvent;
        synchronized(this) {
            // Bit 0x20 is in no mask in executeBindings, so a new proxy event updates no view; the
            // click handler reads mProxyEvent when the click happens.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.proxyEvent);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.belvatix.module.match.viewmodel.UserProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every mask, so a new view model re-reads all four LiveData values and
            // moves every observer slot onto them.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers match the slot indices passed to updateLiveDataRegistration: 0 user, 1
        // showFollowButton, 2 showUnFollowButton, 3 hideButton.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUser((androidx.lifecycle.MutableLiveData<com.quavimex.arch.core.data.account.model.UserProfileModel>) object, fieldId);
            case 1 :
                return onChangeViewModelShowFollowButton((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelShowUnFollowButton((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelHideButton((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUser(androidx.lifecycle.MutableLiveData<com.quavimex.arch.core.data.account.model.UserProfileModel> ViewModelUser, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit and asks for a rebind. Any other
        // field id returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowFollowButton(com.quavimex.arch.core.livedata.BooleanLiveData ViewModelShowFollowButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowUnFollowButton(com.quavimex.arch.core.livedata.BooleanLiveData ViewModelShowUnFollowButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHideButton(com.quavimex.arch.core.livedata.BooleanLiveData ViewModelHideButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvatix.api.view.card.ProfileViewListener listener = mListener;
        com.belvatix.module.match.ui.UserProfileActivity.ProxyEvent proxyEvent = mProxyEvent;
        com.belvatix.module.match.viewmodel.UserProfileViewModel viewModel = mViewModel;
        com.quavimex.arch.core.livedata.BooleanLiveData viewModelShowFollowButton = null;
        java.lang.Boolean viewModelShowFollowButtonGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowFollowButtonGet = false;
        java.lang.Boolean viewModelHideButtonGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHideButtonGet = false;
        java.lang.Boolean viewModelShowUnFollowButtonGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowUnFollowButtonGet = false;
        androidx.lifecycle.MutableLiveData<com.quavimex.arch.core.data.account.model.UserProfileModel> viewModelUser = null;
        com.quavimex.arch.core.data.account.model.UserProfileModel viewModelUserGetValue = null;
        com.quavimex.arch.core.livedata.BooleanLiveData viewModelShowUnFollowButton = null;
        com.quavimex.arch.core.livedata.BooleanLiveData viewModelHideButton = null;

        // 0xdf covers every input bit except proxyEvent (0x20), since no view reads the proxy
        // event.
        if ((dirtyFlags & 0xdfL) != 0) {


            // 0xd1 is user, listener, viewModel or invalidate; a listener change also re-reads the
            // user because the card needs both together.
            if ((dirtyFlags & 0xd1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.user
                        viewModelUser = viewModel.getUser();
                    }
                    // Runs even when viewModel is null, so slot 0 always follows whatever the
                    // current view model returns, including nothing.
                    updateLiveDataRegistration(0, viewModelUser);


                    if (viewModelUser != null) {
                        // read viewModel.user.getValue()
                        viewModelUserGetValue = viewModelUser.getValue();
                    }
            }
            // hideButton is read whenever either button or the action background may change,
            // because it overrides both show flags.
            if ((dirtyFlags & 0xceL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.hideButton
                        viewModelHideButton = viewModel.getHideButton();
                    }
                    updateLiveDataRegistration(3, viewModelHideButton);


                    if (viewModelHideButton != null) {
                        // read viewModel.hideButton.getValue()
                        viewModelHideButtonGetValue = viewModelHideButton.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hideButton.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHideButtonGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHideButtonGetValue);
                // For the unfollow button, a true hideButton sets 0x200 and settles the result. A
                // false one sets 0x100, which asks for showUnFollowButton to be read.
                if((dirtyFlags & 0xccL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelHideButtonGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // The same split for the follow button: 0x800 when hidden, or 0x400 to request
                // showFollowButton.
                if((dirtyFlags & 0xcaL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelHideButtonGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            // Runs only when hideButton unboxed to false. When it is true, neither the value nor
            // the slot 1 registration is touched in this pass.
            if ((dirtyFlags & 0x400L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.showFollowButton
                        viewModelShowFollowButton = viewModel.getShowFollowButton();
                    }
                    updateLiveDataRegistration(1, viewModelShowFollowButton);


                    if (viewModelShowFollowButton != null) {
                        // read viewModel.showFollowButton.getValue()
                        viewModelShowFollowButtonGetValue = viewModelShowFollowButton.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showFollowButton.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowFollowButtonGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowFollowButtonGetValue);
            }
            // Runs only on the 0x100 branch, so showUnFollowButton is read and observed only while
            // hideButton is false.
            if ((dirtyFlags & 0x100L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.showUnFollowButton
                        viewModelShowUnFollowButton = viewModel.getShowUnFollowButton();
                    }
                    updateLiveDataRegistration(2, viewModelShowUnFollowButton);


                    if (viewModelShowUnFollowButton != null) {
                        // read viewModel.showUnFollowButton.getValue()
                        viewModelShowUnFollowButtonGetValue = viewModelShowUnFollowButton.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showUnFollowButton.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowUnFollowButtonGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowUnFollowButtonGetValue);
            }
        }
        // batch finished
        boolean viewModelHideButtonGetAtViewModelHideButtonGetViewModelShowUnFollowButtonGet = false;
        boolean viewModelHideButtonGetAtViewModelHideButtonGetViewModelShowFollowButtonGet = false;

        // Follow is gone when hidden, otherwise when not shown. For example, hideButton false with
        // showFollowButton true gives false, so it is visible; a null hideButton unboxes to false.
        if ((dirtyFlags & 0xcaL) != 0) {
                // read hideButton ? true : !showFollowButton
                viewModelHideButtonGetAtViewModelHideButtonGetViewModelShowFollowButtonGet = ((androidxDatabindingViewDataBindingSafeUnboxViewModelHideButtonGet) ? (true) : (!androidxDatabindingViewDataBindingSafeUnboxViewModelShowFollowButtonGet));
        }
        // Same rule for unfollow. hideButton false with a null showUnFollowButton gives !false,
        // which is true, so the button is gone.
        if ((dirtyFlags & 0xccL) != 0) {
                // read hideButton ? true : !showUnFollowButton
                viewModelHideButtonGetAtViewModelHideButtonGetViewModelShowUnFollowButtonGet = ((androidxDatabindingViewDataBindingSafeUnboxViewModelHideButtonGet) ? (true) : (!androidxDatabindingViewDataBindingSafeUnboxViewModelShowUnFollowButtonGet));
        }
        // batch finished
        if ((dirtyFlags & 0xd1L) != 0) {

            // Passes the user value and listener together. The user is null when there is no view
            // model or the LiveData holds no value yet.
            com.belvatix.api.view.card.CardProfileViewKt.setBindingUser(this.cardProfile, viewModelUserGetValue, listener);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // mCallback1 is created once in the constructor, so attaching it on the invalidate
            // pass only is enough for the lifetime of the binding.
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.matchUserBackBtn, mCallback1);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The action background and message button follow hideButton alone, so they use the
            // narrower 0xc8 mask without the show-flag bits.
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.setIsGone(this.profileActionBgView, androidxDatabindingViewDataBindingSafeUnboxViewModelHideButtonGet);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.setIsGone(this.profileMessageBtn, androidxDatabindingViewDataBindingSafeUnboxViewModelHideButtonGet);
        }
        if ((dirtyFlags & 0xcaL) != 0) {

            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.setIsGone(this.profileFollowBtn, viewModelHideButtonGetAtViewModelHideButtonGetViewModelShowFollowButtonGet);
        }
        if ((dirtyFlags & 0xccL) != 0) {

            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.setIsGone(this.profileUnfollowBtn, viewModelHideButtonGetAtViewModelHideButtonGetViewModelShowUnFollowButtonGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // proxyEvent
        com.belvatix.module.match.ui.UserProfileActivity.ProxyEvent proxyEvent = mProxyEvent;
        // proxyEvent != null
        boolean proxyEventJavaLangObjectNull = false;



        // Reads the proxy event at click time, so one set after binding still takes effect. If
        // none is set, the click is ignored.
        proxyEventJavaLangObjectNull = (proxyEvent) != (null);
        if (proxyEventJavaLangObjectNull) {



            proxyEvent.onBack();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.user
        flag 1 (0x2L): viewModel.showFollowButton
        flag 2 (0x4L): viewModel.showUnFollowButton
        flag 3 (0x8L): viewModel.hideButton
        flag 4 (0x10L): listener
        flag 5 (0x20L): proxyEvent
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidateAll
    flag mapping end*/
}
