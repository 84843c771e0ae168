/*
 * Binds one follower row to a user profile model using the androidx data binding framework.
 * setModel stores the model, sets a dirty bit and requests a rebind. executeBindings later reads
 * the model's username, avatar placeholder, iLiked value and small avatar Uri, and pushes them
 * into the row's views. A single dirty-flag word, guarded by synchronizing on the binding, carries
 * changes from the setter to executeBindings, which clears it before reading values.
 */
package com.belvatix.module.match.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvatix.module.match.BR;
import com.belvatix.module.match.R;

public class MatchFollowersListItemBindingImpl extends MatchFollowersListItemBinding  {

    /**
     * This layout has no included layouts, so the include table passed to mapBindings is null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have no binding expression, so mapBindings finds them by resource id. Each
        // value is the view's slot in the bindings array: 5 for the spacer and 6 for the remove
        // button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.follower_space, 5);
        sViewsWithIds.put(R.id.follower_remove_btn, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MatchFollowersListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array. Slots 0 to 4 come from binding tags in the layout,
        // and slots 5 and 6 come from the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MatchFollowersListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[1]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[3]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaTextView) bindings[4]
            , (com.qmuiteam.qmui.layout.QMUIButton) bindings[6]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the binding tags after mapping leaves these views' tags free for other use.
        this.followerAvatarContainer.setTag(null);
        this.followerDotView.setTag(null);
        this.followerFollowBtn.setTag(null);
        this.followerUsernameText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view, even before
        // any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because bit 0x2 alone already makes every block in
                // executeBindings run.
                mDirtyFlags = 0x2L;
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
        // Only the model variable is accepted. Any other id returns false and changes nothing, and
        // a value of the wrong type fails the cast.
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
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base class is 0, so nothing is observed and no field
        // change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter that runs during this
            // pass sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelAvatarPlaceholder = 0;
        java.lang.String modelUsername = null;
        int modelILiked = 0;
        android.net.Uri modelUserSmallAvatarUri = null;
        com.quavimex.arch.core.data.account.model.UserProfileModel model = mModel;
        boolean modelIntValue3value3 = false;

        // Mask 0x3 matches a model change (0x1) or a full invalidation (0x2). The read block here
        // and the apply block below use the same mask, so they always run together.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every value keeps its default: null username, null Uri,
                // placeholder 0 and iLiked 0.
                if (model != null) {
                    // read model.username
                    modelUsername = model.getUsername();
                    // read model.avatarPlaceholder
                    modelAvatarPlaceholder = model.getAvatarPlaceholder();
                    // read model.iLiked
                    modelILiked = model.getILiked();
                    // read model.userSmallAvatarUri
                    modelUserSmallAvatarUri = model.getUserSmallAvatarUri();
                }


                // read (model.iLiked) != (0)
                modelIntValue3value3 = ((modelILiked) != (0));
        }
        // Example: iLiked 2 gives true, which is passed to setIsGone for both the dot view and the
        // follow button. iLiked 0 or a null model gives false.
        if ((dirtyFlags & 0x3L) != 0) {

            com.quavimex.arch.core.base.binding.imageview.ViewAdapterKt.bindImage(this.followerAvatarContainer, modelUserSmallAvatarUri, 0, modelAvatarPlaceholder, true);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.setIsGone(this.followerDotView, modelIntValue3value3);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.setIsGone(this.followerFollowBtn, modelIntValue3value3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followerUsernameText, modelUsername);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
