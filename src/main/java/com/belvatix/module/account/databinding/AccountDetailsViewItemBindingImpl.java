package com.belvatix.module.account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quavimex.arch.core.base.binding.imageview.ViewAdapterKt;
import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;
import com.belvatix.module.account.BR;
import com.belvatix.module.account.model.ProfileDetailsModel;

/**
 * Binds a profile details row from ProfileDetailsModel. The model is read once per binding pass
 * and is never observed.
 */
public class AccountDetailsViewItemBindingImpl extends AccountDetailsViewItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // elements
  private final TextView titleText;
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
  public AccountDetailsViewItemBindingImpl(@Nullable DataBindingComponent component,
    @NonNull View view) {
    // 4 is the number of binding slots: root row, icon, title and value.
    this(component, view, mapBindings(component, view, 4, sIncludes, sViewsWithIds));
  }

  /**
   * Assigns the mapped views to their fields and schedules the first binding pass.
   *
   * @param component binding component for the current root view.
   * @param view      root view of the layout.
   * @param bindings  views mapped from the layout.
   */
  private AccountDetailsViewItemBindingImpl(@Nullable DataBindingComponent component,
    @NonNull View view, @NonNull Object[] bindings) {
    // Slot order is root 0, icon 1, title 2, value 3. localFieldCount 0 means edits inside the
    // model only show after setModel or invalidateAll.
    super(component, view, 0, (QMUIAlphaLinearLayout) bindings[0],
      (ImageView) bindings[1], (TextView) bindings[3]);
    this.btnProfileHeight.setTag(null);
    // The title view lives only in this class and is reachable through no public field.
    this.titleText = (TextView) bindings[2];
    this.titleText.setTag(null);
    this.tvProfileIcon.setTag(null);
    this.tvProfileValue.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  /**
   * Marks all bindings dirty and schedules a rebind.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the full-refresh bit; it makes the next pass re-read every model property.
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
    if (BR.model == variableId) {
      setModel((ProfileDetailsModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  // setters
  @Override
  public void setModel(@Nullable ProfileDetailsModel Model) {
    this.mModel = Model;
    synchronized (this) {
      // Bit 0x1 marks the model replaced, and the next pass re-reads title, text and icon.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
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
      dirtyFlags = mDirtyFlags;
      // Flags are copied and cleared under the lock, so a setModel during the pass schedules
      // another pass.
      mDirtyFlags = 0;
    }
    String modelTitle = null;
    String modelText = null;
    int modelIcon = 0;
    ProfileDetailsModel model = mModel;

    // 0x3 is model set (0x1) or full refresh (0x2).
    if ((dirtyFlags & 0x3L) != 0) {

      // A null model leaves title and value as null text and the icon as resource id 0.
      if (model != null) {
        // read model.title
        modelTitle = model.getTitle();
        // read model.text
        modelText = model.getText();
        // read model.icon
        modelIcon = model.getIcon();
      }
    }
    // This uses the same mask as the read above, so the views are written only with values read in
    // this pass.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, modelTitle);
      ViewAdapterKt.setImageResId(this.tvProfileIcon,
        modelIcon);
      TextViewBindingAdapter.setText(this.tvProfileValue,
        modelText);
    }
  }
  /* flag mapping: flag 0 (0x1L): model, flag 1 (0x2L): null */
}
