/*
 * Exposes the views of the feed details header layout as typed fields: text for content, location
 * and counts, like, comment, send and share controls, a photo pager with its indicator, and video
 * containers. Callers either inflate the layout through one of the inflate overloads or pass an
 * already inflated root to bind. bind looks up all eighteen required children in a fixed order and
 * stops at the first one missing, throwing with its resource name. Only a complete set of views
 * reaches the private constructor, so every public field is non-null on any instance a caller
 * sees.
 */
package com.belvatix.module.feed.databinding;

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
import androidx.viewpager2.widget.ViewPager2;

import com.quavimex.arch.core.common.ui.indicator.DotsIndicator;
import com.quavimex.arch.core.common.videoplayer.component.ShortVideoView;
import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.belvatix.module.feed.R;
import com.belvatix.module.feed.ui.view.LikeView;

/**
 * An immutable holder: all fields are final and public except the root, and nothing changes them
 * after construction.
 */
public final class FeedDetailsHeaderViewBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is always a ConstraintLayout, because bind casts the
   * view it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIAlphaLinearLayout feedCommentContainer;

  @NonNull
  public final TextView feedCommentCountText;

  @NonNull
  public final ImageView feedCommentImage;

  @NonNull
  public final QMUISpanTouchFixTextView feedContentText;

  @NonNull
  public final QMUIAlphaLinearLayout feedLikeContainer;

  @NonNull
  public final TextView feedLikeCountText;

  @NonNull
  public final ImageView feedLikeImage;

  @NonNull
  public final TextView feedLocationText;

  @NonNull
  public final FrameLayout feedMediaContainer;

  @NonNull
  public final LikeView feedMediaLikeView;

  @NonNull
  public final DotsIndicator feedPhotosIndicator;

  @NonNull
  public final ViewPager2 feedPhotosVp;

  @NonNull
  public final ImageView feedSendBtn;

  @NonNull
  public final QMUIAlphaLinearLayout feedSendContainer;

  @NonNull
  public final ImageView feedShareBtn;

  @NonNull
  public final QMUIAlphaLinearLayout feedShareContainer;

  @NonNull
  public final FrameLayout feedVideoPlayerContainer;

  @NonNull
  public final ShortVideoView feedVideoView;

  private FeedDetailsHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIAlphaLinearLayout feedCommentContainer, @NonNull TextView feedCommentCountText,
      @NonNull ImageView feedCommentImage, @NonNull QMUISpanTouchFixTextView feedContentText,
      @NonNull QMUIAlphaLinearLayout feedLikeContainer, @NonNull TextView feedLikeCountText,
      @NonNull ImageView feedLikeImage, @NonNull TextView feedLocationText,
      @NonNull FrameLayout feedMediaContainer, @NonNull LikeView feedMediaLikeView,
      @NonNull DotsIndicator feedPhotosIndicator, @NonNull ViewPager2 feedPhotosVp,
      @NonNull ImageView feedSendBtn, @NonNull QMUIAlphaLinearLayout feedSendContainer,
      @NonNull ImageView feedShareBtn, @NonNull QMUIAlphaLinearLayout feedShareContainer,
      @NonNull FrameLayout feedVideoPlayerContainer, @NonNull ShortVideoView feedVideoView) {
    this.rootView = rootView;
    this.feedCommentContainer = feedCommentContainer;
    this.feedCommentCountText = feedCommentCountText;
    this.feedCommentImage = feedCommentImage;
    this.feedContentText = feedContentText;
    this.feedLikeContainer = feedLikeContainer;
    this.feedLikeCountText = feedLikeCountText;
    this.feedLikeImage = feedLikeImage;
    this.feedLocationText = feedLocationText;
    this.feedMediaContainer = feedMediaContainer;
    this.feedMediaLikeView = feedMediaLikeView;
    this.feedPhotosIndicator = feedPhotosIndicator;
    this.feedPhotosVp = feedPhotosVp;
    this.feedSendBtn = feedSendBtn;
    this.feedSendContainer = feedSendContainer;
    this.feedShareBtn = feedShareBtn;
    this.feedShareContainer = feedShareContainer;
    this.feedVideoPlayerContainer = feedVideoPlayerContainer;
    this.feedVideoView = feedVideoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a binding with no parent, where the root view's layout params are left for the
   * caller to set or for whatever container later adds it.
   */
  @NonNull
  public static FeedDetailsHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedDetailsHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can derive layout params for the root; attaching is
    // done by hand below so that the value passed to bind is the header's root and not the parent.
    View root = inflater.inflate(R.layout.feed_details_header_view, parent, false);
    // With attachToParent true, parent has to be non-null, because the root is added through
    // parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout whose descendants include all eighteen ids looked up below; the
   * first one missing ends the search and leads to the exception at the bottom.
   */
  @NonNull
  public static FeedDetailsHeaderViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this block, leaving id set to that lookup's id; if, say,
    // the pager and the video view are both absent, only the pager is named, because it is checked
    // first.
    missingId: {
      id = R.id.feed_comment_container;
      // Searches only the descendants of rootView, not rootView itself, and returns null when
      // nothing with the id is found.
      QMUIAlphaLinearLayout feedCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedCommentContainer == null) {
        break missingId;
      }

      id = R.id.feed_comment_count_text;
      TextView feedCommentCountText = ViewBindings.findChildViewById(rootView, id);
      if (feedCommentCountText == null) {
        break missingId;
      }

      id = R.id.feed_comment_image;
      ImageView feedCommentImage = ViewBindings.findChildViewById(rootView, id);
      if (feedCommentImage == null) {
        break missingId;
      }

      id = R.id.feed_content_text;
      QMUISpanTouchFixTextView feedContentText = ViewBindings.findChildViewById(rootView, id);
      if (feedContentText == null) {
        break missingId;
      }

      id = R.id.feed_like_container;
      QMUIAlphaLinearLayout feedLikeContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedLikeContainer == null) {
        break missingId;
      }

      id = R.id.feed_like_count_text;
      TextView feedLikeCountText = ViewBindings.findChildViewById(rootView, id);
      if (feedLikeCountText == null) {
        break missingId;
      }

      id = R.id.feed_like_image;
      ImageView feedLikeImage = ViewBindings.findChildViewById(rootView, id);
      if (feedLikeImage == null) {
        break missingId;
      }

      id = R.id.feed_location_text;
      TextView feedLocationText = ViewBindings.findChildViewById(rootView, id);
      if (feedLocationText == null) {
        break missingId;
      }

      id = R.id.feed_media_container;
      FrameLayout feedMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedMediaContainer == null) {
        break missingId;
      }

      id = R.id.feed_media_like_view;
      LikeView feedMediaLikeView = ViewBindings.findChildViewById(rootView, id);
      if (feedMediaLikeView == null) {
        break missingId;
      }

      id = R.id.feed_photos_indicator;
      DotsIndicator feedPhotosIndicator = ViewBindings.findChildViewById(rootView, id);
      if (feedPhotosIndicator == null) {
        break missingId;
      }

      id = R.id.feed_photos_vp;
      ViewPager2 feedPhotosVp = ViewBindings.findChildViewById(rootView, id);
      if (feedPhotosVp == null) {
        break missingId;
      }

      id = R.id.feed_send_btn;
      ImageView feedSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedSendBtn == null) {
        break missingId;
      }

      id = R.id.feed_send_container;
      QMUIAlphaLinearLayout feedSendContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedSendContainer == null) {
        break missingId;
      }

      id = R.id.feed_share_btn;
      ImageView feedShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedShareBtn == null) {
        break missingId;
      }

      id = R.id.feed_share_container;
      QMUIAlphaLinearLayout feedShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedShareContainer == null) {
        break missingId;
      }

      id = R.id.feed_video_player_container;
      FrameLayout feedVideoPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedVideoPlayerContainer == null) {
        break missingId;
      }

      id = R.id.feed_video_view;
      ShortVideoView feedVideoView = ViewBindings.findChildViewById(rootView, id);
      if (feedVideoView == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; a non-ConstraintLayout rootView fails here
      // with ClassCastException even though every child was found.
      return new FeedDetailsHeaderViewBinding((ConstraintLayout) rootView, feedCommentContainer,
          feedCommentCountText, feedCommentImage, feedContentText, feedLikeContainer, feedLikeCountText,
          feedLikeImage, feedLocationText, feedMediaContainer, feedMediaLikeView, feedPhotosIndicator,
          feedPhotosVp, feedSendBtn, feedSendContainer, feedShareBtn, feedShareContainer,
          feedVideoPlayerContainer, feedVideoView);
    }
    // Reached only through a break, so id is the failed lookup; the resource name gives the
    // message the view's name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException naming the missing view, so a layout missing any of these ids
    // fails on bind instead of returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
