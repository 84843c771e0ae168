/*
 * Binds a bottom sheet rooted at a ConstraintLayout with a close image button, two text buttons
 * and a plain View. inflate builds the tree and defers to bind. bind resolves the four children in
 * field order and returns the holder only when every one is found; otherwise it throws, naming the
 * missing ID.
 */
package com.belvatix.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.belvatix.api.R;

public final class CommonFeedAddBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIAlphaImageButton feedAddCloseBtn;

  @NonNull
  public final QMUIAlphaTextView feedAddImageBtn;

  @NonNull
  public final QMUIAlphaTextView feedAddVideoBtn;

  /**
   * Typed as plain View, so a widget of any class carrying that ID satisfies the lookup.
   */
  @NonNull
  public final View feedAddView;

  private CommonFeedAddBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIAlphaImageButton feedAddCloseBtn, @NonNull QMUIAlphaTextView feedAddImageBtn,
      @NonNull QMUIAlphaTextView feedAddVideoBtn, @NonNull View feedAddView) {
    this.rootView = rootView;
    this.feedAddCloseBtn = feedAddCloseBtn;
    this.feedAddImageBtn = feedAddImageBtn;
    this.feedAddVideoBtn = feedAddVideoBtn;
    this.feedAddView = feedAddView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonFeedAddBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFeedAddBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only sizes the root's layout params for that parent.
    // Attachment happens below and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.common_feed_add_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFeedAddBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // A break skips straight to the error path with id set to the failed lookup. For example, a
    // layout lacking feed_add_video_btn throws after the close and image buttons were already
    // found, and those found views are discarded.
    missingId: {
      id = R.id.feed_add_close_btn;
      QMUIAlphaImageButton feedAddCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedAddCloseBtn == null) {
        break missingId;
      }

      id = R.id.feed_add_image_btn;
      QMUIAlphaTextView feedAddImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedAddImageBtn == null) {
        break missingId;
      }

      id = R.id.feed_add_video_btn;
      QMUIAlphaTextView feedAddVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedAddVideoBtn == null) {
        break missingId;
      }

      id = R.id.feed_add_view;
      View feedAddView = ViewBindings.findChildViewById(rootView, id);
      if (feedAddView == null) {
        break missingId;
      }

      // The ConstraintLayout cast is deferred to here, after all four children are known to exist.
      return new CommonFeedAddBottomSheetBinding((ConstraintLayout) rootView, feedAddCloseBtn,
          feedAddImageBtn, feedAddVideoBtn, feedAddView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
