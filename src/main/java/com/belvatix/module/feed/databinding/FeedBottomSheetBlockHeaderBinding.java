/*
 * Binds the feed_bottom_sheet_block_header layout, whose root is a QMUIConstraintLayout holding an
 * image and a title text view. inflate delegates to bind, which looks up both children by id and
 * throws a NullPointerException naming the first one not found.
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

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.belvatix.module.feed.R;

public final class FeedBottomSheetBlockHeaderBinding implements ViewBinding {
  @NonNull
  private final QMUIConstraintLayout rootView;

  @NonNull
  public final ImageView feedBottomSheetImage;

  @NonNull
  public final QMUISpanTouchFixTextView feedBottomSheetTitleText;

  private FeedBottomSheetBlockHeaderBinding(@NonNull QMUIConstraintLayout rootView,
      @NonNull ImageView feedBottomSheetImage,
      @NonNull QMUISpanTouchFixTextView feedBottomSheetTitleText) {
    this.rootView = rootView;
    this.feedBottomSheetImage = feedBottomSheetImage;
    this.feedBottomSheetTitleText = feedBottomSheetTitleText;
  }

  @Override
  @NonNull
  public QMUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedBottomSheetBlockHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: with no parent, the view comes back detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedBottomSheetBlockHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. Attaching is left to the
    // explicit addView, so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.feed_bottom_sheet_block_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedBottomSheetBlockHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image first, then title, so a layout lacking both reports the image id.
    missingId: {
      id = R.id.feed_bottom_sheet_image;
      ImageView feedBottomSheetImage = ViewBindings.findChildViewById(rootView, id);
      if (feedBottomSheetImage == null) {
        break missingId;
      }

      id = R.id.feed_bottom_sheet_title_text;
      QMUISpanTouchFixTextView feedBottomSheetTitleText = ViewBindings.findChildViewById(rootView, id);
      if (feedBottomSheetTitleText == null) {
        break missingId;
      }

      return new FeedBottomSheetBlockHeaderBinding((QMUIConstraintLayout) rootView,
          feedBottomSheetImage, feedBottomSheetTitleText);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
