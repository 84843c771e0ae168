/*
 * Binds one row rooted at a ConstraintLayout that holds a letter text, a rounded avatar image,
 * username and info texts, and a CheckBox. inflate creates the row from its layout and calls bind.
 * bind resolves the five children in order and throws, naming the first absent ID. Every field is
 * final, so a binding always refers to the views it was built with.
 */
package com.belvatix.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.belvatix.api.R;

public final class CommonFeedMessageSendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView feedUserLetterText;

  @NonNull
  public final QMUIRadiusImageView2 messageAvatarImage;

  @NonNull
  public final TextView messageFeedInfoText;

  @NonNull
  public final TextView messageFeedUsernameText;

  /**
   * Typed as CheckBox. findChildViewById casts unchecked, so a view of another class at this ID
   * throws ClassCastException in bind rather than a missing-ID error.
   */
  @NonNull
  public final CheckBox messageUserSelectedImage;

  private CommonFeedMessageSendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView feedUserLetterText, @NonNull QMUIRadiusImageView2 messageAvatarImage,
      @NonNull TextView messageFeedInfoText, @NonNull TextView messageFeedUsernameText,
      @NonNull CheckBox messageUserSelectedImage) {
    this.rootView = rootView;
    this.feedUserLetterText = feedUserLetterText;
    this.messageAvatarImage = messageAvatarImage;
    this.messageFeedInfoText = messageFeedInfoText;
    this.messageFeedUsernameText = messageFeedUsernameText;
    this.messageUserSelectedImage = messageUserSelectedImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonFeedMessageSendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFeedMessageSendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching gives the row layout params that fit that
    // parent. The addView below runs only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.common_feed_message_send_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFeedMessageSendItemBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup the break exits with id naming that view. For example, if
    // message_avatar_image is absent, id stays at that ID, and the info, username and CheckBox
    // lookups never run.
    missingId: {
      id = R.id.feed_user_letter_text;
      TextView feedUserLetterText = ViewBindings.findChildViewById(rootView, id);
      if (feedUserLetterText == null) {
        break missingId;
      }

      id = R.id.message_avatar_image;
      QMUIRadiusImageView2 messageAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (messageAvatarImage == null) {
        break missingId;
      }

      id = R.id.message_feed_info_text;
      TextView messageFeedInfoText = ViewBindings.findChildViewById(rootView, id);
      if (messageFeedInfoText == null) {
        break missingId;
      }

      id = R.id.message_feed_username_text;
      TextView messageFeedUsernameText = ViewBindings.findChildViewById(rootView, id);
      if (messageFeedUsernameText == null) {
        break missingId;
      }

      id = R.id.message_user_selected_image;
      CheckBox messageUserSelectedImage = ViewBindings.findChildViewById(rootView, id);
      if (messageUserSelectedImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all five children have been found.
      return new CommonFeedMessageSendItemBinding((ConstraintLayout) rootView, feedUserLetterText,
          messageAvatarImage, messageFeedInfoText, messageFeedUsernameText, messageUserSelectedImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
