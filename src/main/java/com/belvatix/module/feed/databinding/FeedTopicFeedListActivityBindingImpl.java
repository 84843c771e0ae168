/*
 * Concrete binding that connects a RefreshAgent to the swipe-refresh layout and the list. Setting
 * the agent, invalidating, or a change in the agent's isRefreshing LiveData each sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings snapshots and clears the bits, re-registers
 * the LiveData observer and pushes the refreshing state into the layout. It installs the agent's
 * listener and adapter only when the agent changed or everything was invalidated. The inverse
 * listener copies the layout's own refreshing state back into the LiveData, so the flag is bound
 * both ways.
 */
package com.belvatix.module.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavimex.arch.core.base.binding.refresh.RefreshAgent;
import com.quavimex.arch.core.base.binding.refresh.ViewAdapterKt;
import com.quavimex.arch.core.common.ui.statusbar.StatusBarPaddingLayout;
import com.quavimex.arch.core.livedata.BooleanLiveData;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.belvatix.module.feed.BR;
import com.belvatix.module.feed.R;

public class FeedTopicFeedListActivityBindingImpl extends FeedTopicFeedListActivityBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the top bar is looked up by ID, into slot 3. mapBindings fills slots 1 and 2 from the
    // views' tags, which the constructor then clears.
    sViewsWithIds.put(R.id.common_top_bar, 3);
  }
  // views
  @NonNull
  private final StatusBarPaddingLayout mboundView0;
  // Inverse Binding Event Handlers
  private InverseBindingListener feedListRefreshLayoutrefreshingAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Writes the layout's refreshing state back into refreshAgent.isRefreshing()
      boolean isRefreshingJava = ViewAdapterKt.isRefreshing(feedListRefreshLayout);
      // refreshAgent != null
      boolean refreshAgentJavaLangObjectNull = false;
      // refreshAgent
      RefreshAgent refreshAgent = mRefreshAgent;
      // refreshAgent.isRefreshing()
      BooleanLiveData refreshAgentIsRefreshing = null;

      // The write is skipped when the agent or its LiveData is null, so a refresh gesture made
      // before an agent is set is not recorded.
      refreshAgentJavaLangObjectNull = (refreshAgent) != (null);
      if (refreshAgentJavaLangObjectNull) {
        refreshAgentIsRefreshing = refreshAgent.isRefreshing();
        if (refreshAgentIsRefreshing != null) {
          refreshAgentIsRefreshing.setValue(isRefreshingJava);
        }
      }
    }
  };

  public FeedTopicFeedListActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a four-slot array: 0 is the root, 1 the refresh layout, 2 the list and 3
    // the top bar, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FeedTopicFeedListActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 passed up is the number of observed local fields: the isRefreshing LiveData, tracked
    // as local field 0.
    super(bindingComponent, root, 1
        , (QMUITopBarLayout) bindings[3]
        , (SwipeRefreshLayout) bindings[1]
        , (RecyclerView) bindings[2]
        );
    this.feedListRefreshLayout.setTag(null);
    this.feedListRv.setTag(null);
        this.mboundView0 = (StatusBarPaddingLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the invalidate-all bit. It falls inside both the 0x7 and 0x6 masks in
      // executeBindings, so a full rebind refreshes the state, the listener and the adapter.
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
    // Only BR.refreshAgent is accepted; any other ID stores nothing and returns false.
    if (BR.refreshAgent == variableId) {
      setRefreshAgent((RefreshAgent) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRefreshAgent(@Nullable RefreshAgent refreshAgent) {
    this.mRefreshAgent = refreshAgent;
    synchronized(this) {
      // Bit 0x2 marks a new agent. It makes the next executeBindings reread the adapter and
      // listener as well as the refreshing state.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.refreshAgent);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        // Local field 0 is the isRefreshing LiveData, registered through
        // updateLiveDataRegistration in executeBindings.
        case 0 :
            return onChangeRefreshAgentIsRefreshing((BooleanLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeRefreshAgentIsRefreshing(BooleanLiveData refreshAgentIsRefreshing, int fieldId) {
    switch (fieldId) {
      // A change reported under BR._all sets bit 0x1, which falls only in the 0x7 mask. The
      // refreshing state is rebound, while the listener and adapter are left alone; returning true
      // asks for that rebind.
      case BR._all: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock means a change that arrives during binding
      // sets new bits and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        boolean refreshAgentIsRefreshingValue = false;
        BaseQuickAdapter refreshAgentAdapter = null;
        RefreshAgent.OnRefreshAndLoadMoreListener refreshAgentListener = null;
        RefreshAgent refreshAgent = mRefreshAgent;

        if ((dirtyFlags & 0x7L) != 0) {
                BooleanLiveData refreshAgentIsRefreshing = null;
                if (refreshAgent != null) {
                        // read refreshAgent.isRefreshing()
                        refreshAgentIsRefreshing = refreshAgent.isRefreshing();
                }
                // Moves the observer to the current agent's LiveData, or drops it when the agent
                // or its LiveData is null, so the binding follows only the latest agent.
                updateLiveDataRegistration(0, refreshAgentIsRefreshing);

                // read refreshAgent.isRefreshing().getValue()
                refreshAgentIsRefreshingValue = ViewDataBinding.safeUnbox(refreshAgentIsRefreshing != null ? refreshAgentIsRefreshing.getValue() : null);

                // With flags 0x1 alone (only the LiveData changed), 0x1 & 0x6 is 0, so the adapter
                // and listener are not reread. After setRefreshAgent, 0x2 passes both checks.
                if ((dirtyFlags & 0x6L) != 0 && refreshAgent != null) {
                        // read refreshAgent.adapter and refreshAgent.listener
                        refreshAgentAdapter = refreshAgent.getAdapter();
                        refreshAgentListener = refreshAgent.getListener();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs whenever any bit is dirty. safeUnbox above turns a null agent, LiveData or
            // value into false.
            ViewAdapterKt.setRefreshing(this.feedListRefreshLayout, refreshAgentIsRefreshingValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The inverse listener is passed with the agent's listener so that refresh changes
            // made in the layout reach the LiveData. With a null agent, a null listener is passed
            // and the list's adapter is set to null.
            ViewAdapterKt.setOnRefreshListener(this.feedListRefreshLayout, refreshAgentListener, feedListRefreshLayoutrefreshingAttrChanged);
            this.feedListRv.setAdapter(refreshAgentAdapter);
        }
    }
  // dirty flag
  private long mDirtyFlags = -1L;
  /* flag mapping
      flag 0 (0x1L): BooleanLiveData refreshAgentIsRefreshing
    flag mapping end*/
}
