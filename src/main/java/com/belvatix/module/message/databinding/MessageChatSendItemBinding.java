/*
 * Gives typed access to the views of one sent chat message row: the message text, the time text,
 * the avatar, a content container, and a status container that holds a loading view and a failure
 * icon. Both inflate overloads build the row from the message_chat_send_item layout and pass its
 * root to bind. bind looks up each child by ID and builds the binding only when all seven are
 * found. The root is kept as a ConstraintLayout, so the layout's root must be one.
 */
package com.belvatix.module.message.databinding;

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

import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.belvatix.module.message.R;

public final class MessageChatSendItemBinding implements ViewBinding {
  /**
   * Root of the row, cast from the view passed to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chatMessageText;

  @NonNull
  public final ImageView chatSendFailIv;

  @NonNull
  public final QMUILoadingView chatSendProgress;

  @NonNull
  public final FrameLayout chatSendStatusContainer;

  @NonNull
  public final TextView chatTimeText;

  @NonNull
  public final QMUIRadiusImageView2 messageAvatarContainer;

  @NonNull
  public final FrameLayout messageContentContainer;

  /**
   * Private, so bind is the only way to create an instance, and every field is non-null once one
   * exists.
   */
  private MessageChatSendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chatMessageText, @NonNull ImageView chatSendFailIv,
      @NonNull QMUILoadingView chatSendProgress,
      @NonNull FrameLayout chatSendStatusContainer, @NonNull TextView chatTimeText,
      @NonNull QMUIRadiusImageView2 messageAvatarContainer,
      @NonNull FrameLayout messageContentContainer) {
    this.rootView = rootView;
    this.chatMessageText = chatMessageText;
    this.chatSendFailIv = chatSendFailIv;
    this.chatSendProgress = chatSendProgress;
    this.chatSendStatusContainer = chatSendStatusContainer;
    this.chatTimeText = chatTimeText;
    this.messageAvatarContainer = messageAvatarContainer;
    this.messageContentContainer = messageContentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageChatSendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not apply the root's layout params from the layout until
    // the row is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageChatSendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach set to false so parent can supply layout params, then
    // attaches in a separate step; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.message_chat_send_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageChatSendItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the missing
    // view; e.g. if chat_send_progress is absent, the first two lookups succeed and id holds
    // chat_send_progress when control reaches the throw.
    missingId: {
      id = R.id.chat_message_text;
      TextView chatMessageText = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageText == null) {
        break missingId;
      }

      id = R.id.chat_send_fail_iv;
      ImageView chatSendFailIv = ViewBindings.findChildViewById(rootView, id);
      if (chatSendFailIv == null) {
        break missingId;
      }

      id = R.id.chat_send_progress;
      QMUILoadingView chatSendProgress = ViewBindings.findChildViewById(rootView, id);
      if (chatSendProgress == null) {
        break missingId;
      }

      id = R.id.chat_send_status_container;
      FrameLayout chatSendStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatSendStatusContainer == null) {
        break missingId;
      }

      id = R.id.chat_time_text;
      TextView chatTimeText = ViewBindings.findChildViewById(rootView, id);
      if (chatTimeText == null) {
        break missingId;
      }

      id = R.id.message_avatar_container;
      QMUIRadiusImageView2 messageAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageAvatarContainer == null) {
        break missingId;
      }

      id = R.id.message_content_container;
      FrameLayout messageContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContentContainer == null) {
        break missingId;
      }

      // The cast succeeds only when the root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new MessageChatSendItemBinding((ConstraintLayout) rootView, chatMessageText,
          chatSendFailIv, chatSendProgress, chatSendStatusContainer, chatTimeText,
          messageAvatarContainer, messageContentContainer);
    }
    // Reached only through a break; getResourceName turns the stored numeric ID into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
