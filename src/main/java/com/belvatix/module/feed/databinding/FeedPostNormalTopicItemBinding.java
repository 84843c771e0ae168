/*
 * View binding for feed_post_normal_topic_item, whose root is itself the only TextView. bind
 * therefore does no child lookups and exposes the same view as both getRoot and feedTopicText.
 */
package com.belvatix.module.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvatix.module.feed.R;

public final class FeedPostNormalTopicItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView feedTopicText;

  private FeedPostNormalTopicItemBinding(@NonNull TextView rootView,
      @NonNull TextView feedTopicText) {
    this.rootView = rootView;
    this.feedTopicText = feedTopicText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPostNormalTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedPostNormalTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, and a true attachToParent adds it afterwards, so that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.feed_post_normal_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPostNormalTopicItemBinding bind(@NonNull View rootView) {
    // Checking for null here gives a NullPointerException named "rootView" before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the topic text, so a root that isn't a TextView throws
    // ClassCastException.
    TextView feedTopicText = (TextView) rootView;

    return new FeedPostNormalTopicItemBinding((TextView) rootView, feedTopicText);
  }
}
