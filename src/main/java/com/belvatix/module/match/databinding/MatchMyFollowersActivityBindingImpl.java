/*
 * Implements the my-followers binding. It watches three Boolean LiveData values of
 * MyFollowersViewModel, plus the view model itself, and maps them onto view visibility, the
 * refresh spinner and the refresh listener. setViewModel, or onFieldChange for an observed
 * LiveData, sets one bit in mDirtyFlags. executeBindings then takes and clears those bits and
 * reruns only the blocks whose masks they match. The refreshing state is two-way: an inverse
 * listener writes the layout's state back into the view model's LiveData.
 */
package com.belvatix.module.match.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvatix.module.match.BR;
import com.belvatix.module.match.R;

public class MatchMyFollowersActivityBindingImpl extends MatchMyFollowersActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These two views have no binding expression, so mapBindings finds them by id and puts
        // them in slots 8 and 9.
        sViewsWithIds.put(R.id.followers_root_view, 8);
        sViewsWithIds.put(R.id.common_top_bar, 9);
    }
    // views
    @NonNull
    private final com.quavimex.arch.core.common.ui.statusbar.StatusBarPaddingLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener followersRefreshLayoutrefreshingAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the refresh layout reports a change in its refreshing state. It reads that
        // state and writes it into the view model's isRefreshing LiveData.
        @Override
        public void onChange() {
            // Inverse of viewModel.refreshing.getValue()
            //         is viewModel.refreshing.setValue((boolean) callbackArg_0)
            boolean callbackArg_0 = com.quavimex.arch.core.base.binding.refresh.ViewAdapterKt.isRefreshing(followersRefreshLayout);
            // localize variables for thread safety
            // viewModel
            com.belvatix.module.match.viewmodel.MyFollowersViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // If the view model or its LiveData is missing, the new value is simply dropped;
            // nothing is kept for later.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.refreshing != null
                boolean viewModelRefreshingJavaLangObjectNull = false;
                // viewModel.refreshing
                com.quavimex.arch.core.livedata.BooleanLiveData viewModelRefreshing = viewModel.isRefreshing();

                viewModelRefreshingJavaLangObjectNull = (viewModelRefreshing) != (null);
                if (viewModelRefreshingJavaLangObjectNull) {




                    // If this LiveData is being observed, the write comes back as flag 0x4 and a
                    // later setRefreshing call with the same value.
                    viewModelRefreshing.setValue(((boolean) callbackArg_0));
                }
            }
        }
    };

    public MatchMyFollowersActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 slots: 0 to 7 come from binding tags and 8 and 9 from the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MatchMyFollowersActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots watched through updateLiveDataRegistration: 0 is
        // followersEmpty, 1 is newFollowersEmpty and 2 is isRefreshing.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[9]
            , (android.view.View) bindings[4]
            , (com.quavimex.arch.core.common.ui.emptyview.EmptyView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.allFollowersTitleText.setTag(null);
        this.categoriesListRv.setTag(null);
        this.categoriesTitleText.setTag(null);
        this.dividerLineView.setTag(null);
        this.followersEmptyView.setTag(null);
        this.followersListRv.setTag(null);
        this.followersRefreshLayout.setTag(null);
        // Slot 0 is the layout root, cast to the status-bar padding layout.
        this.mboundView0 = (com.quavimex.arch.core.common.ui.statusbar.StatusBarPaddingLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 matches every mask in executeBindings, so one full pass reads all
                // values and re-registers all three LiveData.
                mDirtyFlags = 0x10L;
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
        // Only the viewModel id is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.belvatix.module.match.viewmodel.MyFollowersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.belvatix.module.match.viewmodel.MyFollowersViewModel ViewModel) {
        // Bit 0x8 is part of every mask, so the next pass re-reads all three LiveData and the
        // refresh listener and moves the observers onto the new model's LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateLiveDataRegistration. Returning true
        // tells the base class to schedule a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFollowersEmpty((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelNewFollowersEmpty((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelIsRefreshing((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFollowersEmpty(com.quavimex.arch.core.livedata.BooleanLiveData ViewModelFollowersEmpty, int fieldId) {
        // Only a whole-value change (BR._all), which is how a LiveData update is reported, sets
        // the bit; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewFollowersEmpty(com.quavimex.arch.core.livedata.BooleanLiveData ViewModelNewFollowersEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRefreshing(com.quavimex.arch.core.livedata.BooleanLiveData ViewModelIsRefreshing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        boolean viewModelFollowersEmptyBoolean0 = false;
        boolean viewModelNewFollowersEmptyBoolean0 = false;
        boolean viewModelIsRefreshingBoolean0 = false;
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener viewModelRefreshListener = null;
        boolean viewModelFollowersEmptyBoolean0Int1 = false;
        com.belvatix.module.match.viewmodel.MyFollowersViewModel viewModel = mViewModel;

        // 0x1f is the union of the four masks below, so if no bit is set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


                // read viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
            // 0x19 combines followersEmpty (0x1), the view model (0x8) and a full invalidation
            // (0x10).
            if ((dirtyFlags & 0x19L) != 0) {

                    // read viewModel.followersEmpty
                    com.quavimex.arch.core.livedata.BooleanLiveData viewModelFollowersEmpty = null;
                    if (viewModelJavaLangObjectNull) {
                        viewModelFollowersEmpty = viewModel.getFollowersEmpty();
                    }

                    // Puts an observer on slot 0 for this LiveData and drops any earlier one. A
                    // null value only removes the old registration.
                    updateLiveDataRegistration(0, viewModelFollowersEmpty);


                    // read viewModel.followersEmpty.getValue()
                    java.lang.Boolean viewModelFollowersEmptyGetValue = null;
                    // safeUnbox below turns a null LiveData or a null value into false.
                    if (viewModelFollowersEmpty != null) {
                        viewModelFollowersEmptyGetValue = viewModelFollowersEmpty.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.followersEmpty.getValue())
                    viewModelFollowersEmptyBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFollowersEmptyGetValue);
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.followersEmpty.getValue())
                    viewModelFollowersEmptyBoolean0Int1 = androidx.databinding.ViewDataBinding.safeUnbox(!viewModelFollowersEmptyBoolean0);
            }
            // 0x1a combines newFollowersEmpty (0x2) with 0x8 and 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read viewModel.newFollowersEmpty
                    com.quavimex.arch.core.livedata.BooleanLiveData viewModelNewFollowersEmpty = null;
                    if (viewModelJavaLangObjectNull) {
                        viewModelNewFollowersEmpty = viewModel.getNewFollowersEmpty();
                    }

                    updateLiveDataRegistration(1, viewModelNewFollowersEmpty);


                    // read viewModel.newFollowersEmpty.getValue()
                    java.lang.Boolean viewModelNewFollowersEmptyGetValue = null;
                    if (viewModelNewFollowersEmpty != null) {
                        viewModelNewFollowersEmptyGetValue = viewModelNewFollowersEmpty.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.newFollowersEmpty.getValue())
                    viewModelNewFollowersEmptyBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNewFollowersEmptyGetValue);
            }
            // 0x18 holds only the view-model and full-invalidation bits. The refresh listener
            // comes from a plain getter and is not observed, so a LiveData change never re-reads
            // it.
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModelJavaLangObjectNull) {
                    // read viewModel.refreshListener
                    viewModelRefreshListener = viewModel.getRefreshListener();
                }
            }
            // 0x1c combines isRefreshing (0x4) with 0x8 and 0x10.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read viewModel.isRefreshing
                    com.quavimex.arch.core.livedata.BooleanLiveData viewModelIsRefreshing = null;
                    if (viewModelJavaLangObjectNull) {
                        viewModelIsRefreshing = viewModel.isRefreshing();
                    }

                    updateLiveDataRegistration(2, viewModelIsRefreshing);


                    // read viewModel.isRefreshing.getValue()
                    java.lang.Boolean viewModelIsRefreshingGetValue = null;
                    if (viewModelIsRefreshing != null) {
                        viewModelIsRefreshingGetValue = viewModelIsRefreshing.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isRefreshing.getValue())
                    viewModelIsRefreshingBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsRefreshingGetValue);
            }
        }
        // Example: followersEmpty true gives true for the title and the list and false for the
        // empty view. A null view model or null value gives the reverse, so the empty view gets
        // true.
        if ((dirtyFlags & 0x19L) != 0) {

            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.setIsGone(this.allFollowersTitleText, viewModelFollowersEmptyBoolean0);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.setIsGone(this.followersEmptyView, viewModelFollowersEmptyBoolean0Int1);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.setIsGone(this.followersListRv, viewModelFollowersEmptyBoolean0);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // A true newFollowersEmpty is passed to the categories list, its title and the divider
            // alike.
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.setIsGone(this.categoriesListRv, viewModelNewFollowersEmptyBoolean0);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.setIsGone(this.categoriesTitleText, viewModelNewFollowersEmptyBoolean0);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.setIsGone(this.dividerLineView, viewModelNewFollowersEmptyBoolean0);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Example: after the LiveData in slot 2 changes, dirtyFlags is 0x4, so only this block
            // and the 0x1c read above run.
            com.quavimex.arch.core.base.binding.refresh.ViewAdapterKt.setRefreshing(this.followersRefreshLayout, viewModelIsRefreshingBoolean0);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The view model's listener and the inverse listener above go to the adapter together.
            // This call runs only under bit 0x8 or 0x10.
            com.quavimex.arch.core.base.binding.refresh.ViewAdapterKt.setOnRefreshListener(this.followersRefreshLayout, viewModelRefreshListener, followersRefreshLayoutrefreshingAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.followersEmpty
        flag 1 (0x2L): viewModel.newFollowersEmpty
        flag 2 (0x4L): viewModel.isRefreshing
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
