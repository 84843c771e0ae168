/*
 * Wraps the received-feed chat row layout so callers reach its nineteen child views through typed
 * final fields instead of repeated lookups. Either inflate overload creates the view tree from the
 * layout, optionally adds it to a parent, and then hands the root to bind. bind resolves every
 * view in one fixed order and builds the object only when all of them exist, so a binding never
 * exists with a missing view. The instance only holds references into the view tree, which it does
 * not own; the root must stay attached wherever the caller put it.
 */
package com.belvatix.module.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quavimex.arch.core.common.ui.indicator.DotsIndicator;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.belvatix.module.message.R;

public final class MessageChatReceiveFeedItemBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot so that callers use the
   * ViewBinding contract. Its static type is ConstraintLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chatTimeText;

  @NonNull
  public final QMUIRadiusImageView2 messageAvatarContainer;

  @NonNull
  public final QMUIConstraintLayout messageContentContainer;

  @NonNull
  public final ImageView messageFeedArrowImage;

  @NonNull
  public final QMUIRadiusImageView2 messageFeedAvatarImage;

  @NonNull
  public final TextView messageFeedInfoText;

  @NonNull
  public final ProgressBar messageFeedLoadingProgress;

  @NonNull
  public final FrameLayout messageFeedMediaContainer;

  @NonNull
  public final QMUISpanTouchFixTextView messageFeedMessageText;

  @NonNull
  public final View messageFeedNoPornBg;

  @NonNull
  public final ImageView messageFeedNoPornImage;

  @NonNull
  public final TextView messageFeedNotViewDescText;

  @NonNull
  public final TextView messageFeedNotViewTitleText;

  @NonNull
  public final DotsIndicator messageFeedPhotosIndicator;

  @NonNull
  public final ViewPager2 messageFeedPhotosVp;

  @NonNull
  public final ImageView messageFeedRetryImage;

  @NonNull
  public final TextView messageFeedUsernameText;

  @NonNull
  public final ImageView messageFeedVideoFlagImage;

  @NonNull
  public final ImageView messageFeedVideoImage;

  /**
   * Private, so bind is the only way to build an instance, and bind calls this only after every
   * lookup returned non-null. That is why each public field can be marked NonNull for the whole
   * life of the binding.
   */
  private MessageChatReceiveFeedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chatTimeText, @NonNull QMUIRadiusImageView2 messageAvatarContainer,
      @NonNull QMUIConstraintLayout messageContentContainer, @NonNull ImageView messageFeedArrowImage,
      @NonNull QMUIRadiusImageView2 messageFeedAvatarImage, @NonNull TextView messageFeedInfoText,
      @NonNull ProgressBar messageFeedLoadingProgress, @NonNull FrameLayout messageFeedMediaContainer,
      @NonNull QMUISpanTouchFixTextView messageFeedMessageText, @NonNull View messageFeedNoPornBg,
      @NonNull ImageView messageFeedNoPornImage, @NonNull TextView messageFeedNotViewDescText,
      @NonNull TextView messageFeedNotViewTitleText, @NonNull DotsIndicator messageFeedPhotosIndicator,
      @NonNull ViewPager2 messageFeedPhotosVp, @NonNull ImageView messageFeedRetryImage,
      @NonNull TextView messageFeedUsernameText, @NonNull ImageView messageFeedVideoFlagImage,
      @NonNull ImageView messageFeedVideoImage) {
    this.rootView = rootView;
    this.chatTimeText = chatTimeText;
    this.messageAvatarContainer = messageAvatarContainer;
    this.messageContentContainer = messageContentContainer;
    this.messageFeedArrowImage = messageFeedArrowImage;
    this.messageFeedAvatarImage = messageFeedAvatarImage;
    this.messageFeedInfoText = messageFeedInfoText;
    this.messageFeedLoadingProgress = messageFeedLoadingProgress;
    this.messageFeedMediaContainer = messageFeedMediaContainer;
    this.messageFeedMessageText = messageFeedMessageText;
    this.messageFeedNoPornBg = messageFeedNoPornBg;
    this.messageFeedNoPornImage = messageFeedNoPornImage;
    this.messageFeedNotViewDescText = messageFeedNotViewDescText;
    this.messageFeedNotViewTitleText = messageFeedNotViewTitleText;
    this.messageFeedPhotosIndicator = messageFeedPhotosIndicator;
    this.messageFeedPhotosVp = messageFeedPhotosVp;
    this.messageFeedRetryImage = messageFeedRetryImage;
    this.messageFeedUsernameText = messageFeedUsernameText;
    this.messageFeedVideoFlagImage = messageFeedVideoFlagImage;
    this.messageFeedVideoImage = messageFeedVideoImage;
  }

  /**
   * Returns the same view that was passed to bind. When inflate ran with attachToParent false,
   * this view is still detached and the caller must add it somewhere before it is shown.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no ViewGroup to build LayoutParams from, so the root's own
   * layout_width and layout_height attributes are not applied until some later parent assigns
   * params.
   */
  @NonNull
  public static MessageChatReceiveFeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageChatReceiveFeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but not attaching lets the inflater create LayoutParams that match the
    // parent's type, while the add happens separately below. When attachToParent is true, parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.message_chat_receive_feed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional add, so if a view is missing the exception is thrown while
    // the root is already a child of parent.
    return bind(root);
  }

  /**
   * Looks up each child id among rootView's descendants, from chat_time_text through
   * message_feed_video_image, and stops at the first one that is absent. Because the order is
   * fixed, the exception always names the earliest missing view in this sequence, not every
   * missing view.
   */
  @NonNull
  public static MessageChatReceiveFeedItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, so at any break it still holds the id that failed. For
      // example, if the first eighteen views exist and message_feed_video_image does not, id ends
      // as R.id.message_feed_video_image.
      id = R.id.chat_time_text;
      // The found view is cast to the declared local type. If a view with this id exists but has a
      // different class, the result is a ClassCastException here rather than a null.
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
      QMUIConstraintLayout messageContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContentContainer == null) {
        break missingId;
      }

      id = R.id.message_feed_arrow_image;
      ImageView messageFeedArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (messageFeedArrowImage == null) {
        break missingId;
      }

      id = R.id.message_feed_avatar_image;
      QMUIRadiusImageView2 messageFeedAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (messageFeedAvatarImage == null) {
        break missingId;
      }

      id = R.id.message_feed_info_text;
      TextView messageFeedInfoText = ViewBindings.findChildViewById(rootView, id);
      if (messageFeedInfoText == null) {
        break missingId;
      }

      id = R.id.message_feed_loading_progress;
      ProgressBar messageFeedLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (messageFeedLoadingProgress == null) {
        break missingId;
      }

      id = R.id.message_feed_media_container;
      FrameLayout messageFeedMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageFeedMediaContainer == null) {
        break missingId;
      }

      id = R.id.message_feed_message_text;
      QMUISpanTouchFixTextView messageFeedMessageText = ViewBindings.findChildViewById(rootView, id);
      if (messageFeedMessageText == null) {
        break missingId;
      }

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

      id = R.id.message_feed_not_view_desc_text;
      TextView messageFeedNotViewDescText = ViewBindings.findChildViewById(rootView, id);
      if (messageFeedNotViewDescText == null) {
        break missingId;
      }

      id = R.id.message_feed_not_view_title_text;
      TextView messageFeedNotViewTitleText = ViewBindings.findChildViewById(rootView, id);
      if (messageFeedNotViewTitleText == null) {
        break missingId;
      }

      id = R.id.message_feed_photos_indicator;
      DotsIndicator messageFeedPhotosIndicator = ViewBindings.findChildViewById(rootView, id);
      if (messageFeedPhotosIndicator == null) {
        break missingId;
      }

      id = R.id.message_feed_photos_vp;
      ViewPager2 messageFeedPhotosVp = ViewBindings.findChildViewById(rootView, id);
      if (messageFeedPhotosVp == null) {
        break missingId;
      }

      id = R.id.message_feed_retry_image;
      ImageView messageFeedRetryImage = ViewBindings.findChildViewById(rootView, id);
      if (messageFeedRetryImage == null) {
        break missingId;
      }

      id = R.id.message_feed_username_text;
      TextView messageFeedUsernameText = ViewBindings.findChildViewById(rootView, id);
      if (messageFeedUsernameText == null) {
        break missingId;
      }

      id = R.id.message_feed_video_flag_image;
      ImageView messageFeedVideoFlagImage = ViewBindings.findChildViewById(rootView, id);
      if (messageFeedVideoFlagImage == null) {
        break missingId;
      }

      id = R.id.message_feed_video_image;
      ImageView messageFeedVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (messageFeedVideoImage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Passing any other root view
      // that happens to contain all nineteen ids fails here with a ClassCastException.
      return new MessageChatReceiveFeedItemBinding((ConstraintLayout) rootView, chatTimeText,
          messageAvatarContainer, messageContentContainer, messageFeedArrowImage,
          messageFeedAvatarImage, messageFeedInfoText, messageFeedLoadingProgress,
          messageFeedMediaContainer, messageFeedMessageText, messageFeedNoPornBg,
          messageFeedNoPornImage, messageFeedNotViewDescText, messageFeedNotViewTitleText,
          messageFeedPhotosIndicator, messageFeedPhotosVp, messageFeedRetryImage,
          messageFeedUsernameText, messageFeedVideoFlagImage, messageFeedVideoImage);
    }
    // Reached only through a break. getResourceName turns the int id into the readable
    // package:type/entry form, so a missing message_feed_retry_image is reported as the app
    // package followed by ":id/message_feed_retry_image".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an unchecked exception instead of a binding with a null field, so code using the
    // fields never needs to null-check them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
