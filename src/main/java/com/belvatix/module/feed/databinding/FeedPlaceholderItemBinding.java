/*
 * Keeps references to the root and six child views of the feed_placeholder_item layout. As in the
 * notification item binding, inflate builds the tree and passes its root to bind. Bind resolves
 * each child by ID and, on the first one it cannot find, throws an exception naming that ID. The
 * private constructor is reached only through bind, so each instance holds a full set of non-null
 * views.
 */
package com.belvatix.module.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvatix.module.feed.R;

public final class FeedPlaceholderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind assigns the cast root to both, so it is not a
   * separate child.
   */
  @NonNull
  public final ConstraintLayout emptyLoadingContainer;

  /**
   * It is typed as a plain View, so only View methods are available without a cast;
   * loadingImageView is the one child typed as ImageView.
   */
  @NonNull
  public final View loadingAvatarView;

  @NonNull
  public final View loadingContentView;

  @NonNull
  public final ImageView loadingImageView;

  @NonNull
  public final View loadingLocationTextView;

  @NonNull
  public final View loadingTimeView;

  @NonNull
  public final View loadingUsernameView;

  private FeedPlaceholderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyLoadingContainer, @NonNull View loadingAvatarView,
      @NonNull View loadingContentView, @NonNull ImageView loadingImageView,
      @NonNull View loadingLocationTextView, @NonNull View loadingTimeView,
      @NonNull View loadingUsernameView) {
    this.rootView = rootView;
    this.emptyLoadingContainer = emptyLoadingContainer;
    this.loadingAvatarView = loadingAvatarView;
    this.loadingContentView = loadingContentView;
    this.loadingImageView = loadingImageView;
    this.loadingLocationTextView = loadingLocationTextView;
    this.loadingTimeView = loadingTimeView;
    this.loadingUsernameView = loadingUsernameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPlaceholderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedPlaceholderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the root is attached by hand below when asked,
    // never by the inflater.
    View root = inflater.inflate(R.layout.feed_placeholder_item, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since it is dereferenced whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPlaceholderItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // The container comes from the root itself rather than from a lookup, so this cast runs
      // first and a root that is not a ConstraintLayout fails before any child is searched.
      ConstraintLayout emptyLoadingContainer = (ConstraintLayout) rootView;

      id = R.id.loading_avatar_view;
      View loadingAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (loadingAvatarView == null) {
        break missingId;
      }

      id = R.id.loading_content_view;
      View loadingContentView = ViewBindings.findChildViewById(rootView, id);
      if (loadingContentView == null) {
        break missingId;
      }

      id = R.id.loading_image_view;
      ImageView loadingImageView = ViewBindings.findChildViewById(rootView, id);
      if (loadingImageView == null) {
        break missingId;
      }

      id = R.id.loading_location_text_view;
      View loadingLocationTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLocationTextView == null) {
        break missingId;
      }

      id = R.id.loading_time_view;
      View loadingTimeView = ViewBindings.findChildViewById(rootView, id);
      if (loadingTimeView == null) {
        break missingId;
      }

      id = R.id.loading_username_view;
      View loadingUsernameView = ViewBindings.findChildViewById(rootView, id);
      if (loadingUsernameView == null) {
        break missingId;
      }

      return new FeedPlaceholderItemBinding((ConstraintLayout) rootView, emptyLoadingContainer,
          loadingAvatarView, loadingContentView, loadingImageView, loadingLocationTextView,
          loadingTimeView, loadingUsernameView);
    }
    // id holds the ID whose lookup broke out of the block, so the message names the first missing
    // view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
