/*
 * Implements the location feed list binding by recording what changed in a bit mask of dirty flags
 * and applying only the affected view updates on the next binding pass. Setting the refresh agent
 * or view model, or a change in one of three observed LiveData values (location address,
 * hide-header flag, refreshing state), ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the mask under the instance lock, reads values with null
 * checks, re-registers the LiveData observers and pushes text, visibility, refreshing state,
 * listener and adapter to the views.
 */
package com.belvatix.module.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvatix.module.feed.BR;
import com.belvatix.module.feed.R;
import com.belvatix.module.feed.viewmodel.LocationFeedListViewModel;

public class FeedLocationFeedListActivityBindingImpl extends FeedLocationFeedListActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the top bar's id to binding slot 5. Slots 0 to 4 hold the other bound views in the
        // order the private constructor casts them: root, refresh layout, list, header layout,
        // city text.
        sViewsWithIds.put(R.id.common_top_bar, 5);
    }
    @NonNull
    private final com.quavimex.arch.core.common.ui.statusbar.StatusBarPaddingLayout mboundView0;
    // Writes the layout's refreshing state back to refreshAgent.isRefreshing
    private androidx.databinding.InverseBindingListener feedListRefreshLayoutrefreshingAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // If the agent or its refreshing LiveData is null, this value is dropped and nothing
            // is written back.
            boolean callbackArg_0 = com.quavimex.arch.core.base.binding.refresh.ViewAdapterKt.isRefreshing(feedListRefreshLayout);
            // localize variables for thread safety
            // refreshAgent
            com.quavimex.arch.core.base.binding.refresh.RefreshAgent refreshAgentGet = null;
            // refreshAgent != null
            boolean refreshAgentJavaLangObjectNull = false;
            // refreshAgent.isRefreshing()
            com.quavimex.arch.core.livedata.BooleanLiveData refreshAgentRefreshing = null;
            // refreshAgent.isRefreshing() != null
            boolean refreshAgentRefreshingJavaLangObjectNull = false;
            refreshAgentGet = mRefreshAgent;

            refreshAgentJavaLangObjectNull = (refreshAgentGet) != (null);
            if (refreshAgentJavaLangObjectNull) {

                refreshAgentRefreshing = refreshAgentGet.isRefreshing();

                refreshAgentRefreshingJavaLangObjectNull = (refreshAgentRefreshing) != (null);
                if (refreshAgentRefreshingJavaLangObjectNull) {

                    refreshAgentRefreshing.setValue(((boolean) callbackArg_0));
                }
            }
        }
    };

    public FeedLocationFeedListActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array, indexes 0 to 5, which the private constructor
        // unpacks into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FeedLocationFeedListActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData slots this binding observes. It matches localFieldId 0
        // to 2 in onFieldChange and the updateLiveDataRegistration calls in executeBindings.
        super(bindingComponent, root, 3
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Clears the tags on the bound views once they have been collected into the array.
        this.feedCityText.setTag(null);
        this.feedHeaderLayout.setTag(null);
        this.feedListRefreshLayout.setTag(null);
        this.feedListRv.setTag(null);
        this.mboundView0 = (com.quavimex.arch.core.common.ui.statusbar.StatusBarPaddingLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass, so the views are filled
        // even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 5 alone refreshes everything, because every mask tested in executeBindings
                // (0x2c, 0x33, 0x31, 0x32, 0x28) includes bit 0x20. That is why this assigns
                // rather than ORs.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change was recorded that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than refreshAgent and viewModel, so callers can tell the
        // variable was ignored.
        boolean variableSet = true;
        if (BR.refreshAgent == variableId) {
            setRefreshAgent((com.quavimex.arch.core.base.binding.refresh.RefreshAgent) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((LocationFeedListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRefreshAgent(@Nullable com.quavimex.arch.core.base.binding.refresh.RefreshAgent RefreshAgent) {
        this.mRefreshAgent = RefreshAgent;
        synchronized(this) {
            // Bit 0x8 makes the next pass re-read the refreshing LiveData (mask 0x2c) and re-apply
            // the listener and adapter (mask 0x28). It does not touch the address or header.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.refreshAgent);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable LocationFeedListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 re-runs both view model blocks (masks 0x31 and 0x32), re-reading the
            // address and hide-header LiveData and re-registering their observers.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used when the LiveData was registered in executeBindings: 0
        // address, 1 hide header, 2 refreshing. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLocationAddress((com.quavimex.arch.core.livedata.StringLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelHideHeader((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
            case 2 :
                return onChangeRefreshAgentIsRefreshing((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLocationAddress(com.quavimex.arch.core.livedata.StringLiveData ViewModelLocationAddress, int fieldId) {
        // Only a whole-value change, BR._all, marks the address dirty. A new address sets bit 0x1,
        // which satisfies masks 0x33 and 0x31, so only the city text is rebound.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHideHeader(com.quavimex.arch.core.livedata.BooleanLiveData ViewModelHideHeader, int fieldId) {
        // A new hide-header value sets 0x2, selecting masks 0x33 and 0x32, so only the header
        // visibility is recomputed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshAgentIsRefreshing(com.quavimex.arch.core.livedata.BooleanLiveData RefreshAgentIsRefreshing, int fieldId) {
        // A new refreshing value sets 0x4, which only mask 0x2c contains. Only the refresh
        // layout's refreshing state is re-applied; the listener and adapter block (0x28) is
        // skipped.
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
        // Copying and zeroing the flags under the lock means changes recorded while the views are
        // being updated set fresh bits and are handled on a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isRefreshing = false;
        java.lang.Boolean refreshAgentIsRefreshingGetValue = null;
        java.lang.String viewModelLocationAddressGet = null;
        boolean viewModelHideHeaderGet = false;
        java.lang.Boolean viewModelHideHeaderGetValue = null;
        com.chad.library.adapter.base.BaseQuickAdapter adapter = null;
        com.quavimex.arch.core.base.binding.refresh.RefreshAgent.OnRefreshAndLoadMoreListener listener = null;
        com.quavimex.arch.core.livedata.BooleanLiveData viewModelHideHeader = null;
        com.quavimex.arch.core.livedata.BooleanLiveData refreshAgentIsRefreshing = null;
        com.quavimex.arch.core.base.binding.refresh.RefreshAgent refreshAgent = mRefreshAgent;
        com.quavimex.arch.core.livedata.StringLiveData viewModelLocationAddress = null;
        LocationFeedListViewModel viewModel = mViewModel;
        boolean refreshAgentJavaLangObjectNull = false;

        // Runs when the refreshing LiveData, the agent itself or everything is dirty.
        if ((dirtyFlags & 0x2cL) != 0) {

            refreshAgentJavaLangObjectNull = (refreshAgent) != (null);
            if (refreshAgentJavaLangObjectNull) {
                // read refreshAgent.isRefreshing
                refreshAgentIsRefreshing = refreshAgent.isRefreshing();
            }
            // Re-registers slot 2 on each pass so the observer follows the current agent's
            // LiveData; with a null agent the slot is given null.
            updateLiveDataRegistration(2, refreshAgentIsRefreshing);


            // safeUnbox turns a missing agent, LiveData or value into false, so the layout is then
            // told it is not refreshing.
            if (refreshAgentIsRefreshing != null) {
                // read refreshAgent.isRefreshing.getValue()
                refreshAgentIsRefreshingGetValue = refreshAgentIsRefreshing.getValue();
            }


            // read safeUnbox(refreshAgent.isRefreshing.getValue())
            isRefreshing = androidx.databinding.ViewDataBinding.safeUnbox(refreshAgentIsRefreshingGetValue);
        }
        // 0x33 is the union of the two view model masks below, so this outer check skips work only
        // when neither the address nor the hide-header value needs reading.
        if ((dirtyFlags & 0x33L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.locationAddress
                    viewModelLocationAddress = viewModel.getLocationAddress();
                }
                // Registers slot 0 for the address LiveData. A null view model or value leaves the
                // text null, and that null is what reaches the city text.
                updateLiveDataRegistration(0, viewModelLocationAddress);


                if (viewModelLocationAddress != null) {
                    // read viewModel.locationAddress.getValue()
                    viewModelLocationAddressGet = viewModelLocationAddress.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hideHeader
                    viewModelHideHeader = viewModel.getHideHeader();
                }
                // Slot 1 follows the hide-header LiveData. With a null view model or value,
                // safeUnbox yields false, and false is passed to setIsGone.
                updateLiveDataRegistration(1, viewModelHideHeader);


                if (viewModelHideHeader != null) {
                    // read viewModel.hideHeader.getValue()
                    viewModelHideHeaderGetValue = viewModelHideHeader.getValue();
                }


                // read safeUnbox(viewModel.hideHeader.getValue())
                viewModelHideHeaderGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHideHeaderGetValue);
            }
        }
        // The adapter and listener are read only when the agent itself changed or on a full
        // rebind, not on each refreshing toggle.
        if ((dirtyFlags & 0x28L) != 0) {

            if (refreshAgent != null) {
                // read refreshAgent.getAdapter()
                adapter = refreshAgent.getAdapter();
                // read refreshAgent.getListener()
                listener = refreshAgent.getListener();
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feedCityText, viewModelLocationAddressGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.setIsGone(this.feedHeaderLayout, viewModelHideHeaderGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            com.quavimex.arch.core.base.binding.refresh.ViewAdapterKt.setRefreshing(this.feedListRefreshLayout, isRefreshing);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Hands the agent's listener and the write-back listener to the refresh layout's
            // binding adapter together. The list adapter comes from the same agent, so a null
            // agent leaves both listener and adapter null.
            com.quavimex.arch.core.base.binding.refresh.ViewAdapterKt.setOnRefreshListener(this.feedListRefreshLayout, listener, feedListRefreshLayoutrefreshingAttrChanged);
            this.feedListRv.setAdapter(adapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.locationAddress
        flag 1 (0x2L): viewModel.hideHeader
        flag 2 (0x4L): refreshAgent.isRefreshing
        flag 3 (0x8L): refreshAgent
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
