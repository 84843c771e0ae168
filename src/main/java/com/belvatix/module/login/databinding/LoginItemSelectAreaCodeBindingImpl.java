/*
 * Fills one area-code row from its PhoneCountryCode: the first text is "+" followed by the item's
 * code, the second is the country name, and the divider shows only when isLetter is true. Setting
 * the item or calling invalidateAll sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes those bits and clears them under the lock, then writes the views.
 * Nothing here is observed, so only those two calls lead to an update.
 */
package com.belvatix.module.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvatix.module.login.BR;

public class LoginItemSelectAreaCodeBindingImpl extends LoginItemSelectAreaCodeBinding {

  @Nullable
      private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
      private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
      private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * mapBindings walks the root and collects the four tagged views, root first, into the array that
   * the private constructor unpacks.
   */
  public LoginItemSelectAreaCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  /**
   * Slots 3, 2 and 1 become tvAreaCode, tvCountry and viewDivider, and slot 0 is the root layout;
   * the local field count is 0 because no field is observed.
   */
  private LoginItemSelectAreaCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the view tags that mapBindings used to find these views.
    this.mboundView0.setTag(null);
    this.tvAreaCode.setTag(null);
    this.tvCountry.setTag(null);
    this.viewDivider.setTag(null);
    setRootTag(root);
    // Marks the row dirty so the first pass writes all three views, with empty text when no item
    // is set yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with flag 1 alone; executeBindings tests 0x3, so this still
        // triggers every view write.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the all-ones starting value, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Unknown ids return false so the caller can tell the variable does not belong to this layout.
    if (BR.countryCode == variableId) {
      setCountryCode((com.belvatix.module.login.PhoneCountryCode) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setCountryCode(@Nullable com.belvatix.module.login.PhoneCountryCode CountryCode) {
    this.mCountryCode = CountryCode;
    synchronized(this) {
      // Flag 0 is set under the lock because executeBindings reads and clears the flags under the
      // same lock.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.countryCode);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false: this layout observes no fields, so no outside change can mark it dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and then clearing means a set made while the views are being written lands in the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String stringValueOfCountryCode = null;
    java.lang.String countryCodeCountryName = null;
    boolean countryCodeIsLetter = false;
    int countryCodeIsLetterViewVISIBLEViewGONE = 0;
    com.belvatix.module.login.PhoneCountryCode countryCode = mCountryCode;
    java.lang.String countryCodeCountryCode = null;

    // 0x3 is flag 0 or flag 1, that is, a new item or a full invalidate.
    if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the name stays null and isLetter stays false, so the divider
                // ends up GONE.
                if (countryCode != null) {
                    // read countryCode.isLetter()
                    countryCodeIsLetter = countryCode.isLetter();
                    // read countryCode.countryName
                    countryCodeCountryName = countryCode.getCountryName();
                    // read countryCode.countryCode
                    countryCodeCountryCode = countryCode.getCountryCode();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(countryCodeIsLetter) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read countryCode.isLetter() ? android.view.View.VISIBLE : android.view.View.GONE
                countryCodeIsLetterViewVISIBLEViewGONE = ((countryCodeIsLetter) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read ("+") + (countryCode.countryCode)
                stringValueOfCountryCode = ("+") + (countryCodeCountryCode);
    }
    if ((dirtyFlags & 0x3L) != 0) {

            // tvAreaCode gets "+" joined to the item's code, so a code of "86" shows as "+86".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAreaCode, stringValueOfCountryCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountry, countryCodeCountryName);
            // isLetter true gives VISIBLE and false gives GONE, which also removes the divider's
            // space from the layout.
            this.viewDivider.setVisibility(countryCodeIsLetterViewVISIBLEViewGONE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): countryCode
      flag 1 (0x2L): null
      flag 2 (0x4L): countryCode.isLetter() ? android.view.View.VISIBLE : android.view.View.GONE
      flag 3 (0x8L): countryCode.isLetter() ? android.view.View.VISIBLE : android.view.View.GONE
    flag mapping end*/
}
