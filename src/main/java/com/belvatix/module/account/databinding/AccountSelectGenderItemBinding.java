/*
 * Wraps one account_select_gender_item row: inflate loads the layout, and bind looks up its single
 * CheckedTextView by id and holds it with the root in final fields.
 */
package com.belvatix.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvatix.module.account.R;

public final class AccountSelectGenderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView genderSelectorView;

  private AccountSelectGenderItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView genderSelectorView) {
    this.rootView = rootView;
    this.genderSelectorView = genderSelectorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSelectGenderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSelectGenderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and then added by hand, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.account_select_gender_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSelectGenderItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labeled block on a missing view falls through to the exception below; a
    // found view returns before reaching it.
    missingId: {
      id = R.id.genderSelectorView;
      CheckedTextView genderSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (genderSelectorView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new AccountSelectGenderItemBinding((LinearLayout) rootView, genderSelectorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing view by its resource name rather than its numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
