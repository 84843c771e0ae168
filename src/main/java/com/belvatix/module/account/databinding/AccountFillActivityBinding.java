/*
 * Declares the typed handle for the account_fill_activity layout. It holds seven non-null view
 * references and three bindable variables: an AccountFillAdapter, an AccountFillViewModel and an
 * AccountFillActivity.ProxyEvent. Static factories inflate or bind that layout. Setters are
 * abstract so the concrete binding can mark its dirty bits and rebind. Getters return the
 * protected fields, which are null until set.
 */
package com.belvatix.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvatix.module.account.R;

public abstract class AccountFillActivityBinding extends ViewDataBinding {
    @NonNull
    public final com.qmuiteam.qmui.alpha.QMUIAlphaImageButton accountFillBackBtn;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout accountFillContainer;
    @NonNull
    public final android.widget.ImageView accountFillIcon;
    @NonNull
    public final com.qmuiteam.qmui.layout.QMUIButton accountFillNextBtn;
    @NonNull
    public final com.qmuiteam.qmui.widget.QMUIProgressBar accountFillProgress;
    @NonNull
    public final com.qmuiteam.qmui.widget.QMUIFontFitTextView accountFillTitleText;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 accountFillVp;
    /**
     * Subclass setters write these fields and executeBindings reads them. They start null, so
     * every bound expression has to cope with a missing adapter, view model or event handler.
     */
    @Bindable
    protected com.belvatix.module.account.ui.adapter.AccountFillAdapter mAdapter;
    @Bindable
    protected com.belvatix.module.account.viewmodel.AccountFillViewModel mViewModel;
    @Bindable
    protected com.belvatix.module.account.ui.AccountFillActivity.ProxyEvent mProxyEvent;

    /**
     * _localFieldCount is the number of observable fields the subclass registers. The views arrive
     * already cast from the mapped bindings array.
     */
    protected AccountFillActivityBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, com.qmuiteam.qmui.alpha.QMUIAlphaImageButton accountFillBackBtn,
        androidx.constraintlayout.widget.ConstraintLayout accountFillContainer,
        android.widget.ImageView accountFillIcon,
        com.qmuiteam.qmui.layout.QMUIButton accountFillNextBtn,
        com.qmuiteam.qmui.widget.QMUIProgressBar accountFillProgress,
        com.qmuiteam.qmui.widget.QMUIFontFitTextView accountFillTitleText,
        androidx.viewpager2.widget.ViewPager2 accountFillVp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountFillBackBtn = accountFillBackBtn;
        this.accountFillContainer = accountFillContainer;
        this.accountFillIcon = accountFillIcon;
        this.accountFillNextBtn = accountFillNextBtn;
        this.accountFillProgress = accountFillProgress;
        this.accountFillTitleText = accountFillTitleText;
        this.accountFillVp = accountFillVp;
    }
    public abstract void setAdapter(@Nullable com.belvatix.module.account.ui.adapter.AccountFillAdapter Adapter);
    @Nullable
    public com.belvatix.module.account.ui.adapter.AccountFillAdapter getAdapter() {
        return mAdapter;
    }

    @NonNull
    public static AccountFillActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default binding component. With no parent, the root is inflated
        // unattached and gets no layout params from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AccountFillActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // inflateInternal inflates R.layout.account_fill_activity and returns the binding for its
        // root. The generic cast is unchecked, so that layout must map to this binding type.
        return ViewDataBinding.<AccountFillActivityBinding>inflateInternal(inflater, R.layout.account_fill_activity, null, false, _bindingComponent);
    }

    @NonNull
    public static AccountFillActivityBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AccountFillActivityBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // With attachToRoot true the inflated view is added to root; either way root supplies the
        // layout params.
        return ViewDataBinding.<AccountFillActivityBinding>inflateInternal(inflater, R.layout.account_fill_activity, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    public static AccountFillActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AccountFillActivityBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // Binds an already-inflated view instead of inflating one; the view must be the root of
        // account_fill_activity.
        return (AccountFillActivityBinding)bind(_bindingComponent, view, R.layout.account_fill_activity);
    }
    public abstract void setViewModel(@Nullable com.belvatix.module.account.viewmodel.AccountFillViewModel ViewModel);
    @Nullable
    public com.belvatix.module.account.viewmodel.AccountFillViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setProxyEvent(@Nullable com.belvatix.module.account.ui.AccountFillActivity.ProxyEvent proxyEvent);
    @Nullable
    public com.belvatix.module.account.ui.AccountFillActivity.ProxyEvent getProxyEvent() {
        return mProxyEvent;
    }
}
