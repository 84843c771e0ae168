/*
 * Data-binding implementation for one friends row. The public constructor maps the inflated tree
 * into six slots, hands five views to the base class and marks everything dirty. setModel, or
 * setVariable with BR.model, stores the model, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the dirty bits under the instance lock, reads the model
 * once and writes the avatar, the dot's visibility and both texts. mDirtyFlags is the only state
 * shared between the setters and the binding pass, and it is always guarded by synchronized(this).
 */
package com.belvatix.module.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvatix.module.message.BR;
import com.belvatix.module.message.R;

/**
 * Binds one row of the friends list to its UserProfileModel: avatar, unread dot (shown while
 * hasViewed is 0), username and the distance and gender line. The unfollow button is found by id
 * only; the adapter handles its taps.
 */
public class MessageFriendsListItemBindingImpl extends MessageFriendsListItemBinding  {

    /**
     * Null, so mapBindings has no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by id alone rather than by a binding tag. The unfollow button goes
        // to slot 5, which the super call casts to QMUIAlphaImageButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.message_unfollow_btn, 5);
    }
    /**
     * The root LinearLayout is slot 0. It is kept only so that its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MessageFriendsListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the slot count: 0 is the root, 1 to 4 are the bound views and 5 is the unfollow
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MessageFriendsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the base class's field order, not slot order, so slot 4 (info
        // text) comes before slot 3 (username text). The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[1]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[2]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // mapBindings has already used these tags to find the views, so they are cleared here.
        this.messageAvatarImage.setTag(null);
        this.messageRedDotImage.setTag(null);
        this.messageUserInfoText.setTag(null);
        this.messageUserNameText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x2, so the first binding pass writes every view even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs because 0x2 already stands for everything.
                // executeBindings tests 0x3, so either bit rebinds all four views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from any setModel or invalidateAll until the next executeBindings
            // zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable is accepted. Any other id stores nothing and returns false.
        if (BR.model == variableId) {
            setModel((com.quavimex.arch.core.data.account.model.UserProfileModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.quavimex.arch.core.data.account.model.UserProfileModel Model) {
        // Only the flag update below is synchronized, not this field write.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it here.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passed 0 tracked fields, so no field change ever needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen together under the lock. A setModel that arrives
            // during the pass sets a fresh bit and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model is null: placeholder 0, null texts and uri, and
        // modelViewed false, which leaves the red dot visible.
        int modelAvatarPlaceholder = 0;
        java.lang.String modelUsername = null;
        java.lang.String modelDistanceAndGender = null;
        android.net.Uri modelUserSmallAvatarUri = null;
        boolean modelViewed = false;
        com.quavimex.arch.core.data.account.model.UserProfileModel model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    modelUsername = model.getUsername();
                    modelDistanceAndGender = model.getDistanceAndGender();
                    modelAvatarPlaceholder = model.getAvatarPlaceholder();
                    modelUserSmallAvatarUri = model.getUserSmallAvatarUri();
                    // For example, hasViewed 0 gives false and the dot shows, while 1 gives true
                    // and the dot is hidden.
                    modelViewed = model.getHasViewed() != 0;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Loads the small avatar uri, using the model's placeholder.
            com.quavimex.arch.core.base.binding.imageview.ViewAdapterKt.bindImage(this.messageAvatarImage, modelUserSmallAvatarUri, 0, modelAvatarPlaceholder, true);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.setIsGone(this.messageRedDotImage, modelViewed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageUserNameText, modelUsername);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageUserInfoText, modelDistanceAndGender);
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll overwrites it with 0x2 before the
     * first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
