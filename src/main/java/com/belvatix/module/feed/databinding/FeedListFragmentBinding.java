/*
 * Declares the binding for the fragment list layout, holding typed references to the add button,
 * refresh layout, list and new-posts button plus three bindable variables with getters. Setters
 * are abstract, so a concrete subclass can mark its own dirty bits and rebind. The static inflate
 * and bind helpers all resolve to R.layout.feed_list_fragment and return whatever binding the data
 * binding runtime creates for it.
 */
package com.belvatix.module.feed.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.belvatix.module.feed.R;

public abstract class FeedListFragmentBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageButton feedAddBtn;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout feedListRefreshLayout;
    @NonNull
    public final com.quavimex.arch.core.common.videoplayer.listplay.widget.AutoPlayRecyclerView feedListRv;
    @NonNull
    public final com.qmuiteam.qmui.layout.QMUIButton feedNewPostsBtn;
    @Bindable
    protected com.quavimex.arch.core.base.binding.refresh.RefreshAgent mRefreshAgent;
    @Bindable
    protected com.belvatix.module.feed.ui.fragment.FeedListFragment.ProxyEvent mProxyEvent;
    @Bindable
    protected com.belvatix.module.feed.viewmodel.FeedViewModel mViewModel;

    /**
     * _localFieldCount is the number of LiveData slots the subclass observes, and the views arrive
     * already located by the subclass.
     */
    protected FeedListFragmentBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageButton feedAddBtn
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout feedListRefreshLayout
        , com.quavimex.arch.core.common.videoplayer.listplay.widget.AutoPlayRecyclerView feedListRv
        , com.qmuiteam.qmui.layout.QMUIButton feedNewPostsBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedAddBtn = feedAddBtn;
        this.feedListRefreshLayout = feedListRefreshLayout;
        this.feedListRv = feedListRv;
        this.feedNewPostsBtn = feedNewPostsBtn;
    }
    public abstract void setRefreshAgent(@Nullable com.quavimex.arch.core.base.binding.refresh.RefreshAgent refreshAgent);
    @Nullable
    public com.belvatix.module.feed.ui.fragment.FeedListFragment.ProxyEvent getProxyEvent() {
        return mProxyEvent;
    }

    public abstract void setProxyEvent(@Nullable com.belvatix.module.feed.ui.fragment.FeedListFragment.ProxyEvent proxyEvent);
    @Nullable
    public com.belvatix.module.feed.viewmodel.FeedViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable com.belvatix.module.feed.viewmodel.FeedViewModel viewModel);
    @Nullable
    public com.quavimex.arch.core.base.binding.refresh.RefreshAgent getRefreshAgent() {
        return mRefreshAgent;
    }

    @NonNull
    public static FeedListFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the default component from DataBindingUtil; attachToRoot decides whether the
        // inflated view is added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FeedListFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component overloads are marked deprecated, and these public inflate calls delegate
        // here with the default component.
        return androidx.databinding.ViewDataBinding.<FeedListFragmentBinding>inflateInternal(inflater, R.layout.feed_list_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static FeedListFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FeedListFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated root view is returned
        // unattached.
        return androidx.databinding.ViewDataBinding.<FeedListFragmentBinding>inflateInternal(inflater, R.layout.feed_list_fragment, null, false, component);
    }
    @NonNull
    public static FeedListFragmentBinding bind(@NonNull android.view.View view) {
        // Binds a view that is already inflated, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FeedListFragmentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes the view was inflated from feed_list_fragment.
        return (FeedListFragmentBinding)bind(component, view, R.layout.feed_list_fragment);
    }
}
