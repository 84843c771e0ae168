/*
 * Holds a photo item whose root is a FrameLayout, with direct references to its blur overlay and
 * photo image so callers avoid repeated lookups. Both inflate forms build the view tree from the
 * layout and hand it to bind. bind looks up each required child and throws if one is absent;
 * otherwise it builds the holder. The frame field and getRoot return the same root object.
 */
package com.belvatix.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvatix.api.R;

import eightbitlab.com.blurview.BlurView;

public final class CommonCardProfilePhotoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BlurView blur;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView itemProfilePhotoImg;

  private CommonCardProfilePhotoItemBinding(@NonNull FrameLayout rootView,
      @NonNull BlurView blur, @NonNull FrameLayout frame, @NonNull ImageView itemProfilePhotoImg) {
    this.rootView = rootView;
    this.blur = blur;
    this.frame = frame;
    this.itemProfilePhotoImg = itemProfilePhotoImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCardProfilePhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCardProfilePhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater give the root layout params
    // that suit that parent. Attaching is then done by hand, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.common_card_profile_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCardProfilePhotoItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it was seeking, so
    // the error below names exactly that view. For example, if blur is found but the image is
    // missing, id is left at R.id.item_profile_photo_img.
    missingId: {
      id = R.id.blur;
      BlurView blur = ViewBindings.findChildViewById(rootView, id);
      if (blur == null) {
        break missingId;
      }

      // frame is not looked up: it is the root itself, cast directly. It throws ClassCastException
      // if the root is not a FrameLayout.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.item_profile_photo_img;
      ImageView itemProfilePhotoImg = ViewBindings.findChildViewById(rootView, id);
      if (itemProfilePhotoImg == null) {
        break missingId;
      }

      return new CommonCardProfilePhotoItemBinding((FrameLayout) rootView, blur, frame,
          itemProfilePhotoImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
