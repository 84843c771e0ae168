/*
 * Gives typed access to the views of message_activity_notification_item: a ConstraintLayout root
 * and twelve required children found by id. inflate builds the view tree and hands it to bind.
 * bind looks up each child in a fixed order and builds the binding only when all are present.
 * Otherwise it throws with the resource name of the first id it could not find. The binding holds
 * references only and sets nothing on the views, so callers fill them through the public fields.
 */
package com.belvatix.module.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.belvatix.module.message.R;

public final class MessageActivityNotificationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView feedActionIv;

  @NonNull
  public final QMUIRadiusImageView2 feedAvatarIv;

  @NonNull
  public final Space feedAvatarIvSpace;

  @NonNull
  public final QMUIFrameLayout feedContentPhotoContainer;

  @NonNull
  public final QMUIRadiusImageView2 feedContentPhotoIv;

  @NonNull
  public final QMUIButton feedFollowBtn;

  @NonNull
  public final QMUISpanTouchFixTextView feedLikeText;

  @NonNull
  public final View feedNoPornBg;

  @NonNull
  public final ImageView feedNoPornImage;

  @NonNull
  public final TextView feedTimeText;

  @NonNull
  public final QMUIRadiusImageView feedUnreadIv;

  @NonNull
  public final QMUISpanTouchFixTextView feedUsernameText;

  /**
   * Private so that instances come only from bind, after every child has passed its null check.
   */
  private MessageActivityNotificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView feedActionIv, @NonNull QMUIRadiusImageView2 feedAvatarIv,
      @NonNull Space feedAvatarIvSpace, @NonNull QMUIFrameLayout feedContentPhotoContainer,
      @NonNull QMUIRadiusImageView2 feedContentPhotoIv, @NonNull QMUIButton feedFollowBtn,
      @NonNull QMUISpanTouchFixTextView feedLikeText, @NonNull View feedNoPornBg,
      @NonNull ImageView feedNoPornImage, @NonNull TextView feedTimeText,
      @NonNull QMUIRadiusImageView feedUnreadIv, @NonNull QMUISpanTouchFixTextView feedUsernameText) {
    this.rootView = rootView;
    this.feedActionIv = feedActionIv;
    this.feedAvatarIv = feedAvatarIv;
    this.feedAvatarIvSpace = feedAvatarIvSpace;
    this.feedContentPhotoContainer = feedContentPhotoContainer;
    this.feedContentPhotoIv = feedContentPhotoIv;
    this.feedFollowBtn = feedFollowBtn;
    this.feedLikeText = feedLikeText;
    this.feedNoPornBg = feedNoPornBg;
    this.feedNoPornImage = feedNoPornImage;
    this.feedTimeText = feedTimeText;
    this.feedUnreadIv = feedUnreadIv;
    this.feedUsernameText = feedUsernameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageActivityNotificationItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from a parent are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageActivityNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root by hand afterward. The parent still
    // supplies layout params, and bind always receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.message_activity_notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageActivityNotificationItemBinding bind(@NonNull View rootView) {
    // Declared outside the block so that after a break it still holds the id whose lookup failed.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; reaching the end of
    // the block means all twelve views exist.
    missingId: {
      id = R.id.feed_action_iv;
      // findChildViewById searches below rootView, so the root's own id is not considered.
      ImageView feedActionIv = ViewBindings.findChildViewById(rootView, id);
      if (feedActionIv == null) {
        break missingId;
      }

      id = R.id.feed_avatar_iv;
      QMUIRadiusImageView2 feedAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (feedAvatarIv == null) {
        break missingId;
      }

      id = R.id.feed_avatar_iv_space;
      Space feedAvatarIvSpace = ViewBindings.findChildViewById(rootView, id);
      if (feedAvatarIvSpace == null) {
        break missingId;
      }

      id = R.id.feed_content_photo_container;
      QMUIFrameLayout feedContentPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedContentPhotoContainer == null) {
        break missingId;
      }

      id = R.id.feed_content_photo_iv;
      QMUIRadiusImageView2 feedContentPhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (feedContentPhotoIv == null) {
        break missingId;
      }

      id = R.id.feed_follow_btn;
      QMUIButton feedFollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedFollowBtn == null) {
        break missingId;
      }

      id = R.id.feed_like_text;
      QMUISpanTouchFixTextView feedLikeText = ViewBindings.findChildViewById(rootView, id);
      if (feedLikeText == null) {
        break missingId;
      }

      id = R.id.feed_no_porn_bg;
      // Typed as a plain View, so any view class under this id is accepted.
      View feedNoPornBg = ViewBindings.findChildViewById(rootView, id);
      if (feedNoPornBg == null) {
        break missingId;
      }

      id = R.id.feed_no_porn_image;
      ImageView feedNoPornImage = ViewBindings.findChildViewById(rootView, id);
      if (feedNoPornImage == null) {
        break missingId;
      }

      id = R.id.feed_time_text;
      TextView feedTimeText = ViewBindings.findChildViewById(rootView, id);
      if (feedTimeText == null) {
        break missingId;
      }

      id = R.id.feed_unread_iv;
      QMUIRadiusImageView feedUnreadIv = ViewBindings.findChildViewById(rootView, id);
      if (feedUnreadIv == null) {
        break missingId;
      }

      id = R.id.feed_username_text;
      QMUISpanTouchFixTextView feedUsernameText = ViewBindings.findChildViewById(rootView, id);
      if (feedUsernameText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new MessageActivityNotificationItemBinding((ConstraintLayout) rootView, feedActionIv,
          feedAvatarIv, feedAvatarIvSpace, feedContentPhotoContainer, feedContentPhotoIv,
          feedFollowBtn, feedLikeText, feedNoPornBg, feedNoPornImage, feedTimeText, feedUnreadIv,
          feedUsernameText);
    }
    // Example: if feed_time_text is absent, id still holds R.id.feed_time_text and the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
