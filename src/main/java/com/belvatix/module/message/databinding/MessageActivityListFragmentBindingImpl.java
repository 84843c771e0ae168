/*
 * Binds a RefreshAgent to the fragment's list and pull-to-refresh views. Setters and observed
 * changes set bits in mDirtyFlags and request a rebind. executeBindings takes and clears those
 * bits under the lock and reapplies only the parts they cover. The agent's adapter and refresh
 * listener go to the RecyclerView and SwipeRefreshLayout. Its isRefreshing BooleanLiveData is
 * observed toward the view and written back through an inverse listener, so view and live data
 * stay in step. The view model is only stored.
 */
package com.belvatix.module.message.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.quavimex.arch.core.base.binding.refresh.RefreshAgent;
import com.quavimex.arch.core.base.binding.refresh.ViewAdapterKt;
import com.quavimex.arch.core.livedata.BooleanLiveData;
import com.belvatix.module.message.BR;

public class MessageActivityListFragmentBindingImpl extends MessageActivityListFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Runs when the refresh layout reports a change to its refreshing state. It reads the state
     * back from the view and stores it in the agent's isRefreshing live data, and does nothing
     * while the agent or that live data is null.
     */
    private InverseBindingListener messageFriendsListRefreshLayoutrefreshingAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of RefreshAgent.isRefreshing() bound to the refreshing attribute
            boolean refreshingJavaLangBooleanFalse = ViewAdapterKt.isRefreshing(messageFriendsListRefreshLayout);
            // RefreshAgent
            RefreshAgent refreshAgent = mRefreshAgent;
            // RefreshAgent.isRefreshing()
            BooleanLiveData refreshingGetValue = null;

            if (refreshAgent != null) {

                refreshingGetValue = refreshAgent.isRefreshing();

                if (refreshingGetValue != null) {
                    // write back RefreshAgent.isRefreshing()
                    refreshingGetValue.setValue(refreshingJavaLangBooleanFalse);
                }
            }
        }
    };
    /**
     * Bit 0x1 means the isRefreshing live data changed, 0x2 means refreshAgent was set, and 0x8
     * means full invalidation. The value starts at -1L (all bits set) until invalidateAll in the
     * constructor narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public MessageActivityListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's two bound views into an array, with index 0 the
        // refresh layout and index 1 the list, as the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MessageActivityListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields; field 0 is the agent's isRefreshing live data.
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
        );
        this.messageActivityListRv.setTag(null);
        this.messageFriendsListRefreshLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies the current agent even if
        // none was ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone is enough, because both masks used in executeBindings, 0xb and 0xa,
            // include it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1L, means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare, so a caller can tell the variable
        // was not taken.
        boolean variableSet = true;
        if (BR.refreshAgent == variableId) {
            setRefreshAgent((com.quavimex.arch.core.base.binding.refresh.RefreshAgent) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.belvatix.module.message.viewmodel.ActivityViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRefreshAgent(@Nullable com.quavimex.arch.core.base.binding.refresh.RefreshAgent RefreshAgent) {
        // Stores first and then sets bit 0x2, so the rebind requested below sees the new agent.
        this.mRefreshAgent = RefreshAgent;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.refreshAgent);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.belvatix.module.message.viewmodel.ActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered, through updateLiveDataRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeRefreshAgentIsRefreshing((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRefreshAgentIsRefreshing(com.quavimex.arch.core.livedata.BooleanLiveData RefreshAgentIsRefreshing, int fieldId) {
        // Only a whole-value change (_all) sets bit 0x1; other property ids return false and
        // trigger no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears under the lock, so changes that arrive during the bind set fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean refreshAgentIsRefreshingGetValue = null;
        java.lang.Boolean refreshAgentIsRefreshingGetValueJavaLangBooleanFalse = false;
        com.quavimex.arch.core.livedata.BooleanLiveData RefreshAgentIsRefreshing = null;
        com.chad.library.adapter.base.BaseQuickAdapter refreshAgentGetAdapter = null;
        com.quavimex.arch.core.base.binding.refresh.RefreshAgent refreshAgent = mRefreshAgent;
        RefreshAgent.OnRefreshAndLoadMoreListener refreshAgentGetListener = null;

        // 0xb covers live data, agent and full invalidation. Example: a live-data change leaves
        // 0x1, so 0x1 & 0xb runs this block, but 0x1 & 0xa skips the adapter and listener blocks.
        // setRefreshAgent leaves 0x2, which runs both.
        if ((dirtyFlags & 0xbL) != 0) {



            if (refreshAgent != null) {
                // read RefreshAgent.isRefreshing()
                RefreshAgentIsRefreshing = refreshAgent.isRefreshing();
            }
            // Registers field 0 again on each pass, so observation follows the current agent's
            // live data into onFieldChange case 0.
            updateLiveDataRegistration(0, RefreshAgentIsRefreshing);


            // A missing live data or a null value becomes false through safeUnbox, so the view is
            // told it is not refreshing.
            if (RefreshAgentIsRefreshing != null) {
                // read RefreshAgent.isRefreshing().getValue()
                refreshAgentIsRefreshingGetValue = RefreshAgentIsRefreshing.getValue();
            }


            // read safeUnbox(RefreshAgent.isRefreshing().getValue())
            refreshAgentIsRefreshingGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(refreshAgentIsRefreshingGetValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // With no agent, adapter and listener stay null and null is passed on to the views
            // below.
            if (refreshAgent != null) {
                // read RefreshAgent.getAdapter()
                refreshAgentGetAdapter = refreshAgent.getAdapter();
                // read RefreshAgent.getListener()
                refreshAgentGetListener = refreshAgent.getListener();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.messageActivityListRv.setAdapter(refreshAgentGetAdapter);
            // Hands the refresh layout both the agent's listener and the inverse listener defined
            // above.
            com.quavimex.arch.core.base.binding.refresh.ViewAdapterKt.setOnRefreshListener(this.messageFriendsListRefreshLayout, refreshAgentGetListener, messageFriendsListRefreshLayoutrefreshingAttrChanged);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.quavimex.arch.core.base.binding.refresh.ViewAdapterKt.setRefreshing(this.messageFriendsListRefreshLayout, refreshAgentIsRefreshingGetValueJavaLangBooleanFalse);
        }
    }

}
