/*
 * Binds the fragment version of the feed list. A RefreshAgent supplies the list adapter, the
 * refresh listener and a two-way refreshing flag, and a FeedViewModel supplies showAddButton and
 * hasNewPosts. A ProxyEvent receives clicks from both the add button and the new-posts button.
 * Setters and LiveData observers only set bits in mDirtyFlags and request a rebind;
 * executeBindings snapshots and clears those bits and updates just the views whose masks match.
 * Three LiveData slots are observed: 0 for refreshing, 1 for showAddButton and 2 for hasNewPosts,
 * and both buttons share one click entry point that switches on a source id.
 */
package com.belvatix.module.feed.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvatix.module.feed.BR;

public class FeedListFragmentBindingImpl extends FeedListFragmentBinding implements com.belvatix.module.feed.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because every bound view is found by its binding tag, so no id-only view needs
        // mapping.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.qmuiteam.qmui.layout.QMUIFrameLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Source ids differ from the field names: mCallback10 carries id 1 and goes on the new-posts
     * button, while mCallback11 carries id 2 and goes on the add button.
     */
    private final android.view.View.OnClickListener mCallback10;
    /**
     * Copies the refresh layout's current refreshing state into refreshAgent.isRefreshing whenever
     * the layout reports a change, and does nothing if the agent or its LiveData is null. With
     * slot 0 observing that LiveData, the write sets bit 0x1 and the next pass applies it back to
     * the layout.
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
     * Pending update bits, guarded by synchronized(this). The starting value of -1 treats
     * everything as pending until the constructor's invalidateAll sets 0x40.
     */
    private long mDirtyFlags = -1l;
    public FeedListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings fills 5 slots: root frame, refresh layout, list, new-posts button and add
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FeedListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // 3 LiveData slots match ids 0 to 2 in onFieldChange. The casts rely on the mapBindings
        // slot order; for example, bindings[4] is the add button and bindings[3] the new-posts
        // button.
        super(bindingComponent, root, 3
            , (android.widget.ImageButton) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (com.quavimex.arch.core.common.videoplayer.listplay.widget.AutoPlayRecyclerView) bindings[2]
            , (com.qmuiteam.qmui.layout.QMUIButton) bindings[3]
            );
        // Clears the binding tags used to find these views; setRootTag then links the root to this
        // binding.
        this.feedAddBtn.setTag(null);
        this.feedListRefreshLayout.setTag(null);
        this.feedListRv.setTag(null);
        this.feedNewPostsBtn.setTag(null);
        this.mboundView0 = (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.belvatix.module.feed.generated.callback.OnClickListener(this, 2);
        mCallback10 = new com.belvatix.module.feed.generated.callback.OnClickListener(this, 1);
        // Queues the first full pass so the views and click listeners get their initial values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the bit no variable or LiveData owns. Every mask in executeBindings
                // includes it, so this redoes every view update, including the click listener
                // setup that only this bit triggers.
                mDirtyFlags = 0x40l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit from a setter or an observed LiveData is still unprocessed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Sends a variable id to its typed setter and returns false for an id this layout does not
        // declare.
        if (BR.refreshAgent == variableId) {
            setRefreshAgent((com.quavimex.arch.core.base.binding.refresh.RefreshAgent) variable);
        }
        else if (BR.proxyEvent == variableId) {
            setProxyEvent((com.belvatix.module.feed.ui.fragment.FeedListFragment.ProxyEvent) variable);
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
        // Bit 0x8 makes the next pass re-read the agent's refreshing LiveData, adapter and
        // listener, or clear them when the agent is null.
        this.mRefreshAgent = RefreshAgent;
        synchronized(this) {
            mDirtyFlags |= 0x8l;
        }
        notifyPropertyChanged(BR.refreshAgent);
        super.requestRebind();
    }
    @Override
    public void setProxyEvent(@Nullable com.belvatix.module.feed.ui.fragment.FeedListFragment.ProxyEvent ProxyEvent) {
        // No mask in executeBindings tests bit 0x10. The click handler reads mProxyEvent when a
        // click arrives, so the new value applies from the next click.
        this.mProxyEvent = ProxyEvent;
        synchronized(this) {
            mDirtyFlags |= 0x10l;
        }
        notifyPropertyChanged(BR.proxyEvent);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.belvatix.module.feed.viewmodel.FeedViewModel ViewModel) {
        // Bit 0x20 is in both view model masks (0x62 and 0x64), so a new view model re-reads
        // showAddButton and hasNewPosts and moves both observers.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20l;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids come from updateLiveDataRegistration in executeBindings: 0 is refreshing, 1 is
        // showAddButton and 2 is hasNewPosts. True means the change needs a rebind, and an unknown
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRefreshAgentIsRefreshing((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelShowAddButton((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelHasNewPosts((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRefreshAgentIsRefreshing(com.quavimex.arch.core.livedata.BooleanLiveData RefreshAgentIsRefreshing, int fieldId) {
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
    private boolean onChangeViewModelHasNewPosts(com.quavimex.arch.core.livedata.BooleanLiveData ViewModelHasNewPosts, int fieldId) {
        // Only BR._all, the id LiveData changes report, sets bit 0x4. That bit alone reaches the
        // 0x64 blocks and updates the new-posts button without touching other views.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and zero the flags under the lock, so changes made during the pass set new
            // bits for a later pass instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidXDatabindingViewDataBindingSafeUnboxRefreshAgentIsRefreshingGetValueRefreshAgentIsRefreshing = false;
        com.quavimex.arch.core.base.binding.refresh.RefreshAgent refreshAgent = mRefreshAgent;
        com.chad.library.adapter.base.BaseQuickAdapter refreshAgentAdapter = null;
        boolean mViewModelHasNewPostsVarViewDataBindingSafeUnboxViewModelHasNewPostsGetValueViewModelHasNewPostsGetValue = false;
        com.belvatix.module.feed.ui.fragment.FeedListFragment.ProxyEvent proxyEvent = mProxyEvent;
        com.belvatix.module.feed.viewmodel.FeedViewModel viewModel = mViewModel;
        com.quavimex.arch.core.base.binding.refresh.RefreshAgent.OnRefreshAndLoadMoreListener refreshAgentListener = null;
        com.quavimex.arch.core.livedata.BooleanLiveData refreshAgentIsRefreshing = null;
        java.lang.Boolean refreshAgentIsRefreshingGetValue = null;
        java.lang.Boolean androidXDatabindingViewDataBindingSafeUnboxViewModelShowAddButtonGetValueViewModelShowAddButtonViewModelShowAddButtonGetValue = null;
        com.quavimex.arch.core.livedata.BooleanLiveData viewModelShowAddButton = null;
        com.quavimex.arch.core.livedata.BooleanLiveData viewModelHasNewPosts = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelShowAddButtonGetValue = false;
        java.lang.Boolean androidXDatabindingViewDataBindingSafeUnboxViewModelHasNewPostsGetValueViewModelHasNewPostsGetValue = null;
        java.lang.Boolean mViewModelHasNewPostsVarViewDataBindingSafeUnboxViewModelHasNewPostsGetValueViewModelHasNewPostsGetValueGetValue = null;

        // 0x49 = 0x40 (full) | 0x8 (new agent) | 0x1 (refreshing changed). If only the refreshing
        // value changed, the flags are 0x1: this block runs but the 0x48 check fails, so the
        // adapter and listener are left alone.
        if ((dirtyFlags & 0x49l) != 0) {

                if (refreshAgent != null) {
                    // read refreshAgent.isRefreshing
                    refreshAgentIsRefreshing = refreshAgent.isRefreshing();
                }
                // Points slot 0 at the agent's current LiveData, or at nothing when the agent or
                // its LiveData is null.
                updateLiveDataRegistration(0, refreshAgentIsRefreshing);


                // A null LiveData or value leaves the Boolean null, which safeUnbox turns into
                // false.
                if (refreshAgentIsRefreshing != null) {
                    // read refreshAgent.isRefreshing.getValue()
                    refreshAgentIsRefreshingGetValue = refreshAgentIsRefreshing.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(refreshAgent.isRefreshing.getValue())
                androidXDatabindingViewDataBindingSafeUnboxRefreshAgentIsRefreshingGetValueRefreshAgentIsRefreshing = androidx.databinding.ViewDataBinding.safeUnbox(refreshAgentIsRefreshingGetValue);
            if ((dirtyFlags & 0x48l) != 0) {

                    if (refreshAgent != null) {
                        // read refreshAgent.adapter
                        refreshAgentAdapter = refreshAgent.getAdapter();
                        // read refreshAgent.listener
                        refreshAgentListener = refreshAgent.getListener();
                    }
            }
        }
        // 0x62 = 0x40 | 0x20 (new view model) | 0x2 (showAddButton changed); a missing view model
        // or value unboxes to false for setIsAnimVisible.
        if ((dirtyFlags & 0x62l) != 0) {

                if (viewModel != null) {
                    // read viewModel.showAddButton
                    viewModelShowAddButton = viewModel.getShowAddButton();
                }
                updateLiveDataRegistration(1, viewModelShowAddButton);


                if (viewModelShowAddButton != null) {
                    // read viewModel.showAddButton.getValue()
                    androidXDatabindingViewDataBindingSafeUnboxViewModelShowAddButtonGetValueViewModelShowAddButtonViewModelShowAddButtonGetValue = viewModelShowAddButton.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showAddButton.getValue())
                androidXDatabindingViewDataBindingSafeUnboxViewModelShowAddButtonGetValue = androidx.databinding.ViewDataBinding.safeUnbox(androidXDatabindingViewDataBindingSafeUnboxViewModelShowAddButtonGetValueViewModelShowAddButtonViewModelShowAddButtonGetValue);
        }
        // 0x64 = 0x40 | 0x20 | 0x4 (hasNewPosts changed); the value read here is negated before it
        // reaches setIsGone.
        if ((dirtyFlags & 0x64l) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasNewPosts
                    viewModelHasNewPosts = viewModel.getHasNewPosts();
                }
                updateLiveDataRegistration(2, viewModelHasNewPosts);


                if (viewModelHasNewPosts != null) {
                    // read viewModel.hasNewPosts.getValue()
                    androidXDatabindingViewDataBindingSafeUnboxViewModelHasNewPostsGetValueViewModelHasNewPostsGetValue = viewModelHasNewPosts.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasNewPosts.getValue())
                androidXDatabindingViewDataBindingSafeUnboxViewModelHasNewPostsGetValueViewModelHasNewPostsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(androidXDatabindingViewDataBindingSafeUnboxViewModelHasNewPostsGetValueViewModelHasNewPostsGetValue);


                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasNewPosts.getValue())
                mViewModelHasNewPostsVarViewDataBindingSafeUnboxViewModelHasNewPostsGetValueViewModelHasNewPostsGetValueGetValue = !androidXDatabindingViewDataBindingSafeUnboxViewModelHasNewPostsGetValueViewModelHasNewPostsGetValue;
                // read androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasNewPosts.getValue()))
                mViewModelHasNewPostsVarViewDataBindingSafeUnboxViewModelHasNewPostsGetValueViewModelHasNewPostsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(mViewModelHasNewPostsVarViewDataBindingSafeUnboxViewModelHasNewPostsGetValueViewModelHasNewPostsGetValueGetValue);
        }
        if ((dirtyFlags & 0x62l) != 0) {

            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.setIsAnimVisible(this.feedAddBtn, androidXDatabindingViewDataBindingSafeUnboxViewModelShowAddButtonGetValue);
        }
        // Both click adapters are final, so their debounced listeners are attached only on a full
        // rebind.
        if ((dirtyFlags & 0x40l) != 0) {

            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.feedAddBtn, this.mCallback11);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.feedNewPostsBtn, this.mCallback10);
        }
        if ((dirtyFlags & 0x49l) != 0) {

            com.quavimex.arch.core.base.binding.refresh.ViewAdapterKt.setRefreshing(this.feedListRefreshLayout, androidXDatabindingViewDataBindingSafeUnboxRefreshAgentIsRefreshingGetValueRefreshAgentIsRefreshing);
        }
        // Shares the 0x48 mask with the adapter and listener reads, so a null agent leaves the
        // list with a null adapter and the layout with a null refresh listener. The inverse
        // listener is passed so the layout can report refreshing changes back.
        if ((dirtyFlags & 0x48l) != 0) {

            com.quavimex.arch.core.base.binding.refresh.ViewAdapterKt.setOnRefreshListener(this.feedListRefreshLayout, refreshAgentListener, (androidx.databinding.InverseBindingListener)feedListRefreshLayoutrefreshingAttrChanged);
            this.feedListRv.setAdapter(refreshAgentAdapter);
        }
        // Receives the negated hasNewPosts: true becomes false for setIsGone, while false or a
        // missing view model, LiveData or value becomes true.
        if ((dirtyFlags & 0x64l) != 0) {

            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.setIsGone(this.feedNewPostsBtn, mViewModelHasNewPostsVarViewDataBindingSafeUnboxViewModelHasNewPostsGetValueViewModelHasNewPostsGetValue);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean proxyEventJavaLangObjectNull1 = false;
        // proxyEvent
        com.belvatix.module.feed.ui.fragment.FeedListFragment.ProxyEvent proxyEvent = mProxyEvent;
        // proxyEvent != null
        boolean proxyEventJavaLangObjectNull3 = false;

        // Source id 1 comes from mCallback10 on the new-posts button and asks ProxyEvent to
        // refresh. Id 2 comes from mCallback11 on the add button and passes the clicked view to
        // addFeed. Either click is dropped when no ProxyEvent is set.
        switch(sourceId) {
            case 1: {

                proxyEventJavaLangObjectNull1 = (proxyEvent) != (null);
                if (proxyEventJavaLangObjectNull1) {
                    proxyEvent.refresh();
                }
                break;
            }
            case 2: {

                proxyEventJavaLangObjectNull3 = (proxyEvent) != (null);
                if (proxyEventJavaLangObjectNull3) {
                    proxyEvent.addFeed(callbackArg_0);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): refreshAgent.isRefreshing
        flag 1 (0x2L): viewModel.showAddButton
        flag 2 (0x4L): viewModel.hasNewPosts
        flag 3 (0x8L): refreshAgent
        flag 4 (0x10L): proxyEvent
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
