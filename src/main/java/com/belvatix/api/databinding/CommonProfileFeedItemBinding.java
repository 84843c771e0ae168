/*
 * Gives typed access to the four children of the common_profile_feed_item layout: a main image, a
 * background view, a second image and a video tag image. inflate creates the tree and hands it to
 * bind. bind looks up each child once and stores the references in final fields, so later reads
 * need no search.
 */
package com.belvatix.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvatix.api.R;

public final class CommonProfileFeedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView feedIv;

  @NonNull
  public final View feedNoPornBg;

  @NonNull
  public final ImageView feedNoPornImage;

  @NonNull
  public final ImageView feedVideoTagIv;

  private CommonProfileFeedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView feedIv, @NonNull View feedNoPornBg, @NonNull ImageView feedNoPornImage,
      @NonNull ImageView feedVideoTagIv) {
    this.rootView = rootView;
    this.feedIv = feedIv;
    this.feedNoPornBg = feedNoPornBg;
    this.feedNoPornImage = feedNoPornImage;
    this.feedVideoTagIv = feedVideoTagIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonProfileFeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonProfileFeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params;
    // addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.common_profile_feed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonProfileFeedItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // Children are looked up in field order, and the first one missing ends the search, so only
      // that one id is reported. For example, if feed_iv is present but feed_no_porn_bg is absent,
      // id is left at R.id.feed_no_porn_bg when the block is left.
      id = R.id.feed_iv;
      ImageView feedIv = ViewBindings.findChildViewById(rootView, id);
      if (feedIv == null) {
        break missingId;
      }

      id = R.id.feed_no_porn_bg;
      View feedNoPornBg = ViewBindings.findChildViewById(rootView, id);
      if (feedNoPornBg == null) {
        break missingId;
      }

      id = R.id.feed_no_porn_image;
      ImageView feedNoPornImage = ViewBindings.findChildViewById(rootView, id);
      if (feedNoPornImage == null) {
        break missingId;
      }

      id = R.id.feed_video_tag_iv;
      ImageView feedVideoTagIv = ViewBindings.findChildViewById(rootView, id);
      if (feedVideoTagIv == null) {
        break missingId;
      }

      return new CommonProfileFeedItemBinding((ConstraintLayout) rootView, feedIv, feedNoPornBg,
          feedNoPornImage, feedVideoTagIv);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
