/*
 * Binds a layout whose root view is itself a TextView, so the root and inviteTypeText are the same
 * object and no child lookup is needed.
 */
package com.belvatix.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvatix.module.account.R;

public final class AccountInviteFriendsItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView inviteTypeText;

  private AccountInviteFriendsItemBinding(@NonNull TextView rootView,
      @NonNull TextView inviteTypeText) {
    this.rootView = rootView;
    this.inviteTypeText = inviteTypeText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountInviteFriendsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountInviteFriendsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached means the returned view is the TextView itself, which bind can cast
    // directly.
    View root = inflater.inflate(R.layout.account_invite_friends_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountInviteFriendsItemBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast unchanged and build a binding with null views.
    // The check raises NullPointerException with the message rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the invite type text.
    TextView inviteTypeText = (TextView) rootView;

    // A root that is not a TextView throws ClassCastException at these casts.
    return new AccountInviteFriendsItemBinding((TextView) rootView, inviteTypeText);
  }
}
