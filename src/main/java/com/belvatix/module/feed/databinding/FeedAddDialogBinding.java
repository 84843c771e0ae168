/*
 * Holds typed references to the views of the feed_add_dialog layout: a ConstraintLayout root with
 * one ImageButton and two ScaleFrameLayout children. Both inflate methods go through bind, which
 * finds each child by id and builds the binding only when all three are present.
 */
package com.belvatix.module.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavimex.arch.core.common.ui.scaleview.ScaleFrameLayout;
import com.belvatix.module.feed.R;

public final class FeedAddDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton feedAddBtn;

  @NonNull
  public final ScaleFrameLayout feedAddImageBtn;

  @NonNull
  public final ScaleFrameLayout feedAddVideoBtn;

  private FeedAddDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton feedAddBtn,
      @NonNull ScaleFrameLayout feedAddImageBtn, @NonNull ScaleFrameLayout feedAddVideoBtn) {
    this.rootView = rootView;
    this.feedAddBtn = feedAddBtn;
    this.feedAddImageBtn = feedAddImageBtn;
    this.feedAddVideoBtn = feedAddVideoBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and is not attached.
   */
  @NonNull
  public static FeedAddDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedAddDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params, while addView below
    // attaches only on request. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.feed_add_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedAddDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this labelled block leaves id
    // naming the first missing view for the error below.
    missingId: {
      id = R.id.feed_add_btn;
      ImageButton feedAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedAddBtn == null) {
        break missingId;
      }

      id = R.id.feed_add_image_btn;
      ScaleFrameLayout feedAddImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedAddImageBtn == null) {
        break missingId;
      }

      id = R.id.feed_add_video_btn;
      ScaleFrameLayout feedAddVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedAddVideoBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new FeedAddDialogBinding((ConstraintLayout) rootView, feedAddBtn, feedAddImageBtn,
          feedAddVideoBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
