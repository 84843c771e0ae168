/*
 * Keeps direct references to the root and eight child views of the feed_notification_item layout,
 * so callers can reach them without repeated lookups. The inflate overloads build the view tree
 * from that layout and hand its root to bind. Bind finds each required child by ID, throws if one
 * is missing, and otherwise wraps them with the root in a new instance. All fields are final and
 * set once in the private constructor, which only bind calls, so every instance has all views
 * non-null.
 */
package com.belvatix.module.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.belvatix.module.feed.R;

public final class FeedNotificationItemBinding implements ViewBinding {
  /**
   * The layout's top-level view; bind casts the given root to ConstraintLayout, so a root of any
   * other type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView2 feedAvatarIv;

  @NonNull
  public final TextView feedCommentText;

  @NonNull
  public final FrameLayout feedContentContainer;

  @NonNull
  public final ImageView feedContentPhotoIv;

  @NonNull
  public final TextView feedContentText;

  @NonNull
  public final TextView feedLikeText;

  @NonNull
  public final TextView feedTimeText;

  @NonNull
  public final TextView feedUsernameText;

  private FeedNotificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView2 feedAvatarIv, @NonNull TextView feedCommentText,
      @NonNull FrameLayout feedContentContainer, @NonNull ImageView feedContentPhotoIv,
      @NonNull TextView feedContentText, @NonNull TextView feedLikeText,
      @NonNull TextView feedTimeText, @NonNull TextView feedUsernameText) {
    this.rootView = rootView;
    this.feedAvatarIv = feedAvatarIv;
    this.feedCommentText = feedCommentText;
    this.feedContentContainer = feedContentContainer;
    this.feedContentPhotoIv = feedContentPhotoIv;
    this.feedContentText = feedContentText;
    this.feedLikeText = feedLikeText;
    this.feedTimeText = feedTimeText;
    this.feedUsernameText = feedUsernameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params until some
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit the parent's
    // type; attaching is done separately below, so the root is added just once.
    View root = inflater.inflate(R.layout.feed_notification_item, parent, false);
    if (attachToParent) {
      // attachToParent may only be true when parent is non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedNotificationItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // The labeled block lets a failed lookup break out with id still holding the ID that was being
    // tried; the return inside it runs only when all eight lookups succeed. For example, if the
    // avatar is found but feed_comment_text is not, id ends as that comment ID and the error names
    // it.
    missingId: {
      id = R.id.feed_avatar_iv;
      QMUIRadiusImageView2 feedAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (feedAvatarIv == null) {
        break missingId;
      }

      id = R.id.feed_comment_text;
      TextView feedCommentText = ViewBindings.findChildViewById(rootView, id);
      if (feedCommentText == null) {
        break missingId;
      }

      id = R.id.feed_content_container;
      FrameLayout feedContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedContentContainer == null) {
        break missingId;
      }

      id = R.id.feed_content_photo_iv;
      ImageView feedContentPhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (feedContentPhotoIv == null) {
        break missingId;
      }

      id = R.id.feed_content_text;
      TextView feedContentText = ViewBindings.findChildViewById(rootView, id);
      if (feedContentText == null) {
        break missingId;
      }

      id = R.id.feed_like_text;
      TextView feedLikeText = ViewBindings.findChildViewById(rootView, id);
      if (feedLikeText == null) {
        break missingId;
      }

      id = R.id.feed_time_text;
      TextView feedTimeText = ViewBindings.findChildViewById(rootView, id);
      if (feedTimeText == null) {
        break missingId;
      }

      id = R.id.feed_username_text;
      TextView feedUsernameText = ViewBindings.findChildViewById(rootView, id);
      if (feedUsernameText == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // wrong root type.
      return new FeedNotificationItemBinding((ConstraintLayout) rootView, feedAvatarIv,
          feedCommentText, feedContentContainer, feedContentPhotoIv, feedContentText, feedLikeText,
          feedTimeText, feedUsernameText);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // view rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
