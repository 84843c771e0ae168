/*
 * Concrete binding for the new-followers row: it maps the inflated views into the base class
 * fields, tracks pending work in a dirty-flag bitmask, and pushes the model's username and small
 * avatar into the views. setModel and invalidateAll set a bit and request a rebind;
 * executeBindings later copies and clears the flags under the lock and updates both views when
 * either bit is set. No observable fields are registered, so onFieldChange never reports a change.
 */
package com.belvatix.module.match.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvatix.module.match.BR;
import com.belvatix.module.match.R;

public class MatchNewFollowersListItemBindingImpl extends MatchNewFollowersListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expressions get fixed slots in the bindings array: the
        // avatar container at 3 and the follow button at 4, while slots 0 to 2 hold the root, the
        // avatar image and the username text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.follower_avatar_container, 3);
        sViewsWithIds.put(R.id.follower_follow_btn, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MatchNewFollowersListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills an array of 5 slots, matching the indices cast
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MatchNewFollowersListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[3]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[1]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[4]
            );
        // Resets the tags of the views found without an id entry once mapping has used them.
        this.followUsernameText.setTag(null);
        this.followerAvatarImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of the flag field with 0x2, so the first bind reads
        // the model or binds empty values when none is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x2 bit is set, and executeBindings still matches it with the 0x3 mask,
                // so a full rebind runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means executeBindings still has work; there are no included child
        // bindings to ask.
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
        // Only the model variable is recognised; any other id returns false and changes nothing,
        // and a value of the wrong type fails the cast.
        if (BR.model == variableId) {
            setModel((com.quavimex.arch.core.data.account.model.UserProfileModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.quavimex.arch.core.data.account.model.UserProfileModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // The bit is OR-ed in under the same lock that executeBindings uses to take and clear
            // the flags, so a change made during a bind is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding are told the model changed before the rebind is scheduled.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask together means flags set afterwards start a fresh mask
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelUsername = null;
        int modelAvatarPlaceholder = 0;
        android.net.Uri modelUserSmallAvatarUri = null;
        com.quavimex.arch.core.data.account.model.UserProfileModel model = mModel;

        // Mask 0x3 covers both the model bit and the invalidate-all bit; after setModel alone
        // dirtyFlags is 0x1, and 0x1 & 0x3 = 1, so the model is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the defaults stay as they are: null username, null uri and
                // placeholder 0, and these are still pushed to the views.
                if (model != null) {
                    // read model.avatarPlaceholder
                    modelAvatarPlaceholder = model.getAvatarPlaceholder();
                    // read model.username
                    modelUsername = model.getUsername();
                    // read model.userSmallAvatarUri
                    modelUserSmallAvatarUri = model.getUserSmallAvatarUri();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.followUsernameText, modelUsername);
            // The text and the avatar are set in the same pass, so both always reflect the same
            // model.
            com.quavimex.arch.core.base.binding.imageview.ViewAdapterKt.bindImage(this.followerAvatarImage, modelUserSmallAvatarUri, 0, modelAvatarPlaceholder, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
