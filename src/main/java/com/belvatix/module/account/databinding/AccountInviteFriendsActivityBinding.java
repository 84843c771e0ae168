/*
 * Binds an activity layout whose root is a QMUIWindowInsetLayout to its single RecyclerView.
 * inflate creates the root detached, optionally adds it to a parent, and always hands it to bind,
 * which finds the list by id or throws.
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

public final class AccountInviteFriendsActivityBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout rootView;

  @NonNull
  public final RecyclerView settingsInviteRv;

  private AccountInviteFriendsActivityBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull RecyclerView settingsInviteRv) {
    this.rootView = rootView;
    this.settingsInviteRv = settingsInviteRv;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountInviteFriendsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountInviteFriendsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. A true attachToParent with a
    // null parent fails when addView is called.
    View root = inflater.inflate(R.layout.account_invite_friends_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountInviteFriendsActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the root's descendants for this id. It returns null when no
      // view in the hierarchy has it.
      id = R.id.settings_invite_rv;
      RecyclerView settingsInviteRv = ViewBindings.findChildViewById(rootView, id);
      if (settingsInviteRv == null) {
        break missingId;
      }

      // The root must be a QMUIWindowInsetLayout for this cast to succeed.
      return new AccountInviteFriendsActivityBinding((QMUIWindowInsetLayout) rootView,
          settingsInviteRv);
    }
    // Only reached on a failed lookup, and the message then names settings_invite_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
