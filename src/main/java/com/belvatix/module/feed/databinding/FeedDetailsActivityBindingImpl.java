/*
 * Keeps the feed details views in step with a refresh agent and a feed view model through a
 * bitmask of dirty flags. Setters and live-data change callbacks each OR one bit into mDirtyFlags
 * and ask for a re-bind. executeBindings later takes and clears the mask under the object lock and
 * updates only the views whose inputs changed. Two live-data values are watched through numbered
 * slots: the view model's allow-comment flag in slot 0 and the agent's refreshing flag in slot 1.
 * Pull-to-refresh state also flows back from the layout to the agent, and taps on the comment area
 * are routed by source id to the proxy event.
 */
package com.belvatix.module.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvatix.module.feed.BR;
import com.belvatix.module.feed.R;

/**
 * Also serves as the listener for the two click callbacks created in the constructor, receiving
 * their source ids.
 */
public class FeedDetailsActivityBindingImpl extends FeedDetailsActivityBinding implements com.belvatix.module.feed.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have no binding expressions, so they are found by resource id and stored at
        // indexes 6 to 13 of the 14-slot bindings array; indexes 0 to 5 are the root and the
        // tagged views that are bound below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.feed_empty_view, 6);
        sViewsWithIds.put(R.id.feed_details_back_btn, 7);
        sViewsWithIds.put(R.id.feed_details_topbar_avatar_iv, 8);
        sViewsWithIds.put(R.id.feed_details_topbar_username_text, 9);
        sViewsWithIds.put(R.id.feed_details_topbar_time_text, 10);
        sViewsWithIds.put(R.id.feed_details_more_btn, 11);
        sViewsWithIds.put(R.id.feed_comment_container, 12);
        sViewsWithIds.put(R.id.feed_comment_send_btn, 13);
    }
    // views
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIWindowInsetLayout mboundView0;
    /**
     * Fixed click listeners with source ids 1 and 2; they are attached only when the
     * full-invalidate bit is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener feedDetailsRefreshLayoutrefreshingAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // pushes the layout's refreshing state back into refreshAgent.isRefreshing()
            boolean refreshing = com.quavimex.arch.core.base.binding.refresh.ViewAdapterKt.isRefreshing(feedDetailsRefreshLayout);
            com.quavimex.arch.core.base.binding.refresh.RefreshAgent refreshAgent = mRefreshAgent;
            if (refreshAgent != null) {
                com.quavimex.arch.core.livedata.BooleanLiveData refreshAgentIsRefreshing = refreshAgent.isRefreshing();
                if (refreshAgentIsRefreshing != null) {
                    refreshAgentIsRefreshing.setValue(refreshing);
                }
            }
        }
    };

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FeedDetailsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Splits the root's hierarchy into the 14-entry bindings array before the private
        // constructor casts each entry to its view field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FeedDetailsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of watched live-data slots, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[12]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[7]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[11]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.belvatix.module.feed.ui.view.FeedEmptyView) bindings[6]
            );
        // Clears the lookup tags on the tagged views now that they are held in fields.
        this.feedCommentEditContainer.setTag(null);
        this.feedCommentInputEdit.setTag(null);
        this.feedCommentUnableText.setTag(null);
        this.feedDetailsRefreshLayout.setTag(null);
        this.feedDetailsRv.setTag(null);
        this.mboundView0 = (com.qmuiteam.qmui.widget.QMUIWindowInsetLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.belvatix.module.feed.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.belvatix.module.feed.generated.callback.OnClickListener(this, 2);
        // Replaces the flags with the full-invalidate bit, so the first pass runs every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone is enough: every mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x20L;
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

    /**
     * Returns false for an id this layout does not declare; a value of the wrong type for a known
     * id fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.refreshAgent == variableId) {
            setRefreshAgent((com.quavimex.arch.core.base.binding.refresh.RefreshAgent) variable);
        }
        else if (BR.proxyEvent == variableId) {
            setProxyEvent((com.belvatix.module.feed.ui.FeedDetailsActivity.ProxyEvent) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.belvatix.module.feed.viewmodel.FeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRefreshAgent(@Nullable com.quavimex.arch.core.base.binding.refresh.RefreshAgent RefreshAgent) {
        this.mRefreshAgent = RefreshAgent;
        synchronized(this) {
            // Also matched by the 0x24 mask, so a new agent re-reads the adapter and listener as
            // well as the refreshing flag.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.refreshAgent);
        super.requestRebind();
    }
    public void setProxyEvent(@Nullable com.belvatix.module.feed.ui.FeedDetailsActivity.ProxyEvent ProxyEvent) {
        this.mProxyEvent = ProxyEvent;
        synchronized(this) {
            // No mask in executeBindings tests 0x8; the click handler reads mProxyEvent directly,
            // so a new proxy takes effect at the next tap.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.proxyEvent);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.belvatix.module.feed.viewmodel.FeedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Matched by the 0x31 mask, which re-reads allowComment and re-registers its observer.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of updateLiveDataRegistration in executeBindings;
        // any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAllowComment((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
            case 1 :
                return onChangeRefreshAgentIsRefreshing((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAllowComment(com.quavimex.arch.core.livedata.BooleanLiveData ViewModelAllowComment, int fieldId) {
        // Only whole-value changes (BR._all), which is how live data reports them, mark the
        // binding dirty; returning true tells the base class a re-bind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshAgentIsRefreshing(com.quavimex.arch.core.livedata.BooleanLiveData RefreshAgentIsRefreshing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears under the lock, so bits set while this pass runs stay in
        // mDirtyFlags for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavimex.arch.core.base.binding.refresh.RefreshAgent refreshAgent = mRefreshAgent;
        com.belvatix.module.feed.ui.FeedDetailsActivity.ProxyEvent proxyEvent = mProxyEvent;
        com.belvatix.module.feed.viewmodel.FeedViewModel viewModel = mViewModel;
        boolean refreshAgentIsRefreshingGet = false;
        androidx.recyclerview.widget.RecyclerView.Adapter refreshAgentAdapterObject = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAllowComment = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAllowCommentBooleanFalse = false;
        com.quavimex.arch.core.base.binding.refresh.RefreshAgent.OnRefreshAndLoadMoreListener refreshAgentListener = null;
        com.quavimex.arch.core.livedata.BooleanLiveData viewModelAllowComment = null;
        com.quavimex.arch.core.livedata.BooleanLiveData refreshAgentIsRefreshing = null;

        // Runs for a new agent, a refreshing change or a full invalidate; a refreshing change
        // alone (0x2) skips the adapter and listener reads below, so toggling the spinner does not
        // reset the list adapter.
        if ((dirtyFlags & 0x26L) != 0) {


            if ((dirtyFlags & 0x24L) != 0) {

                if (refreshAgent != null) {
                    // read refreshAgent.adapter
                    refreshAgentAdapterObject = refreshAgent.getAdapter();
                    // read refreshAgent.listener
                    refreshAgentListener = refreshAgent.getListener();
                }
            }

                if (refreshAgent != null) {
                    // read refreshAgent.isRefreshing()
                    refreshAgentIsRefreshing = refreshAgent.isRefreshing();
                }


                // Moves the slot 1 observer onto the current agent's live data and drops any
                // earlier one; with a null agent nothing is observed.
                updateLiveDataRegistration(1, refreshAgentIsRefreshing);


                if (refreshAgentIsRefreshing != null) {
                    // read refreshAgent.isRefreshing().get()
                    refreshAgentIsRefreshingGet = androidx.databinding.ViewDataBinding.safeUnbox(refreshAgentIsRefreshing.getValue());
                }
        }
        // Runs for an allow-comment change, a new view model or a full invalidate.
        if ((dirtyFlags & 0x31L) != 0) {



                if (viewModel != null) {
                    // read viewModel.allowComment
                    viewModelAllowComment = viewModel.getAllowComment();
                }


                updateLiveDataRegistration(0, viewModelAllowComment);


                if (viewModelAllowComment != null) {
                    // read viewModel.allowComment.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelAllowComment = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAllowComment.getValue());
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(!viewModel.allowComment.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelAllowCommentBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(!androidxDatabindingViewDataBindingSafeUnboxViewModelAllowComment);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.setIsGone(this.feedCommentEditContainer, androidxDatabindingViewDataBindingSafeUnboxViewModelAllowCommentBooleanFalse);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.setIsGone(this.feedCommentUnableText, androidxDatabindingViewDataBindingSafeUnboxViewModelAllowComment);
        }
        // The click handlers are fixed objects, so they are attached only on a full invalidate.
        if ((dirtyFlags & 0x20L) != 0) {

            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.feedCommentEditContainer, this.mCallback2);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.feedCommentInputEdit, this.mCallback3);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            // Pushes the unboxed refreshing flag to the layout; the inverse listener carries
            // refreshes the user starts back to the agent.
            com.quavimex.arch.core.base.binding.refresh.ViewAdapterKt.setRefreshing(this.feedDetailsRefreshLayout, refreshAgentIsRefreshingGet);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // The inverse listener is passed along with the agent's listener, so changes to
            // refreshing on the layout side reach the agent; a null agent passes a null listener
            // and a null adapter.
            com.quavimex.arch.core.base.binding.refresh.ViewAdapterKt.setOnRefreshListener(this.feedDetailsRefreshLayout, refreshAgentListener, feedDetailsRefreshLayoutrefreshingAttrChanged);
            this.feedDetailsRv.setAdapter(refreshAgentAdapterObject);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // proxyEvent
        com.belvatix.module.feed.ui.FeedDetailsActivity.ProxyEvent proxyEvent = mProxyEvent;
        // proxyEvent != null
        boolean proxyEventJavaLangObjectNull = false;



        // Source 1 is the edit container and source 2 the input field; both call commentFeed on
        // the proxy read at tap time, and a null proxy makes the tap do nothing.
        switch(sourceId) {
            case 1: {
                // proxyEvent != null
                proxyEventJavaLangObjectNull = (proxyEvent) != (null);
                if (proxyEventJavaLangObjectNull) {



                    proxyEvent.commentFeed();
                }
                break;
            }
            case 2: {
                // proxyEvent != null
                proxyEventJavaLangObjectNull = (proxyEvent) != (null);
                if (proxyEventJavaLangObjectNull) {



                    proxyEvent.commentFeed();
                }
                break;
            }
        }
    }
}
