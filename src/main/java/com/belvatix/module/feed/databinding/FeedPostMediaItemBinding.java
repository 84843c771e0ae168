/*
 * View binding for the feed_post_media_item layout. inflate expands the layout and passes its root
 * to bind, which finds the delete button, the media image and the video image by ID and stores
 * them with the root in final fields. The views are looked up once in bind; after that, callers
 * reach them through the public fields and getRoot.
 */
package com.belvatix.module.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.belvatix.module.feed.R;

public final class FeedPostMediaItemBinding implements ViewBinding {
  @NonNull
  private final QMUIConstraintLayout rootView;

  @NonNull
  public final QMUIAlphaImageButton feedPostMediaDeleteBtn;

  @NonNull
  public final ImageView feedPostMediaIv;

  @NonNull
  public final ImageView feedPostVideoIv;

  private FeedPostMediaItemBinding(@NonNull QMUIConstraintLayout rootView,
      @NonNull QMUIAlphaImageButton feedPostMediaDeleteBtn, @NonNull ImageView feedPostMediaIv,
      @NonNull ImageView feedPostVideoIv) {
    this.rootView = rootView;
    this.feedPostMediaDeleteBtn = feedPostMediaDeleteBtn;
    this.feedPostMediaIv = feedPostMediaIv;
    this.feedPostVideoIv = feedPostVideoIv;
  }

  @Override
  @NonNull
  public QMUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPostMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedPostMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so the parent only supplies layout params,
    // and attaching happens separately below. attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.feed_post_media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPostMediaItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup stores its ID in id before it searches. A break then leaves id
    // naming the first missing view, in the order delete button, media image, video image.
    missingId: {
      id = R.id.feed_post_media_delete_btn;
      QMUIAlphaImageButton feedPostMediaDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedPostMediaDeleteBtn == null) {
        break missingId;
      }

      id = R.id.feed_post_media_iv;
      ImageView feedPostMediaIv = ViewBindings.findChildViewById(rootView, id);
      if (feedPostMediaIv == null) {
        break missingId;
      }

      id = R.id.feed_post_video_iv;
      ImageView feedPostVideoIv = ViewBindings.findChildViewById(rootView, id);
      if (feedPostVideoIv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a QMUIConstraintLayout; any other root type
      // throws ClassCastException.
      return new FeedPostMediaItemBinding((QMUIConstraintLayout) rootView,
          feedPostMediaDeleteBtn, feedPostMediaIv, feedPostVideoIv);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
