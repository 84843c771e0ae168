/*
 * Implements the friends list binding by keeping the SwipeRefreshLayout and RecyclerView in step
 * with the RefreshAgent variable. Setting the agent, or a change to the agent's isRefreshing
 * LiveData, sets bits in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits and updates only the views whose inputs changed. The refreshing state runs both ways:
 * a change on the layout reaches messageFriendsListRefreshLayoutrefreshingAttrChanged, which
 * writes the new state into the agent's LiveData. The view model is stored but plays no part in
 * the bindings.
 */
package com.belvatix.module.message.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvatix.module.message.BR;

public class MessageFriendsListFragmentBindingImpl extends MessageFriendsListFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null because the layout has no included layouts and no extra ID-only views to
        // map.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    private androidx.databinding.InverseBindingListener messageFriendsListRefreshLayoutrefreshingAttrChanged = new androidx.databinding.InverseBindingListener() {
        // The nested null checks make this a no-op when no agent is set or the agent returns no
        // isRefreshing LiveData.
        @Override
        public void onChange() {
            // Writes the layout's refreshing state back to refreshAgent.isRefreshing
            boolean callbackArg_0 = com.quavimex.arch.core.base.binding.refresh.ViewAdapterKt.isRefreshing(messageFriendsListRefreshLayout);
            // refreshAgent != null
            boolean refreshAgentJavaLangObjectNull = false;
            // refreshAgent.isRefreshing != null
            boolean refreshAgentIsRefreshingJavaLangObjectNull = false;
            // refreshAgent.isRefreshing
            com.quavimex.arch.core.livedata.BooleanLiveData refreshAgentIsRefreshing = null;
            // refreshAgent
            com.quavimex.arch.core.base.binding.refresh.RefreshAgent refreshAgent = mRefreshAgent;



            refreshAgentJavaLangObjectNull = (refreshAgent) != (null);
            if (refreshAgentJavaLangObjectNull) {



                refreshAgentIsRefreshing = refreshAgent.isRefreshing();

                refreshAgentIsRefreshingJavaLangObjectNull = (refreshAgentIsRefreshing) != (null);
                if (refreshAgentIsRefreshingJavaLangObjectNull) {




                    // callbackArg_0 is the layout's current state, so after this the LiveData
                    // matches what the layout shows.
                    refreshAgentIsRefreshing.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    // Dirty flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): refreshAgent.isRefreshing
        flag 1 (0x2L): refreshAgent
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/

    public MessageFriendsListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's two views into bindings[0] and bindings[1]; the
        // chained constructor casts them to their expected types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MessageFriendsListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up is the count of observed fields, matching the single LiveData slot 0
        // used for refreshAgent.isRefreshing.
        super(bindingComponent, root, 1
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Clearing the tags removes the markers used while mapping the views, and setRootTag ties
        // this binding to the root view.
        this.messageFriendsListRefreshLayout.setTag(null);
        this.messageFriendsListRv.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit and lies in both masks that executeBindings
                // tests (0xb and 0xa), so every binding runs on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a rebind is due; the lock matches the one the setters and
            // observers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable ID this layout does not declare, so callers can tell
        // unknown variables apart.
        boolean variableSet = true;
        if (BR.refreshAgent == variableId) {
            setRefreshAgent((com.quavimex.arch.core.base.binding.refresh.RefreshAgent) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.belvatix.module.message.viewmodel.MessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRefreshAgent(@Nullable com.quavimex.arch.core.base.binding.refresh.RefreshAgent RefreshAgent) {
        this.mRefreshAgent = RefreshAgent;
        synchronized(this) {
            // 0x2 lies in both masks, so a new agent causes isRefreshing, the listener and the
            // adapter all to be read again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.refreshAgent);
        super.requestRebind();
    }
    /**
     * Only stores the value: it sets no dirty bit and requests no rebind, so no view changes when
     * the model is replaced.
     */
    public void setViewModel(@Nullable com.belvatix.module.message.viewmodel.MessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the isRefreshing LiveData registered in executeBindings; any other ID
        // is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeRefreshAgentIsRefreshing((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRefreshAgentIsRefreshing(com.quavimex.arch.core.livedata.BooleanLiveData RefreshAgentIsRefreshing, int fieldId) {
        // Only BR._all marks the field dirty; bit 0x1 lies in mask 0xb but not in 0xa, so only the
        // refreshing state is bound again.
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
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and is handled by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean refreshAgentIsRefreshingGetValue = false;
        BaseQuickAdapter refreshAgentAdapter = null;
        com.quavimex.arch.core.livedata.BooleanLiveData refreshAgentIsRefreshing = null;
        com.quavimex.arch.core.base.binding.refresh.RefreshAgent.OnRefreshAndLoadMoreListener refreshAgentListener = null;
        com.quavimex.arch.core.base.binding.refresh.RefreshAgent refreshAgent = mRefreshAgent;

        // 0xb is 0x1|0x2|0x8: the isRefreshing value changed, the agent changed, or everything was
        // invalidated.
        if ((dirtyFlags & 0xbL) != 0) {



                if (refreshAgent != null) {
                    // read refreshAgent.isRefreshing
                    refreshAgentIsRefreshing = refreshAgent.isRefreshing();
                }
                // Moves the slot 0 observation to the current LiveData, so changes from a replaced
                // agent's LiveData no longer mark this binding dirty.
                updateLiveDataRegistration(0, refreshAgentIsRefreshing);


                if (refreshAgentIsRefreshing != null) {
                    // read refreshAgent.isRefreshing.getValue()
                    refreshAgentIsRefreshingGetValue = ViewDataBinding.safeUnbox(refreshAgentIsRefreshing.getValue());
                }
            // 0xa is 0x2|0x8; e.g. a LiveData change alone gives flags 0x1, and 0x1 & 0xa is 0, so
            // the adapter and listener are not read again.
            if ((dirtyFlags & 0xaL) != 0) {



                if (refreshAgent != null) {
                    // read refreshAgent.adapter
                    refreshAgentAdapter = refreshAgent.getAdapter();
                    // read refreshAgent.listener
                    refreshAgentListener = refreshAgent.getListener();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.quavimex.arch.core.base.binding.refresh.ViewAdapterKt.setRefreshing(this.messageFriendsListRefreshLayout, refreshAgentIsRefreshingGetValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The inverse listener is passed along with the agent's listener so the layout can
            // report its refreshing changes back.
            com.quavimex.arch.core.base.binding.refresh.ViewAdapterKt.setOnRefreshListener(this.messageFriendsListRefreshLayout, refreshAgentListener, (androidx.databinding.InverseBindingListener)messageFriendsListRefreshLayoutrefreshingAttrChanged);
            // With no agent, the adapter stays null and the list is left without an adapter.
            this.messageFriendsListRv.setAdapter(refreshAgentAdapter);
        }
    }
}
