/*
 * Binds the feed_bottom_sheet_report_header layout, a QMUIConstraintLayout root with a single
 * title text view. It uses the same title id as the block header binding but has no image.
 */
package com.belvatix.module.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.belvatix.module.feed.R;

public final class FeedBottomSheetReportHeaderBinding implements ViewBinding {
  @NonNull
  private final QMUIConstraintLayout rootView;

  @NonNull
  public final QMUISpanTouchFixTextView feedBottomSheetTitleText;

  private FeedBottomSheetReportHeaderBinding(@NonNull QMUIConstraintLayout rootView,
      @NonNull QMUISpanTouchFixTextView feedBottomSheetTitleText) {
    this.rootView = rootView;
    this.feedBottomSheetTitleText = feedBottomSheetTitleText;
  }

  @Override
  @NonNull
  public QMUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedBottomSheetReportHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): returns a detached root with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedBottomSheetReportHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root the parent's layout params and still
    // hands bind the root, not the parent.
    View root = inflater.inflate(R.layout.feed_bottom_sheet_report_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedBottomSheetReportHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the title is required; if it is missing, id still holds the title's id when the block
      // is left.
      id = R.id.feed_bottom_sheet_title_text;
      QMUISpanTouchFixTextView feedBottomSheetTitleText = ViewBindings.findChildViewById(rootView, id);
      if (feedBottomSheetTitleText == null) {
        break missingId;
      }

      // rootView must itself be a QMUIConstraintLayout, or this cast throws before the binding is
      // built.
      return new FeedBottomSheetReportHeaderBinding((QMUIConstraintLayout) rootView,
          feedBottomSheetTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
