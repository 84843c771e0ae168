/*
 * Concrete binding for match_card_settings_activity that only holds views. It has no variables and
 * no observable fields, so executeBindings merely clears the dirty flag. The public constructor
 * lets mapBindings walk the inflated tree into eight slots. sViewsWithIds places the six views
 * with ids at indices 2 to 7, slot 0 holds a QMUIWindowInsetLayout, and slot 1 holds an included
 * app bar.
 */
package com.belvatix.module.match.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.quavimex.arch.core.common.ui.CupertinoSwitch;
import com.quavimex.arch.core.common.ui.seekbar.BottomIndicatorRangeSeekBar;
import com.quavimex.arch.core.databinding.CommonAppbarIncludeBinding;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.belvatix.module.match.R;

public class MatchCardSettingsActivityBindingImpl extends MatchCardSettingsActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settings_distance_text, 2);
        sViewsWithIds.put(R.id.settings_distance_seekbar, 3);
        sViewsWithIds.put(R.id.settings_age_range_text, 4);
        sViewsWithIds.put(R.id.settings_age_seekbar, 5);
        sViewsWithIds.put(R.id.settings_show_me_layout, 6);
        sViewsWithIds.put(R.id.settings_global_switch, 7);
    }
    // views
    @Nullable
    private final CommonAppbarIncludeBinding mboundView1;
    @NonNull
    private final QMUIWindowInsetLayout mboundView0;

    /**
     * All bits are set until the constructor's invalidateAll narrows this to the single flag 0x1.
     */
    private long mDirtyFlags = -1L;

    public MatchCardSettingsActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MatchCardSettingsActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order follows the superclass parameters: for example, slot 4 is the age-range
        // label and slot 3 is the distance seek bar.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (BottomIndicatorRangeSeekBar) bindings[5]
            , (BottomIndicatorRangeSeekBar) bindings[3]
            , (TextView) bindings[2]
            , (CupertinoSwitch) bindings[7]
            , (FlexboxLayout) bindings[6]
            );
        // Slot 1 may be empty, in which case mboundView1 stays null.
        this.mboundView1 = (bindings[1] != null) ? CommonAppbarIncludeBinding.bind((View) bindings[1]) : null;
        this.mboundView0 = (QMUIWindowInsetLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag associates this binding with root, and invalidateAll then schedules the first
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending until executeBindings resets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, every id is reported as set without storing anything.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
