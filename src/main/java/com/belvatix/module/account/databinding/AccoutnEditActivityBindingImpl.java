/*
 * Implements the accoutn_edit_activity binding with one long of dirty bits, one bit per input, and
 * applies only the view updates whose inputs changed. Setters and LiveData change callbacks set
 * bits under the object lock and request a rebind. executeBindings later takes and clears the bits
 * and rereads the view model's aboutMe and instagram LiveData. It re-registers them as observed
 * slots 0 and 1 and pushes their values into the views. Two inverse listeners carry edits the
 * other way, writing the edit text and the switch state back into those same LiveData objects.
 */
package com.belvatix.module.account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvatix.module.account.BR;
import com.belvatix.module.account.R;

public class AccoutnEditActivityBindingImpl extends AccoutnEditActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps profile_photos_rv to slot 5, so mapBindings places that view by its id rather than
        // by a binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_photos_rv, 5);
    }
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIWindowInsetLayout mboundView0;
    /**
     * Null when mapping left slot 4 empty; otherwise it is bound to the included app bar view.
     */
    @Nullable
    private final com.quavimex.arch.core.databinding.CommonAppbarIncludeBinding mboundView01;

    public AccoutnEditActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 6 slots, read below as 0 root, 1 edit text, 2 details
        // list, 3 switch, 4 included app bar and 5 photos list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AccoutnEditActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData slots used by updateLiveDataRegistration and
        // onFieldChange: slot 0 for aboutMe and slot 1 for instagram.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.quavimex.arch.core.common.ui.CupertinoSwitch) bindings[3]
            );
        this.mboundView0 = (com.qmuiteam.qmui.widget.QMUIWindowInsetLayout) bindings[0];
        // Tags are cleared once mapping has consumed them.
        this.mboundView0.setTag(null);
        this.mboundView01 = bindings[4] != null ? com.quavimex.arch.core.databinding.CommonAppbarIncludeBinding.bind((android.view.View) bindings[4]) : null;
        this.profileAboutInputEdit.setTag(null);
        this.profileDetailsRv.setTag(null);
        this.settingInstagram.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the 0x20 bit. Every update mask in executeBindings
                // contains 0x20, so the next pass reapplies all views and also runs the one-time
                // setup guarded by 0x20.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still owed. The field starts with all bits set until
            // the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id that is none of the three variables, so the caller learns that
        // the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.proxyEvent == variableId) {
            setProxyEvent((com.belvatix.module.account.ui.EditProfileActivity.ProxyEvent) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.belvatix.module.account.ui.adapter.ProfileDetailsAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.belvatix.module.account.viewmodel.EditProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProxyEvent(@Nullable com.belvatix.module.account.ui.EditProfileActivity.ProxyEvent ProxyEvent) {
        this.mProxyEvent = ProxyEvent;
        synchronized(this) {
            // Bit 0x4 only falls under mask 0x24, so a new proxyEvent rewires the switch listener
            // and touches nothing else.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.proxyEvent);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.belvatix.module.account.ui.adapter.ProfileDetailsAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x8 only falls under mask 0x28, so only profileDetailsRv receives the new
            // adapter.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.belvatix.module.account.viewmodel.EditProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in masks 0x31 and 0x32. A new view model makes the next pass reread and
            // re-register both LiveData fields, but it leaves the adapter and the switch listener
            // alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; returning true requests a
        // rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAboutMe((com.quavimex.arch.core.livedata.StringLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelInstagram((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAboutMe(com.quavimex.arch.core.livedata.StringLiveData ViewModelAboutMe, int fieldId) {
        // Only a BR._all change sets the bit; any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInstagram(com.quavimex.arch.core.livedata.BooleanLiveData ViewModelInstagram, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter running during this pass
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read once into locals so the whole pass works from one consistent set.
        com.belvatix.module.account.ui.EditProfileActivity.ProxyEvent proxyEvent = mProxyEvent;
        com.belvatix.module.account.ui.adapter.ProfileDetailsAdapter adapter = mAdapter;
        com.belvatix.module.account.viewmodel.EditProfileViewModel viewModel = mViewModel;
        com.quavimex.arch.core.livedata.StringLiveData viewModelAboutMe = null;
        java.lang.String viewModelAboutMeGet = null;
        com.quavimex.arch.core.livedata.BooleanLiveData viewModelInstagram = null;
        java.lang.Boolean viewModelInstagramGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelInstagramGet = false;

        // 0x33 covers aboutMe, instagram, viewModel and the full-rebind bit; when none of them
        // changed, no LiveData is read at all.
        if ((dirtyFlags & 0x33L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel.aboutMe
                    viewModelAboutMe = (viewModel != null) ? viewModel.getAboutMe() : null;

                    // Registering slot 0 with the current LiveData replaces any earlier one, so
                    // later changes arrive through onFieldChange. A null view model registers null
                    // and stops observing.
                    updateLiveDataRegistration(0, viewModelAboutMe);

                    if (viewModelAboutMe != null) {
                        viewModelAboutMeGet = viewModelAboutMe.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    // read viewModel.instagram
                    viewModelInstagram = (viewModel != null) ? viewModel.getInstagram() : null;
                    updateLiveDataRegistration(1, viewModelInstagram);

                    if (viewModelInstagram != null) {
                        viewModelInstagramGet = viewModelInstagram.getValue();
                    }

                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // value shows the switch off.
                androidxDatabindingViewDataBindingSafeUnboxViewModelInstagramGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelInstagramGet);
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Example: setViewModel sets 0x10, and 0x10 & 0x31 = 0x10 is nonzero, so the text is
            // rewritten. By contrast, 0x10 & 0x28 = 0, so the adapter is not reset.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileAboutInputEdit, viewModelAboutMeGet);
        }
        // Runs only on a full invalidation, so the touch intercept and the text watcher feeding
        // the inverse listener are installed once rather than on each value change.
        if ((dirtyFlags & 0x20L) != 0) {

            com.quavimex.arch.core.base.binding.edittext.ViewAdapterKt.setTouchIntercept(this.profileAboutInputEdit, true);
            com.quavimex.arch.core.base.binding.textview.ViewAdapterKt.setTextWatcher(this.profileAboutInputEdit, null, null, null, profileAboutInputEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.profileDetailsRv.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.quavimex.arch.core.common.ui.CupertinoSwitch.setBindOn(this.settingInstagram, androidxDatabindingViewDataBindingSafeUnboxViewModelInstagramGet);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // Rewired only when proxyEvent changes or on a full pass;
            // settingInstagramchangeAttrChanged is handed over so that switch toggles flow back to
            // the view model.
            com.quavimex.arch.core.common.ui.CupertinoSwitch.setBindSwitchStateChangeListener(this.settingInstagram, proxyEvent, settingInstagramchangeAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.aboutMe
        flag 1 (0x2L): viewModel.instagram
        flag 2 (0x4L): proxyEvent
        flag 3 (0x8L): adapter
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
    private androidx.databinding.InverseBindingListener profileAboutInputEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the edit text's current string and writes it into viewModel.aboutMe; if the view
        // model or its aboutMe is null, the edit is dropped. The setValue reaches onFieldChange
        // slot 0, which sets bit 0x1 and schedules another pass over mask 0x31.
        @Override
        public void onChange() {
            // Inverse of viewModel.aboutMe.getValue()
            //         is viewModel.aboutMe.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(profileAboutInputEdit);
            // localize variables for thread safety
            // viewModel
            com.belvatix.module.account.viewmodel.EditProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.aboutMe
            com.quavimex.arch.core.livedata.StringLiveData viewModelAboutMeGet = null;
            // viewModel.aboutMe != null
            boolean viewModelAboutMeJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelAboutMeGet = viewModel.getAboutMe();

                viewModelAboutMeJavaLangObjectNull = (viewModelAboutMeGet) != (null);
                if (viewModelAboutMeJavaLangObjectNull) {




                    viewModelAboutMeGet.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener settingInstagramchangeAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Follows the same pattern for the switch: isOn is stored into viewModel.instagram, and
        // nothing happens when either reference is null.
        @Override
        public void onChange() {
            // Inverse of ViewModel.instagram
            //         is ViewModel.instagram.setValue((boolean) callbackArg_0)
            boolean callbackArg_0 = com.quavimex.arch.core.common.ui.CupertinoSwitch.isOn(settingInstagram);
            // localize variables for thread safety
            // viewModel
            com.belvatix.module.account.viewmodel.EditProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.instagram
            com.quavimex.arch.core.livedata.BooleanLiveData viewModelInstagramGet = null;
            // viewModel.instagram != null
            boolean viewModelInstagramJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelInstagramGet = viewModel.getInstagram();

                viewModelInstagramJavaLangObjectNull = (viewModelInstagramGet) != (null);
                if (viewModelInstagramJavaLangObjectNull) {




                    viewModelInstagramGet.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
}
