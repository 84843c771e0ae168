/*
 * Concrete data binding for feed_report_activity with no bound variables. The constructor maps the
 * layout's views into a three-slot array, passes the reasons list to the superclass and wraps the
 * included app bar in its own binding. It then marks the binding dirty. executeBindings only
 * clears that flag, since there are no expressions to evaluate.
 */
package com.belvatix.module.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavimex.arch.core.databinding.CommonAppbarIncludeBinding;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.belvatix.module.feed.R;

public class FeedReportActivityBindingImpl extends FeedReportActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 2 of the mapped array is the reasons RecyclerView, which the constructor casts and
    // passes up.
    sViewsWithIds.put(R.id.report_reasons_rv, 2);
  }
  // views
  @NonNull
  private final QMUIWindowInsetLayout mboundView0;
  @Nullable
  private final CommonAppbarIncludeBinding mboundView11;

  public FeedReportActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FeedReportActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[2]
        );
    Object temp;
        // Slot 1 is the included app bar view. When it is present it is bound with
        // CommonAppbarIncludeBinding; otherwise mboundView11 stays null.
        temp = (Object) bindings[1];
        this.mboundView11 = temp != null ? CommonAppbarIncludeBinding.bind((View) temp) : null;

        this.mboundView0 = (QMUIWindowInsetLayout) bindings[0];
        // Clears the tag that mapBindings read from this view, then setRootTag attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Setting the single bit makes hasPendingBindings return true until executeBindings resets
      // it to zero.
      mDirtyFlags = 0x1L;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With nothing to bind, running the bindings just clears the pending state.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = -1L;
}
