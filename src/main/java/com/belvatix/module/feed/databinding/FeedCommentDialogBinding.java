/*
 * Binds the feed_comment_dialog layout, whose root QMUIConstraintLayout also serves as the comment
 * container and holds an EditText for input and a send button. bind looks up the two children by
 * id and exposes the root through both getRoot and feedCommentContainer.
 */
package com.belvatix.module.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.belvatix.module.feed.R;

public final class FeedCommentDialogBinding implements ViewBinding {
  @NonNull
  private final QMUIConstraintLayout rootView;

  @NonNull
  public final QMUIConstraintLayout feedCommentContainer;

  @NonNull
  public final EditText feedCommentInputEdit;

  @NonNull
  public final QMUIAlphaImageButton feedCommentSendBtn;

  /**
   * bind passes the same object as both feedCommentContainer and rootView, so changes made through
   * one are seen through the other.
   */
  private FeedCommentDialogBinding(@NonNull QMUIConstraintLayout rootView,
      @NonNull QMUIConstraintLayout feedCommentContainer, @NonNull EditText feedCommentInputEdit,
      @NonNull QMUIAlphaImageButton feedCommentSendBtn) {
    this.rootView = rootView;
    this.feedCommentContainer = feedCommentContainer;
    this.feedCommentInputEdit = feedCommentInputEdit;
    this.feedCommentSendBtn = feedCommentSendBtn;
  }

  @Override
  @NonNull
  public QMUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Attaching happens through addView below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.feed_comment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCommentDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root view, not a looked-up child, so this cast runs before any id
      // lookup. A root of another type throws ClassCastException before any missing child is
      // reported.
      QMUIConstraintLayout feedCommentContainer = (QMUIConstraintLayout) rootView;

      id = R.id.feed_comment_input_edit;
      EditText feedCommentInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (feedCommentInputEdit == null) {
        break missingId;
      }

      id = R.id.feed_comment_send_btn;
      QMUIAlphaImageButton feedCommentSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedCommentSendBtn == null) {
        break missingId;
      }

      return new FeedCommentDialogBinding((QMUIConstraintLayout) rootView, feedCommentContainer,
          feedCommentInputEdit, feedCommentSendBtn);
    }
    // At this point id holds the input id or the send-button id, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
