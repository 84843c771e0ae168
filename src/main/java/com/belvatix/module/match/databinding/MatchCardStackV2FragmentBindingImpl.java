/*
 * Binds the second card-stack fragment layout to a CardStackViewModel and shows the back button
 * only while the view model's last disliked user is non-null. A new view model or a change notice
 * from the observed LiveData sets a bit in mDirtyFlags and schedules a rebind. executeBindings
 * takes the bits, reads lastDisLikeUser, moves its observer registration to the current LiveData
 * and applies the visibility. The flags are guarded by the object's own lock so that updates from
 * observers and setters do not race the binding pass.
 */
package com.belvatix.module.match.databinding;

import androidx.annotation.Nullable;

import com.quavimex.arch.core.base.binding.view.ViewAdapterKt;
import com.belvatix.module.match.BR;
import com.belvatix.module.match.R;

public class MatchCardStackV2FragmentBindingImpl extends MatchCardStackV2FragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Child ids map to slots 2 to 10. Slot 0 is the root container and slot 1 is the back
        // button, both located through layout tags instead of ids.
        sViewsWithIds.put(R.id.profile_card_logo_img, 2);
        sViewsWithIds.put(R.id.profile_card_more_btn, 3);
        sViewsWithIds.put(R.id.profile_card_stack, 4);
        sViewsWithIds.put(R.id.profile_placeholder_view, 5);
        sViewsWithIds.put(R.id.profile_placeholder_avatar_view, 6);
        sViewsWithIds.put(R.id.profile_group, 7);
        sViewsWithIds.put(R.id.profile_unfollow_btn, 8);
        sViewsWithIds.put(R.id.profile_message_btn, 9);
        sViewsWithIds.put(R.id.profile_follow_btn, 10);
    }

    /**
     * Bit 0x1 is a lastDisLikeUser change, 0x4 is a new view model and 0x8 is a full invalidation.
     * The -1 start sets every bit until invalidateAll in the constructor replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public MatchCardStackV2FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Eleven slots hold the root, the back button and the nine ids above; bindings[2] to
        // bindings[10] line up with the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private MatchCardStackV2FragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 declares one observable field, the lastDisLikeUser LiveData, at index 0.
        super(bindingComponent, root, 1
                , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[3]
                , (com.belvatix.module.match.ui.view.CardStackView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[10]
                , (androidx.constraintlayout.widget.Group) bindings[7]
                , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[9]
                , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[6]
                , (com.belvatix.api.view.card.SearchPlaceholderView) bindings[5]
                , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[8]
        );
        // Removes the tags that let the binding find these two views, leaving their tags empty.
        this.profileBackBtn.setTag(null);
        this.profileCardStackContainer.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 0x8, so visibility is set even when no view model is ever
        // supplied. With no view model the button is hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag value means a pass is due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((com.belvatix.module.match.ui.adapter.CardUserProfileAdapter) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.belvatix.module.match.viewmodel.CardStackViewModel) variable);
        } else {
            // Unrecognised ids are not stored and report false.
            variableSet = false;
        }
        return variableSet;
    }

    public void setAdapter(@Nullable com.belvatix.module.match.ui.adapter.CardUserProfileAdapter Adapter) {
        // The adapter is only kept for getAdapter. No flag is set and no rebind is requested.
        this.mAdapter = Adapter;
    }

    public void setViewModel(@Nullable com.belvatix.module.match.viewmodel.CardStackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 lets the next pass pick up the new view model's LiveData. Passing null
            // clears the registration and hides the back button.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Index 0 matches the registration made by updateLiveDataRegistration(0, ...) in
                // executeBindings.
                return onChangeViewModelLastDisLikeUser((androidx.lifecycle.MutableLiveData<com.quavimex.arch.core.data.account.model.UserProfileModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLastDisLikeUser(androidx.lifecycle.MutableLiveData<com.quavimex.arch.core.data.account.model.UserProfileModel> ViewModelLastDisLikeUser, int fieldId) {
        // Only BR._all counts as a change. Any other field id returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying then zeroing under the lock means bits set during this pass survive for the
            // next one.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<com.quavimex.arch.core.data.account.model.UserProfileModel> viewModelLastDisLikeUser = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLastDisLikeUserViewVisibilityViewVISIBLE = false;
        com.belvatix.module.match.viewmodel.CardStackViewModel viewModel = mViewModel;
        com.quavimex.arch.core.data.account.model.UserProfileModel viewModelLastDisLikeUserGetValue = null;

        // The mask 0xd covers bits 0x1, 0x4 and 0x8. For example, a lone LiveData change gives 0x1
        // & 0xd = 1, so the block runs.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.lastDisLikeUser
                    viewModelLastDisLikeUser = viewModel.getLastDisLikeUser();
                }
                // Moves the observer to the current LiveData, or removes it when null is passed.
                // This must happen before the value is read so that later changes are seen.
                updateLiveDataRegistration(0, viewModelLastDisLikeUser);


                if (viewModelLastDisLikeUser != null) {
                    // read viewModel.lastDisLikeUser.getValue()
                    viewModelLastDisLikeUserGetValue = viewModelLastDisLikeUser.getValue();
                }


                // read viewModel.lastDisLikeUser.getValue() != null
                androidxDatabindingViewDataBindingSafeUnboxViewModelLastDisLikeUserViewVisibilityViewVISIBLE = (viewModelLastDisLikeUserGetValue) != (null);
        }
        // With mask 0xd, the back button is shown when the user is non-null and hidden when the
        // view model, the LiveData or the value is null.
        if ((dirtyFlags & 0xdL) != 0) {
            ViewAdapterKt.setIsVisible(this.profileBackBtn, androidxDatabindingViewDataBindingSafeUnboxViewModelLastDisLikeUserViewVisibilityViewVISIBLE);
        }
    }
}
