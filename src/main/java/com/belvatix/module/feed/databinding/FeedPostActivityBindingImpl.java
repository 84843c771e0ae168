/*
 * Connects the feed post screen's views to a FeedPostViewModel, three RecyclerView adapters and a
 * FeedPostActivity.ProxyEvent handler through Android data binding. Setters and LiveData change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, re-reads just the changed view-model values, moves its
 * LiveData observers to them and pushes them into the views. Two inverse listeners carry switch
 * and text edits back into viewModel.showLocation and viewModel.content. The six click callbacks
 * share one numbered dispatcher, _internalCallbackOnClick, which forwards each click to the
 * ProxyEvent when one is set.
 */
package com.belvatix.module.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.quavimex.arch.core.base.binding.textview.ViewAdapterKt;
import com.quavimex.arch.core.common.ui.CupertinoSwitch;
import com.quavimex.arch.core.databinding.CommonAppbarIncludeBinding;
import com.quavimex.arch.core.livedata.BooleanLiveData;
import com.quavimex.arch.core.livedata.IntLiveData;
import com.quavimex.arch.core.livedata.StringLiveData;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.belvatix.module.feed.BR;
import com.belvatix.module.feed.R;
import com.belvatix.module.feed.generated.callback.OnClickListener;
import com.belvatix.module.feed.ui.FeedPostActivity;
import com.belvatix.module.feed.ui.adapter.FeedNormalTopicsAdapter;
import com.belvatix.module.feed.ui.adapter.FeedPostMediaAdapter;
import com.belvatix.module.feed.ui.adapter.FeedTopicsAdapter;
import com.belvatix.module.feed.ui.view.TopicEditText;
import com.belvatix.module.feed.viewmodel.FeedPostViewModel;

public class FeedPostActivityBindingImpl extends FeedPostActivityBinding implements OnClickListener.Listener {

    /**
     * No included layouts are declared here, so mapBindings gets null for them; the app bar
     * include in slot 15 is bound by hand in the constructor instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps ids of views that have an id but no binding expression to their slot in the
        // bindings array (16 to 19), so mapBindings can place the dividers and the tips text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feed_post_divider_view, 16);
        sViewsWithIds.put(R.id.feed_post_tips_text, 17);
        sViewsWithIds.put(R.id.feed_post_divider_view2, 18);
        sViewsWithIds.put(R.id.feed_location_divider, 19);
    }

    /**
     * Root layout of the screen, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final QMUIWindowInsetLayout mboundView0;
    // Writes the switch state back into viewModel.showLocation
    private InverseBindingListener feedLocationSwitchchangeAttrChanged = new InverseBindingListener() {
        // Reads the switch's on state with CupertinoSwitch.isOn and stores it only when both
        // viewModel and its showLocation LiveData are non-null; otherwise the toggle is not
        // recorded. The setValue reaches the observer for local field 5, which marks bit 0x20 and
        // makes executeBindings push the value back through setBindOn.
        @Override
        public void onChange() {
            boolean callbackArg_0 = CupertinoSwitch.isOn(feedLocationSwitch);
            // localize variables for thread safety
            // viewModel
            FeedPostViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.showLocation != null
            boolean viewModelShowLocationJavaLangObjectNull = false;
            // viewModel.showLocation
            BooleanLiveData viewModelShowLocation = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelShowLocation = viewModel.getShowLocation();
                viewModelShowLocationJavaLangObjectNull = (viewModelShowLocation) != (null);
                if (viewModelShowLocationJavaLangObjectNull) {

                    viewModelShowLocation.setValue((callbackArg_0));
                }
            }
        }
    };
    // Writes the edited text back into viewModel.content
    private InverseBindingListener feedPostContentEditandroidTextAttrChanged = new InverseBindingListener() {
        // Takes the edited text through getBindTextString and stores it in viewModel.content when
        // both viewModel and content are non-null. Only the text is written back;
        // contentCursorIndex keeps its value, and the 0x40 bit this raises makes executeBindings
        // re-send text and cursor index together.
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = ViewAdapterKt.getBindTextString(feedPostContentEdit);
            // localize variables for thread safety
            // viewModel.content != null
            boolean viewModelContentJavaLangObjectNull = false;
            // viewModel.content
            StringLiveData viewModelContent = null;
            // viewModel
            FeedPostViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelContent = viewModel.getContent();

                viewModelContentJavaLangObjectNull = (viewModelContent) != (null);
                if (viewModelContentJavaLangObjectNull) {

                    viewModelContent.setValue((((java.lang.String) (callbackArg_0))));
                }
            }
        }
    };
    // Nullable
    private final com.quavimex.arch.core.databinding.CommonAppbarIncludeBinding mboundView01;
    /**
     * Each click listener wraps this binding with a source id, and that id, not the field's
     * number, picks the branch in _internalCallbackOnClick: mCallback4 is 1, mCallback5 is 2 and
     * so on up to mCallback9, which is 6.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Bits 0x1 to 0x80 stand for the eight LiveData fields in onFieldChange order, 0x100 to 0x1000
     * for the five variables in setVariable order, and 0x2000 for a full invalidation. The
     * starting value -1 keeps hasPendingBindings true until the constructor's invalidateAll sets
     * it to 0x2000. Every read and write happens inside synchronized (this).
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings gathers the layout's views into a 20-slot array, using sViewsWithIds for slots
     * 16 to 19, and the private constructor then unpacks it.
     */
    public FeedPostActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FeedPostActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of locally observed fields, matching local field ids 0 to 7 used by
        // updateLiveDataRegistration and onFieldChange. The casts pick views by slot, and their
        // order has to match the superclass constructor's parameters.
        super(bindingComponent, root, 8
                , (android.view.View) bindings[19]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.ProgressBar) bindings[5]
                , (com.quavimex.arch.core.common.ui.CupertinoSwitch) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[13]
                , (com.belvatix.module.feed.ui.view.TopicEditText) bindings[1]
                , (android.view.View) bindings[16]
                , (android.view.View) bindings[18]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[14]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[9]
        );
        // Clears the tag on each view once it has been mapped, so the tags used to find views do
        // not stay on them.
        this.feedLocationLayout.setTag(null);
        this.feedLocationProgress.setTag(null);
        this.feedLocationSwitch.setTag(null);
        this.feedLocationText.setTag(null);
        this.feedPickerBtn.setTag(null);
        this.feedPostContentEdit.setTag(null);
        this.feedPostMediaRv.setTag(null);
        this.feedPostNormalTopicsRv.setTag(null);
        this.feedPostTopicsRv.setTag(null);
        this.feedTakeBtn.setTag(null);
        this.feedToolContainer.setTag(null);
        this.feedTopicBtn.setTag(null);
        this.feedVisibleToBtn.setTag(null);
        this.feedVisibleToText.setTag(null);
        this.mboundView0 = (QMUIWindowInsetLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 15 holds the root of the included app bar layout; it is bound only when that view
        // exists, so mboundView01 can be null.
        this.mboundView01 = (bindings[15] != null) ? com.quavimex.arch.core.databinding.CommonAppbarIncludeBinding.bind((android.view.View) bindings[15]) : null;
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 3);
        mCallback9 = new OnClickListener(this, 6);
        mCallback5 = new OnClickListener(this, 2);
        mCallback8 = new OnClickListener(this, 5);
        mCallback4 = new OnClickListener(this, 1);
        mCallback7 = new OnClickListener(this, 4);
        // Runs last, after every view and callback field is assigned, so the first executeBindings
        // pass finds them all. It sets only 0x2000, and every mask tested in executeBindings
        // contains that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, so any pending bits are replaced; 0x2000 alone still
            // selects every block in executeBindings.
            mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit remains; executeBindings sets the flags back to zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a value by its BR id to the matching setter. An id not listed returns false and
     * changes nothing, while a value of the wrong type for a listed id fails its cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.proxyEvent == variableId) {
            setProxyEvent((com.belvatix.module.feed.ui.FeedPostActivity.ProxyEvent) variable);
        } else if (BR.adapter == variableId) {
            setAdapter((com.belvatix.module.feed.ui.adapter.FeedPostMediaAdapter) variable);
        } else if (BR.normalAdapter == variableId) {
            setNormalAdapter((com.belvatix.module.feed.ui.adapter.FeedNormalTopicsAdapter) variable);
        } else if (BR.topicsAdapter == variableId) {
            setTopicsAdapter((com.belvatix.module.feed.ui.adapter.FeedTopicsAdapter) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.belvatix.module.feed.viewmodel.FeedPostViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x100 only falls inside mask 0x2100, which reinstalls the switch's state-change
     * listener. The click callbacks read mProxyEvent at click time, so they pick up the new
     * handler without a rebind.
     */
    public void setProxyEvent(@Nullable com.belvatix.module.feed.ui.FeedPostActivity.ProxyEvent ProxyEvent) {
        this.mProxyEvent = ProxyEvent;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.proxyEvent);
        super.requestRebind();
    }

    /**
     * Each adapter setter has its own bit (0x200, 0x400, 0x800), so replacing one adapter resets
     * only its own RecyclerView on the next pass.
     */
    public void setAdapter(@Nullable com.belvatix.module.feed.ui.adapter.FeedPostMediaAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    public void setNormalAdapter(@Nullable com.belvatix.module.feed.ui.adapter.FeedNormalTopicsAdapter NormalAdapter) {
        this.mNormalAdapter = NormalAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.normalAdapter);
        super.requestRebind();
    }

    public void setTopicsAdapter(@Nullable com.belvatix.module.feed.ui.adapter.FeedTopicsAdapter TopicsAdapter) {
        this.mTopicsAdapter = TopicsAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.topicsAdapter);
        super.requestRebind();
    }

    /**
     * Bit 0x1000 appears in every view-model mask, so a new view model makes the next pass re-read
     * all eight LiveData fields and move each observer to the new instances. With a null view
     * model, the values fall back to null, false or 0.
     */
    public void setViewModel(@Nullable com.belvatix.module.feed.viewmodel.FeedPostViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLocationStr((com.quavimex.arch.core.livedata.StringLiveData) object, fieldId);
            case 1:
                return onChangeViewModelLoadingLocation((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
            case 2:
                return onChangeViewModelVisibleStr((com.quavimex.arch.core.livedata.StringLiveData) object, fieldId);
            case 3:
                return onChangeViewModelShowToolContainer((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
            case 4:
                return onChangeViewModelShowTopicsList((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
            case 5:
                return onChangeViewModelShowLocation((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
            case 6:
                return onChangeViewModelContent((com.quavimex.arch.core.livedata.StringLiveData) object, fieldId);
            case 7:
                return onChangeViewModelContentCursorIndex((com.quavimex.arch.core.livedata.IntLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * A LiveData change arrives with fieldId BR._all, and only that id marks the field's bit, here
     * 0x1. The seven handlers below follow the same pattern with bits 0x2 to 0x80 in turn.
     */
    private boolean onChangeViewModelLocationStr(com.quavimex.arch.core.livedata.StringLiveData ViewModelLocationStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoadingLocation(com.quavimex.arch.core.livedata.BooleanLiveData ViewModelLoadingLocation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisibleStr(com.quavimex.arch.core.livedata.StringLiveData ViewModelVisibleStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowToolContainer(com.quavimex.arch.core.livedata.BooleanLiveData ViewModelShowToolContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowTopicsList(com.quavimex.arch.core.livedata.BooleanLiveData ViewModelShowTopicsList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowLocation(com.quavimex.arch.core.livedata.BooleanLiveData ViewModelShowLocation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelContent(com.quavimex.arch.core.livedata.StringLiveData ViewModelContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelContentCursorIndex(com.quavimex.arch.core.livedata.IntLiveData ViewModelContentCursorIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // proxyEvent
        com.belvatix.module.feed.ui.FeedPostActivity.ProxyEvent proxyEvent = mProxyEvent;
        // adapter
        com.belvatix.module.feed.ui.adapter.FeedPostMediaAdapter adapter = mAdapter;
        // viewModel
        com.belvatix.module.feed.viewmodel.FeedPostViewModel viewModel = mViewModel;
        // viewModel.showToolContainer
        com.quavimex.arch.core.livedata.BooleanLiveData viewModelShowToolContainer = null;
        // viewModel.showLocation.getValue()
        boolean viewModelShowLocationGet = false;
        // viewModel.showTopicsList.getValue()
        boolean viewModelShowTopicsListGet = false;
        // viewModel.visibleStr
        com.quavimex.arch.core.livedata.StringLiveData viewModelVisibleStr = null;
        // viewModel.visibleStr.getValue()
        java.lang.String viewModelVisibleStrGetValue = null;
        // viewModel.locationStr.getValue()
        java.lang.String viewModelLocationStrGetValue = null;
        // viewModel.showTopicsList
        com.quavimex.arch.core.livedata.BooleanLiveData viewModelShowTopicsList = null;
        // normalAdapter
        com.belvatix.module.feed.ui.adapter.FeedNormalTopicsAdapter normalAdapter = mNormalAdapter;
        // topicsAdapter
        com.belvatix.module.feed.ui.adapter.FeedTopicsAdapter topicsAdapter = mTopicsAdapter;
        // viewModel.locationStr
        com.quavimex.arch.core.livedata.StringLiveData viewModelLocationStr = null;
        // viewModel.content
        com.quavimex.arch.core.livedata.StringLiveData viewModelContent = null;
        // viewModel.content.getValue()
        java.lang.String viewModelContentGetValue = null;
        // viewModel.contentCursorIndex
        com.quavimex.arch.core.livedata.IntLiveData viewModelContentCursorIndex = null;
        // viewModel.contentCursorIndex.getValue()
        int viewModelContentCursorIndexGetValue = 0;
        // viewModel.showToolContainer.getValue()
        boolean viewModelShowToolContainerGet = false;
        // viewModel.showLocation
        com.quavimex.arch.core.livedata.BooleanLiveData viewModelShowLocation = null;
        // viewModel.loadingLocation.getValue()
        boolean viewModelLoadingLocationGet = false;
        // !viewModel.loadingLocation.getValue()
        boolean viewModelLoadingLocationGetJavaLangObjectNullBoolean = false;
        // viewModel.loadingLocation
        com.quavimex.arch.core.livedata.BooleanLiveData viewModelLoadingLocation = null;


        // Mask 0x30ff covers any LiveData bit, the view model and a full invalidation. When only
        // an adapter or proxyEvent changed, these reads are skipped, and the defaulted locals are
        // not used by the blocks that run.
        if ((dirtyFlags & 0x30ffL) != 0) {


            // Example: when locationStr changes, only bit 0x1 is set, and 0x1 & 0x3001 is
            // non-zero, so only this read and the setText into feedLocationText run.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.locationStr
                        viewModelLocationStr = viewModel.getLocationStr();
                    }
                    // Registering on every pass that reads the field keeps observer slot 0 on the
                    // instance the current view model returns.
                    updateLiveDataRegistration(0, viewModelLocationStr);


                    if (viewModelLocationStr != null) {
                        // read viewModel.locationStr.getValue()
                        viewModelLocationStrGetValue = viewModelLocationStr.getValue();
                    }
            }
            if ((dirtyFlags & 0x3002L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.loadingLocation
                        viewModelLoadingLocation = viewModel.getLoadingLocation();
                    }
                    updateLiveDataRegistration(1, viewModelLoadingLocation);


                    if (viewModelLoadingLocation != null) {
                        // read viewModel.loadingLocation.getValue()
                        viewModelLoadingLocationGet = ViewDataBinding.safeUnbox(viewModelLoadingLocation.getValue());
                    }


                    // read !viewModel.loadingLocation.getValue()
                    viewModelLoadingLocationGetJavaLangObjectNullBoolean = !viewModelLoadingLocationGet;
            }
            if ((dirtyFlags & 0x3004L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.visibleStr
                        viewModelVisibleStr = viewModel.getVisibleStr();
                    }
                    updateLiveDataRegistration(2, viewModelVisibleStr);


                    if (viewModelVisibleStr != null) {
                        // read viewModel.visibleStr.getValue()
                        viewModelVisibleStrGetValue = viewModelVisibleStr.getValue();
                    }
            }
            if ((dirtyFlags & 0x3008L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.showToolContainer
                        viewModelShowToolContainer = viewModel.getShowToolContainer();
                    }
                    updateLiveDataRegistration(3, viewModelShowToolContainer);


                    if (viewModelShowToolContainer != null) {
                        // read viewModel.showToolContainer.getValue()
                        viewModelShowToolContainerGet = ViewDataBinding.safeUnbox(viewModelShowToolContainer.getValue());
                    }
            }
            if ((dirtyFlags & 0x3010L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.showTopicsList
                        viewModelShowTopicsList = viewModel.getShowTopicsList();
                    }
                    updateLiveDataRegistration(4, viewModelShowTopicsList);


                    if (viewModelShowTopicsList != null) {
                        // read viewModel.showTopicsList.getValue()
                        viewModelShowTopicsListGet = ViewDataBinding.safeUnbox(viewModelShowTopicsList.getValue());
                    }
            }
            if ((dirtyFlags & 0x3020L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.showLocation
                        viewModelShowLocation = viewModel.getShowLocation();
                    }
                    updateLiveDataRegistration(5, viewModelShowLocation);


                    if (viewModelShowLocation != null) {
                        // read viewModel.showLocation.getValue()
                        viewModelShowLocationGet = ViewDataBinding.safeUnbox(viewModelShowLocation.getValue());
                    }
            }
            // content and contentCursorIndex share one block because setBindText takes both. A
            // change to either bit, 0x40 or 0x80, re-reads both, so moving only the cursor still
            // re-sends the text along with the new index.
            if ((dirtyFlags & 0x30c0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.content
                        viewModelContent = viewModel.getContent();
                        // read viewModel.contentCursorIndex
                        viewModelContentCursorIndex = viewModel.getContentCursorIndex();
                    }
                    updateLiveDataRegistration(6, viewModelContent);
                    updateLiveDataRegistration(7, viewModelContentCursorIndex);


                    if (viewModelContent != null) {
                        // read viewModel.content.getValue()
                        viewModelContentGetValue = viewModelContent.getValue();
                    }


                    if (viewModelContentCursorIndex != null) {
                        // read viewModel.contentCursorIndex.getValue()
                        viewModelContentCursorIndexGetValue = ViewDataBinding.safeUnbox(viewModelContentCursorIndex.getValue());
                    }
            }
        }
        // Runs only on a full invalidation, so the six click handlers and the text watcher are
        // installed once and not on each value change. Both the location layout and the location
        // text end up calling requestLocation.
        if ((dirtyFlags & 0x2000L) != 0) {

            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.feedLocationLayout, mCallback4);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.feedLocationText, mCallback5);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.feedPickerBtn, mCallback8);
            // The inverse listener given here is what copies typed text back into
            // viewModel.content.
            com.quavimex.arch.core.base.binding.textview.ViewAdapterKt.setTextWatcher(this.feedPostContentEdit, null, null, null, (androidx.databinding.InverseBindingListener)feedPostContentEditandroidTextAttrChanged);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.feedTakeBtn, mCallback7);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.feedTopicBtn, mCallback9);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.feedVisibleToBtn, mCallback6);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.setIsGone(this.feedLocationProgress, viewModelLoadingLocationGetJavaLangObjectNullBoolean);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.setIsVisible(this.feedLocationText, viewModelLoadingLocationGetJavaLangObjectNullBoolean);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            // Pushes the stored value into the switch; a user toggle comes back the other way
            // through feedLocationSwitchchangeAttrChanged.
            com.quavimex.arch.core.common.ui.CupertinoSwitch.setBindOn(this.feedLocationSwitch, viewModelShowLocationGet);
        }
        if ((dirtyFlags & 0x2100L) != 0) {

            // Reinstalled when proxyEvent changes or on a full invalidation, and receives both the
            // current proxyEvent and the inverse listener.
            com.quavimex.arch.core.common.ui.CupertinoSwitch.setBindSwitchStateChangeListener(this.feedLocationSwitch, proxyEvent, feedLocationSwitchchangeAttrChanged);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feedLocationText, viewModelLocationStrGetValue);
        }
        if ((dirtyFlags & 0x30c0L) != 0) {

            // When content or the view model is missing, this gets null text and cursor index 0.
            com.quavimex.arch.core.base.binding.textview.ViewAdapterKt.setBindText(this.feedPostContentEdit, viewModelContentGetValue, viewModelContentCursorIndexGetValue);
        }
        if ((dirtyFlags & 0x2200L) != 0) {

            // A null adapter is set as given, which leaves the list without an adapter.
            this.feedPostMediaRv.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x2400L) != 0) {

            this.feedPostNormalTopicsRv.setAdapter(normalAdapter);
        }
        if ((dirtyFlags & 0x2800L) != 0) {

            this.feedPostTopicsRv.setAdapter(topicsAdapter);
        }
        // Updates the topics list visibility separately from its adapter, so toggling visibility
        // does not re-set the adapter.
        if ((dirtyFlags & 0x3010L) != 0) {

            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.setIsVisible(this.feedPostTopicsRv, viewModelShowTopicsListGet);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.setIsVisible(this.feedToolContainer, viewModelShowToolContainerGet);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feedVisibleToText, viewModelVisibleStrGetValue);
        }
    }

    /**
     * Source ids map to actions as follows: 1 (location layout) and 2 (location text) call
     * requestLocation, 3 (visible-to button) calls selectVisible, 4 (take button) calls
     * selectMedia(true), 5 (picker button) calls selectMedia(false), and 6 (topic button) calls
     * addTopic. Nothing happens when proxyEvent is null or the id is not listed, and the clicked
     * view is not used.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // proxyEvent != null
        boolean proxyEventJavaLangObjectNull1 = false;
        // proxyEvent
        com.belvatix.module.feed.ui.FeedPostActivity.ProxyEvent proxyEvent = mProxyEvent;
        // proxyEvent
        com.belvatix.module.feed.ui.FeedPostActivity.ProxyEvent proxyEvent1 = mProxyEvent;
        // proxyEvent != null
        boolean proxyEventJavaLangObjectNull3 = false;
        // proxyEvent
        com.belvatix.module.feed.ui.FeedPostActivity.ProxyEvent proxyEvent2 = mProxyEvent;
        // proxyEvent != null
        boolean proxyEventJavaLangObjectNull5 = false;
        // proxyEvent != null
        boolean proxyEventJavaLangObjectNull7 = false;
        // proxyEvent
        com.belvatix.module.feed.ui.FeedPostActivity.ProxyEvent proxyEvent3 = mProxyEvent;
        // proxyEvent
        com.belvatix.module.feed.ui.FeedPostActivity.ProxyEvent proxyEvent4 = mProxyEvent;
        // proxyEvent != null
        boolean proxyEventJavaLangObjectNull11 = false;
        // proxyEvent != null
        boolean proxyEventJavaLangObjectNull15 = false;
        // proxyEvent
        com.belvatix.module.feed.ui.FeedPostActivity.ProxyEvent proxyEvent6 = mProxyEvent;


        switch(sourceId) {
            case 2: {
                // proxyEvent != null
                proxyEventJavaLangObjectNull3 = (proxyEvent2) != (null);
                if (proxyEventJavaLangObjectNull3) {

                    proxyEvent2.requestLocation();
                }
                break;
            }
            case 4: {
                // proxyEvent != null
                proxyEventJavaLangObjectNull7 = (proxyEvent3) != (null);
                if (proxyEventJavaLangObjectNull7) {

                    proxyEvent3.selectMedia(true);
                }
                break;
            }
            case 6: {
                // proxyEvent != null
                proxyEventJavaLangObjectNull11 = (proxyEvent4) != (null);
                if (proxyEventJavaLangObjectNull11) {

                    proxyEvent4.addTopic();
                }
                break;
            }
            case 5: {
                // proxyEvent != null
                proxyEventJavaLangObjectNull15 = (proxyEvent6) != (null);
                if (proxyEventJavaLangObjectNull15) {

                    proxyEvent6.selectMedia(false);
                }
                break;
            }
            case 1: {
                // proxyEvent != null
                proxyEventJavaLangObjectNull1 = (proxyEvent) != (null);
                if (proxyEventJavaLangObjectNull1) {

                    proxyEvent.requestLocation();
                }
                break;
            }
            case 3: {
                // proxyEvent != null
                proxyEventJavaLangObjectNull5 = (proxyEvent1) != (null);
                if (proxyEventJavaLangObjectNull5) {

                    proxyEvent1.selectVisible();
                }
                break;
            }
        }
    }
}
