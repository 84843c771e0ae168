/*
 * Abstract data-binding base for a feed list layout with a top bar, an add button, a
 * SwipeRefreshLayout and an auto-play RecyclerView. It holds three bindable variables: a proxy
 * event, a view model and a refresh agent. Their setters are left to the concrete binding class,
 * while the getters here return the stored fields. Every inflate and bind overload forwards to the
 * framework with the same layout resource, using the default binding component unless one is
 * passed.
 */
package com.belvatix.module.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quavimex.arch.core.base.binding.refresh.RefreshAgent;
import com.quavimex.arch.core.common.videoplayer.listplay.widget.AutoPlayRecyclerView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.belvatix.module.feed.R;
import com.belvatix.module.feed.ui.MyFeedListActivity;
import com.belvatix.module.feed.viewmodel.FeedViewModel;

public abstract class FeedListActivityBinding extends ViewDataBinding {
    @NonNull
    public final QMUITopBarLayout commonTopBar;

    @NonNull
    public final ImageButton feedAddBtn;

    @NonNull
    public final SwipeRefreshLayout feedListRefreshLayout;

    @NonNull
    public final AutoPlayRecyclerView feedListRv;

    /**
     * These fields are written by the subclass setters; the getters below only return them and may
     * return null before a value is set.
     */
    @Bindable
    protected MyFeedListActivity.ProxyEvent mProxyEvent;

    @Bindable
    protected FeedViewModel mViewModel;

    @Bindable
    protected RefreshAgent mRefreshAgent;

    /**
     * _localFieldCount is how many observable fields the concrete class can register for change
     * callbacks.
     */
    protected FeedListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      QMUITopBarLayout commonTopBar, ImageButton feedAddBtn,
                                      SwipeRefreshLayout feedListRefreshLayout,
                                      AutoPlayRecyclerView feedListRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonTopBar = commonTopBar;
        this.feedAddBtn = feedAddBtn;
        this.feedListRefreshLayout = feedListRefreshLayout;
        this.feedListRv = feedListRv;
    }

    /**
     * Abstract because the concrete class must also mark its bindings dirty and schedule a rebind.
     */
    public abstract void setProxyEvent(@Nullable MyFeedListActivity.ProxyEvent proxyEvent);

    @Nullable
    public MyFeedListActivity.ProxyEvent getProxyEvent() {
        return mProxyEvent;
    }

    public abstract void setViewModel(@Nullable FeedViewModel viewModel);

    @Nullable
    public FeedViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setRefreshAgent(@Nullable RefreshAgent refreshAgent);

    @Nullable
    public RefreshAgent getRefreshAgent() {
        return mRefreshAgent;
    }

    @NonNull
    public static FeedListActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, which may be null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FeedListActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot,
                                                  @Nullable Object component) {
        // inflateInternal inflates this layout and builds its binding from it; attachToRoot
        // decides whether the view is added to root.
        return ViewDataBinding.<FeedListActivityBinding>inflateInternal(inflater, R.layout.feed_list_activity, root,
                attachToRoot, component);
    }

    @NonNull
    public static FeedListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FeedListActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        // Passes a null root and false, so the view is inflated detached and without parent layout
        // params.
        return ViewDataBinding.<FeedListActivityBinding>inflateInternal(inflater, R.layout.feed_list_activity, null, false, component);
    }

    @NonNull
    public static FeedListActivityBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FeedListActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is passed so the framework knows which binding class to build for the
        // view.
        return (FeedListActivityBinding) bind(component, view, R.layout.feed_list_activity);
    }
}
