/*
 * View binding for feed_post_topic_item. inflate expands the layout and hands its root to bind,
 * which finds the topic image, the name text and the post-count text by ID. bind then keeps them,
 * with the root, in final public fields, and the views are not looked up again.
 */
package com.belvatix.module.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.belvatix.module.feed.R;

public final class FeedPostTopicItemBinding implements ViewBinding {
  @NonNull
  private final QMUIConstraintLayout rootView;

  @NonNull
  public final ImageView feedTopicIv;

  @NonNull
  public final TextView feedTopicNameText;

  @NonNull
  public final TextView feedTopicPostCountText;

  private FeedPostTopicItemBinding(@NonNull QMUIConstraintLayout rootView,
      @NonNull ImageView feedTopicIv, @NonNull TextView feedTopicNameText,
      @NonNull TextView feedTopicPostCountText) {
    this.rootView = rootView;
    this.feedTopicIv = feedTopicIv;
    this.feedTopicNameText = feedTopicNameText;
    this.feedTopicPostCountText = feedTopicPostCountText;
  }

  @Override
  @NonNull
  public QMUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPostTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedPostTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and added afterwards only when attachToParent is
    // true; that path calls addView on parent, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.feed_post_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPostTopicItemBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the view being looked for. A break therefore leaves the
    // first missing ID in id, checked in the order image, name, post count.
    missingId: {
      id = R.id.feed_topic_iv;
      ImageView feedTopicIv = ViewBindings.findChildViewById(rootView, id);
      if (feedTopicIv == null) {
        break missingId;
      }

      id = R.id.feed_topic_name_text;
      TextView feedTopicNameText = ViewBindings.findChildViewById(rootView, id);
      if (feedTopicNameText == null) {
        break missingId;
      }

      id = R.id.feed_topic_post_count_text;
      TextView feedTopicPostCountText = ViewBindings.findChildViewById(rootView, id);
      if (feedTopicPostCountText == null) {
        break missingId;
      }

      // Reached only when all three views exist. The cast requires the layout root to be a
      // QMUIConstraintLayout, otherwise it throws ClassCastException.
      return new FeedPostTopicItemBinding((QMUIConstraintLayout) rootView, feedTopicIv,
          feedTopicNameText, feedTopicPostCountText);
    }
    // getResourceName turns the failing numeric ID into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
