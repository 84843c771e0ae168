package com.belvatix.module.account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavimex.arch.core.databinding.CommonAppbarIncludeBinding;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.belvatix.module.account.BR;
import com.belvatix.module.account.ui.adapter.DeleteAdapter;

/**
 * Binds the delete screen layout. Its only variable is the adapter, which is pushed into the
 * reasons RecyclerView.
 */
public class AccountDeleteActivityBindingImpl extends AccountDeleteActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // elements
  private final QMUIWindowInsetLayout windowInsetLayout;
  private final CommonAppbarIncludeBinding appbarBinding;
  /**
   * All bits set means everything is pending until invalidateAll narrows it to the full-refresh
   * bit.
   */
  private long mDirtyFlags = -1L;

  /**
   * Maps the views of the layout and hands them to the private constructor.
   *
   * @param component binding component for the current root view.
   * @param view      root view of the layout.
   */
  public AccountDeleteActivityBindingImpl(@Nullable DataBindingComponent component,
    @NonNull View view) {
    // 3 is the number of binding slots: root, reasons list and included app bar.
    this(component, view, mapBindings(component, view, 3, sIncludes, sViewsWithIds));
  }

  /**
   * Assigns the mapped views to their fields and schedules the first binding pass.
   *
   * @param component binding component for the current root view.
   * @param view      root view of the layout.
   * @param bindings  views mapped from the layout.
   */
  private AccountDeleteActivityBindingImpl(@Nullable DataBindingComponent component,
    @NonNull View view, @NonNull Object[] bindings) {
    // localFieldCount 0 means nothing is observed, so onFieldChange never marks the binding dirty.
    super(component, view, 0, (RecyclerView) bindings[1]);
    this.deleteReasonsRv.setTag(null);
    this.windowInsetLayout = (QMUIWindowInsetLayout) bindings[0];
    this.windowInsetLayout.setTag(null);
    // The included app bar is optional; without it appbarBinding stays null.
    this.appbarBinding = bindings[2] != null ? CommonAppbarIncludeBinding.bind(
      (View) bindings[2]) : null;
    setRootTag(view);
    invalidateAll();
  }

  /**
   * Marks all bindings dirty and schedules a rebind.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the full-refresh bit, which re-applies the current adapter even when it is null.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  /**
   * Check the corresponding field and field type before assigned its field value.
   *
   * @param variableId field id, class reference
   * @param variable   packed field value to be assigned.
   * @return boolean value if assignation has succeeded.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.adapter == variableId) {
      setAdapter((DeleteAdapter) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  // setters
  @Override
  public void setAdapter(@Nullable DeleteAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized (this) {
      // Bit 0x1 alone is enough for the next pass to hand the new adapter to the list.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }

  /**
   * No observable fields are tracked by this binding.
   *
   * @param localFieldId index of the observed field
   * @param object       the observed object.
   * @param fieldId      id of the changed property.
   * @return always false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  /**
   * Applies the dirty variables to the views.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Flags are copied and cleared under the lock, so a change during the pass schedules another
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DeleteAdapter adapter = mAdapter;

    // 0x3 is adapter set (0x1) or full refresh (0x2). A null adapter here detaches any adapter the
    // list held.
    if ((dirtyFlags & 0x3L) != 0) {
      this.deleteReasonsRv.setAdapter(adapter);
    }
  }
  /* flag mapping: flag 0 (0x1L): adapter, flag 1 (0x2L): null */
}
