/*
 * Connects the account profile layout to an AccountProfileViewModel and to a fragment ProxyEvent
 * handler. The constructor maps the inflated views, clears their tags, builds nine click listeners
 * and requests a full bind. Setters and LiveData change callbacks OR bits into the shared
 * mDirtyFlags word under the object lock. executeBindings then takes and clears that word and
 * refreshes only the views whose bits are set. LiveData values feed the texts, the avatar image
 * and the new-followers visibility, while every click is forwarded to ProxyEvent.clickView
 * together with the clicked view.
 */
package com.belvatix.module.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvatix.module.account.BR;
import com.belvatix.module.account.R;

/**
 * Serves as the Listener for the numbered click listeners built in the constructor, each created
 * with this object and a source id from 1 to 9.
 */
public class AccountProfileFragmentBindingImpl extends AccountProfileFragmentBinding implements com.belvatix.module.account.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the three title texts are looked up by resource id; they take no bound values and
        // land in slots 17 to 19 of the twenty-slot array that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.account_profile_feed_title_text, 17);
        sViewsWithIds.put(R.id.account_profile_following_title_text, 18);
        sViewsWithIds.put(R.id.account_profile_followers_title_text, 19);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;

    public AccountProfileFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns 20 entries in the slot order the private
        // constructor casts from; sIncludes is null because this layout has no included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private AccountProfileFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observed local fields, matching the LiveData slots 0 to 7 used by
        // updateLiveDataRegistration and onFieldChange. Each cast depends on the slot order, so a
        // view of another type at a slot throws ClassCastException here.
        super(bindingComponent, root, 8
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[1]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[2]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaButton) bindings[16]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaButton) bindings[13]
            , (com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[12]
            , (com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedScrollLayout) bindings[0]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaButton) bindings[14]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaButton) bindings[15]
            );
        // Clears the tag of each of the 17 views that receive a value or click handler, including
        // the root scroll container; the three title texts from sViewsWithIds keep theirs.
        this.accountAvatarContainer.setTag(null);
        this.accountAvatarIv.setTag(null);
        this.accountFaqBtn.setTag(null);
        this.accountFilterBtn.setTag(null);
        this.accountProfileEditBtn.setTag(null);
        this.accountProfileFeedContainer.setTag(null);
        this.accountProfileFeedCountText.setTag(null);
        this.accountProfileFollowersCountText.setTag(null);
        this.accountProfileFollowersView.setTag(null);
        this.accountProfileFollowingContainer.setTag(null);
        this.accountProfileFollowingCountText.setTag(null);
        this.accountProfileInfoText.setTag(null);
        this.accountProfileNameText.setTag(null);
        this.accountProfileNewFollowersText.setTag(null);
        this.accountProfileScrollContainer.setTag(null);
        this.accountProfileVipBtn.setTag(null);
        this.accountSettingsBtn.setTag(null);
        // Stores this binding as the root's tag, which is how the binding library finds an
        // existing binding for a view later.
        setRootTag(root);
        // listeners
        mCallback27 = new com.belvatix.module.account.generated.callback.OnClickListener(this, 5);
        // Source ids pair with views in executeBindings as 1 avatar container, 2 edit, 3 feed, 4
        // following, 5 followers, 6 filter, 7 VIP, 8 settings, 9 FAQ; _internalCallbackOnClick
        // handles all of them the same way.
        mCallback23 = new com.belvatix.module.account.generated.callback.OnClickListener(this, 1);
        mCallback30 = new com.belvatix.module.account.generated.callback.OnClickListener(this, 8);
        mCallback28 = new com.belvatix.module.account.generated.callback.OnClickListener(this, 6);
        mCallback24 = new com.belvatix.module.account.generated.callback.OnClickListener(this, 2);
        mCallback31 = new com.belvatix.module.account.generated.callback.OnClickListener(this, 9);
        mCallback25 = new com.belvatix.module.account.generated.callback.OnClickListener(this, 3);
        mCallback29 = new com.belvatix.module.account.generated.callback.OnClickListener(this, 7);
        mCallback26 = new com.belvatix.module.account.generated.callback.OnClickListener(this, 4);
        // Leaves only bit 0x400 set, so the first executeBindings reads every LiveData and wires
        // all nine click handlers.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x400 alone. Every mask tested in executeBindings includes
     * 0x400, so that single bit forces a complete refresh, after which a rebind is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit counts as pending work, including the proxyEvent bit 0x100 that by itself
     * updates no view.
     */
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
     * Routes a variable to its typed setter by BR id. A value of the wrong type fails the cast
     * with ClassCastException, and an unknown id returns false with nothing changed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.proxyEvent == variableId) {
            setProxyEvent((com.belvatix.module.account.ui.fragment.AccountProfileFragment.ProxyEvent) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.belvatix.module.account.viewmodel.AccountProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x100 lies outside every mask in executeBindings, so a new handler redraws nothing. It
     * still takes effect because click handling reads mProxyEvent at the moment of each click.
     */
    public void setProxyEvent(@Nullable com.belvatix.module.account.ui.fragment.AccountProfileFragment.ProxyEvent ProxyEvent) {
        this.mProxyEvent = ProxyEvent;
        // The dirty word is shared with the LiveData callbacks and executeBindings, so every write
        // to it takes the object lock.
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.proxyEvent);
        super.requestRebind();
    }
    /**
     * Bit 0x200 is part of each per-property mask, so a new or null view model re-reads all eight
     * LiveData fields and re-points their observers. It is not in 0x400, so the click wiring is
     * left as it is.
     */
    public void setViewModel(@Nullable com.belvatix.module.account.viewmodel.AccountProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when the LiveData observed in slot localFieldId changes; slot numbers match the
     * updateLiveDataRegistration calls in executeBindings. A true result asks for a rebind, and
     * slots outside 0 to 7 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast assumes slot 0 was registered with a StringLiveData, which
                // executeBindings ensures by registering viewModel.getFeedCount() there.
                return onChangeViewModelFeedCount((com.quavimex.arch.core.livedata.StringLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelUserName((com.quavimex.arch.core.livedata.StringLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelUserInfo((com.quavimex.arch.core.livedata.StringLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelHasNewFollowers((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelAvatarPhoto((androidx.lifecycle.MutableLiveData<android.net.Uri>) object, fieldId);
            case 5 :
                return onChangeViewModelVipCellTitle((com.quavimex.arch.core.livedata.StringLiveData) object, fieldId);
            case 6 :
                return onChangeViewModelFollowingCount((com.quavimex.arch.core.livedata.StringLiveData) object, fieldId);
            case 7 :
                return onChangeViewModelFollowersCount((com.quavimex.arch.core.livedata.StringLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only for a whole-value change (BR._all); any other field id returns false and
     * marks nothing. The seven handlers below follow the same rule with bits 0x2 through 0x80.
     */
    private boolean onChangeViewModelFeedCount(com.quavimex.arch.core.livedata.StringLiveData ViewModelFeedCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(com.quavimex.arch.core.livedata.StringLiveData ViewModelUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserInfo(com.quavimex.arch.core.livedata.StringLiveData ViewModelUserInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasNewFollowers(com.quavimex.arch.core.livedata.BooleanLiveData ViewModelHasNewFollowers, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatarPhoto(androidx.lifecycle.MutableLiveData<android.net.Uri> ViewModelAvatarPhoto, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVipCellTitle(com.quavimex.arch.core.livedata.StringLiveData ViewModelVipCellTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFollowingCount(com.quavimex.arch.core.livedata.StringLiveData ViewModelFollowingCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFollowersCount(com.quavimex.arch.core.livedata.StringLiveData ViewModelFollowersCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the dirty word under the lock, so changes that arrive during this pass set
     * fresh bits for the next one. Example: feedCount emits, slot 0 sets 0x1, and only the 0x601
     * block and the feed count text run. setViewModel sets 0x200, which matches all eight property
     * blocks but not the 0x400 click block.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFeedCountGetValue = null;
        // Read once per pass. A null view model leaves every LiveData local null, so the texts
        // receive null, the avatar gets a null Uri and setIsVisible gets false.
        com.belvatix.module.account.viewmodel.AccountProfileViewModel viewModel = mViewModel;
        android.net.Uri viewModelAvatarPhotoValue = null;
        java.lang.String viewModelFollowingCountGetValue = null;
        com.quavimex.arch.core.livedata.StringLiveData viewModelFollowersCount = null;
        com.quavimex.arch.core.livedata.BooleanLiveData viewModelHasNewFollowers = null;
        java.lang.String viewModelUserInfoGetValue = null;
        java.lang.String viewModelVipCellTitleGetValue = null;
        com.quavimex.arch.core.livedata.StringLiveData viewModelFollowingCount = null;
        com.quavimex.arch.core.livedata.StringLiveData viewModelFeedCount = null;
        com.quavimex.arch.core.livedata.StringLiveData viewModelVipCellTitle = null;
        androidx.lifecycle.MutableLiveData<android.net.Uri> viewModelAvatarPhoto = null;
        java.lang.String viewModelUserNameGetValue = null;
        java.lang.String viewModelFollowersCountGetValue1 = null;
        boolean viewModelHasNewFollowersGetValue = false;
        com.quavimex.arch.core.livedata.StringLiveData viewModelUserName = null;
        com.quavimex.arch.core.livedata.StringLiveData viewModelUserInfo = null;

        // 0x6ff covers bits 0 to 7, 9 and 10 but not the proxyEvent bit 0x100, so a change to the
        // handler alone skips all LiveData reads.
        if ((dirtyFlags & 0x6ffL) != 0) {


            // 0x601 is feedCount, view model or full refresh; each block below uses the same
            // pattern with its own property bit.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.feedCount
                        viewModelFeedCount = viewModel.getFeedCount();
                    }
                    // Re-points slot 0 at the current LiveData and drops the observer on a
                    // replaced one; passing null stops observing the slot.
                    updateLiveDataRegistration(0, viewModelFeedCount);


                    // A null LiveData leaves the string null, and the feed count text later
                    // receives that null.
                    if (viewModelFeedCount != null) {
                        // read viewModel.feedCount.getValue()
                        viewModelFeedCountGetValue = viewModelFeedCount.getValue();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.getUserName();
                    }
                    updateLiveDataRegistration(1, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.getValue()
                        viewModelUserNameGetValue = viewModelUserName.getValue();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userInfo
                        viewModelUserInfo = viewModel.getUserInfo();
                    }
                    updateLiveDataRegistration(2, viewModelUserInfo);


                    if (viewModelUserInfo != null) {
                        // read viewModel.userInfo.getValue()
                        viewModelUserInfoGetValue = viewModelUserInfo.getValue();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasNewFollowers
                        viewModelHasNewFollowers = viewModel.getHasNewFollowers();
                    }
                    updateLiveDataRegistration(3, viewModelHasNewFollowers);


                    // safeUnbox turns a null Boolean into false, so an unset value reaches
                    // setIsVisible as false rather than throwing on unboxing.
                    if (viewModelHasNewFollowers != null) {
                        // read viewModel.hasNewFollowers.getValue()
                        viewModelHasNewFollowersGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasNewFollowers.getValue());
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.avatarPhoto
                        viewModelAvatarPhoto = viewModel.getAvatarPhoto();
                    }
                    updateLiveDataRegistration(4, viewModelAvatarPhoto);


                    if (viewModelAvatarPhoto != null) {
                        // read viewModel.avatarPhoto.getValue()
                        viewModelAvatarPhotoValue = viewModelAvatarPhoto.getValue();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.vipCellTitle
                        viewModelVipCellTitle = viewModel.getVipCellTitle();
                    }
                    updateLiveDataRegistration(5, viewModelVipCellTitle);


                    if (viewModelVipCellTitle != null) {
                        // read viewModel.vipCellTitle.getValue()
                        viewModelVipCellTitleGetValue = viewModelVipCellTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.followingCount
                        viewModelFollowingCount = viewModel.getFollowingCount();
                    }
                    updateLiveDataRegistration(6, viewModelFollowingCount);


                    if (viewModelFollowingCount != null) {
                        // read viewModel.followingCount.getValue()
                        viewModelFollowingCountGetValue = viewModelFollowingCount.getValue();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.followersCount
                        viewModelFollowersCount = viewModel.getFollowersCount();
                    }
                    updateLiveDataRegistration(7, viewModelFollowersCount);


                    if (viewModelFollowersCount != null) {
                        // read viewModel.followersCount.getValue()
                        viewModelFollowersCountGetValue1 = viewModelFollowersCount.getValue();
                    }
            }
        }
        // Click handlers are wired only on a full refresh because the listener objects are final
        // and never change; each is handed to onDebounceClick with its view.
        if ((dirtyFlags & 0x400L) != 0) {

            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.accountAvatarContainer, this.mCallback23);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.accountFaqBtn, this.mCallback31);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.accountFilterBtn, this.mCallback28);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.accountProfileEditBtn, this.mCallback24);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.accountProfileFeedContainer, this.mCallback25);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.accountProfileFollowersView, this.mCallback27);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.accountProfileFollowingContainer, this.mCallback26);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.accountProfileVipBtn, this.mCallback29);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.accountSettingsBtn, this.mCallback30);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // Runs when avatarPhoto or the view model changes; the Uri is null whenever either of
            // them is absent.
            com.quavimex.arch.core.base.binding.imageview.ViewAdapterKt.bindImage(this.accountAvatarIv, viewModelAvatarPhotoValue, 0, 0, true);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountProfileFeedCountText, viewModelFeedCountGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountProfileFollowersCountText, viewModelFollowersCountGetValue1);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountProfileFollowingCountText, viewModelFollowingCountGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountProfileInfoText, viewModelUserInfoGetValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountProfileNameText, viewModelUserNameGetValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.setIsVisible(this.accountProfileNewFollowersText, viewModelHasNewFollowersGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // The VIP button takes its label from vipCellTitle and also carries click source 7.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountProfileVipBtn, viewModelVipCellTitleGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids 1 to 9 all take the same path, so the handler can tell clicks apart only by
        // the View it receives; any other id does nothing.
        switch (sourceId) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9: {
                // localize variables for thread safety
                // proxyEvent
                com.belvatix.module.account.ui.fragment.AccountProfileFragment.ProxyEvent proxyEvent = mProxyEvent;
                // proxyEvent != null
                boolean proxyEventJavaLangObjectNull = false;



                // mProxyEvent was copied to a local first, so a concurrent setProxyEvent cannot
                // null it between this check and the call. With no handler set, the click is
                // dropped.
                proxyEventJavaLangObjectNull = (proxyEvent) != (null);
                if (proxyEventJavaLangObjectNull) {




                    proxyEvent.clickView(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.feedCount
        flag 1 (0x2L): viewModel.userName
        flag 2 (0x4L): viewModel.userInfo
        flag 3 (0x8L): viewModel.hasNewFollowers
        flag 4 (0x10L): viewModel.avatarPhoto
        flag 5 (0x20L): viewModel.vipCellTitle
        flag 6 (0x40L): viewModel.followingCount
        flag 7 (0x80L): viewModel.followersCount
        flag 8 (0x100L): proxyEvent
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
