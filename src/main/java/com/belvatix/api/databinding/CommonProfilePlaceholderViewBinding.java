/*
 * Binds the common_profile_placeholder_view layout, a ConstraintLayout root holding ten required
 * children: a content layout, a photo image, and plain views for the username, user info, about
 * title and text, and the follower and following titles and counts. As in the other binding
 * classes, inflate produces the tree and bind resolves each child by id before the constructor
 * stores the references, so a built instance has every field set. The binding keeps no state
 * beyond these final references, which point into the same view tree as getRoot.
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

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.belvatix.api.R;

public final class CommonProfilePlaceholderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View placeholderAboutContentView;

  @NonNull
  public final View placeholderAboutTitleView;

  /**
   * Typed as QMUIConstraintLayout, unlike the plain View fields, so callers can use that layout
   * class's own methods on the content area.
   */
  @NonNull
  public final QMUIConstraintLayout placeholderContentView;

  @NonNull
  public final View placeholderFollowersCountView;

  @NonNull
  public final View placeholderFollowersTitleView;

  @NonNull
  public final View placeholderFollowingCountView;

  @NonNull
  public final View placeholderFollowingTitleView;

  @NonNull
  public final ImageView placeholderPhotoImage;

  @NonNull
  public final View placeholderUserinfoView;

  @NonNull
  public final View placeholderUsernameView;

  /**
   * The constructor is private and bind is its only caller; bind passes the children in the same
   * order as the fields.
   */
  private CommonProfilePlaceholderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View placeholderAboutContentView, @NonNull View placeholderAboutTitleView,
      @NonNull QMUIConstraintLayout placeholderContentView,
      @NonNull View placeholderFollowersCountView, @NonNull View placeholderFollowersTitleView,
      @NonNull View placeholderFollowingCountView, @NonNull View placeholderFollowingTitleView,
      @NonNull ImageView placeholderPhotoImage, @NonNull View placeholderUserinfoView,
      @NonNull View placeholderUsernameView) {
    this.rootView = rootView;
    this.placeholderAboutContentView = placeholderAboutContentView;
    this.placeholderAboutTitleView = placeholderAboutTitleView;
    this.placeholderContentView = placeholderContentView;
    this.placeholderFollowersCountView = placeholderFollowersCountView;
    this.placeholderFollowersTitleView = placeholderFollowersTitleView;
    this.placeholderFollowingCountView = placeholderFollowingCountView;
    this.placeholderFollowingTitleView = placeholderFollowingTitleView;
    this.placeholderPhotoImage = placeholderPhotoImage;
    this.placeholderUserinfoView = placeholderUserinfoView;
    this.placeholderUsernameView = placeholderUsernameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonProfilePlaceholderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonProfilePlaceholderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for its layout params but not attached. addView then
    // attaches it only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.common_profile_placeholder_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonProfilePlaceholderViewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // Each step records the id it is about to look up before the lookup, so when a lookup
      // returns null and the block is left, id still names that child. When all ten are found,
      // control never reaches the code after the block.
      id = R.id.placeholder_about_content_view;
      View placeholderAboutContentView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderAboutContentView == null) {
        break missingId;
      }

      id = R.id.placeholder_about_title_view;
      View placeholderAboutTitleView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderAboutTitleView == null) {
        break missingId;
      }

      id = R.id.placeholder_content_view;
      // findChildViewById is generic, so the cast to QMUIConstraintLayout happens at this
      // assignment. A view of another class under this id throws ClassCastException rather than
      // being reported as missing.
      QMUIConstraintLayout placeholderContentView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderContentView == null) {
        break missingId;
      }

      id = R.id.placeholder_followers_count_view;
      View placeholderFollowersCountView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFollowersCountView == null) {
        break missingId;
      }

      id = R.id.placeholder_followers_title_view;
      View placeholderFollowersTitleView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFollowersTitleView == null) {
        break missingId;
      }

      id = R.id.placeholder_following_count_view;
      View placeholderFollowingCountView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFollowingCountView == null) {
        break missingId;
      }

      id = R.id.placeholder_following_title_view;
      View placeholderFollowingTitleView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFollowingTitleView == null) {
        break missingId;
      }

      id = R.id.placeholder_photo_image;
      ImageView placeholderPhotoImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderPhotoImage == null) {
        break missingId;
      }

      id = R.id.placeholder_userinfo_view;
      View placeholderUserinfoView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderUserinfoView == null) {
        break missingId;
      }

      id = R.id.placeholder_username_view;
      View placeholderUsernameView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderUsernameView == null) {
        break missingId;
      }

      return new CommonProfilePlaceholderViewBinding((ConstraintLayout) rootView,
          placeholderAboutContentView, placeholderAboutTitleView, placeholderContentView,
          placeholderFollowersCountView, placeholderFollowersTitleView,
          placeholderFollowingCountView, placeholderFollowingTitleView, placeholderPhotoImage,
          placeholderUserinfoView, placeholderUsernameView);
    }
    // This is reached only through a break, and the exception names just the first missing child.
    // For example, it names placeholder_about_title_view when the about content view exists but
    // the title view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
