/*
 * Binds the feed_list_media_item layout to typed, final references for its 33 child views plus the
 * ConstraintLayout root, so callers reach each view without their own lookups. Either inflate
 * overload inflates the layout, optionally attaches it to a parent, and hands the root to bind.
 * bind looks up every required id in a fixed order and builds the instance through the private
 * constructor. If any lookup returns null, bind stops at that id and throws a NullPointerException
 * naming it, so a returned binding has every field set. The instance holds no other state, and its
 * fields never change after construction.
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
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.belvatix.module.feed.R;
import com.belvatix.module.feed.ui.view.LikeView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; instances come only
 * from bind, since the constructor is private.
 */
public final class FeedListMediaItemBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives to that class; kept private
   * and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIFrameLayout feedAvatarContainer;

  @NonNull
  public final QMUIRadiusImageView2 feedAvatarIv;

  @NonNull
  public final QMUIAlphaLinearLayout feedCommentContainer;

  @NonNull
  public final TextView feedCommentCountText;

  @NonNull
  public final ImageView feedCommentImage;

  /**
   * Declared with the QMUI span-touch text view type, so bind requires that class for
   * feed_content_text, not just any TextView.
   */
  @NonNull
  public final QMUISpanTouchFixTextView feedContentText;

  @NonNull
  public final QMUIRoundButton feedFollowBtn;

  @NonNull
  public final QMUIAlphaLinearLayout feedLikeContainer;

  @NonNull
  public final TextView feedLikeCountText;

  @NonNull
  public final ImageView feedLikeImage;

  @NonNull
  public final TextView feedLocationText;

  /**
   * The media container, photo pager, dots indicator, video container and video view are all
   * required together, so bind fails if any of them is absent from the layout; choosing which to
   * show is left to callers.
   */
  @NonNull
  public final FrameLayout feedMediaContainer;

  @NonNull
  public final LikeView feedMediaLikeView;

  @NonNull
  public final QMUIAlphaImageButton feedMoreBtn;

  @NonNull
  public final DotsIndicator feedPhotosIndicator;

  /**
   * Nothing in this class connects the pager to feedPhotosIndicator; callers must wire the
   * indicator to it themselves.
   */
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
  public final TextView feedTimeText;

  /**
   * The top-comment views are required like every other field, so they must exist in the layout
   * for bind to succeed even if a caller hides them.
   */
  @NonNull
  public final TextView feedTopCommentAllViewText;

  @NonNull
  public final QMUIRadiusImageView2 feedTopCommentAvatarIv;

  @NonNull
  public final TextView feedTopCommentContentText;

  @NonNull
  public final QMUIAlphaImageButton feedTopCommentLikeBtn;

  @NonNull
  public final TextView feedTopCommentLikeCountText;

  @NonNull
  public final TextView feedTopCommentReplyText;

  @NonNull
  public final TextView feedTopCommentTimeText;

  @NonNull
  public final TextView feedTopCommentUsernameText;

  @NonNull
  public final TextView feedUsernameText;

  @NonNull
  public final FrameLayout feedVideoPlayerContainer;

  @NonNull
  public final ShortVideoView feedVideoView;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View feedView;

  /**
   * Only bind calls this, after every view has been checked non-null; it just stores references.
   * Adding a view means changing the field, this parameter list, these assignments and the call in
   * bind together, keeping the argument order aligned.
   */
  private FeedListMediaItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIFrameLayout feedAvatarContainer, @NonNull QMUIRadiusImageView2 feedAvatarIv,
      @NonNull QMUIAlphaLinearLayout feedCommentContainer, @NonNull TextView feedCommentCountText,
      @NonNull ImageView feedCommentImage, @NonNull QMUISpanTouchFixTextView feedContentText,
      @NonNull QMUIRoundButton feedFollowBtn, @NonNull QMUIAlphaLinearLayout feedLikeContainer,
      @NonNull TextView feedLikeCountText, @NonNull ImageView feedLikeImage,
      @NonNull TextView feedLocationText, @NonNull FrameLayout feedMediaContainer,
      @NonNull LikeView feedMediaLikeView, @NonNull QMUIAlphaImageButton feedMoreBtn,
      @NonNull DotsIndicator feedPhotosIndicator, @NonNull ViewPager2 feedPhotosVp,
      @NonNull ImageView feedSendBtn, @NonNull QMUIAlphaLinearLayout feedSendContainer,
      @NonNull ImageView feedShareBtn, @NonNull QMUIAlphaLinearLayout feedShareContainer,
      @NonNull TextView feedTimeText, @NonNull TextView feedTopCommentAllViewText,
      @NonNull QMUIRadiusImageView2 feedTopCommentAvatarIv,
      @NonNull TextView feedTopCommentContentText,
      @NonNull QMUIAlphaImageButton feedTopCommentLikeBtn,
      @NonNull TextView feedTopCommentLikeCountText, @NonNull TextView feedTopCommentReplyText,
      @NonNull TextView feedTopCommentTimeText, @NonNull TextView feedTopCommentUsernameText,
      @NonNull TextView feedUsernameText, @NonNull FrameLayout feedVideoPlayerContainer,
      @NonNull ShortVideoView feedVideoView, @NonNull View feedView) {
    this.rootView = rootView;
    this.feedAvatarContainer = feedAvatarContainer;
    this.feedAvatarIv = feedAvatarIv;
    this.feedCommentContainer = feedCommentContainer;
    this.feedCommentCountText = feedCommentCountText;
    this.feedCommentImage = feedCommentImage;
    this.feedContentText = feedContentText;
    this.feedFollowBtn = feedFollowBtn;
    this.feedLikeContainer = feedLikeContainer;
    this.feedLikeCountText = feedLikeCountText;
    this.feedLikeImage = feedLikeImage;
    this.feedLocationText = feedLocationText;
    this.feedMediaContainer = feedMediaContainer;
    this.feedMediaLikeView = feedMediaLikeView;
    this.feedMoreBtn = feedMoreBtn;
    this.feedPhotosIndicator = feedPhotosIndicator;
    this.feedPhotosVp = feedPhotosVp;
    this.feedSendBtn = feedSendBtn;
    this.feedSendContainer = feedSendContainer;
    this.feedShareBtn = feedShareBtn;
    this.feedShareContainer = feedShareContainer;
    this.feedTimeText = feedTimeText;
    this.feedTopCommentAllViewText = feedTopCommentAllViewText;
    this.feedTopCommentAvatarIv = feedTopCommentAvatarIv;
    this.feedTopCommentContentText = feedTopCommentContentText;
    this.feedTopCommentLikeBtn = feedTopCommentLikeBtn;
    this.feedTopCommentLikeCountText = feedTopCommentLikeCountText;
    this.feedTopCommentReplyText = feedTopCommentReplyText;
    this.feedTopCommentTimeText = feedTopCommentTimeText;
    this.feedTopCommentUsernameText = feedTopCommentUsernameText;
    this.feedUsernameText = feedUsernameText;
    this.feedVideoPlayerContainer = feedVideoPlayerContainer;
    this.feedVideoView = feedVideoView;
    this.feedView = feedView;
  }

  /**
   * Overrides with the covariant ConstraintLayout type, so callers can use layout-specific methods
   * on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no LayoutParams and the view is
   * returned detached, to be added by the caller.
   */
  @NonNull
  public static FeedListMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater while forcing attachToRoot false lets it build LayoutParams for
   * the parent's type, and attachment then happens only through the addView below.
   */
  @NonNull
  public static FeedListMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_list_media_item, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView, since
    // nothing checks parent first.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only once root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, but it must be a ConstraintLayout that contains all
   * 33 ids, or an exception follows.
   */
  @NonNull
  public static FeedListMediaItemBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its last value survives a break and identifies the
    // view that was missing.
    int id;
    // The labelled block stands in for nested ifs: any failed lookup breaks out to the error path
    // after it, and only a full pass reaches the return.
    missingId: {
      // Lookups run in a fixed order, so when several views are missing the exception names the
      // first in this sequence; with both avatar views absent it reports feed_avatar_container,
      // not feed_avatar_iv.
      id = R.id.feed_avatar_container;
      // findChildViewById returns a type inferred from the assignment, so a view with this id but
      // of another class throws ClassCastException here rather than reaching the missing-view
      // error.
      QMUIFrameLayout feedAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedAvatarContainer == null) {
        break missingId;
      }

      id = R.id.feed_avatar_iv;
      QMUIRadiusImageView2 feedAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (feedAvatarIv == null) {
        break missingId;
      }

      id = R.id.feed_comment_container;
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

      id = R.id.feed_follow_btn;
      QMUIRoundButton feedFollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedFollowBtn == null) {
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

      id = R.id.feed_more_btn;
      QMUIAlphaImageButton feedMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedMoreBtn == null) {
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

      id = R.id.feed_time_text;
      TextView feedTimeText = ViewBindings.findChildViewById(rootView, id);
      if (feedTimeText == null) {
        break missingId;
      }

      id = R.id.feed_top_comment_all_view_text;
      TextView feedTopCommentAllViewText = ViewBindings.findChildViewById(rootView, id);
      if (feedTopCommentAllViewText == null) {
        break missingId;
      }

      id = R.id.feed_top_comment_avatar_iv;
      QMUIRadiusImageView2 feedTopCommentAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (feedTopCommentAvatarIv == null) {
        break missingId;
      }

      id = R.id.feed_top_comment_content_text;
      TextView feedTopCommentContentText = ViewBindings.findChildViewById(rootView, id);
      if (feedTopCommentContentText == null) {
        break missingId;
      }

      id = R.id.feed_top_comment_like_btn;
      QMUIAlphaImageButton feedTopCommentLikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedTopCommentLikeBtn == null) {
        break missingId;
      }

      id = R.id.feed_top_comment_like_count_text;
      TextView feedTopCommentLikeCountText = ViewBindings.findChildViewById(rootView, id);
      if (feedTopCommentLikeCountText == null) {
        break missingId;
      }

      id = R.id.feed_top_comment_reply_text;
      TextView feedTopCommentReplyText = ViewBindings.findChildViewById(rootView, id);
      if (feedTopCommentReplyText == null) {
        break missingId;
      }

      id = R.id.feed_top_comment_time_text;
      TextView feedTopCommentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (feedTopCommentTimeText == null) {
        break missingId;
      }

      id = R.id.feed_top_comment_username_text;
      TextView feedTopCommentUsernameText = ViewBindings.findChildViewById(rootView, id);
      if (feedTopCommentUsernameText == null) {
        break missingId;
      }

      id = R.id.feed_username_text;
      TextView feedUsernameText = ViewBindings.findChildViewById(rootView, id);
      if (feedUsernameText == null) {
        break missingId;
      }

      // The video container and the video view are looked up separately under rootView, so bind
      // does not check that one sits inside the other.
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

      // The last lookup; typed as plain View, so a view of any class with this id passes.
      id = R.id.feed_view;
      View feedView = ViewBindings.findChildViewById(rootView, id);
      if (feedView == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout; any other root class throws
      // ClassCastException only after all 33 lookups have succeeded.
      return new FeedListMediaItemBinding((ConstraintLayout) rootView, feedAvatarContainer,
          feedAvatarIv, feedCommentContainer, feedCommentCountText, feedCommentImage, feedContentText,
          feedFollowBtn, feedLikeContainer, feedLikeCountText, feedLikeImage, feedLocationText,
          feedMediaContainer, feedMediaLikeView, feedMoreBtn, feedPhotosIndicator, feedPhotosVp,
          feedSendBtn, feedSendContainer, feedShareBtn, feedShareContainer, feedTimeText,
          feedTopCommentAllViewText, feedTopCommentAvatarIv, feedTopCommentContentText,
          feedTopCommentLikeBtn, feedTopCommentLikeCountText, feedTopCommentReplyText,
          feedTopCommentTimeText, feedTopCommentUsernameText, feedUsernameText,
          feedVideoPlayerContainer, feedVideoView, feedView);
    }
    // Reached only through a break; getResourceName turns the numeric id into a package:type/entry
    // string, ending in id/feed_view when that view is missing, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract: callers get either a fully
    // bound instance or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
