/*
 * Holds the three required views of feed_topic_feed_list_header under its LinearLayout root. Both
 * inflate overloads inflate without attaching and then hand the root to bind. bind looks up each
 * view by id below the root and builds the binding only when all three are found. Otherwise it
 * throws, naming the first id it could not find.
 */
package com.belvatix.module.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.belvatix.module.feed.R;

/**
 * Holds the views of feed_topic_feed_list_header: the topic's picture, its post count and the
 * follow button.
 */
public final class FeedTopicFeedListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView feedTopicAvatarIv;

  @NonNull
  public final QMUIRoundButton feedTopicFollowBtn;

  @NonNull
  public final TextView feedTopicPostsCountText;

  private FeedTopicFeedListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView feedTopicAvatarIv, @NonNull QMUIRoundButton feedTopicFollowBtn,
      @NonNull TextView feedTopicPostsCountText) {
    this.rootView = rootView;
    this.feedTopicAvatarIv = feedTopicAvatarIv;
    this.feedTopicFollowBtn = feedTopicFollowBtn;
    this.feedTopicPostsCountText = feedTopicPostsCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedTopicFeedListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes of the root in the XML have no parent to turn them
    // into layout params, so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedTopicFeedListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and added by hand, so bind gets the layout's own root
    // rather than the parent. The parent still supplies the layout params. If attachToParent is
    // true while parent is null, addView throws.
    View root = inflater.inflate(R.layout.feed_topic_feed_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedTopicFeedListHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the single error path below, with id
    // still holding the view that was missing.
    missingId: {
      id = R.id.feed_topic_avatar_iv;
      ImageView feedTopicAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (feedTopicAvatarIv == null) {
        break missingId;
      }

      id = R.id.feed_topic_follow_btn;
      QMUIRoundButton feedTopicFollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedTopicFollowBtn == null) {
        break missingId;
      }

      id = R.id.feed_topic_posts_count_text;
      TextView feedTopicPostsCountText = ViewBindings.findChildViewById(rootView, id);
      if (feedTopicPostsCountText == null) {
        break missingId;
      }

      // The cast holds only while the layout's root element is a LinearLayout.
      return new FeedTopicFeedListHeaderBinding((LinearLayout) rootView, feedTopicAvatarIv,
          feedTopicFollowBtn, feedTopicPostsCountText);
    }
    // getResourceName gives the full name of the id, with its package and type, so the message
    // points at the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
