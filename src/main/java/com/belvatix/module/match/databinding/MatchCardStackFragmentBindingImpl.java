/*
 * Binds the card-stack fragment layout to a CardStackViewModel so that the back button's
 * visibility follows whether the view model's last disliked user holds a value. Setters and
 * LiveData callbacks set bits in mDirtyFlags and ask for a rebind. executeBindings later takes
 * those bits, re-reads lastDisLikeUser, re-registers its observer and applies the visibility.
 * Every read and write of the flags happens under the object's own lock, so a change made while a
 * pass runs sets fresh bits for the next pass.
 */
package com.belvatix.module.match.databinding;

import androidx.annotation.Nullable;

import com.quavimex.arch.core.base.binding.view.ViewAdapterKt;
import com.belvatix.module.match.BR;
import com.belvatix.module.match.R;

public class MatchCardStackFragmentBindingImpl extends MatchCardStackFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each child view id to its slot in the bindings array. Slot 0 is the root container
        // and slot 1 is the back button; both are found by their layout tags rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_card_stack, 2);
        sViewsWithIds.put(R.id.profile_placeholder_view, 3);
        sViewsWithIds.put(R.id.profile_action_bg_view, 4);
        sViewsWithIds.put(R.id.profile_group, 5);
        sViewsWithIds.put(R.id.profile_unfollow_btn, 6);
        sViewsWithIds.put(R.id.profile_message_btn, 7);
        sViewsWithIds.put(R.id.profile_follow_btn, 8);
    }

    /**
     * Bit 0x1 marks a change inside lastDisLikeUser, 0x4 marks a new view model and 0x8 marks a
     * full invalidation. Starting at -1 sets every bit until the constructor's invalidateAll
     * narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public MatchCardStackFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Nine slots cover the root container, the back button and the seven ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MatchCardStackFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One local field is declared: the observed lastDisLikeUser LiveData, tracked as field 0.
        super(bindingComponent, root, 1
                , (android.view.View) bindings[4]
                , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[1]
                , (com.belvatix.module.match.ui.view.CardStackView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[8]
                , (androidx.constraintlayout.widget.Group) bindings[5]
                , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[7]
                , (com.belvatix.api.view.card.ProfilePlaceholderView) bindings[3]
                , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[6]
        );
        // Clears the layout tags that were used to locate these two views while the bindings were
        // mapped.
        this.profileBackBtn.setTag(null);
        this.profileCardStackContainer.setTag(null);
        setRootTag(root);
        // Forces the first pass to run with bit 0x8, so the back button's visibility is applied
        // even before any view model is set.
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
            // Any set bit counts as pending, including one that executeBindings does not test.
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
            // An unknown id leaves both fields unchanged and reports false, so the caller learns
            // that the variable does not belong to this layout.
            variableSet = false;
        }
        return variableSet;
    }

    public void setAdapter(@Nullable com.belvatix.module.match.ui.adapter.CardUserProfileAdapter Adapter) {
        // Only stores the reference. No dirty bit is set, no rebind is requested, and
        // executeBindings never reads it.
        this.mAdapter = Adapter;
    }

    public void setViewModel(@Nullable com.belvatix.module.match.viewmodel.CardStackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 makes the next pass re-read lastDisLikeUser from the new view model, or hide
            // the back button when the new view model is null.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Field 0 is the LiveData registered in executeBindings. Other ids are not
                // observed, so they return false and cause no rebind.
                return onChangeViewModelLastDisLikeUser((androidx.lifecycle.MutableLiveData<com.quavimex.arch.core.data.account.model.UserProfileModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLastDisLikeUser(androidx.lifecycle.MutableLiveData<com.quavimex.arch.core.data.account.model.UserProfileModel> ViewModelLastDisLikeUser, int fieldId) {
        // Only a whole-object change notice sets bit 0x1. Returning true tells the base class to
        // schedule a rebind.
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
            // The flags are copied and zeroed in one locked step, so a change that arrives during
            // this pass sets bits that trigger another pass instead of being lost.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<com.quavimex.arch.core.data.account.model.UserProfileModel> viewModelLastDisLikeUser = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLastDisLikeUserViewVisibilityViewVISIBLE = false;
        com.belvatix.module.match.viewmodel.CardStackViewModel viewModel = mViewModel;
        com.quavimex.arch.core.data.account.model.UserProfileModel viewModelLastDisLikeUserGetValue = null;

        // 0xd is 0x1 | 0x4 | 0x8. For example, flags 0x4 give 0x4 & 0xd = 4 and run the block,
        // while a lone 0x2 gives 0 and skips it.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.lastDisLikeUser
                    viewModelLastDisLikeUser = viewModel.getLastDisLikeUser();
                }
                // Registers the current LiveData as field 0 and drops any earlier registration;
                // with a null view model, null is passed and nothing stays observed.
                updateLiveDataRegistration(0, viewModelLastDisLikeUser);


                if (viewModelLastDisLikeUser != null) {
                    // read viewModel.lastDisLikeUser.getValue()
                    viewModelLastDisLikeUserGetValue = viewModelLastDisLikeUser.getValue();
                }


                // read viewModel.lastDisLikeUser.getValue() != null
                androidxDatabindingViewDataBindingSafeUnboxViewModelLastDisLikeUserViewVisibilityViewVISIBLE = (viewModelLastDisLikeUserGetValue) != (null);
        }
        // The flag is true only when the LiveData exists and holds a non-null user. A null view
        // model, a null LiveData or a null value all leave it false.
        if ((dirtyFlags & 0xdL) != 0) {
            ViewAdapterKt.setIsVisible(this.profileBackBtn, androidxDatabindingViewDataBindingSafeUnboxViewModelLastDisLikeUserViewVisibilityViewVISIBLE);
        }
    }
}
