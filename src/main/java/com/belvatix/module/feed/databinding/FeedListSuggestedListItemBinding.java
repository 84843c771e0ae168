/*
 * Wraps one inflated suggested-user list item and exposes its root constraint layout, two action
 * buttons, avatar image and two text views as typed fields. Callers either inflate the layout
 * through an inflate overload or pass an already inflated view to bind. Both paths end in bind,
 * which looks up every child by id before the constructor stores them. A missing child stops
 * construction with an exception, so a built instance always holds all five views.
 */
package com.belvatix.module.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.belvatix.module.feed.R;

public final class FeedListSuggestedListItemBinding implements ViewBinding {
  @NonNull
  private final QMUIConstraintLayout rootView;

  @NonNull
  public final QMUIAlphaImageButton feedDelSuggestedUserBtn;

  @NonNull
  public final QMUIRoundButton feedFollowSuggestedUserBtn;

  @NonNull
  public final QMUIRadiusImageView2 feedUserAvatarImage;

  @NonNull
  public final TextView feedUserinfoText;

  @NonNull
  public final TextView feedUsernameText;

  private FeedListSuggestedListItemBinding(@NonNull QMUIConstraintLayout rootView,
      @NonNull QMUIAlphaImageButton feedDelSuggestedUserBtn,
      @NonNull QMUIRoundButton feedFollowSuggestedUserBtn,
      @NonNull QMUIRadiusImageView2 feedUserAvatarImage, @NonNull TextView feedUserinfoText,
      @NonNull TextView feedUsernameText) {
    this.rootView = rootView;
    this.feedDelSuggestedUserBtn = feedDelSuggestedUserBtn;
    this.feedFollowSuggestedUserBtn = feedFollowSuggestedUserBtn;
    this.feedUserAvatarImage = feedUserAvatarImage;
    this.feedUserinfoText = feedUserinfoText;
    this.feedUsernameText = feedUsernameText;
  }

  @Override
  @NonNull
  public QMUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedListSuggestedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedListSuggestedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and added afterwards. A caller passing attachToParent
    // true must therefore also pass a non-null parent; with false, the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.feed_list_suggested_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedListSuggestedListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path while id still
    // holds the id being looked up. For example, if the avatar lookup returns null, id is
    // R.id.feed_user_avatar_image when the block exits.
    missingId: {
      id = R.id.feed_del_suggested_user_btn;
      QMUIAlphaImageButton feedDelSuggestedUserBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedDelSuggestedUserBtn == null) {
        break missingId;
      }

      id = R.id.feed_follow_suggested_user_btn;
      QMUIRoundButton feedFollowSuggestedUserBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedFollowSuggestedUserBtn == null) {
        break missingId;
      }

      id = R.id.feed_user_avatar_image;
      QMUIRadiusImageView2 feedUserAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (feedUserAvatarImage == null) {
        break missingId;
      }

      id = R.id.feed_userinfo_text;
      TextView feedUserinfoText = ViewBindings.findChildViewById(rootView, id);
      if (feedUserinfoText == null) {
        break missingId;
      }

      id = R.id.feed_username_text;
      TextView feedUsernameText = ViewBindings.findChildViewById(rootView, id);
      if (feedUsernameText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast throws ClassCastException if
      // the given view is not a QMUIConstraintLayout.
      return new FeedListSuggestedListItemBinding((QMUIConstraintLayout) rootView,
          feedDelSuggestedUserBtn, feedFollowSuggestedUserBtn, feedUserAvatarImage,
          feedUserinfoText, feedUsernameText);
    }
    // Resolves the failing id to its resource name so the exception message names the missing view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
