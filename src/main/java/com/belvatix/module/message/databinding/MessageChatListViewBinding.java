/*
 * Binds a layout whose contents are inflated straight into a given parent. That parent then serves
 * as the binding root, and the list is found by id beneath it. The parent passed to inflate must
 * not be null, and bind fails with the resource name when the list is missing.
 */
package com.belvatix.module.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvatix.module.message.R;

public final class MessageChatListViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView messageListRv;

  private MessageChatListViewBinding(@NonNull View rootView,
      @NonNull RecyclerView messageListRv) {
    this.rootView = rootView;
    this.messageListRv = messageListRv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageChatListViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check is needed because the two-argument inflate below attaches the views to this
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This form attaches the inflated views to the parent. Its return value is unused because bind
    // searches the parent itself.
    inflater.inflate(R.layout.message_chat_list_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MessageChatListViewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.message_list_rv;
      // If no view under the root has this id, execution breaks out to the exception below.
      RecyclerView messageListRv = ViewBindings.findChildViewById(rootView, id);
      if (messageListRv == null) {
        break missingId;
      }

      return new MessageChatListViewBinding(rootView, messageListRv);
    }
    // getResourceName returns the full package:type/entry name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
