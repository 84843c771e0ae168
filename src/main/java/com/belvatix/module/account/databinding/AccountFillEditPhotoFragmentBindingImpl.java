/*
 * Binds the edit-photo layout's five views to data. It shows the view model's uploaded photo URI
 * in the avatar image and passes a second image whether that URI is null. Clicks on the frame are
 * forwarded to the proxy event's onSelectMedia. State moves through the mDirtyFlags bits, guarded
 * by this object's monitor: setters and LiveData callbacks set bits and ask for a rebind, and
 * executeBindings takes and clears the bits, then refreshes only the views they cover. Bit 0x1 is
 * the photo URI LiveData, 0x4 the proxy event, 0x8 the view model and 0x10 a full refresh from
 * invalidateAll.
 */
package com.belvatix.module.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvatix.module.account.BR;
import com.belvatix.module.account.R;

public class AccountFillEditPhotoFragmentBindingImpl extends AccountFillEditPhotoFragmentBinding implements com.belvatix.module.account.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the tips view is found by id, and it lands in slot 4 of the bindings array; slots 0
        // to 3 are filled from the layout's binding tags.
        sViewsWithIds.put(R.id.user_fill_avatar_tips, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    public AccountFillEditPhotoFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps five views from root into an array whose indexes the private constructor relies on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AccountFillEditPhotoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, for the photo URI LiveData that executeBindings
        // registers.
        super(bindingComponent, root, 1
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[3]
            , (com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag drops the marker used to find this view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.userFillAvatarIv.setTag(null);
        // Stores this binding on the root view, so a later bind on that view can find it.
        setRootTag(root);
        // listeners
        mCallback16 = new com.belvatix.module.account.generated.callback.OnClickListener(this, 1);
        // The click listener created just above uses source id 1 and reports back to
        // _internalCallbackOnClick; invalidateAll runs last so every view field and the listener
        // exist before the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs; 0x10 alone passes every check in executeBindings,
                // because both masks, 0x19 and 0x10, contain it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including 0x4, even though no view is refreshed for
        // that bit alone.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a BR id to the matching typed setter and returns false for ids this layout does
     * not declare; a wrong object type for a known id fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.belvatix.module.account.model.FillPageInfo) variable);
        }
        else if (BR.proxyEvent == variableId) {
            setProxyEvent((com.belvatix.module.account.ui.fragment.AccountEditPhotoFragment.ProxyEvent) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.belvatix.module.account.viewmodel.AccountFillPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.belvatix.module.account.model.FillPageInfo Model) {
        // Only stores the value: no bit is set and no rebind is requested, because no view in this
        // binding reads the model.
        this.mModel = Model;
    }
    public void setProxyEvent(@Nullable com.belvatix.module.account.ui.fragment.AccountEditPhotoFragment.ProxyEvent ProxyEvent) {
        this.mProxyEvent = ProxyEvent;
        synchronized(this) {
            // 0x4 is not in mask 0x19, so this rebind touches no view; the new receiver still
            // takes effect because the click handler reads mProxyEvent at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.proxyEvent);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.belvatix.module.account.viewmodel.AccountFillPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in mask 0x19, so the next pass re-reads the URI LiveData from the new view
            // model and moves the observation to it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field: the photo URI LiveData.
                return onChangeViewModelUploadPhotoUri((androidx.lifecycle.MutableLiveData<android.net.Uri>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUploadPhotoUri(androidx.lifecycle.MutableLiveData<android.net.Uri> ViewModelUploadPhotoUri, int fieldId) {
        // A LiveData update arrives with the catch-all id; returning true makes the base class
        // schedule a rebind.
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
        // Copying and clearing in one locked step means bits set by a setter during this pass are
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.belvatix.module.account.ui.fragment.AccountEditPhotoFragment.ProxyEvent proxyEvent = mProxyEvent;
        android.net.Uri viewModelUploadPhotoUri = null;
        androidx.lifecycle.MutableLiveData<android.net.Uri> viewModelUploadPhotoUri1 = null;
        com.belvatix.module.account.viewmodel.AccountFillPageViewModel viewModel = mViewModel;
        boolean viewModelGetCacheAvatarIsEmpty = false;

        // 0x19 = 0x10 | 0x8 | 0x1, so a full refresh, a new view model or a new URI value each
        // recompute the URI.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.uploadPhotoUri
                    viewModelUploadPhotoUri1 = viewModel.getUploadPhotoUri();
                }
                // This runs even when the view model is null, so slot 0 then observes nothing
                // rather than an old LiveData.
                updateLiveDataRegistration(0, viewModelUploadPhotoUri1);


                if (viewModelUploadPhotoUri1 != null) {
                    // read viewModel.uploadPhotoUri.getValue()
                    viewModelUploadPhotoUri = viewModelUploadPhotoUri1.getValue();
                }

            // Example: with no view model, or with a URI LiveData that holds no value, the URI
            // stays null and this becomes true.
            viewModelGetCacheAvatarIsEmpty = (viewModelUploadPhotoUri) == (null);
        }
        // Only a full refresh reinstalls the click handler, since the listener object never
        // changes.
        if ((dirtyFlags & 0x10L) != 0) {

            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.mboundView1, mCallback16);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.setIsVisible(this.mboundView2, viewModelGetCacheAvatarIsEmpty);
            // The URI goes through as is, possibly null; 0, 0 and false are fixed arguments to
            // bindImage.
            com.quavimex.arch.core.base.binding.imageview.ViewAdapterKt.bindImage(this.userFillAvatarIv, viewModelUploadPhotoUri, 0, 0, false);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // proxyEvent != null
        boolean proxyEventJavaLangObjectNull = false;
        // proxyEvent
        com.belvatix.module.account.ui.fragment.AccountEditPhotoFragment.ProxyEvent proxyEvent = mProxyEvent;



        // Reading the field once into a local and checking it means a click made while no proxy
        // event is set does nothing; sourceId is not checked.
        proxyEventJavaLangObjectNull = (proxyEvent) != (null);
        if (proxyEventJavaLangObjectNull) {



            proxyEvent.onSelectMedia();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
