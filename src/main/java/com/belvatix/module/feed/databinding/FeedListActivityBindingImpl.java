/*
 * Binds a list screen with status-bar padding to three variables. A RefreshAgent supplies the list
 * adapter, the refresh listener and an observable refreshing flag. A FeedViewModel's showAddButton
 * flag drives the add button, and a ProxyEvent receives add-button clicks. Setters and LiveData
 * callbacks only set bits in mDirtyFlags and ask for a rebind; executeBindings later snapshots
 * those bits and pushes only the affected values into the views. The refreshing flag is two-way,
 * because the layout writes its own state back into the agent's LiveData through an inverse
 * listener.
 */
package com.belvatix.module.feed.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvatix.module.feed.BR;
import com.belvatix.module.feed.R;

public class FeedListActivityBindingImpl extends FeedListActivityBinding implements com.belvatix.module.feed.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The top bar has an id but no binding expression, so this map tells mapBindings to store
        // it at bindings[4], where the constructor casts it to the top bar type.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_top_bar, 4);
    }
    // views
    @NonNull
    private final com.quavimex.arch.core.common.ui.statusbar.StatusBarPaddingLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Runs when the refresh layout reports a change in its refreshing state. It reads that state
     * back and copies it into refreshAgent.isRefreshing, and it does nothing when the agent or its
     * LiveData is null. When slot 0 is observing that LiveData, the write sets dirty bit 0x1, so
     * the next pass sends the value back to the layout.
     */
    private androidx.databinding.InverseBindingListener feedListRefreshLayoutrefreshingAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of refreshAgent.isRefreshing.value
            //         is feedListRefreshLayout.refreshing
            boolean refreshingValue = com.quavimex.arch.core.base.binding.refresh.ViewAdapterKt.isRefreshing(feedListRefreshLayout);
            // refreshAgent != null
            boolean viewModelRefreshAgentJavaLangObjectNull = false;
            // refreshAgent
            com.quavimex.arch.core.base.binding.refresh.RefreshAgent viewModelRefreshAgent = mRefreshAgent;
            // refreshAgent.isRefreshing != null
            boolean viewModelRefreshAgentRefreshingJavaLangObjectNull = false;
            // refreshAgent != null
            viewModelRefreshAgentJavaLangObjectNull = (viewModelRefreshAgent) != (null);
            if (viewModelRefreshAgentJavaLangObjectNull) {

                // refreshAgent.isRefreshing
                com.quavimex.arch.core.livedata.BooleanLiveData viewModelRefreshAgentRefreshing = viewModelRefreshAgent.isRefreshing();

                viewModelRefreshAgentRefreshingJavaLangObjectNull = (viewModelRefreshAgentRefreshing) != (null);
                if (viewModelRefreshAgentRefreshingJavaLangObjectNull) {




                    viewModelRefreshAgentRefreshing.setValue(((java.lang.Boolean) (refreshingValue)));
                }
            }
        }
    };
    /**
     * Bit set of pending updates, guarded by synchronized(this), with the bit meanings listed at
     * the end of the class. Starting at -1 marks everything pending until the constructor's
     * invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1l;
    public FeedListActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 5 is the number of view slots mapBindings fills: root, refresh layout, list, add button
        // and top bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FeedListActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // 2 is the count of observed LiveData slots, matching ids 0 and 1 used with
        // updateLiveDataRegistration and handled in onFieldChange. The casts depend on the slot
        // order set by mapBindings.
        super(bindingComponent, root, 2
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[4]
            , (android.widget.ImageButton) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (com.quavimex.arch.core.common.videoplayer.listplay.widget.AutoPlayRecyclerView) bindings[2]
            );
        // Clears the tags that were used to find these views during mapping; setRootTag then links
        // the root view to this binding.
        this.feedAddBtn.setTag(null);
        this.feedListRefreshLayout.setTag(null);
        this.feedListRv.setTag(null);
        this.mboundView0 = (com.quavimex.arch.core.common.ui.statusbar.StatusBarPaddingLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.belvatix.module.feed.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass so every view gets its initial values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the bit that no variable owns. Every mask tested in executeBindings
                // includes it, so this forces a full rebind, including the one-time click listener
                // setup.
                mDirtyFlags = 0x20l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by a LiveData change, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Sends each known variable id to its typed setter. An unknown id returns false so the
        // caller can tell this layout has no such variable, and a value of the wrong type fails at
        // the cast.
        if (BR.refreshAgent == variableId) {
            setRefreshAgent((com.quavimex.arch.core.base.binding.refresh.RefreshAgent) variable);
        }
        else if (BR.proxyEvent == variableId) {
            setProxyEvent((com.belvatix.module.feed.ui.MyFeedListActivity.ProxyEvent) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.belvatix.module.feed.viewmodel.FeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRefreshAgent(@Nullable com.quavimex.arch.core.base.binding.refresh.RefreshAgent RefreshAgent) {
        // Marks bit 0x4, so the next pass re-reads isRefreshing, the adapter and the listener from
        // the new agent, or clears them when it is null.
        this.mRefreshAgent = RefreshAgent;
        synchronized(this) {
            mDirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(BR.refreshAgent);
        super.requestRebind();
    }
    @Override
    public void setProxyEvent(@Nullable com.belvatix.module.feed.ui.MyFeedListActivity.ProxyEvent ProxyEvent) {
        // Marks bit 0x8, but no view update depends on it: the click callback reads mProxyEvent
        // when a click arrives, so a new ProxyEvent takes effect on the next click.
        this.mProxyEvent = ProxyEvent;
        synchronized(this) {
            mDirtyFlags |= 0x8l;
        }
        notifyPropertyChanged(BR.proxyEvent);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.belvatix.module.feed.viewmodel.FeedViewModel ViewModel) {
        // Marks bit 0x10, which makes the next pass fetch showAddButton from the new view model
        // and move its observer there.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10l;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is the agent's
        // refreshing flag and 1 is the view model's showAddButton. Returning true tells the base
        // class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeRefreshAgentIsRefreshing((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelShowAddButton((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRefreshAgentIsRefreshing(com.quavimex.arch.core.livedata.BooleanLiveData RefreshAgentIsRefreshing, int fieldId) {
        // LiveData changes arrive with BR._all, so only that id marks bit 0x1; any other id
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowAddButton(com.quavimex.arch.core.livedata.BooleanLiveData ViewModelShowAddButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change arriving mid-pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidXDatabindingViewDataBindingSafeUnboxRefreshAgentIsRefreshingGetValueRefreshAgentIsRefreshing = false;
        com.quavimex.arch.core.base.binding.refresh.RefreshAgent refreshAgent = mRefreshAgent;
        com.chad.library.adapter.base.BaseQuickAdapter refreshAgentAdapter = null;
        com.belvatix.module.feed.ui.MyFeedListActivity.ProxyEvent proxyEvent = mProxyEvent;
        com.belvatix.module.feed.viewmodel.FeedViewModel viewModel = mViewModel;
        com.quavimex.arch.core.base.binding.refresh.RefreshAgent.OnRefreshAndLoadMoreListener refreshAgentListener = null;
        com.quavimex.arch.core.livedata.BooleanLiveData refreshAgentIsRefreshing = null;
        java.lang.Boolean refreshAgentIsRefreshingGetValue = null;
        java.lang.Boolean androidXDatabindingViewDataBindingSafeUnboxViewModelShowAddButtonGetValueViewModelShowAddButtonViewModelShowAddButtonGetValue = null;
        com.quavimex.arch.core.livedata.BooleanLiveData viewModelShowAddButton = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelShowAddButtonGetValue = false;

        // 0x25 combines bit 0x1 (refreshing value changed), 0x4 (new agent) and 0x20 (full
        // rebind). For example, a setRefreshAgent call leaves the flags at 0x4, which passes this
        // test and the 0x24 test below, so the value, adapter and listener are all re-read.
        if ((dirtyFlags & 0x25L) != 0) {

                if (refreshAgent != null) {
                    // read refreshAgent.isRefreshing
                    refreshAgentIsRefreshing = refreshAgent.isRefreshing();
                }
                // Moves the slot 0 observer to the current LiveData; with a null agent this passes
                // null and drops the old observer.
                updateLiveDataRegistration(0, refreshAgentIsRefreshing);


                // A null LiveData or value leaves the Boolean null, and safeUnbox turns null into
                // false, so setRefreshing then receives false.
                if (refreshAgentIsRefreshing != null) {
                    // read refreshAgent.isRefreshing.getValue()
                    refreshAgentIsRefreshingGetValue = refreshAgentIsRefreshing.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(refreshAgent.isRefreshing.getValue())
                androidXDatabindingViewDataBindingSafeUnboxRefreshAgentIsRefreshingGetValueRefreshAgentIsRefreshing = androidx.databinding.ViewDataBinding.safeUnbox(refreshAgentIsRefreshingGetValue);
            // The adapter and listener are plain getters that are not observed, so they are
            // re-read only for a new agent or a full rebind, and not when only the refreshing
            // value changed (flags 0x1).
            if ((dirtyFlags & 0x24L) != 0) {

                    if (refreshAgent != null) {
                        // read refreshAgent.adapter
                        refreshAgentAdapter = refreshAgent.getAdapter();
                        // read refreshAgent.listener
                        refreshAgentListener = refreshAgent.getListener();
                    }
            }
        }
        // 0x32 covers bit 0x2 (showAddButton value changed), 0x10 (new view model) and 0x20.
        if ((dirtyFlags & 0x32l) != 0) {



                if (viewModel != null) {
                    // read viewModel.showAddButton
                    viewModelShowAddButton = viewModel.getShowAddButton();
                }
                // Slot 1 follows the view model's showAddButton LiveData; a null view model or
                // value unboxes to false before reaching setIsAnimVisible.
                updateLiveDataRegistration(1, viewModelShowAddButton);


                if (viewModelShowAddButton != null) {
                    // read viewModel.showAddButton.getValue()
                    androidXDatabindingViewDataBindingSafeUnboxViewModelShowAddButtonGetValueViewModelShowAddButtonViewModelShowAddButtonGetValue = viewModelShowAddButton.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showAddButton.getValue())
                androidXDatabindingViewDataBindingSafeUnboxViewModelShowAddButtonGetValue = androidx.databinding.ViewDataBinding.safeUnbox(androidXDatabindingViewDataBindingSafeUnboxViewModelShowAddButtonGetValueViewModelShowAddButtonViewModelShowAddButtonGetValue);
        }
        if ((dirtyFlags & 0x32l) != 0) {

            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.setIsAnimVisible(this.feedAddBtn, androidXDatabindingViewDataBindingSafeUnboxViewModelShowAddButtonGetValue);
        }
        // The click adapter is final, so the debounced listener is attached only on a full rebind.
        if ((dirtyFlags & 0x20l) != 0) {

            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.feedAddBtn, this.mCallback1);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            com.quavimex.arch.core.base.binding.refresh.ViewAdapterKt.setRefreshing(this.feedListRefreshLayout, androidXDatabindingViewDataBindingSafeUnboxRefreshAgentIsRefreshingGetValueRefreshAgentIsRefreshing);
        }
        // Uses the same 0x24 mask as the reads above, so a null agent sets a null refresh listener
        // and a null list adapter. The inverse listener is passed along so the layout can report
        // refreshing changes back.
        if ((dirtyFlags & 0x24l) != 0) {

            com.quavimex.arch.core.base.binding.refresh.ViewAdapterKt.setOnRefreshListener(this.feedListRefreshLayout, refreshAgentListener, (androidx.databinding.InverseBindingListener)feedListRefreshLayoutrefreshingAttrChanged);
            this.feedListRv.setAdapter(refreshAgentAdapter);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // proxyEvent
        com.belvatix.module.feed.ui.MyFeedListActivity.ProxyEvent proxyEvent = mProxyEvent;
        // proxyEvent != null
        boolean proxyEventJavaLangObjectNull = false;



        // A click with no ProxyEvent set is dropped; otherwise the clicked view is passed through
        // to addFeed.
        proxyEventJavaLangObjectNull = (proxyEvent) != (null);
        if (proxyEventJavaLangObjectNull) {
            proxyEvent.addFeed(callbackArg_0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): refreshAgent.isRefreshing
        flag 1 (0x2L): viewModel.showAddButton
        flag 2 (0x4L): refreshAgent
        flag 3 (0x8L): proxyEvent
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
