/*
 * Binds the chat screen. It maps the inflated views by index, connects four click callbacks to the
 * proxy event, and pushes view model LiveData into the avatar, the name text and the report
 * button's visibility. A 64-bit dirty mask ties these parts together. Setters and LiveData change
 * notifications set bits in the mask and request a rebind. executeBindings then snapshots and
 * clears the mask under a lock and refreshes only the views whose bits are set. The bits are 0x1
 * loadingCompleted, 0x2 userAvatarDef, 0x4 userName, 0x8 userAvatar, 0x10 proxyEvent, 0x20
 * viewModel, and 0x40 for a full rebind.
 */
package com.belvatix.module.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvatix.module.message.BR;
import com.belvatix.module.message.R;

/**
 * Implementing Listener lets each click callback call back into _internalCallbackOnClick with its
 * own source id.
 */
public class MessageChatActivityBindingImpl extends MessageChatActivityBinding implements com.belvatix.module.message.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no binding expressions go into fixed slots: the chat view into slot 5
        // and the top bar into slot 6. Slots 0 to 4 are located through the tags that the
        // constructor clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.message_chat_view, 5);
        sViewsWithIds.put(R.id.common_top_bar, 6);
    }
    // views
    @NonNull
    private final com.belvatix.module.message.ui.view.QMUIWindowInsetLayoutFix mboundView0;
    // listeners
    private final View.OnClickListener mCallback4;
    /**
     * Each of the four click listeners wraps this binding with a source id: mCallback1 carries 1
     * and mCallback4 carries 4. _internalCallbackOnClick switches on that id.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MessageChatActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 7 views, indexed as the private
        // constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MessageChatActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 4 is the number of LiveData slots, 0 to 3, used by updateLiveDataRegistration.
        // The view slots are: 6 top bar, 1 back button, 2 avatar, 3 name text, 4 report button, 5
        // chat view.
        super(bindingComponent, root, 4
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[6]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[1]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[4]
            , (com.belvatix.module.message.ui.view.ChatView) bindings[5]
            );
        // Slot 0 is the root layout itself.
        this.mboundView0 = (com.belvatix.module.message.ui.view.QMUIWindowInsetLayoutFix) bindings[0];
        // Clears the tags that mapBindings used to find these views, so the tags are free again
        // once binding is set up.
        this.mboundView0.setTag(null);
        this.messageBackBtn.setTag(null);
        this.messageChatAvatarIv.setTag(null);
        this.messageChatNameText.setTag(null);
        this.messageChatReportBtn.setTag(null);
        // Stores this binding on the root, so that later bind or lookup calls on the same view can
        // find it.
        setRootTag(root);
        // listeners
        mCallback4 = new com.belvatix.module.message.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.belvatix.module.message.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.belvatix.module.message.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.belvatix.module.message.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial mask with 0x40 and schedules the first binding pass. That
        // first pass also installs the click handlers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x40 is set, yet it passes every test in executeBindings, because 0x6f,
                // 0x61, 0x6a and 0x64 all contain 0x40. As a result every view is refreshed.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. This includes 0x10 on its own, even though no view
            // depends on that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The BR id selects the setter. An unknown id leaves nothing changed and returns false.
        if (BR.proxyEvent == variableId) {
            setProxyEvent((com.belvatix.module.message.ui.ChatActivity.ProxyEvent) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.belvatix.module.message.viewmodel.ChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProxyEvent(@Nullable com.belvatix.module.message.ui.ChatActivity.ProxyEvent ProxyEvent) {
        this.mProxyEvent = ProxyEvent;
        synchronized(this) {
            // Bit 0x10 is in none of the masks in executeBindings, so this rebind updates no view.
            // Clicks use the new proxy because they read mProxyEvent when they fire.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.proxyEvent);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.belvatix.module.message.viewmodel.ChatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in all three LiveData masks. A new view model therefore makes the next
            // pass reread and re-register loadingCompleted, userAvatarDef, userAvatar and
            // userName.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 loadingCompleted, 1
        // userAvatarDef, 2 userName, 3 userAvatar. A true result leads the base class to request a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingCompleted((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelUserAvatarDef((com.quavimex.arch.core.livedata.IntLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelUserName((com.quavimex.arch.core.livedata.StringLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelUserAvatar((androidx.lifecycle.MutableLiveData<android.net.Uri>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingCompleted(com.quavimex.arch.core.livedata.BooleanLiveData ViewModelLoadingCompleted, int fieldId) {
        // LiveData changes arrive with fieldId BR._all, so only that id marks the bit; any other
        // field id is ignored. The three handlers below follow the same pattern, each with its own
        // bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserAvatarDef(com.quavimex.arch.core.livedata.IntLiveData ViewModelUserAvatarDef, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(com.quavimex.arch.core.livedata.StringLiveData ViewModelUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserAvatar(androidx.lifecycle.MutableLiveData<android.net.Uri> ViewModelUserAvatar, int fieldId) {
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
        // Snapshotting and clearing under the lock means a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvatix.module.message.ui.ChatActivity.ProxyEvent proxyEvent = mProxyEvent;
        java.lang.String viewModelUserName = null;
        com.belvatix.module.message.viewmodel.ChatViewModel viewModel = mViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelUserAvatarDef = 0;
        java.lang.Boolean viewModelLoadingCompleted = null;
        com.quavimex.arch.core.livedata.BooleanLiveData viewModelLoadingCompleted1 = null;
        android.net.Uri viewModelUserAvatarGetValue = null;
        com.quavimex.arch.core.livedata.IntLiveData viewModelUserAvatarDef = null;
        com.quavimex.arch.core.livedata.StringLiveData viewModelUserName1 = null;
        androidx.lifecycle.MutableLiveData<android.net.Uri> viewModelUserAvatar = null;
        java.lang.Integer viewModelUserAvatarDefGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingCompleted1 = false;

        // Mask 0x6f covers the four LiveData bits, viewModel and full rebind, but not 0x10. A
        // proxy-only change therefore skips every read.
        if ((dirtyFlags & 0x6fL) != 0) {


            // For example, a loadingCompleted change sets 0x1. Since 0x1 & 0x61 is non-zero, this
            // block runs, but 0x1 & 0x6a is zero, so the avatar is left alone.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingCompleted
                        viewModelLoadingCompleted1 = viewModel.getLoadingCompleted();
                    }
                    // This runs even when the view model is null. Passing null releases whatever
                    // was registered on slot 0, so LiveData from an old view model stops
                    // triggering rebinds.
                    updateLiveDataRegistration(0, viewModelLoadingCompleted1);


                    if (viewModelLoadingCompleted1 != null) {
                        // read viewModel.loadingCompleted.getValue()
                        viewModelLoadingCompleted = viewModelLoadingCompleted1.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loadingCompleted.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingCompleted1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingCompleted);
            }
            // The avatar Uri and its default share one block and one mask, because bindImage needs
            // both values in a single call.
            if ((dirtyFlags & 0x6aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.userAvatarDef
                        viewModelUserAvatarDef = viewModel.getUserAvatarDef();
                        // read viewModel.userAvatar
                        viewModelUserAvatar = viewModel.getUserAvatar();
                    }
                    updateLiveDataRegistration(1, viewModelUserAvatarDef);
                    updateLiveDataRegistration(3, viewModelUserAvatar);


                    if (viewModelUserAvatarDef != null) {
                        // read viewModel.userAvatarDef.getValue()
                        viewModelUserAvatarDefGetValue = viewModelUserAvatarDef.getValue();
                    }
                    if (viewModelUserAvatar != null) {
                        // read viewModel.userAvatar.getValue()
                        viewModelUserAvatarGetValue = viewModelUserAvatar.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.userAvatarDef.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelUserAvatarDef = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUserAvatarDefGetValue);
            }
            if ((dirtyFlags & 0x64L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName1 = viewModel.getUserName();
                    }
                    // Slot 2 is re-registered, or released when null, under the same rule as slot
                    // 0.
                    updateLiveDataRegistration(2, viewModelUserName1);


                    if (viewModelUserName1 != null) {
                        // read viewModel.userName.getValue()
                        viewModelUserName = viewModelUserName1.getValue();
                    }
            }
        }
        // Only bit 0x40 installs the debounced click handlers. Neither setter sets 0x40, so
        // handlers are attached only on passes that follow invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.messageBackBtn, mCallback1);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.messageChatAvatarIv, mCallback2);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.messageChatNameText, mCallback3);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.messageChatReportBtn, mCallback4);
        }
        if ((dirtyFlags & 0x6aL) != 0) {

            // The Uri is null when the view model or its value is missing. The default resource
            // int is 0 in that case.
            com.quavimex.arch.core.base.binding.imageview.ViewAdapterKt.bindImage(this.messageChatAvatarIv, (android.net.Uri) viewModelUserAvatarGetValue, 0, androidxDatabindingViewDataBindingSafeUnboxViewModelUserAvatarDef, true);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // A null name is passed straight to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageChatNameText, viewModelUserName);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The report button's visibility follows loadingCompleted and uses false when that
            // value is absent.
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.setIsVisible(this.messageChatReportBtn, androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingCompleted1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // proxyEvent != null
        boolean proxyEventJavaLangObjectNull = false;
        // proxyEvent
        com.belvatix.module.message.ui.ChatActivity.ProxyEvent proxyEvent = mProxyEvent;



        // The source id picks the action: 1 is the back button and calls back; 2 (avatar) and 3
        // (name) both call openChatUserProfile; 4 is the report button and calls showMoreAction.
        // The proxy is read once into a local, and a null proxy makes any click a no-op.
        switch(sourceId) {
            case 1: {
                // proxyEvent != null
                proxyEventJavaLangObjectNull = (proxyEvent) != (null);
                if (proxyEventJavaLangObjectNull) {




                    proxyEvent.back();
                }
                break;
            }
            case 2: {
                // proxyEvent != null
                proxyEventJavaLangObjectNull = (proxyEvent) != (null);
                if (proxyEventJavaLangObjectNull) {




                    proxyEvent.openChatUserProfile();
                }
                break;
            }
            case 3: {
                // proxyEvent != null
                proxyEventJavaLangObjectNull = (proxyEvent) != (null);
                if (proxyEventJavaLangObjectNull) {




                    proxyEvent.openChatUserProfile();
                }
                break;
            }
            case 4: {
                // proxyEvent != null
                proxyEventJavaLangObjectNull = (proxyEvent) != (null);
                if (proxyEventJavaLangObjectNull) {




                    proxyEvent.showMoreAction();
                }
                break;
            }
        }
    }
}
