/*
 * Typed holder for the common_card_profile_details_item_view layout, whose root is itself a single
 * TextView. inflate creates the view without attaching it, adds it to a parent if asked, and
 * passes it to bind. bind makes no child lookup: it casts the root, and that one TextView serves
 * as both the root and cardTagView.
 */
package com.belvatix.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvatix.api.R;

public final class CommonCardProfileDetailsItemViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final TextView cardTagView;

  private CommonCardProfileDetailsItemViewBinding(@NonNull TextView rootView,
      @NonNull TextView cardTagView) {
    this.rootView = rootView;
    this.cardTagView = cardTagView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCardProfileDetailsItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCardProfileDetailsItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_card_profile_details_item_view, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCardProfileDetailsItemViewBinding bind(@NonNull View rootView) {
    // Only null is rejected here. A root of any type other than TextView fails with
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens, so changes made through cardTagView or getRoot act on the same
    // view.
    TextView cardTagView = (TextView) rootView;

    return new CommonCardProfileDetailsItemViewBinding((TextView) rootView, cardTagView);
  }
}
