/*
 * Binds the feed_bottom_sheet_item layout: a QMUIConstraintLayout root with one TextView, which
 * bind finds by id after either inflate method has inflated the layout.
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

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.belvatix.module.feed.R;

public final class FeedBottomSheetItemBinding implements ViewBinding {
  @NonNull
  private final QMUIConstraintLayout rootView;

  @NonNull
  public final TextView feedBottomSheetText;

  private FeedBottomSheetItemBinding(@NonNull QMUIConstraintLayout rootView,
      @NonNull TextView feedBottomSheetText) {
    this.rootView = rootView;
    this.feedBottomSheetText = feedBottomSheetText;
  }

  @Override
  @NonNull
  public QMUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.feed_bottom_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedBottomSheetItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child, the break can only mean feed_bottom_sheet_text is absent.
    missingId: {
      id = R.id.feed_bottom_sheet_text;
      TextView feedBottomSheetText = ViewBindings.findChildViewById(rootView, id);
      if (feedBottomSheetText == null) {
        break missingId;
      }

      // The root cast expects the layout's top view to be a QMUIConstraintLayout and throws
      // ClassCastException for any other root.
      return new FeedBottomSheetItemBinding((QMUIConstraintLayout) rootView, feedBottomSheetText);
    }
    // Resolves the id to its resource name, so the exception names the missing view rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
