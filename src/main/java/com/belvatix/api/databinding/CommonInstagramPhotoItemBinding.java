/*
 * Wraps the view tree of the common_instagram_photo_item layout so that callers can reach its one
 * radius image view through a typed field. Either inflate builds the tree and passes it to bind,
 * or a caller binds a tree it already has; bind checks for the child and throws if it is absent.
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

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.belvatix.api.R;

public final class CommonInstagramPhotoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView2 profileInstagramPhotoIv;

  private CommonInstagramPhotoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView2 profileInstagramPhotoIv) {
    this.rootView = rootView;
    this.profileInstagramPhotoIv = profileInstagramPhotoIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonInstagramPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonInstagramPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the next step. This means a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.common_instagram_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonInstagramPhotoItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.profile_instagram_photo_iv;
      QMUIRadiusImageView2 profileInstagramPhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (profileInstagramPhotoIv == null) {
        break missingId;
      }
      // The cast assumes the layout root is a ConstraintLayout; any other root view throws
      // ClassCastException here.
      return new CommonInstagramPhotoItemBinding((ConstraintLayout) rootView,
          profileInstagramPhotoIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
