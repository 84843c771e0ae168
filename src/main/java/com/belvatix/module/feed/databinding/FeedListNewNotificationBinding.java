/*
 * Binds the feed_list_new_notification layout, whose root is a LinearLayout, to a typed reference
 * for its single required QMUIRoundButton. The inflate overloads inflate the layout, optionally
 * attach it, and pass the root to bind, which throws a NullPointerException naming
 * feed_notification_btn if that view is absent.
 */
package com.belvatix.module.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.belvatix.module.feed.R;

public final class FeedListNewNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton feedNotificationBtn;

  private FeedListNewNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton feedNotificationBtn) {
    this.rootView = rootView;
    this.feedNotificationBtn = feedNotificationBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedListNewNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedListNewNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets LayoutParams match the parent's type; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.feed_list_new_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedListNewNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feed_notification_btn;
      QMUIRoundButton feedNotificationBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedNotificationBtn == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; another root class throws
      // ClassCastException even though the button was found.
      return new FeedListNewNotificationBinding((LinearLayout) rootView, feedNotificationBtn);
    }
    // Only one id is checked, so when this line runs the reported name is always
    // feed_notification_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
