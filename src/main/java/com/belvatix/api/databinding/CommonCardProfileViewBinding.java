/*
 * Holds a profile card layout rooted at a FrameLayout, giving direct access to its
 * NestedScrollView, its LinearLayoutCompat content and an image button. inflate creates the tree
 * from the layout and delegates to bind. bind resolves the three children in a fixed order and
 * stops at the first one absent, throwing with that view's resource name.
 */
package com.belvatix.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.belvatix.api.R;

public final class CommonCardProfileViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat content;

  @NonNull
  public final QMUIAlphaImageButton profileMoreBtn;

  @NonNull
  public final NestedScrollView scrollView;

  private CommonCardProfileViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat content, @NonNull QMUIAlphaImageButton profileMoreBtn,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.content = content;
    this.profileMoreBtn = profileMoreBtn;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCardProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCardProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it; attaching is done just
    // below, and only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.common_card_profile_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCardProfileViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run content, then profile_more_btn, then scrollView. If content is missing, id stays
    // R.id.content, the other two are never checked, and only content appears in the message.
    missingId: {
      id = R.id.content;
      LinearLayoutCompat content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.profile_more_btn;
      QMUIAlphaImageButton profileMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileMoreBtn == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The FrameLayout cast happens only here, so a layout whose root has another type throws
      // ClassCastException, and only after all three children have been found.
      return new CommonCardProfileViewBinding((FrameLayout) rootView, content, profileMoreBtn,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
