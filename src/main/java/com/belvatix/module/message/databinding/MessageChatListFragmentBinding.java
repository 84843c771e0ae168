/*
 * Binds the chat list fragment's layout, whose root view is itself the RecyclerView, so rootView
 * and chatList always refer to the same object. inflate inflates without attaching, adds the view
 * to the parent itself when asked, and then hands the view to bind, which only checks for null and
 * casts.
 */
package com.belvatix.module.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvatix.module.message.R;

public final class MessageChatListFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView chatList;

  private MessageChatListFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView chatList) {
    this.rootView = rootView;
    this.chatList = chatList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageChatListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageChatListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still applies the parent's layout params but returns the
    // inflated root rather than the parent. Passing true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.message_chat_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageChatListFragmentBinding bind(@NonNull View rootView) {
    // The explicit check is needed because @NonNull is only an annotation and does not stop a null
    // argument at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root of the view is not a RecyclerView.
    RecyclerView chatList = (RecyclerView) rootView;

    return new MessageChatListFragmentBinding((RecyclerView) rootView, chatList);
  }
}
