/*
 * View binding for the bottom-sheet row of an image set, which has a thumbnail, a name text and a
 * count text. inflate builds the row from picker_bottom_sheet_image_set_item and hands it to bind.
 * bind finds the three children by id and throws if any is absent. The resulting object keeps
 * direct references, so callers skip repeated findViewById calls.
 */
package com.quavimex.mediapicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavimex.mediapicker.R;

public final class PickerBottomSheetImageSetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mediaImageSetCountText;

  @NonNull
  public final ImageView mediaImageSetIv;

  @NonNull
  public final TextView mediaImageSetNameText;

  private PickerBottomSheetImageSetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mediaImageSetCountText, @NonNull ImageView mediaImageSetIv,
      @NonNull TextView mediaImageSetNameText) {
    this.rootView = rootView;
    this.mediaImageSetCountText = mediaImageSetCountText;
    this.mediaImageSetIv = mediaImageSetIv;
    this.mediaImageSetNameText = mediaImageSetNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerBottomSheetImageSetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerBottomSheetImageSetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params and the
    // return value stays the inflated row, not the parent; the row is added by hand below.
    View root = inflater.inflate(R.layout.picker_bottom_sheet_image_set_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerBottomSheetImageSetItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out while id still holds the missing view's
    // id. Lookups run in the order shown, so only the first absent view is reported.
    missingId: {
      id = R.id.media_image_set_count_text;
      TextView mediaImageSetCountText = ViewBindings.findChildViewById(rootView, id);
      if (mediaImageSetCountText == null) {
        break missingId;
      }

      id = R.id.media_image_set_iv;
      ImageView mediaImageSetIv = ViewBindings.findChildViewById(rootView, id);
      if (mediaImageSetIv == null) {
        break missingId;
      }

      id = R.id.media_image_set_name_text;
      TextView mediaImageSetNameText = ViewBindings.findChildViewById(rootView, id);
      if (mediaImageSetNameText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new PickerBottomSheetImageSetItemBinding((ConstraintLayout) rootView,
          mediaImageSetCountText, mediaImageSetIv, mediaImageSetNameText);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
