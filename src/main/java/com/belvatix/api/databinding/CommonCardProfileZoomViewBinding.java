/*
 * Binds a view rooted at a FrameLayout that holds a ViewPager of images, a ProfilePhotoIndicator,
 * an empty-state image, a round button and a tips text. inflate creates the tree and calls bind,
 * which resolves the children one by one. bind either builds the holder or throws, naming the
 * first ID not found. The public root field is the same FrameLayout object that getRoot returns,
 * so the two are interchangeable.
 */
package com.belvatix.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.belvatix.api.R;
import com.belvatix.api.view.card.ProfilePhotoIndicator;

public final class CommonCardProfileZoomViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProfilePhotoIndicator profileContentIndicator;

  @NonNull
  public final ImageView profileZoomEmptyImage;

  @NonNull
  public final ViewPager profileZoomImagesVp;

  /**
   * This is not a child lookup: bind fills it with the root view itself, aliasing rootView.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final QMUIRoundButton tvAdd;

  @NonNull
  public final TextView tvTips;

  private CommonCardProfileZoomViewBinding(@NonNull FrameLayout rootView,
      @NonNull ProfilePhotoIndicator profileContentIndicator,
      @NonNull ImageView profileZoomEmptyImage, @NonNull ViewPager profileZoomImagesVp,
      @NonNull FrameLayout root, @NonNull QMUIRoundButton tvAdd, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.profileContentIndicator = profileContentIndicator;
    this.profileZoomEmptyImage = profileZoomEmptyImage;
    this.profileZoomImagesVp = profileZoomImagesVp;
    this.root = root;
    this.tvAdd = tvAdd;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCardProfileZoomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCardProfileZoomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params suited to that
    // parent. The manual addView below then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.common_card_profile_zoom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCardProfileZoomViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that after a break it still names the view that
    // failed. With all views present except tv_tips, id ends as R.id.tv_tips and the message
    // reports only that ID.
    missingId: {
      id = R.id.profile_content_indicator;
      ProfilePhotoIndicator profileContentIndicator = ViewBindings.findChildViewById(rootView, id);
      if (profileContentIndicator == null) {
        break missingId;
      }

      id = R.id.profile_zoom_empty_image;
      ImageView profileZoomEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (profileZoomEmptyImage == null) {
        break missingId;
      }

      id = R.id.profile_zoom_images_vp;
      ViewPager profileZoomImagesVp = ViewBindings.findChildViewById(rootView, id);
      if (profileZoomImagesVp == null) {
        break missingId;
      }

      // The root cast needs no lookup, so it sits between lookups without touching id. It throws
      // ClassCastException at once if the root is not a FrameLayout, before tv_add and tv_tips are
      // checked.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.tv_add;
      QMUIRoundButton tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new CommonCardProfileZoomViewBinding((FrameLayout) rootView, profileContentIndicator,
          profileZoomEmptyImage, profileZoomImagesVp, root, tvAdd, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
