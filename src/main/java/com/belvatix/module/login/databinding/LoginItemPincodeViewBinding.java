/*
 * View binding for a layout whose root view is itself a PinCodeEditText, so that root is the only
 * view it holds. Both inflate overloads end in bind, which casts the root.
 */
package com.belvatix.module.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvatix.module.login.R;
import com.belvatix.module.login.ui.view.PinCodeEditText;

public final class LoginItemPincodeViewBinding implements ViewBinding {
  @NonNull
  private final PinCodeEditText rootView;

  private LoginItemPincodeViewBinding(@NonNull PinCodeEditText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PinCodeEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginItemPincodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginItemPincodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand, so root is always the inflated
    // view. Passing attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.login_item_pincode_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginItemPincodeViewBinding bind(@NonNull View rootView) {
    // A root that is not a PinCodeEditText fails on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LoginItemPincodeViewBinding((PinCodeEditText) rootView);
  }
}
