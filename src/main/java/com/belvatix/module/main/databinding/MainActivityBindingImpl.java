/*
 * Keeps main_activity's views in step with its two variables through a four-bit dirty mask.
 * Setters and the observed LiveData set bits, requestRebind schedules executeBindings, and that
 * pass clears the mask and applies only the parts whose bits are set. The currentPageItem LiveData
 * is re-registered on each pass, so its changes come back through onFieldChange as bit 0x1. Setup
 * that must happen once, such as attaching the page listener, sits behind bit 0x8, which only
 * invalidateAll sets.
 */
package com.belvatix.module.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.quavimex.arch.core.base.binding.tabsegment.TabIconModel;
import com.quavimex.arch.core.base.binding.viewpager.ViewAdapter;
import com.quavimex.arch.core.livedata.IntLiveData;
import com.belvatix.module.main.BR;
import com.belvatix.module.main.R;
import com.belvatix.module.main.ui.adapter.MainAdapter;
import com.belvatix.module.main.viewmodel.MainViewModel;

/**
 * Binds main_activity: the pager gets the adapter and follows viewModel.currentPageItem both ways
 * (no swiping, no animation); the bottom tab bar gets viewModel.iconTabList and is tied to the
 * pager.
 */
public class MainActivityBindingImpl extends MainActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener mainViewPagerandroidPageAttrChanged = new InverseBindingListener() {
        // Called by the pager's page change listener. It writes the page now shown into
        // currentPageItem, and does nothing while the view model or its LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.currentPageItem.getValue()
            int callbackArg_0 = ViewAdapter.getCurrentItem(mainViewPager);
            MainViewModel viewModel = mViewModel;
            if (viewModel != null) {
                IntLiveData viewModelCurrentPageItem = viewModel.getCurrentPageItem();
                if (viewModelCurrentPageItem != null) {
                    viewModelCurrentPageItem.setValue(callbackArg_0);
                }
            }
        }
    };

    public MainActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views: index 0 is the root layout, 1 the pager and 2 the tab
        // bar. The private constructor below relies on that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed fields, and currentPageItem is local field 0.
        super(bindingComponent, root, 1
            , (com.qmuiteam.qmui.widget.tab.QMUITabSegment2) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        this.mainBottomTab.setTag(null);
        this.mainViewPager.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Starts with only bit 0x8 set, so the first pass runs the one-time setup along with
        // everything else.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone passes every mask checked in executeBindings
                // (0xf, 0xc, 0xa and 0x8), so the other bits are not needed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still set, meaning a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than adapter and viewModel, so the caller can tell the
        // layout has no such variable. A value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((MainAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable MainAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 alone reaches the adapter and current-page steps but not the tab steps,
            // since 0x2 & 0xc is 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 reruns the tab list and the current page but not the adapter, since 0x4 &
            // 0xa is 0. For example, swapping view models rebuilds the tabs while the pager keeps
            // its adapter.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, currentPageItem, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentPageItem((IntLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPageItem(IntLiveData ViewModelCurrentPageItem, int fieldId) {
        // Only a whole-value change (BR._all) sets bit 0x1, and returning true asks for a rebind.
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
        // The mask is copied and cleared under the lock, so a setter called during this pass sets
        // bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainAdapter adapter = mAdapter;
        MainViewModel viewModel = mViewModel;
        IntLiveData viewModelCurrentPageItem = null;
        int viewModelCurrentPageItemGetValue = 0;
        java.util.List<TabIconModel> viewModelIconTabList = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Tabs are read only when the view model itself changed or on the first pass, never
            // for a page change alone.
            if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.iconTabList
                        viewModelIconTabList = viewModel.getIconTabList();
                    }
            }

                // currentPageItem is read on every pass, even when only the adapter changed.
                if (viewModel != null) {
                    // read viewModel.currentPageItem
                    viewModelCurrentPageItem = viewModel.getCurrentPageItem();
                }
                // Moves the observer to the current LiveData, or drops it when that is null. A new
                // view model's page changes are then heard and the old one's are not.
                updateLiveDataRegistration(0, viewModelCurrentPageItem);

                if (viewModelCurrentPageItem != null) {
                    // read viewModel.currentPageItem.getValue()
                    viewModelCurrentPageItemGetValue = ViewDataBinding.safeUnbox(viewModelCurrentPageItem.getValue());
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // The adapter goes in before the page is set, so the page can be selected.
            ViewAdapter.setBindAdapter(this.mainViewPager, adapter);
        }
        // Runs only on the first pass or after invalidateAll. ViewPager2 keeps up to three pages
        // on each side, swiping is off so pages change only from code, and the inverse listener is
        // attached just this once.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mainViewPager.setOffscreenPageLimit(3);
            this.mainViewPager.setUserInputEnabled(false);
            ViewAdapter.setPageChangeListener(this.mainViewPager, null, null, null, mainViewPagerandroidPageAttrChanged);
        }
        // A null tab list skips both calls and leaves the tab bar as it was.
        if ((dirtyFlags & 0xcL) != 0 && viewModelIconTabList != null) {
            // The tabs are built once per view model, then tied to the pager by its id.
            com.quavimex.arch.core.base.binding.tabsegment.ViewAdapterKt.setTabIconList(this.mainBottomTab, viewModelIconTabList, false, false);
            com.quavimex.arch.core.base.binding.tabsegment.ViewAdapterKt.setupViewPager(this.mainBottomTab, R.id.main_view_pager);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Runs after any bit, so the pager returns to the stored page even after an adapter
            // change. false means no animation: for example, currentPageItem set to 2 jumps
            // straight to page 2.
            ViewAdapter.setCurrentItem(this.mainViewPager, viewModelCurrentPageItemGetValue, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentPageItem
        flag 1 (0x2L): adapter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
