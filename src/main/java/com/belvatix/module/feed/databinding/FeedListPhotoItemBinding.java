/*
 * Binds the feed_list_photo_item layout, a FrameLayout root holding two required ImageViews,
 * feedNoPornImage and feedPhotoItem, to typed final references. inflate hands the inflated root to
 * bind. bind checks both ids in order and throws a NullPointerException naming the first one
 * missing, so a returned binding has both fields set.
 */
package com.belvatix.module.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvatix.module.feed.R;

public final class FeedListPhotoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView feedNoPornImage;

  @NonNull
  public final ImageView feedPhotoItem;

  /**
   * Private, so instances come only from bind after both views were found.
   */
  private FeedListPhotoItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView feedNoPornImage, @NonNull ImageView feedPhotoItem) {
    this.rootView = rootView;
    this.feedNoPornImage = feedNoPornImage;
    this.feedPhotoItem = feedPhotoItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedListPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedListPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_list_photo_item, parent, false);
    // A true attachToParent with a null parent fails at addView, as parent is not checked first.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedListPhotoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // feed_no_porn_image is checked first, so if both views are absent the error names it rather
      // than feed_photo_item.
      id = R.id.feed_no_porn_image;
      ImageView feedNoPornImage = ViewBindings.findChildViewById(rootView, id);
      if (feedNoPornImage == null) {
        break missingId;
      }

      id = R.id.feed_photo_item;
      ImageView feedPhotoItem = ViewBindings.findChildViewById(rootView, id);
      if (feedPhotoItem == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise the cast throws ClassCastException after both
      // lookups succeeded.
      return new FeedListPhotoItemBinding((FrameLayout) rootView, feedNoPornImage, feedPhotoItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
