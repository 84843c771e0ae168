/*
 * Gives typed access to one photo feed item: the photo image, plus a background view and an image
 * whose IDs name a no-porn overlay. inflate builds the message_feed_list_photo_item layout and
 * hands its root to bind. bind requires all three children and a FrameLayout root.
 */
package com.belvatix.module.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvatix.module.message.R;

public final class MessageFeedListPhotoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View messageFeedNoPornBg;

  @NonNull
  public final ImageView messageFeedNoPornImage;

  @NonNull
  public final ImageView messageFeedPhotoItem;

  private MessageFeedListPhotoItemBinding(@NonNull FrameLayout rootView,
      @NonNull View messageFeedNoPornBg, @NonNull ImageView messageFeedNoPornImage,
      @NonNull ImageView messageFeedPhotoItem) {
    this.rootView = rootView;
    this.messageFeedNoPornBg = messageFeedNoPornBg;
    this.messageFeedNoPornImage = messageFeedNoPornImage;
    this.messageFeedPhotoItem = messageFeedPhotoItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageFeedListPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the layout are not applied until the item is
    // added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageFeedListPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards; attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.message_feed_list_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageFeedListPhotoItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Lookups run in a fixed order and stop at the first null; e.g. if only
    // message_feed_photo_item is missing, the two earlier lookups succeed and id still holds that
    // view's ID at the throw.
    missingId: {
      id = R.id.message_feed_no_porn_bg;
      View messageFeedNoPornBg = ViewBindings.findChildViewById(rootView, id);
      if (messageFeedNoPornBg == null) {
        break missingId;
      }

      id = R.id.message_feed_no_porn_image;
      ImageView messageFeedNoPornImage = ViewBindings.findChildViewById(rootView, id);
      if (messageFeedNoPornImage == null) {
        break missingId;
      }

      id = R.id.message_feed_photo_item;
      ImageView messageFeedPhotoItem = ViewBindings.findChildViewById(rootView, id);
      if (messageFeedPhotoItem == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException.
      return new MessageFeedListPhotoItemBinding((FrameLayout) rootView, messageFeedNoPornBg,
          messageFeedNoPornImage, messageFeedPhotoItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
