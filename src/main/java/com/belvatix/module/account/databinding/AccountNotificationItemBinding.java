/*
 * View binding for one notification row, built from account_notification_item with a LinearLayout
 * root. It holds an on and an off CheckedTextView and a title TextView. inflate creates the row
 * and hands its root to bind. bind looks up the three children in a fixed order and throws on the
 * first one that is absent, so callers never receive a partly filled binding.
 */
package com.belvatix.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvatix.module.account.R;

public final class AccountNotificationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView notificationOffBtn;

  @NonNull
  public final CheckedTextView notificationOnBtn;

  @NonNull
  public final TextView notificationTitle;

  private AccountNotificationItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView notificationOffBtn, @NonNull CheckedTextView notificationOnBtn,
      @NonNull TextView notificationTitle) {
    this.rootView = rootView;
    this.notificationOffBtn = notificationOffBtn;
    this.notificationOnBtn = notificationOnBtn;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row with no parent, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that layout params come from parent, then adds the view
    // explicitly. parent must be non-null whenever attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.account_notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountNotificationItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id. After a break, id therefore names exactly the view that was
    // missing.
    missingId: {
      id = R.id.notification_off_btn;
      // Searches the views below rootView for this id and yields null when none matches.
      CheckedTextView notificationOffBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationOffBtn == null) {
        break missingId;
      }

      id = R.id.notification_on_btn;
      CheckedTextView notificationOnBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationOnBtn == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root; any other view type fails this cast.
      return new AccountNotificationItemBinding((LinearLayout) rootView, notificationOffBtn,
          notificationOnBtn, notificationTitle);
    }
    // Turns the numeric id into its resource name for the message. For example, if the title is
    // absent, the name for notification_title is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
