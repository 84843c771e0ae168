/*
 * Binds an activity layout with a QMUIWindowInsetLayout root to the RecyclerView that holds its
 * list. Both inflate overloads inflate the root detached, attach it if requested, and delegate to
 * bind. bind returns a binding only when the list view exists.
 */
package com.belvatix.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.belvatix.module.account.R;

public final class AccountLookingForActivityBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout rootView;

  @NonNull
  public final RecyclerView accountLookingForRv;

  private AccountLookingForActivityBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull RecyclerView accountLookingForRv) {
    this.rootView = rootView;
    this.accountLookingForRv = accountLookingForRv;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountLookingForActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountLookingForActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached so that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.account_looking_for_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountLookingForActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null result here means the layout lacks account_looking_for_rv, and control jumps to the
      // exception below.
      id = R.id.account_looking_for_rv;
      RecyclerView accountLookingForRv = ViewBindings.findChildViewById(rootView, id);
      if (accountLookingForRv == null) {
        break missingId;
      }

      // The cast needs the layout root to be a QMUIWindowInsetLayout.
      return new AccountLookingForActivityBinding((QMUIWindowInsetLayout) rootView,
          accountLookingForRv);
    }
    // Turns the missing id into its resource name so the exception reads as a layout entry rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
