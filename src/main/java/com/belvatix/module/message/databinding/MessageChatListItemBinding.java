/*
 * Holds the views of one chat list row: avatar, user name, last message text and time, and a red
 * dot, all inside a ConstraintLayout root. bind looks up each child by id in a fixed order. It
 * fails with the resource name of the first view it cannot find, so a row layout with the wrong
 * views fails at bind time rather than on later use. Both inflate overloads route through bind.
 */
package com.belvatix.module.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.belvatix.module.message.R;

public final class MessageChatListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView2 messageAvatarImage;

  @NonNull
  public final TextView messageLastMessageText;

  @NonNull
  public final TextView messageLastMessageTimeText;

  @NonNull
  public final QMUIRadiusImageView messageRedDotImage;

  @NonNull
  public final TextView messageUserNameText;

  private MessageChatListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView2 messageAvatarImage,
      @NonNull TextView messageLastMessageText,
      @NonNull TextView messageLastMessageTimeText, @NonNull QMUIRadiusImageView messageRedDotImage,
      @NonNull TextView messageUserNameText) {
    this.rootView = rootView;
    this.messageAvatarImage = messageAvatarImage;
    this.messageLastMessageText = messageLastMessageText;
    this.messageLastMessageTimeText = messageLastMessageTimeText;
    this.messageRedDotImage = messageRedDotImage;
    this.messageUserNameText = messageUserNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageChatListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageChatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout params apply, then adds the view only when
    // asked. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.message_chat_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageChatListItemBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // Each lookup sets id before searching, so breaking out leaves id holding the view that was
    // not found.
    missingId: {
      id = R.id.message_avatar_image;
      QMUIRadiusImageView2 messageAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (messageAvatarImage == null) {
        break missingId;
      }

      id = R.id.message_last_message_text;
      TextView messageLastMessageText = ViewBindings.findChildViewById(rootView, id);
      if (messageLastMessageText == null) {
        break missingId;
      }

      id = R.id.message_last_message_time_text;
      TextView messageLastMessageTimeText = ViewBindings.findChildViewById(rootView, id);
      if (messageLastMessageTimeText == null) {
        break missingId;
      }

      id = R.id.message_red_dot_image;
      // For example, if only the red dot is missing, the first three lookups succeed, id is
      // message_red_dot_image, and the exception names that id.
      QMUIRadiusImageView messageRedDotImage = ViewBindings.findChildViewById(rootView, id);
      if (messageRedDotImage == null) {
        break missingId;
      }

      id = R.id.message_user_name_text;
      TextView messageUserNameText = ViewBindings.findChildViewById(rootView, id);
      if (messageUserNameText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new MessageChatListItemBinding((ConstraintLayout) rootView, messageAvatarImage,
          messageLastMessageText, messageLastMessageTimeText, messageRedDotImage,
          messageUserNameText);
    }
    // getResourceName returns the full name in package:type/entry form, which identifies the
    // missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
