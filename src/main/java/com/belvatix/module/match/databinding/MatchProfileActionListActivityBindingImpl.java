/*
 * Ties a RefreshAgent to the swipe-to-refresh layout and the RecyclerView in both directions.
 * Forward, executeBindings reads the agent's isRefreshing LiveData, listener and adapter and
 * pushes them into the views; backward, the inverse listener writes the layout's refreshing state
 * back into that LiveData. The dirty mask has three bits: 0x1 when the observed LiveData changes,
 * 0x2 when the agent is replaced and 0x4 for invalidateAll. The LiveData sits in local field slot
 * 0, so its changes arrive through onFieldChange and rebind only the refreshing state, not the
 * adapter or listener.
 */
package com.belvatix.module.match.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvatix.module.match.BR;
import com.belvatix.module.match.R;

public class MatchProfileActionListActivityBindingImpl extends MatchProfileActionListActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the top bar is looked up by id, in slot 3; slots 0 to 2 hold the status bar padding
        // root, the refresh layout and the list.
        sViewsWithIds.put(R.id.common_top_bar, 3);
    }
    // views
    @NonNull
    private final com.quavimex.arch.core.common.ui.statusbar.StatusBarPaddingLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener friendsListRefreshLayoutrefreshingAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the refresh layout reports that its refreshing attribute changed; it reads the
        // state from the view first, so the value stored in the agent's LiveData matches what is
        // on screen.
        @Override
        public void onChange() {
            // Inverse of refreshAgent.isRefreshing.getValue()
            //         is refreshAgent.isRefreshing.setValue(((boolean) refreshing))
            boolean refreshingJavaLangObjectNull = false;
            // Inverse of ViewAdapter.isRefreshing(friendsListRefreshLayout)
            //         is ViewAdapter.setRefreshing(friendsListRefreshLayout, ((boolean) callbackArg_0))
            boolean callbackArg_0 = com.quavimex.arch.core.base.binding.refresh.ViewAdapterKt.isRefreshing(friendsListRefreshLayout);
            // refreshAgent != null
            boolean refreshAgentJavaLangObjectNull = false;
            // refreshAgent
            com.quavimex.arch.core.base.binding.refresh.RefreshAgent refreshAgent = mRefreshAgent;



            // Nothing is written when no agent is set, so the view's state is not recorded
            // anywhere in that case.
            refreshAgentJavaLangObjectNull = (refreshAgent) != (null);
            if (refreshAgentJavaLangObjectNull) {


                // refreshAgent.isRefreshing
                com.quavimex.arch.core.livedata.BooleanLiveData refreshAgentIsRefreshingGetValue = refreshAgent.isRefreshing();

                // An agent whose isRefreshing is null is skipped the same way, so no call is made
                // on a null LiveData.
                refreshingJavaLangObjectNull = (refreshAgentIsRefreshingGetValue) != (null);
                if (refreshingJavaLangObjectNull) {




                    // Backward half of the two-way binding; the forward half reads this same
                    // LiveData in executeBindings.
                    refreshAgentIsRefreshingGetValue.setValue((callbackArg_0));
                }
            }
        }
    };

    public MatchProfileActionListActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 4 slots, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MatchProfileActionListActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 1 reserves slot 0 for the isRefreshing LiveData registered in executeBindings.
        super(bindingComponent, root, 1
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.friendsListRefreshLayout.setTag(null);
        this.friendsListRv.setTag(null);
        this.mboundView0 = (com.quavimex.arch.core.common.ui.statusbar.StatusBarPaddingLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x4, which falls inside both masks (0x4 & 0x7 = 4 and 0x4 & 0x6 = 4),
        // so the first bind sets refreshing, the listener and the adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only refreshAgent is accepted; any other id returns false and changes nothing.
        if (BR.refreshAgent == variableId) {
            setRefreshAgent((com.quavimex.arch.core.base.binding.refresh.RefreshAgent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRefreshAgent(@Nullable com.quavimex.arch.core.base.binding.refresh.RefreshAgent RefreshAgent) {
        this.mRefreshAgent = RefreshAgent;
        synchronized(this) {
            // Bit 0x2 marks the agent itself as changed, so the next bind re-reads the LiveData,
            // listener and adapter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.refreshAgent);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeRefreshAgentIsRefreshing((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRefreshAgentIsRefreshing(com.quavimex.arch.core.livedata.BooleanLiveData RefreshAgentIsRefreshing, int fieldId) {
        // Only a whole-object notification marks the refreshing bit; any other field id returns
        // false, so no rebind is requested for it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // Flags are taken and cleared together under the lock, so changes arriving mid-bind
            // wait for the next pass.
            mDirtyFlags = 0;
        }
        boolean refreshAgentIsRefreshingValue = false;
        com.quavimex.arch.core.base.binding.refresh.RefreshAgent refreshAgent = mRefreshAgent;
        com.chad.library.adapter.base.BaseQuickAdapter refreshAgentAdapter = null;
        com.quavimex.arch.core.livedata.BooleanLiveData refreshAgentIsRefreshing = null;
        com.quavimex.arch.core.base.binding.refresh.RefreshAgent.OnRefreshAndLoadMoreListener refreshAgentListener = null;

        // 0x7 covers all three bits because the refreshing value depends on both the agent and its
        // LiveData; a LiveData change alone gives 0x1 & 0x7 = 1, so it is re-read.
        if ((dirtyFlags & 0x7L) != 0) {



                if (refreshAgent != null) {
                    // read refreshAgent.isRefreshing
                    refreshAgentIsRefreshing = refreshAgent.isRefreshing();
                }
                // Re-points slot 0 at the current agent's LiveData, or at null when there is none,
                // so a replaced agent's old LiveData no longer drives the view; safeUnbox then
                // turns a missing LiveData or a null value into false.
                updateLiveDataRegistration(0, refreshAgentIsRefreshing);


                // read refreshAgent.isRefreshing.getValue()
                refreshAgentIsRefreshingValue = androidx.databinding.ViewDataBinding.safeUnbox(refreshAgentIsRefreshing != null ? refreshAgentIsRefreshing.getValue() : null);
            // 0x6 leaves out the LiveData bit: a change to it alone gives 0x1 & 0x6 = 0, so the
            // adapter and listener are not re-read.
            if ((dirtyFlags & 0x6L) != 0) {

                if (refreshAgent != null) {
                    // read refreshAgent.adapter
                    refreshAgentAdapter = refreshAgent.getAdapter();
                    // read refreshAgent.listener
                    refreshAgentListener = refreshAgent.getListener();
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any dirty bit, so the refresh layout always shows the latest value read
            // above.
            com.quavimex.arch.core.base.binding.refresh.ViewAdapterKt.setRefreshing(this.friendsListRefreshLayout, refreshAgentIsRefreshingValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The inverse listener goes in together with the refresh listener so the view can
            // report refreshing changes back to the agent.
            com.quavimex.arch.core.base.binding.refresh.ViewAdapterKt.setOnRefreshListener(this.friendsListRefreshLayout, refreshAgentListener, (androidx.databinding.InverseBindingListener)friendsListRefreshLayoutrefreshingAttrChanged);
            // Setting the adapter only when the agent changes or everything is invalidated keeps
            // the list from being reset each time the refreshing flag toggles.
            this.friendsListRv.setAdapter(refreshAgentAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): refreshAgent.isRefreshing
        flag 1 (0x2L): refreshAgent
        flag 2 (0x4L): null
    flag mapping end*/
}
