/*
 * Drives the multi-page account-fill screen: a ViewPager2 whose pages come from an
 * AccountFillAdapter, plus a progress bar, icon, title, back button and next button that follow an
 * AccountFillViewModel. The page index is two-way: currentPageIndex moves the pager, and a
 * page-change listener writes the pager's position back. Setters and LiveData callbacks only OR
 * bits into mDirtyFlags and request a rebind. executeBindings takes and clears the bits, reads the
 * LiveData it needs, then updates only views whose masks match. Back and next clicks go through
 * _internalCallbackOnClick to whatever ProxyEvent is current.
 */
package com.belvatix.module.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quavimex.arch.core.base.binding.view.ViewAdapterKt;
import com.quavimex.arch.core.base.binding.viewpager.ViewAdapter;
import com.quavimex.arch.core.livedata.IntLiveData;
import com.belvatix.module.account.BR;
import com.belvatix.module.account.R;
import com.belvatix.module.account.viewmodel.AccountFillViewModel;

public class AccountFillActivityBindingImpl extends AccountFillActivityBinding implements com.belvatix.module.account.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 7 of the bindings array is found by the container's id; slots 0 to 6 are the views
        // mapped from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.account_fill_container, 7);
    }
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIWindowInsetLayout mboundView0;
    /**
     * mCallback21 and mCallback22 forward clicks to _internalCallbackOnClick with source ids 1 and
     * 2, for the back and next buttons as wired on the 0x80 pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    // Inverse Binding Event Handlers
    private InverseBindingListener accountFillVpandroidPageAttrChanged = new InverseBindingListener() {
        // Skips a null view model or LiveData. Writing the position dirties bit 0x4, and that pass
        // calls setCurrentItem with the same index.
        @Override
        public void onChange() {
            // push the current page back into viewModel.currentPageIndex
            int callbackArg_0 = ViewAdapter.getCurrentItem(accountFillVp);
            AccountFillViewModel viewModel = mViewModel;
            if (viewModel != null) {
                IntLiveData viewModelCurrentPageIndex = viewModel.getCurrentPageIndex();
                if (viewModelCurrentPageIndex != null) {
                    viewModelCurrentPageIndex.setValue(callbackArg_0);
                }
            }
        }
    };

    public AccountFillActivityBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AccountFillActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed LiveData slots, ids 0 to 3 in onFieldChange. The casts
        // follow the slots: 4 back button, 7 container, 2 icon, 6 next button, 1 progress, 3
        // title, 5 pager, with 0 the window-inset root.
        super(bindingComponent, root, 4
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (com.qmuiteam.qmui.layout.QMUIButton) bindings[6]
            , (com.qmuiteam.qmui.widget.QMUIProgressBar) bindings[1]
            , (com.qmuiteam.qmui.widget.QMUIFontFitTextView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        this.accountFillBackBtn.setTag(null);
        this.accountFillIcon.setTag(null);
        this.accountFillNextBtn.setTag(null);
        this.accountFillProgress.setTag(null);
        this.accountFillTitleText.setTag(null);
        this.accountFillVp.setTag(null);
        this.mboundView0 = (com.qmuiteam.qmui.widget.QMUIWindowInsetLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new com.belvatix.module.account.generated.callback.OnClickListener(this, 1);
        mCallback22 = new com.belvatix.module.account.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-invalidate bit. Every mask in executeBindings includes it, so
                // the first pass binds every view and wires the click and page-change listeners.
                mDirtyFlags = 0x80L;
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
        // Accepts proxyEvent, adapter or viewModel; any other id returns false so the caller knows
        // this layout does not use it.
        boolean variableSet = true;
        if (BR.proxyEvent == variableId) {
            setProxyEvent((com.belvatix.module.account.ui.AccountFillActivity.ProxyEvent) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.belvatix.module.account.ui.adapter.AccountFillAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.belvatix.module.account.viewmodel.AccountFillViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProxyEvent(@Nullable com.belvatix.module.account.ui.AccountFillActivity.ProxyEvent proxyEvent) {
        this.mProxyEvent = proxyEvent;
        synchronized(this) {
            // Bit 0x10 is in no executeBindings mask, so a new ProxyEvent rebinds no view; clicks
            // read mProxyEvent at the moment they happen.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.proxyEvent);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.belvatix.module.account.ui.adapter.AccountFillAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x20 is in the 0xa0 mask, so a new adapter resets both the progress maximum and
            // the pager's adapter.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.belvatix.module.account.viewmodel.AccountFillViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in masks 0xc1, 0xc2, 0xc4 and 0xc8, so a new view model rereads all four
            // LiveData and moves their observers to the new instances.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateLiveDataRegistration slots: 0 next-enabled, 1 icon, 2
        // page index, 3 title. Each handler dirties its bit only for field id BR._all and returns
        // true to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNextButtonEnable((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentPageIcon((com.quavimex.arch.core.livedata.IntLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelCurrentPageIndex((com.quavimex.arch.core.livedata.IntLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelCurrentPageTitle((com.quavimex.arch.core.livedata.StringLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNextButtonEnable(com.quavimex.arch.core.livedata.BooleanLiveData ViewModelNextButtonEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPageIcon(com.quavimex.arch.core.livedata.IntLiveData ViewModelCurrentPageIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPageIndex(com.quavimex.arch.core.livedata.IntLiveData ViewModelCurrentPageIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPageTitle(com.quavimex.arch.core.livedata.StringLiveData ViewModelCurrentPageTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and cleared under the lock; changes that land mid-pass set new bits and
        // get another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvatix.module.account.ui.AccountFillActivity.ProxyEvent proxyEvent = mProxyEvent;
        boolean viewModelNextButtonEnableGetValue = false;
        com.quavimex.arch.core.livedata.BooleanLiveData viewModelNextButtonEnable = null;
        com.belvatix.module.account.ui.adapter.AccountFillAdapter adapter = mAdapter;
        int adapterItemCount = 0;
        com.belvatix.module.account.viewmodel.AccountFillViewModel viewModel = mViewModel;
        com.quavimex.arch.core.livedata.IntLiveData viewModelCurrentPageIcon = null;
        com.quavimex.arch.core.livedata.IntLiveData viewModelCurrentPageIndex = null;
        com.quavimex.arch.core.livedata.StringLiveData viewModelCurrentPageTitle = null;
        boolean viewModelCurrentPageIndexNotZero = false;
        int viewModelCurrentPageIndexPlusOne = 0;
        int viewModelCurrentPageIconGetValue = 0;
        java.lang.String viewModelCurrentPageTitleGetValue = null;
        int viewModelCurrentPageIndexGetValue = 0;

        // 0xa0 is 0x80 | 0x20. A null adapter leaves the item count at 0, so the progress maximum
        // becomes 0.
        if ((dirtyFlags & 0xa0L) != 0) {

                if (adapter != null) {
                    // read adapter.getItemCount()
                    adapterItemCount = adapter.getItemCount();
                }
        }
        // 0xc1 is 0x80 | 0x40 | 0x1. safeUnbox turns a null LiveData value into false, so the next
        // button stays disabled until a value arrives. A null view model registers slot 0 with
        // null.
        if ((dirtyFlags & 0xc1L) != 0) {


                if (viewModel != null) {
                    // read viewModel.nextButtonEnable
                    viewModelNextButtonEnable = viewModel.getNextButtonEnable();
                }
                updateLiveDataRegistration(0, viewModelNextButtonEnable);


                if (viewModelNextButtonEnable != null) {
                    // read viewModel.nextButtonEnable.value
                    viewModelNextButtonEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNextButtonEnable.getValue());
                }
        }
        if ((dirtyFlags & 0xc2L) != 0) {


                if (viewModel != null) {
                    // read viewModel.currentPageIcon
                    viewModelCurrentPageIcon = viewModel.getCurrentPageIcon();
                }
                updateLiveDataRegistration(1, viewModelCurrentPageIcon);


                if (viewModelCurrentPageIcon != null) {
                    // read viewModel.currentPageIcon.value
                    viewModelCurrentPageIconGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCurrentPageIcon.getValue());
                }
        }
        // 0xc4 is 0x80 | 0x40 | 0x4. The index feeds three views: the back button shows only off
        // the first page, progress is the one-based page number, and the pager moves. Index 0
        // hides back and sets progress 1; index 2 shows back and sets progress 3. A null value
        // unboxes to 0, the first page.
        if ((dirtyFlags & 0xc4L) != 0) {


                if (viewModel != null) {
                    // read viewModel.currentPageIndex
                    viewModelCurrentPageIndex = viewModel.getCurrentPageIndex();
                }
                updateLiveDataRegistration(2, viewModelCurrentPageIndex);


                if (viewModelCurrentPageIndex != null) {
                    // read viewModel.currentPageIndex.value
                    viewModelCurrentPageIndexGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCurrentPageIndex.getValue());
                }
                viewModelCurrentPageIndexNotZero = viewModelCurrentPageIndexGetValue != 0;
                // read (viewModel.currentPageIndex.value + 1)
                viewModelCurrentPageIndexPlusOne = androidx.databinding.ViewDataBinding.safeUnbox((viewModelCurrentPageIndexGetValue + 1));
        }
        if ((dirtyFlags & 0xc8L) != 0) {


                if (viewModel != null) {
                    // read viewModel.currentPageTitle
                    viewModelCurrentPageTitle = viewModel.getCurrentPageTitle();
                }
                updateLiveDataRegistration(3, viewModelCurrentPageTitle);


                if (viewModelCurrentPageTitle != null) {
                    // read viewModel.currentPageTitle.value
                    viewModelCurrentPageTitleGetValue = viewModelCurrentPageTitle.getValue();
                }
        }
        // The pager scrolls smoothly to the bound index, and the back button's visibility follows
        // whether that index is non-zero.
        if ((dirtyFlags & 0xc4L) != 0) {

            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.setIsVisible(this.accountFillBackBtn, viewModelCurrentPageIndexNotZero);
            com.quavimex.arch.core.base.binding.progress.ViewAdapterKt.setProgressValue(this.accountFillProgress, viewModelCurrentPageIndexPlusOne);
            com.quavimex.arch.core.base.binding.viewpager.ViewAdapter.setCurrentItem(this.accountFillVp, viewModelCurrentPageIndexGetValue, true);
        }
        // Runs only on full invalidation. It wires debounced clicks and keeps one page off-screen
        // on each side. It turns off swiping, so the pager moves only when code sets its item, and
        // it attaches the listener that writes the position back.
        if ((dirtyFlags & 0x80L) != 0) {

            ViewAdapterKt.onDebounceClick(this.accountFillBackBtn, mCallback21);
            ViewAdapterKt.onDebounceClick(this.accountFillNextBtn, mCallback22);
            this.accountFillVp.setOffscreenPageLimit(1);
            this.accountFillVp.setUserInputEnabled(false);
            com.quavimex.arch.core.base.binding.viewpager.ViewAdapter.setPageChangeListener(this.accountFillVp, null, null, null, accountFillVpandroidPageAttrChanged);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The icon value is used as an image resource id; a null LiveData value unboxes to 0.
            com.quavimex.arch.core.base.binding.imageview.ViewAdapterKt.setImageResId(this.accountFillIcon, viewModelCurrentPageIconGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.accountFillNextBtn.setEnabled(viewModelNextButtonEnableGetValue);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // The progress maximum is the page count, so with progress at index + 1 the bar is
            // full on the last page: with 4 pages, index 3 gives 4 of 4.
            com.quavimex.arch.core.base.binding.progress.ViewAdapterKt.setMaxValue(this.accountFillProgress, adapterItemCount);
            com.quavimex.arch.core.base.binding.viewpager.ViewAdapter.setBindAdapter(this.accountFillVp, adapter);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.accountFillTitleText, viewModelCurrentPageTitleGetValue);
        }
    }
    /**
     * sourceId picks the button: 1 (back) calls onPrev, 2 (next) calls onNext. mProxyEvent is
     * copied to a local once, so the null check and the call see the same instance. With no
     * ProxyEvent set, a click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
            switch(sourceId) {
                case 1: {
                    com.belvatix.module.account.ui.AccountFillActivity.ProxyEvent proxyEvent = mProxyEvent;
                    // proxyEvent != null
                    boolean proxyEventJavaLangObjectNull = false;



                    proxyEventJavaLangObjectNull = (proxyEvent) != (null);
                    if (proxyEventJavaLangObjectNull) {




                        proxyEvent.onPrev();
                    }
                    break;
                }
                case 2: {
                    com.belvatix.module.account.ui.AccountFillActivity.ProxyEvent proxyEvent = mProxyEvent;
                    // proxyEvent != null
                    boolean proxyEventJavaLangObjectNull = false;



                    proxyEventJavaLangObjectNull = (proxyEvent) != (null);
                    if (proxyEventJavaLangObjectNull) {




                        proxyEvent.onNext();
                    }
                    break;
                }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.nextButtonEnable
        flag 1 (0x2L): viewModel.currentPageIcon
        flag 2 (0x4L): viewModel.currentPageIndex
        flag 3 (0x8L): viewModel.currentPageTitle
        flag 4 (0x10L): proxyEvent
        flag 5 (0x20L): adapter
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
