/*
 * Binds the views of the comment list item layout to typed fields, so callers can reach them
 * without their own lookups. Each inflate overload builds the view tree from that layout and
 * passes it to bind. bind finds each required child by id and calls the private constructor only
 * when all of them are present, so a returned instance has every field set. If any child is
 * missing, bind throws instead of returning a partial binding. getRoot exposes the top
 * LinearLayout, which is the view a caller places in a parent or list row.
 */
package com.belvatix.module.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavimex.arch.core.common.ui.swipedel.SwipeMenuLayout;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.belvatix.module.feed.R;

/**
 * Holds one final reference for each required child view plus the root, all set once in the
 * constructor, so an instance never changes after bind returns it.
 */
public final class FeedDetailsCommentListItemBinding implements ViewBinding {
  /**
   * Top view of the layout, reached through getRoot; bind casts the view it receives to
   * LinearLayout, so it is only ever that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRadiusImageView2 feedCommentAvatarIv;

  @NonNull
  public final ConstraintLayout feedCommentContainer;

  @NonNull
  public final QMUISpanTouchFixTextView feedCommentContentText;

  @NonNull
  public final ImageButton feedCommentDeleteBtn;

  @NonNull
  public final QMUIAlphaImageButton feedCommentLikeBtn;

  @NonNull
  public final TextView feedCommentLikeCountText;

  @NonNull
  public final RecyclerView feedCommentReplyRv;

  @NonNull
  public final TextView feedCommentReplyText;

  @NonNull
  public final QMUIAlphaTextView feedCommentSendStatusText;

  @NonNull
  public final TextView feedCommentTimeText;

  @NonNull
  public final QMUISpanTouchFixTextView feedCommentUsernameText;

  @NonNull
  public final LinearLayout feedCommentViewAllReplyBtn;

  @NonNull
  public final View feedCommentViewReplyDivider;

  @NonNull
  public final QMUIAlphaTextView feedCommentViewReplyListBtn;

  @NonNull
  public final QMUILoadingView feedCommentViewReplyListLoading;

  @NonNull
  public final SwipeMenuLayout feedSwipeLayout;

  /**
   * Private so that instances come only from bind, which has already checked that no argument is
   * null; the argument order must match the call at the end of bind.
   */
  private FeedDetailsCommentListItemBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRadiusImageView2 feedCommentAvatarIv,
      @NonNull ConstraintLayout feedCommentContainer,
      @NonNull QMUISpanTouchFixTextView feedCommentContentText,
      @NonNull ImageButton feedCommentDeleteBtn, @NonNull QMUIAlphaImageButton feedCommentLikeBtn,
      @NonNull TextView feedCommentLikeCountText, @NonNull RecyclerView feedCommentReplyRv,
      @NonNull TextView feedCommentReplyText,
      @NonNull QMUIAlphaTextView feedCommentSendStatusText, @NonNull TextView feedCommentTimeText,
      @NonNull QMUISpanTouchFixTextView feedCommentUsernameText,
      @NonNull LinearLayout feedCommentViewAllReplyBtn, @NonNull View feedCommentViewReplyDivider,
      @NonNull QMUIAlphaTextView feedCommentViewReplyListBtn,
      @NonNull QMUILoadingView feedCommentViewReplyListLoading,
      @NonNull SwipeMenuLayout feedSwipeLayout) {
    this.rootView = rootView;
    this.feedCommentAvatarIv = feedCommentAvatarIv;
    this.feedCommentContainer = feedCommentContainer;
    this.feedCommentContentText = feedCommentContentText;
    this.feedCommentDeleteBtn = feedCommentDeleteBtn;
    this.feedCommentLikeBtn = feedCommentLikeBtn;
    this.feedCommentLikeCountText = feedCommentLikeCountText;
    this.feedCommentReplyRv = feedCommentReplyRv;
    this.feedCommentReplyText = feedCommentReplyText;
    this.feedCommentSendStatusText = feedCommentSendStatusText;
    this.feedCommentTimeText = feedCommentTimeText;
    this.feedCommentUsernameText = feedCommentUsernameText;
    this.feedCommentViewAllReplyBtn = feedCommentViewAllReplyBtn;
    this.feedCommentViewReplyDivider = feedCommentViewReplyDivider;
    this.feedCommentViewReplyListBtn = feedCommentViewReplyListBtn;
    this.feedCommentViewReplyListLoading = feedCommentViewReplyListLoading;
    this.feedSwipeLayout = feedSwipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the root's layout attributes get no parent to build
   * layout params from; the caller is left to set them or add the view later.
   */
  @NonNull
  public static FeedDetailsCommentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedDetailsCommentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets the inflater use a non-null parent to build layout
    // params for the root. Attaching separately below means bind always gets the layout's own
    // root, whereas inflating with attach true would return parent instead.
    View root = inflater.inflate(R.layout.feed_details_comment_list_item, parent, false);
    // attachToParent true needs a non-null parent, since the view is added through parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the sixteen required children of rootView one at a time in a fixed order and builds the
   * binding only when all are found. rootView must be a LinearLayout, or the cast at the end
   * throws ClassCastException.
   */
  @NonNull
  public static FeedDetailsCommentListItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path after it, with id
    // left holding the id that failed. For example, if the avatar and the swipe layout are both
    // missing, checking stops at the avatar and only its name is reported.
    missingId: {
      id = R.id.feed_comment_avatar_iv;
      // ViewBindings.findChildViewById searches the views below rootView, so a match on rootView
      // itself would not count.
      QMUIRadiusImageView2 feedCommentAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (feedCommentAvatarIv == null) {
        break missingId;
      }

      id = R.id.feed_comment_container;
      ConstraintLayout feedCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedCommentContainer == null) {
        break missingId;
      }

      id = R.id.feed_comment_content_text;
      QMUISpanTouchFixTextView feedCommentContentText = ViewBindings.findChildViewById(rootView, id);
      if (feedCommentContentText == null) {
        break missingId;
      }

      id = R.id.feed_comment_delete_btn;
      ImageButton feedCommentDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedCommentDeleteBtn == null) {
        break missingId;
      }

      id = R.id.feed_comment_like_btn;
      QMUIAlphaImageButton feedCommentLikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedCommentLikeBtn == null) {
        break missingId;
      }

      id = R.id.feed_comment_like_count_text;
      TextView feedCommentLikeCountText = ViewBindings.findChildViewById(rootView, id);
      if (feedCommentLikeCountText == null) {
        break missingId;
      }

      id = R.id.feed_comment_reply_rv;
      RecyclerView feedCommentReplyRv = ViewBindings.findChildViewById(rootView, id);
      if (feedCommentReplyRv == null) {
        break missingId;
      }

      id = R.id.feed_comment_reply_text;
      TextView feedCommentReplyText = ViewBindings.findChildViewById(rootView, id);
      if (feedCommentReplyText == null) {
        break missingId;
      }

      id = R.id.feed_comment_send_status_text;
      QMUIAlphaTextView feedCommentSendStatusText = ViewBindings.findChildViewById(rootView, id);
      if (feedCommentSendStatusText == null) {
        break missingId;
      }

      id = R.id.feed_comment_time_text;
      TextView feedCommentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (feedCommentTimeText == null) {
        break missingId;
      }

      id = R.id.feed_comment_username_text;
      QMUISpanTouchFixTextView feedCommentUsernameText = ViewBindings.findChildViewById(rootView, id);
      if (feedCommentUsernameText == null) {
        break missingId;
      }

      id = R.id.feed_comment_view_all_reply_btn;
      LinearLayout feedCommentViewAllReplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedCommentViewAllReplyBtn == null) {
        break missingId;
      }

      id = R.id.feed_comment_view_reply_divider;
      View feedCommentViewReplyDivider = ViewBindings.findChildViewById(rootView, id);
      if (feedCommentViewReplyDivider == null) {
        break missingId;
      }

      id = R.id.feed_comment_view_reply_list_btn;
      QMUIAlphaTextView feedCommentViewReplyListBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedCommentViewReplyListBtn == null) {
        break missingId;
      }

      id = R.id.feed_comment_view_reply_list_loading;
      QMUILoadingView feedCommentViewReplyListLoading = ViewBindings.findChildViewById(rootView, id);
      if (feedCommentViewReplyListLoading == null) {
        break missingId;
      }

      id = R.id.feed_swipe_layout;
      SwipeMenuLayout feedSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedSwipeLayout == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null, as the constructor's
      // annotations require.
      return new FeedDetailsCommentListItemBinding((LinearLayout) rootView, feedCommentAvatarIv,
          feedCommentContainer, feedCommentContentText, feedCommentDeleteBtn, feedCommentLikeBtn,
          feedCommentLikeCountText, feedCommentReplyRv, feedCommentReplyText,
          feedCommentSendStatusText, feedCommentTimeText, feedCommentUsernameText,
          feedCommentViewAllReplyBtn, feedCommentViewReplyDivider, feedCommentViewReplyListBtn,
          feedCommentViewReplyListLoading, feedSwipeLayout);
    }
    // Reached only through a break, so id is the first view not found; getResourceName turns it
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the gap as a NullPointerException naming the view, so a layout that drops or renames
    // one of these ids fails when bind runs rather than later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
