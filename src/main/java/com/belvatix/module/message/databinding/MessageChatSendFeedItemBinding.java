/*
 * Binds the sent-feed chat row. It holds the same feed views as the received variant, plus three
 * send-status views (the fail icon, the progress view and their container), and it has no retry
 * image, for twenty-one children in total. inflate produces the view tree and delegates to bind.
 * bind resolves every id in one fixed order and either returns a fully populated binding or throws
 * naming the first id it could not find. All fields are final references into a view tree that the
 * caller owns.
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
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.belvatix.module.message.R;

public final class MessageChatSendFeedItemBinding implements ViewBinding {
  /**
   * The top view returned by getRoot. bind casts it to ConstraintLayout, so the layout's root must
   * be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * chatSendFailIv, chatSendProgress and chatSendStatusContainer exist only in this sent-row
   * binding. Code shared with the received feed binding cannot rely on them.
   */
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
  public final TextView messageFeedUsernameText;

  @NonNull
  public final ImageView messageFeedVideoFlagImage;

  @NonNull
  public final ImageView messageFeedVideoImage;

  /**
   * Only bind invokes this private constructor, and only after all twenty-one lookups succeed,
   * which is what justifies the NonNull marking on every field.
   */
  private MessageChatSendFeedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chatSendFailIv, @NonNull QMUILoadingView chatSendProgress,
      @NonNull FrameLayout chatSendStatusContainer, @NonNull TextView chatTimeText,
      @NonNull QMUIRadiusImageView2 messageAvatarContainer,
      @NonNull QMUIConstraintLayout messageContentContainer,
      @NonNull ImageView messageFeedArrowImage, @NonNull QMUIRadiusImageView2 messageFeedAvatarImage,
      @NonNull TextView messageFeedInfoText, @NonNull ProgressBar messageFeedLoadingProgress,
      @NonNull FrameLayout messageFeedMediaContainer,
      @NonNull QMUISpanTouchFixTextView messageFeedMessageText, @NonNull View messageFeedNoPornBg,
      @NonNull ImageView messageFeedNoPornImage, @NonNull TextView messageFeedNotViewDescText,
      @NonNull TextView messageFeedNotViewTitleText,
      @NonNull DotsIndicator messageFeedPhotosIndicator, @NonNull ViewPager2 messageFeedPhotosVp,
      @NonNull TextView messageFeedUsernameText, @NonNull ImageView messageFeedVideoFlagImage,
      @NonNull ImageView messageFeedVideoImage) {
    this.rootView = rootView;
    this.chatSendFailIv = chatSendFailIv;
    this.chatSendProgress = chatSendProgress;
    this.chatSendStatusContainer = chatSendStatusContainer;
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
    this.messageFeedUsernameText = messageFeedUsernameText;
    this.messageFeedVideoFlagImage = messageFeedVideoFlagImage;
    this.messageFeedVideoImage = messageFeedVideoImage;
  }

  /**
   * Gives back the view passed to bind. After the one-argument inflate it has no parent yet and
   * must be attached by the caller.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root gets no LayoutParams from a parent at
   * inflation time.
   */
  @NonNull
  public static MessageChatSendFeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageChatSendFeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams generation; attaching is done manually below. When
    // attachToParent is true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.message_chat_send_feed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in parent when bind runs, so a missing view leaves it attached even
    // though inflate throws.
    return bind(root);
  }

  /**
   * Checks the three send-status views first, then the shared chat and feed views, ending with
   * message_feed_video_image. The first lookup that returns null ends the block, so the later ids
   * are never examined.
   */
  @NonNull
  public static MessageChatSendFeedItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the code after the block know which view
      // failed. For example, a layout lacking chat_send_progress stops at the second step, with id
      // equal to R.id.chat_send_progress.
      id = R.id.chat_send_fail_iv;
      ImageView chatSendFailIv = ViewBindings.findChildViewById(rootView, id);
      if (chatSendFailIv == null) {
        break missingId;
      }

      id = R.id.chat_send_progress;
      // The lookup result is cast to QMUILoadingView. A view with this id of another class raises
      // a ClassCastException instead of taking the missing-view path.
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
      // The same id name is a FrameLayout in the plain received row but a QMUIConstraintLayout
      // here, so the declared type must follow this layout.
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

      // Reached only when every lookup was non-null. The root cast throws a ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new MessageChatSendFeedItemBinding((ConstraintLayout) rootView, chatSendFailIv,
          chatSendProgress, chatSendStatusContainer, chatTimeText, messageAvatarContainer,
          messageContentContainer, messageFeedArrowImage, messageFeedAvatarImage,
          messageFeedInfoText, messageFeedLoadingProgress, messageFeedMediaContainer,
          messageFeedMessageText, messageFeedNoPornBg, messageFeedNoPornImage,
          messageFeedNotViewDescText, messageFeedNotViewTitleText, messageFeedPhotosIndicator,
          messageFeedPhotosVp, messageFeedUsernameText, messageFeedVideoFlagImage,
          messageFeedVideoImage);
    }
    // The numeric id is translated into its package:type/entry resource name, so the message reads
    // like ":id/chat_send_fail_iv" after the package rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception replaces a partly filled binding, so callers can use every field
    // without null checks once bind has returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
