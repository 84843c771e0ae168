/*
 * Binds a settings screen layout to a SettingsViewModel and a SettingsActivity.ProxyEvent click
 * receiver. Pending work is tracked as bits in mDirtyFlags, which are set by the two setters, by
 * live data change callbacks through onFieldChange, and by invalidateAll. executeBindings takes
 * and clears that mask under a lock, then reads only the affected live data values and pushes them
 * into text views and a switch. The fifteen clickable views forward through numbered listeners
 * into _internalCallbackOnClick, which passes the clicked view to proxyEvent.clickView. The switch
 * is two-way: its inverse listener writes the switch state back into viewModel.showMeOnApp.
 */
package com.belvatix.module.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.belvatix.module.account.BR;
import com.belvatix.module.account.R;

/**
 * Implements the numbered click listener's Listener interface, so each OnClickListener built with
 * (this, n) calls back into _internalCallbackOnClick with its n as sourceId.
 */
public class AccountSettingsActivityBindingImpl extends AccountSettingsActivityBinding implements com.belvatix.module.account.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because no include is declared here; the app bar include at slot 24 is bound by
     * hand in the constructor instead.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views that mapBindings must find by id rather than by
     * binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 25 must match the bindings[25] cast passed to the superclass constructor, or that
        // view arrives as null.
        sViewsWithIds.put(R.id.settings_show_me_container, 25);
    }
    // views
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIWindowInsetLayout mboundView0;
    /**
     * Null when slot 24 holds no view, so any use of it has to check for null first.
     */
    @Nullable
    private final com.quavimex.arch.core.databinding.CommonAppbarIncludeBinding mboundView01;
    // listeners
    private final android.view.View.OnClickListener mCallback15;
    /**
     * The number in each field name is the sourceId its listener reports, and it matches a case in
     * _internalCallbackOnClick; the view each one serves is fixed only by the wiring in
     * executeBindings.
     */
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    private InverseBindingListener settingHideSwitchchangeAttrChanged = new InverseBindingListener() {
        // Runs when the switch reports a state change and copies the new on/off state into
        // viewModel.showMeOnApp, which closes the two-way binding.
        @Override
        public void onChange() {
            // Inverse of viewModel.showMeOnApp.value
            boolean callbackArg_0 = com.quavimex.arch.core.common.ui.CupertinoSwitch.isOn(settingHideSwitch);
            // localize variables for thread safety
            // viewModel.showMeOnApp
            com.quavimex.arch.core.livedata.BooleanLiveData viewModelShowMeOnApp = null;
            // viewModel
            com.belvatix.module.account.viewmodel.SettingsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.showMeOnApp != null
            boolean viewModelShowMeOnAppJavaLangObjectNull = false;

            // Reads mViewModel once into a local, so a concurrent setViewModel cannot swap it
            // between the null check and the write.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelShowMeOnApp = viewModel.getShowMeOnApp();
                viewModelShowMeOnAppJavaLangObjectNull = (viewModelShowMeOnApp) != (null);
                // If either the view model or its showMeOnApp live data is null, the user's toggle
                // is dropped without any error.
                if (viewModelShowMeOnAppJavaLangObjectNull) {

                    // Setting the value lets the live data observer registered at slot 2 report
                    // back through onFieldChange, which sets bit 0x4 and schedules a rebind of the
                    // switch.
                    viewModelShowMeOnApp.setValue(callbackArg_0);
                }
            }
        }
    };

    // bits 0x1-0x80: viewModel live data fields, 0x100: proxyEvent, 0x200: viewModel, 0x400: invalidate all
    private long mDirtyFlags = -1L;
    /**
     * mapBindings fills a 26-entry array (slots 0 to 25) from the view tree by using binding tags
     * and sViewsWithIds; the private constructor then takes its views from that array.
     */
    public AccountSettingsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 26 must cover the highest slot read below, which is bindings[25], or that read
        // goes out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private AccountSettingsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots, matching onFieldChange cases 0 to 7 and dirty
        // bits 0x1 to 0x80.
        super(bindingComponent, root, 8
            , (com.quavimex.arch.core.common.ui.CupertinoSwitch) bindings[11]
            , (com.qmuiteam.qmui.layout.QMUIButton) bindings[22]
            , (android.widget.LinearLayout) bindings[1]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaTextView) bindings[10]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.qmuiteam.qmui.layout.QMUIButton) bindings[23]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaTextView) bindings[19]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaTextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaTextView) bindings[8]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaTextView) bindings[18]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaTextView) bindings[20]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout) bindings[25]
            , (android.widget.TextView) bindings[21]
            );
        // Clears the tag that mapBindings used to find the root view, so the tag is not left on
        // the view after mapping.
        this.mboundView0 = (com.qmuiteam.qmui.widget.QMUIWindowInsetLayout) bindings[0];
        this.mboundView0.setTag(null);
        Object loc_1;
        loc_1 =  bindings[24];
        // Binds the app bar include only when slot 24 holds a view, otherwise leaves the field
        // null.
        this.mboundView01 = (loc_1) == (null) ? null : com.quavimex.arch.core.databinding.CommonAppbarIncludeBinding.bind((android.view.View) loc_1);
        // Same tag clearing as the root for each bound child view.
        this.settingHideSwitch.setTag(null);
        this.settingLogoutBtn.setTag(null);
        this.settingPhoneContainer.setTag(null);
        this.settingsBlockListBtn.setTag(null);
        this.settingsConnectedInfoContainer.setTag(null);
        this.settingsConnectedInfoText.setTag(null);
        this.settingsDeleteBtn.setTag(null);
        this.settingsEmailContainer.setTag(null);
        this.settingsEmailText.setTag(null);
        this.settingsFeedCommentsBtn.setTag(null);
        this.settingsFeedCommentsText.setTag(null);
        this.settingsFeedbackBtn.setTag(null);
        this.settingsLegalBtn.setTag(null);
        this.settingsLocationBtn.setTag(null);
        this.settingsLocationText.setTag(null);
        this.settingsMeasurementBtn.setTag(null);
        this.settingsMeasurementText.setTag(null);
        this.settingsNotificationBtn.setTag(null);
        this.settingsPhoneInfoText.setTag(null);
        this.settingsPrivacyBtn.setTag(null);
        this.settingsQrCodeBtn.setTag(null);
        this.settingsShareBtn.setTag(null);
        this.settingsVersionText.setTag(null);
        // Tags the root with this binding, so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback15 = new com.belvatix.module.account.generated.callback.OnClickListener(this, 15);
        mCallback11 = new com.belvatix.module.account.generated.callback.OnClickListener(this, 11);
        mCallback6 = new com.belvatix.module.account.generated.callback.OnClickListener(this, 6);
        mCallback2 = new com.belvatix.module.account.generated.callback.OnClickListener(this, 2);
        mCallback12 = new com.belvatix.module.account.generated.callback.OnClickListener(this, 12);
        mCallback9 = new com.belvatix.module.account.generated.callback.OnClickListener(this, 9);
        mCallback5 = new com.belvatix.module.account.generated.callback.OnClickListener(this, 5);
        mCallback1 = new com.belvatix.module.account.generated.callback.OnClickListener(this, 1);
        mCallback13 = new com.belvatix.module.account.generated.callback.OnClickListener(this, 13);
        mCallback8 = new com.belvatix.module.account.generated.callback.OnClickListener(this, 8);
        mCallback4 = new com.belvatix.module.account.generated.callback.OnClickListener(this, 4);
        mCallback14 = new com.belvatix.module.account.generated.callback.OnClickListener(this, 14);
        mCallback10 = new com.belvatix.module.account.generated.callback.OnClickListener(this, 10);
        mCallback7 = new com.belvatix.module.account.generated.callback.OnClickListener(this, 7);
        mCallback3 = new com.belvatix.module.account.generated.callback.OnClickListener(this, 3);
        // Forces the first executeBindings to run every branch, including the click wiring, which
        // only runs under the invalidate-all bit 0x400.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, and this replaces the initial -1L. 0x400 is inside
                // every mask tested in executeBindings (for example 0x400 & 0x601 = 0x400), so one
                // bit is enough to redo everything.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set. It does not look at the included app bar binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id this layout does not declare, which lets the caller
        // know the variable was ignored.
        boolean variableSet = true;
        if (BR.proxyEvent == variableId) {
            // The cast throws ClassCastException if a value of the wrong type is passed under this
            // id.
            setProxyEvent((com.belvatix.module.account.ui.SettingsActivity.ProxyEvent) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.belvatix.module.account.viewmodel.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProxyEvent(@Nullable com.belvatix.module.account.ui.SettingsActivity.ProxyEvent ProxyEvent) {
        // Bit 0x100 only matters for the switch listener (mask 0x500). Click handlers read
        // mProxyEvent at click time, so a new receiver takes effect for clicks even before the
        // rebind runs.
        this.mProxyEvent = ProxyEvent;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.proxyEvent);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.belvatix.module.account.viewmodel.SettingsViewModel ViewModel) {
        // Bit 0x200 is part of every 0x6XX mask, so a new view model makes all eight live data
        // fields be read again and observed again on the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, and
        // slot n maps to dirty bit 1 << n. For example, slot 3 (location) maps to 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConnectedInfo((com.quavimex.arch.core.livedata.StringLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelMeasurement((com.quavimex.arch.core.livedata.StringLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelShowMeOnApp((com.quavimex.arch.core.livedata.BooleanLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelLocation((com.quavimex.arch.core.livedata.StringLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelVersionName((com.quavimex.arch.core.livedata.StringLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelEmailInfo((com.quavimex.arch.core.livedata.StringLiveData) object, fieldId);
            case 6 :
                return onChangeViewModelPhoneInfo((com.quavimex.arch.core.livedata.StringLiveData) object, fieldId);
            case 7 :
                return onChangeViewModelFeedComments((com.quavimex.arch.core.livedata.StringLiveData) object, fieldId);
        }
        // An unknown slot schedules nothing, because returning false asks for no rebind.
        return false;
    }
    /**
     * Each of these eight handlers marks only its own bit, and only when fieldId is BR._all,
     * meaning a whole-value change. Any other fieldId is ignored and returns false.
     */
    private boolean onChangeViewModelConnectedInfo(com.quavimex.arch.core.livedata.StringLiveData ViewModelConnectedInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class a rebind is needed.
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMeasurement(com.quavimex.arch.core.livedata.StringLiveData ViewModelMeasurement, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires when showMeOnApp changes, including when the change comes from this binding's own
     * inverse listener.
     */
    private boolean onChangeViewModelShowMeOnApp(com.quavimex.arch.core.livedata.BooleanLiveData ViewModelShowMeOnApp, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLocation(com.quavimex.arch.core.livedata.StringLiveData ViewModelLocation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVersionName(com.quavimex.arch.core.livedata.StringLiveData ViewModelVersionName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailInfo(com.quavimex.arch.core.livedata.StringLiveData ViewModelEmailInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneInfo(com.quavimex.arch.core.livedata.StringLiveData ViewModelPhoneInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFeedComments(com.quavimex.arch.core.livedata.StringLiveData ViewModelFeedComments, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the mask and zeroes it in one locked step. A change that arrives while views are
        // being updated sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelConnectedInfoValue = null;
        com.quavimex.arch.core.livedata.BooleanLiveData viewModelShowMeOnApp = null;
        com.quavimex.arch.core.livedata.StringLiveData viewModelConnectedInfo = null;
        com.quavimex.arch.core.livedata.StringLiveData viewModelMeasurement = null;
        java.lang.String viewModelEmailInfoValue = null;
        java.lang.String viewModelVersionNameValue = null;
        java.lang.String viewModelMeasurementValue = null;
        java.lang.String viewModelLocationValue = null;
        com.quavimex.arch.core.livedata.StringLiveData viewModelLocation = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowMeOnAppValue = false;
        com.quavimex.arch.core.livedata.StringLiveData viewModelVersionName = null;
        // The two variables are copied to locals once, so the whole pass uses one consistent pair
        // even if a setter runs at the same time.
        com.belvatix.module.account.ui.SettingsActivity.ProxyEvent proxyEvent = mProxyEvent;
        java.lang.String viewModelPhoneInfoValue = null;
        com.quavimex.arch.core.livedata.StringLiveData viewModelPhoneInfo = null;
        java.lang.String viewModelFeedCommentsValue = null;
        com.quavimex.arch.core.livedata.StringLiveData viewModelEmailInfo = null;
        com.belvatix.module.account.viewmodel.SettingsViewModel viewModel = mViewModel;
        com.quavimex.arch.core.livedata.StringLiveData viewModelFeedComments = null;
        java.lang.Boolean viewModelShowMeOnAppValue = null;

        // 0x6ff covers all eight live data bits plus 0x200 and 0x400. A pass caused only by
        // setProxyEvent (0x100) skips every read.
        if ((dirtyFlags & 0x6ffL) != 0) {
            // 0x601 is the connectedInfo bit, the view model bit and the invalidate-all bit. For
            // example, after setViewModel the mask is 0x200, and 0x200 & 0x601 is non-zero, so the
            // field is read again.
            if ((dirtyFlags & 0x601L) != 0) {

                if (viewModel != null) {
                    // read viewModel.connectedInfo
                    viewModelConnectedInfo = viewModel.getConnectedInfo();
                }
                // Points observer slot 0 at the current live data, or clears the slot when it is
                // null, so later value changes reach onFieldChange case 0. This runs even when
                // viewModel is null, so the old view model's live data stops being observed.
                updateLiveDataRegistration(0, viewModelConnectedInfo);

                if (viewModelConnectedInfo != null) {
                    // read viewModel.connectedInfo.value
                    viewModelConnectedInfoValue = viewModelConnectedInfo.getValue();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                if (viewModel != null) {
                    // read viewModel.measurement
                    viewModelMeasurement = viewModel.getMeasurement();
                }
                // Same read-and-observe step for slot 1. The other fields repeat it with their own
                // slot and bit.
                updateLiveDataRegistration(1, viewModelMeasurement);

                if (viewModelMeasurement != null) {
                    // read viewModel.measurement.value
                    viewModelMeasurementValue = viewModelMeasurement.getValue();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showMeOnApp
                    viewModelShowMeOnApp = viewModel.getShowMeOnApp();
                }
                updateLiveDataRegistration(2, viewModelShowMeOnApp);

                if (viewModelShowMeOnApp != null) {
                    // read viewModel.showMeOnApp.getValue()
                    viewModelShowMeOnAppValue = viewModelShowMeOnApp.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showMeOnApp.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowMeOnAppValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowMeOnAppValue);
            }
            if ((dirtyFlags & 0x608L) != 0) {

                if (viewModel != null) {
                    // read viewModel.location
                    viewModelLocation = viewModel.getLocation();
                }
                updateLiveDataRegistration(3, viewModelLocation);

                if (viewModelLocation != null) {
                    // read viewModel.location.value
                    viewModelLocationValue = viewModelLocation.getValue();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                if (viewModel != null) {
                    // read viewModel.versionName
                    viewModelVersionName = viewModel.getVersionName();
                }
                updateLiveDataRegistration(4, viewModelVersionName);

                if (viewModelVersionName != null) {
                    // read viewModel.versionName.value
                    viewModelVersionNameValue = viewModelVersionName.getValue();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emailInfo
                    viewModelEmailInfo = viewModel.getEmailInfo();
                }
                updateLiveDataRegistration(5, viewModelEmailInfo);

                if (viewModelEmailInfo != null) {
                    // read viewModel.emailInfo.value
                    viewModelEmailInfoValue = viewModelEmailInfo.getValue();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                if (viewModel != null) {
                    // read viewModel.phoneInfo
                    viewModelPhoneInfo = viewModel.getPhoneInfo();
                }
                updateLiveDataRegistration(6, viewModelPhoneInfo);

                if (viewModelPhoneInfo != null) {
                    // read viewModel.phoneInfo.value
                    viewModelPhoneInfoValue = viewModelPhoneInfo.getValue();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                if (viewModel != null) {
                    // read viewModel.feedComments
                    viewModelFeedComments = viewModel.getFeedComments();
                }
                updateLiveDataRegistration(7, viewModelFeedComments);

                if (viewModelFeedComments != null) {
                    // read viewModel.feedComments.value
                    viewModelFeedCommentsValue = viewModelFeedComments.getValue();
                }
            }
        }
        // Runs only on full invalidation, so the view tag and the debounced click listeners are
        // attached once rather than on every data change.
        if ((dirtyFlags & 0x400L) != 0) {

            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.setViewTag(this.settingHideSwitch, "hide_from_all");
            // Each view gets the listener whose id matches a case below. To change which view
            // triggers which id, edit this table.
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.settingLogoutBtn, this.mCallback14);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.settingPhoneContainer, this.mCallback1);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.settingsBlockListBtn, this.mCallback7);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.settingsConnectedInfoContainer, this.mCallback2);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.settingsDeleteBtn, this.mCallback15);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.settingsEmailContainer, this.mCallback3);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.settingsFeedCommentsBtn, this.mCallback10);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.settingsFeedbackBtn, this.mCallback12);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.settingsLegalBtn, this.mCallback6);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.settingsLocationBtn, this.mCallback9);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.settingsMeasurementBtn, this.mCallback8);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.settingsNotificationBtn, this.mCallback4);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.settingsPrivacyBtn, this.mCallback5);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.settingsQrCodeBtn, this.mCallback11);
            com.quavimex.arch.core.base.binding.view.ViewAdapterKt.onDebounceClick(this.settingsShareBtn, this.mCallback13);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // Runs for a showMeOnApp change, a new view model or a full invalidation.
            com.quavimex.arch.core.common.ui.CupertinoSwitch.setBindOn(this.settingHideSwitch, androidxDatabindingViewDataBindingSafeUnboxViewModelShowMeOnAppValue);
        }
        // 0x500 is proxyEvent or invalidate-all. A view model change alone does not reattach this
        // listener, and none is needed because the inverse listener reads mViewModel when it
        // fires.
        if ((dirtyFlags & 0x500L) != 0) {

            // Passes both the click receiver and the inverse listener, so the switch can report to
            // proxyEvent and also write back into the view model.
            com.quavimex.arch.core.common.ui.CupertinoSwitch.setBindSwitchStateChangeListener(this.settingHideSwitch, proxyEvent, settingHideSwitchchangeAttrChanged);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // Sets null text when the view model or its value is null. Each of the setText calls
            // below follows the same bit as its read above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsConnectedInfoText, viewModelConnectedInfoValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsEmailText, viewModelEmailInfoValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsFeedCommentsText, viewModelFeedCommentsValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsLocationText, viewModelLocationValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsMeasurementText, viewModelMeasurementValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsPhoneInfoText, viewModelPhoneInfoValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // The version text updates only under mask 0x610, so a change to another field leaves
            // it untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsVersionText, viewModelVersionNameValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // proxyEvent
        com.belvatix.module.account.ui.SettingsActivity.ProxyEvent proxyEvent = mProxyEvent;
        // proxyEvent != null
        boolean proxyEventJavaLangObjectNull = false;


        // sourceId is the number given to the listener that fired. An id with no case does
        // nothing.
        switch(sourceId) {
            case 15: {
                // localize variables for thread safety
                // proxyEvent
                proxyEvent = mProxyEvent;
                // proxyEvent != null
                proxyEventJavaLangObjectNull = (proxyEvent) != (null);
                if (proxyEventJavaLangObjectNull) {




                    // All fifteen cases hand the clicked view to the same clickView, so the
                    // receiver has to tell views apart itself, for example by their ids.
                    proxyEvent.clickView(callbackArg_0);
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // proxyEvent
                proxyEvent = mProxyEvent;
                // proxyEvent != null
                proxyEventJavaLangObjectNull = (proxyEvent) != (null);
                if (proxyEventJavaLangObjectNull) {




                    proxyEvent.clickView(callbackArg_0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // proxyEvent
                proxyEvent = mProxyEvent;
                // proxyEvent != null
                proxyEventJavaLangObjectNull = (proxyEvent) != (null);
                if (proxyEventJavaLangObjectNull) {




                    proxyEvent.clickView(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // proxyEvent
                proxyEvent = mProxyEvent;
                // proxyEvent != null
                proxyEventJavaLangObjectNull = (proxyEvent) != (null);
                if (proxyEventJavaLangObjectNull) {




                    // Case 2 comes from the connected-info container listener (mCallback2) wired
                    // in executeBindings.
                    proxyEvent.clickView(callbackArg_0);
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // proxyEvent
                proxyEvent = mProxyEvent;
                // proxyEvent != null
                proxyEventJavaLangObjectNull = (proxyEvent) != (null);
                if (proxyEventJavaLangObjectNull) {




                    proxyEvent.clickView(callbackArg_0);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // proxyEvent
                proxyEvent = mProxyEvent;
                // proxyEvent != null
                proxyEventJavaLangObjectNull = (proxyEvent) != (null);
                if (proxyEventJavaLangObjectNull) {




                    proxyEvent.clickView(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // proxyEvent
                proxyEvent = mProxyEvent;
                // proxyEvent != null
                proxyEventJavaLangObjectNull = (proxyEvent) != (null);
                if (proxyEventJavaLangObjectNull) {




                    proxyEvent.clickView(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // proxyEvent
                proxyEvent = mProxyEvent;
                // proxyEvent != null
                proxyEventJavaLangObjectNull = (proxyEvent) != (null);
                if (proxyEventJavaLangObjectNull) {




                    // Case 1 comes from the phone container listener (mCallback1).
                    proxyEvent.clickView(callbackArg_0);
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // proxyEvent
                proxyEvent = mProxyEvent;
                // proxyEvent != null
                proxyEventJavaLangObjectNull = (proxyEvent) != (null);
                if (proxyEventJavaLangObjectNull) {




                    proxyEvent.clickView(callbackArg_0);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // proxyEvent
                proxyEvent = mProxyEvent;
                // proxyEvent != null
                proxyEventJavaLangObjectNull = (proxyEvent) != (null);
                if (proxyEventJavaLangObjectNull) {




                    proxyEvent.clickView(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // proxyEvent
                proxyEvent = mProxyEvent;
                // proxyEvent != null
                proxyEventJavaLangObjectNull = (proxyEvent) != (null);
                if (proxyEventJavaLangObjectNull) {




                    proxyEvent.clickView(callbackArg_0);
                }
                break;
            }
            case 14: {
                // localize variables for thread safety
                // proxyEvent
                proxyEvent = mProxyEvent;
                // proxyEvent != null
                proxyEventJavaLangObjectNull = (proxyEvent) != (null);
                if (proxyEventJavaLangObjectNull) {




                    // Case 14 comes from the logout button listener (mCallback14).
                    proxyEvent.clickView(callbackArg_0);
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // proxyEvent
                proxyEvent = mProxyEvent;
                // proxyEvent != null
                proxyEventJavaLangObjectNull = (proxyEvent) != (null);
                if (proxyEventJavaLangObjectNull) {




                    proxyEvent.clickView(callbackArg_0);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // proxyEvent
                proxyEvent = mProxyEvent;
                // proxyEvent != null
                proxyEventJavaLangObjectNull = (proxyEvent) != (null);
                if (proxyEventJavaLangObjectNull) {




                    proxyEvent.clickView(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // proxyEvent
                proxyEvent = mProxyEvent;
                // proxyEvent != null
                proxyEventJavaLangObjectNull = (proxyEvent) != (null);
                if (proxyEventJavaLangObjectNull) {




                    // Case 3 comes from the email container listener (mCallback3). Like every
                    // case, it reaches the receiver only when one is set.
                    proxyEvent.clickView(callbackArg_0);
                }
                break;
            }
        }
    }
}
