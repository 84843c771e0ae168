/*
 * Binds a user profile model and an owner flag onto a list row with an avatar, name and gender/age
 * text, a follow button, an unfollow button and a red dot. The setters record which input changed
 * as a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * reads only the model fields the changed inputs affect, and pushes the results through view
 * adapters. Bits 0x1 (model), 0x2 (isOwner) and 0x4 (invalidateAll) are inputs. Bits 0x8 to 0x100
 * are set only inside executeBindings to record which branch of a conditional was taken. All flag
 * access is guarded by synchronized(this).
 */
package com.belvatix.module.match.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvatix.module.match.BR;

public class MatchProfileActionListItemBindingImpl extends MatchProfileActionListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.qmuiteam.qmui.layout.QMUIConstraintLayout rootLayout;

    public MatchProfileActionListItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 slots are view indices 0 to 6. No included layouts or id-only views are passed, so
        // every view is found through its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MatchProfileActionListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which is why
        // onFieldChange has nothing to handle. The indices map each view to the constructor
        // argument the parent class expects.
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[1]
            , (com.qmuiteam.qmui.layout.QMUIButton) bindings[6]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[2]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to locate each view, so they don't linger on the
        // views.
        this.friendAvatarImage.setTag(null);
        this.friendFollowBtn.setTag(null);
        this.friendRedDotImage.setTag(null);
        this.friendUnfollowBtn.setTag(null);
        this.friendUserInfoText.setTag(null);
        this.friendUserNameText.setTag(null);
        this.rootLayout = (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces the first bind to fill every view before any setter has been called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned here rather than OR-ed: 0x4 falls inside both masks used
                // in executeBindings (0x7 and 0x5), so it alone reaches every view.
                mDirtyFlags = 0x4L;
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
        // Returns false for variable ids this layout doesn't declare, so the caller can tell it
        // was ignored. A value of the wrong type fails the cast with ClassCastException.
        if (BR.model == variableId) {
            setModel((com.quavimex.arch.core.data.account.model.UserProfileModel) variable);
        }
        else if (BR.isOwner == variableId) {
            setIsOwner((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.quavimex.arch.core.data.account.model.UserProfileModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 falls in mask 0x5, so a new model refreshes the avatar, texts and follow
            // button, and through 0x7 the red dot and unfollow button too.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setIsOwner(@Nullable java.lang.Boolean IsOwner) {
        this.mIsOwner = IsOwner;
        synchronized(this) {
            // Bit 0x2 falls only in mask 0x7, so an owner change refreshes the red dot and
            // unfollow button but not the avatar or texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isOwner);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the flags under the lock, so any setter that runs during the
        // bind sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavimex.arch.core.data.account.model.UserProfileModel model = mModel;
        java.lang.Boolean isOwner = mIsOwner;
        boolean modelBlocked = false;
        java.lang.String modelUsername = null;
        boolean modelIsMatched = false;
        boolean modelILiked = false;
        java.lang.String modelGenderAndAge = null;
        boolean modelILikedBooleanTrueModelIsMatched = false;
        int modelAvatarPlaceholder = 0;
        android.net.Uri modelUserBigAvatarUri = null;
        boolean modelBlockedBooleanTrueNotIsOwnerb = false;
        boolean modelHasViewedFalse = false;
        boolean modelHasViewed = false;
        boolean isOwnerb = false;
        boolean notIsOwnerb = false;
        boolean modelHasViewedFalseIsOwnerbBooleanFalse = false;

        if ((dirtyFlags & 0x7L) != 0) {
            // If only isOwner changed (0x2), mask 0x5 fails, so the username, avatar and iLiked
            // reads are skipped.
            if ((dirtyFlags & 0x5L) != 0) {

                if (model != null) {
                    // read model.username
                    modelUsername = model.getUsername();
                    // read model.avatarPlaceholder
                    modelAvatarPlaceholder = model.getAvatarPlaceholder();
                    // read model.genderAndAge
                    modelGenderAndAge = model.getGenderAndAge();
                    // read model.userBigAvatarUri
                    modelUserBigAvatarUri = model.getUserBigAvatarUri();
                    // read model.iLiked
                    modelILiked = model.getILiked() != 0;
                }
                // Records the branch: a liked model sets 0x40 and short-circuits the follow rule.
                // Otherwise 0x20 asks for isMatched to be read below.
                if(modelILiked) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // hasViewed and blocked are re-read on any input change, because the red dot and
                // unfollow rules combine them with isOwner.
                if (model != null) {
                    // read model.hasViewed
                    modelHasViewed = model.getHasViewed() != 0;
                    // read model.blocked
                    modelBlocked = model.getBlocked() != 0;
                }

                // read model.hasViewed == false
                modelHasViewedFalse = !modelHasViewed;
            if(modelHasViewedFalse) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
            // 0x10 means blocked, which decides the unfollow rule without isOwner. 0x8 means not
            // blocked, so !isOwner is needed.
            if(modelBlocked) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        // batch finished

        if ((dirtyFlags & 0x20L) != 0) {

                // Reached only when iLiked was 0. For example, iLiked 0 and isMatched 1 gives
                // true, so the follow button is gone.
                if (model != null) {
                    // read model.isMatched
                    modelIsMatched = model.isMatched() != 0;
                }
        }
        // 0x108 is "not blocked" (0x8) or "not viewed" (0x100), the only cases whose result
        // depends on isOwner. safeUnbox turns a null isOwner into false.
        if ((dirtyFlags & 0x108L) != 0) {

                // read isOwner ?: false
                isOwnerb = ViewDataBinding.safeUnbox(isOwner);
            if ((dirtyFlags & 0x8L) != 0) {
                // read !(isOwner ?: false)
                notIsOwnerb = !isOwnerb;
            }
        }

        // Unfollow is gone when blocked or not owner. For example, blocked 0 with isOwner true
        // gives false, so the button shows. The dot shows only when unviewed and owner: hasViewed
        // 0 with isOwner null gives false, so it is hidden.
        if ((dirtyFlags & 0x7L) != 0) {
                // read model.blocked ? true : !(isOwner ?: false)
                modelBlockedBooleanTrueNotIsOwnerb = ((modelBlocked) ? (true) : (notIsOwnerb));
                // read model.hasViewed == false ? (isOwner ?: false) : false
                modelHasViewedFalseIsOwnerbBooleanFalse = ((modelHasViewedFalse) ? (isOwnerb) : (false));
        }
        // Follow is gone once the user is liked or matched. Both default to false when model is
        // null, so the button then stays visible.
        if ((dirtyFlags & 0x5L) != 0) {
                // read model.iLiked ? true : model.isMatched
                modelILikedBooleanTrueModelIsMatched = ((modelILiked) ? (true) : (modelIsMatched));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // Loads the avatar URI with the model's placeholder resource. The 0 and true arguments
            // are passed to the adapter unchanged.
            com.quavimex.arch.core.base.binding.imageview.ViewAdapterKt.bindImage(this.friendAvatarImage, modelUserBigAvatarUri, 0, modelAvatarPlaceholder, true);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.setIsGone(this.friendFollowBtn, modelILikedBooleanTrueModelIsMatched);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.friendUserInfoText, modelGenderAndAge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.friendUserNameText, modelUsername);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // These two views depend on isOwner as well as the model, so they use the wider 0x7
            // mask.
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.setIsVisible(this.friendRedDotImage, modelHasViewedFalseIsOwnerbBooleanFalse);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.setIsGone(this.friendUnfollowBtn, modelBlockedBooleanTrueNotIsOwnerb);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): isOwner
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
