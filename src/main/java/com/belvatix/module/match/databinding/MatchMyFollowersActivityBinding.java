/*
 * Declares the view fields and the view-model variable for the my-followers screen, plus the
 * static entry points that create or attach it through the androidx data binding framework. Every
 * inflate or bind overload ends in a ViewDataBinding call with this layout's id. Each uses the
 * default binding component unless one is passed in. A concrete subclass supplies setViewModel and
 * the logic that moves view-model values into these views.
 */
package com.belvatix.module.match.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belvatix.module.match.R;
import com.belvatix.module.match.viewmodel.MyFollowersViewModel;

public abstract class MatchMyFollowersActivityBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected MyFollowersViewModel mViewModel;

    // views
    @NonNull
    public final android.widget.TextView allFollowersTitleText;

    /**
     * The categories list, its title and the divider below are shown or hidden as one group by the
     * subclass, driven by the view model's newFollowersEmpty value.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView categoriesListRv;

    @NonNull
    public final android.widget.TextView categoriesTitleText;

    @NonNull
    public final com.qmuiteam.qmui.widget.QMUITopBarLayout commonTopBar;

    @NonNull
    public final android.view.View dividerLineView;

    /**
     * The empty view takes the opposite flag from the followers list and its title, so when one of
     * them is hidden the other is not.
     */
    @NonNull
    public final com.quavimex.arch.core.common.ui.emptyview.EmptyView followersEmptyView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView followersListRv;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout followersRefreshLayout;

    @NonNull
    public final android.widget.LinearLayout followersRootView;

    /**
     * _localFieldCount tells the base class how many observable values the subclass tracks; the
     * subclass passes 3.
     */
    protected MatchMyFollowersActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView allFollowersTitleText
        , androidx.recyclerview.widget.RecyclerView categoriesListRv
        , android.widget.TextView categoriesTitleText
        , com.qmuiteam.qmui.widget.QMUITopBarLayout commonTopBar
        , android.view.View dividerLineView
        , com.quavimex.arch.core.common.ui.emptyview.EmptyView followersEmptyView
        , androidx.recyclerview.widget.RecyclerView followersListRv
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout followersRefreshLayout
        , android.widget.LinearLayout followersRootView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allFollowersTitleText = allFollowersTitleText;
        this.categoriesListRv = categoriesListRv;
        this.categoriesTitleText = categoriesTitleText;
        this.commonTopBar = commonTopBar;
        this.dividerLineView = dividerLineView;
        this.followersEmptyView = followersEmptyView;
        this.followersListRv = followersListRv;
        this.followersRefreshLayout = followersRefreshLayout;
        this.followersRootView = followersRootView;
    }

    /**
     * The subclass implements this by storing the value, setting a dirty bit and requesting a
     * rebind. getViewModel only returns the stored field.
     */
    public abstract void setViewModel(@Nullable MyFollowersViewModel viewModel);
    @Nullable
    public MyFollowersViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static MatchMyFollowersActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component from DataBindingUtil, so callers do not need to pass one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MatchMyFollowersActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout and binds it, returning the result as this type.
        return ViewDataBinding.<MatchMyFollowersActivityBinding>inflateInternal(inflater, R.layout.match_my_followers_activity, root, attachToRoot, component);
    }
    @NonNull
    public static MatchMyFollowersActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MatchMyFollowersActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<MatchMyFollowersActivityBinding>inflateInternal(inflater, R.layout.match_my_followers_activity, null, false, component);
    }
    @NonNull
    public static MatchMyFollowersActivityBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MatchMyFollowersActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated from this layout; the cast relies on that view
        // belonging to this layout.
        return (MatchMyFollowersActivityBinding)bind(component, view, R.layout.match_my_followers_activity);
    }
}
