/*
 * Gives typed access to a chat screen's message area and input area: a container with an
 * auto-hiding RecyclerView for messages, and an input container with an edit field and a send
 * button. Unlike the row bindings, inflate adds the message_chat_view_layout content straight into
 * a required parent and then binds against that parent, so the parent becomes the binding's root.
 * bind finds the five children by ID and throws NullPointerException naming the first one it
 * cannot find.
 */
package com.belvatix.module.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.belvatix.module.message.R;
import com.belvatix.module.message.ui.view.AutoHideRecyclerView;

public final class MessageChatViewLayoutBinding implements ViewBinding {
  /**
   * Held as a plain View because the root is whatever view the caller supplies, not a view taken
   * from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final QMUILinearLayout messageInputContainer;

  @NonNull
  public final EditText messageInputEdit;

  @NonNull
  public final QMUIAlphaButton messageInputSend;

  @NonNull
  public final FrameLayout messageListContainer;

  @NonNull
  public final AutoHideRecyclerView messageListRv;

  private MessageChatViewLayoutBinding(@NonNull View rootView,
      @NonNull QMUILinearLayout messageInputContainer, @NonNull EditText messageInputEdit,
      @NonNull QMUIAlphaButton messageInputSend, @NonNull FrameLayout messageListContainer,
      @NonNull AutoHideRecyclerView messageListRv) {
    this.rootView = rootView;
    this.messageInputContainer = messageInputContainer;
    this.messageInputEdit = messageInputEdit;
    this.messageInputSend = messageInputSend;
    this.messageListContainer = messageListContainer;
    this.messageListRv = messageListRv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageChatViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null argument at runtime, and the inflated views need a
    // parent to be added to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so bind then searches
    // parent's own children for the IDs.
    inflater.inflate(R.layout.message_chat_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MessageChatViewLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id is set before each lookup, so after a break it names the view that was missing.
    missingId: {
      id = R.id.message_input_container;
      QMUILinearLayout messageInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageInputContainer == null) {
        break missingId;
      }

      id = R.id.message_input_edit;
      EditText messageInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (messageInputEdit == null) {
        break missingId;
      }

      id = R.id.message_input_send;
      QMUIAlphaButton messageInputSend = ViewBindings.findChildViewById(rootView, id);
      if (messageInputSend == null) {
        break missingId;
      }

      id = R.id.message_list_container;
      FrameLayout messageListContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageListContainer == null) {
        break missingId;
      }

      id = R.id.message_list_rv;
      AutoHideRecyclerView messageListRv = ViewBindings.findChildViewById(rootView, id);
      if (messageListRv == null) {
        break missingId;
      }

      // No cast is made here, so a root of any View type is accepted.
      return new MessageChatViewLayoutBinding(rootView, messageInputContainer, messageInputEdit,
          messageInputSend, messageListContainer, messageListRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
