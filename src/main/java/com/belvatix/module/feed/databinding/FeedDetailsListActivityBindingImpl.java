/*
 * Keeps a refresh-list screen's views in step with a RefreshAgent variable: the agent's
 * isRefreshing live data drives the SwipeRefreshLayout spinner both ways, and the agent's listener
 * and adapter go to the refresh layout and the RecyclerView. Setters and the live-data callback
 * only set bits in mDirtyFlags under a lock and ask for a rebind. executeBindings later takes and
 * clears those bits and applies only the groups they select. Bit 0x1 marks an isRefreshing change,
 * 0x2 a new agent and 0x8 a full invalidate. The view model is stored but read by no binding
 * expression.
 */
package com.belvatix.module.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavimex.arch.core.base.binding.refresh.ViewAdapterKt;
import com.quavimex.arch.core.livedata.BooleanLiveData;
import com.belvatix.module.feed.BR;
import com.belvatix.module.feed.R;

public class FeedDetailsListActivityBindingImpl extends FeedDetailsListActivityBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that have an id but no binding expression are found by id; the top bar lands in
        // slot 3 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_top_bar, 3);
    }

    /**
     * The root, taken from slot 0, is kept here rather than in the base class.
     */
    @NonNull
    private final com.quavimex.arch.core.common.ui.statusbar.StatusBarPaddingLayout statusBarPaddingLayout;

    /**
     * Reverse half of the two-way binding: when the refresh layout's refreshing state changes, its
     * current value is written back into refreshAgent.isRefreshing. Nothing is written if the
     * agent or its live data is null. executeBindings hands this listener to setOnRefreshListener.
     */
    private InverseBindingListener feedListRefreshLayoutrefreshingAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of refreshAgent.isRefreshing
            boolean isRefreshingJavaLangBooleanFalseJavaLangBooleanTrue = ViewAdapterKt.isRefreshing(feedListRefreshLayout);
            // refreshAgent
            com.quavimex.arch.core.base.binding.refresh.RefreshAgent viewModelRefreshAgent = mRefreshAgent;

            if ((viewModelRefreshAgent != null) ? true : false) {
                // refreshAgent.isRefreshing()
                com.quavimex.arch.core.livedata.BooleanLiveData viewModelRefreshAgentIsRefreshing = viewModelRefreshAgent.isRefreshing();


                if ((viewModelRefreshAgentIsRefreshing != null) ? true : false) {
                    viewModelRefreshAgentIsRefreshing.setValue(((boolean) (isRefreshingJavaLangBooleanFalseJavaLangBooleanTrue)));
                }
            }
        }
    };

    /**
     * Starting at -1 sets every bit until the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1;

    public FeedDetailsListActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 refresh layout, 2 RecyclerView, 3 top bar; the constructor below
        // casts them in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FeedDetailsListActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only the isRefreshing live data, registered
        // as id 0.
        super(bindingComponent, root, 1
                , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[3]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
                , (com.quavimex.arch.core.common.videoplayer.listplay.widget.AutoPlayRecyclerView) bindings[2]
        );
        // Clears the tags used to find these views while mapping, once each view is held in a
        // field.
        this.feedListRefreshLayout.setTag(null);
        this.feedListRv.setTag(null);
        this.statusBarPaddingLayout = (com.quavimex.arch.core.common.ui.statusbar.StatusBarPaddingLayout) bindings[0];
        this.statusBarPaddingLayout.setTag(null);
        setRootTag(root);
        // Queues a first full bind, so the views reflect the variables before the first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is included in both masks 0xb and 0xa in executeBindings, so a full invalidate
            // reapplies the spinner state, the listener and the adapter. The value replaces the
            // flags rather than OR-ing into them.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no child bindings, so only this binding's own dirty bits count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.refreshAgent == variableId) {
            setRefreshAgent((com.quavimex.arch.core.base.binding.refresh.RefreshAgent) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.belvatix.module.feed.viewmodel.FeedViewModel) variable);
        } else {
            // Returning false tells the caller that this layout declares no variable with that BR
            // id.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRefreshAgent(@Nullable com.quavimex.arch.core.base.binding.refresh.RefreshAgent RefreshAgent) {
        this.mRefreshAgent = RefreshAgent;
        synchronized (this) {
            // A new agent sets 0x2, which is in both masks, so the spinner state, listener and
            // adapter are all rebound from it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.refreshAgent);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.belvatix.module.feed.viewmodel.FeedViewModel ViewModel) {
        // Stores the view model without setting a dirty bit or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local id 0 is the isRefreshing registration made in executeBindings.
            case 0:
                return onChangeRefreshAgentIsRefreshing((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRefreshAgentIsRefreshing(BooleanLiveData RefreshAgentIsRefreshing, int fieldId) {
        // Live data reports its changes as BR._all; that sets 0x1, and returning true asks the
        // framework to rebind.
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
            // The flags are read and cleared in one locked step; bits set while binding runs start
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseQuickAdapter viewModelRefreshAgentAdapter = null;
        boolean javaLangBooleanViewModelRefreshAgentIsRefreshingGetValue = false;
        com.quavimex.arch.core.livedata.BooleanLiveData viewModelRefreshAgentIsRefreshing = null;
        com.quavimex.arch.core.base.binding.refresh.RefreshAgent.OnRefreshAndLoadMoreListener viewModelRefreshAgentListener = null;
        com.quavimex.arch.core.base.binding.refresh.RefreshAgent viewModelRefreshAgent = mRefreshAgent;


        // 0xb is 0x1|0x2|0x8: any change to the live data, the agent or a full invalidate re-reads
        // isRefreshing.
        if ((dirtyFlags & 0xbL) != 0) {


            if (viewModelRefreshAgent != null) {
                // read refreshAgent.isRefreshing()
                viewModelRefreshAgentIsRefreshing = viewModelRefreshAgent.isRefreshing();
            }
            // Moves observation to the current agent's live data. A null agent drops it, so a
            // replaced agent's live data no longer triggers rebinds.
            updateLiveDataRegistration(0, viewModelRefreshAgentIsRefreshing);


            if (viewModelRefreshAgentIsRefreshing != null) {
                // read refreshAgent.isRefreshing().getValue()
                javaLangBooleanViewModelRefreshAgentIsRefreshingGetValue = ViewDataBinding.safeUnbox(viewModelRefreshAgentIsRefreshing.getValue());
            }


            // 0xa is 0x2|0x8: the adapter and listener are re-read only for a new agent or a full
            // invalidate. Example: a refreshing toggle leaves only 0x1 set; 0x1 & 0xb is non-zero
            // but 0x1 & 0xa is 0, so only setRefreshing runs.
            if ((dirtyFlags & 0xaL) != 0) {

                if (viewModelRefreshAgent != null) {
                    // read refreshAgent.adapter
                    viewModelRefreshAgentAdapter = viewModelRefreshAgent.getAdapter();
                    // read refreshAgent.listener
                    viewModelRefreshAgentListener = viewModelRefreshAgent.getListener();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.quavimex.arch.core.base.binding.refresh.ViewAdapterKt.setRefreshing(this.feedListRefreshLayout, javaLangBooleanViewModelRefreshAgentIsRefreshingGetValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            com.quavimex.arch.core.base.binding.refresh.ViewAdapterKt.setOnRefreshListener(this.feedListRefreshLayout, viewModelRefreshAgentListener, (androidx.databinding.InverseBindingListener) feedListRefreshLayoutrefreshingAttrChanged);
            // A null agent leaves the adapter null, so the list is given no adapter.
            this.feedListRv.setAdapter(viewModelRefreshAgentAdapter);
        }
    }
}
