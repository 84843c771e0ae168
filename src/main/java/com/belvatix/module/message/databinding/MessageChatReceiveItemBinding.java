/*
 * Binds the plain received chat row, a simpler counterpart of the feed layout that has only four
 * child views: message text, time text, avatar and content container. inflate builds the view tree
 * and passes its root to bind, and bind checks the views in a fixed order. The object is created
 * only when all four views are present, so its public fields are never null.
 */
package com.belvatix.module.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.belvatix.module.message.R;

public final class MessageChatReceiveItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chatMessageText;

  @NonNull
  public final TextView chatTimeText;

  @NonNull
  public final QMUIRadiusImageView2 messageAvatarContainer;

  /**
   * Here this id resolves to a FrameLayout, while the feed row bindings type the same id name as
   * QMUIConstraintLayout. Each binding class therefore matches only its own layout.
   */
  @NonNull
  public final FrameLayout messageContentContainer;

  private MessageChatReceiveItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chatMessageText, @NonNull TextView chatTimeText,
      @NonNull QMUIRadiusImageView2 messageAvatarContainer,
      @NonNull FrameLayout messageContentContainer) {
    this.rootView = rootView;
    this.chatMessageText = chatMessageText;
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
  public static MessageChatReceiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageChatReceiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent so that matching LayoutParams are produced, but the view is
    // added only afterwards and only if asked. That add needs a non-null parent.
    View root = inflater.inflate(R.layout.message_chat_receive_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageChatReceiveItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.chat_message_text;
      TextView chatMessageText = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageText == null) {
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

      // Casting the root to ConstraintLayout fails with a ClassCastException if this binding is
      // used on a view tree whose root is any other class.
      return new MessageChatReceiveItemBinding((ConstraintLayout) rootView, chatMessageText,
          chatTimeText, messageAvatarContainer, messageContentContainer);
    }
    // id still holds the failing lookup's id, and it is turned into its package:type/entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
