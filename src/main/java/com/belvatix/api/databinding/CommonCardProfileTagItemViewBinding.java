/*
 * Wraps a tag layout whose root is a ShadowLayout and exposes its single text view. inflate builds
 * the tree and calls bind. bind looks up the text view and throws a NullPointerException naming
 * the ID if it is missing, then casts the root, so a root of another type fails with
 * ClassCastException.
 */
package com.belvatix.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.belvatix.api.R;

public final class CommonCardProfileTagItemViewBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final TextView cardTagView;

  private CommonCardProfileTagItemViewBinding(@NonNull ShadowLayout rootView,
      @NonNull TextView cardTagView) {
    this.rootView = rootView;
    this.cardTagView = cardTagView;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCardProfileTagItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCardProfileTagItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_card_profile_tag_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCardProfileTagItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardTagView;
      TextView cardTagView = ViewBindings.findChildViewById(rootView, id);
      if (cardTagView == null) {
        break missingId;
      }

      // The root is cast only after the child lookup succeeds, so a missing text view is reported
      // before a wrong root type.
      return new CommonCardProfileTagItemViewBinding((ShadowLayout) rootView, cardTagView);
    }
    // getResourceName turns the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
