/*
 * Builds a view binding for the vip_page_item layout by looking up five required child views under
 * a ConstraintLayout root and exposing them as final fields. The inflate overloads inflate the
 * layout unattached, optionally add it to the parent, and then hand the root to bind. bind is the
 * only caller of the constructor, and it fails with the resource name of the first view it cannot
 * find.
 */
package com.belvatix.module.vip.databinding;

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

import com.belvatix.module.vip.R;

public final class VipPageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView vipDescBigIconImage;

  @NonNull
  public final ImageView vipDescIconImage;

  @NonNull
  public final TextView vipPageDescText;

  @NonNull
  public final TextView vipPageTitleText;

  @NonNull
  public final View vipTitleDividerView;

  private VipPageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView vipDescBigIconImage, @NonNull ImageView vipDescIconImage,
      @NonNull TextView vipPageDescText, @NonNull TextView vipPageTitleText,
      @NonNull View vipTitleDividerView) {
    this.rootView = rootView;
    this.vipDescBigIconImage = vipDescBigIconImage;
    this.vipDescIconImage = vipDescIconImage;
    this.vipPageDescText = vipPageDescText;
    this.vipPageTitleText = vipPageTitleText;
    this.vipTitleDividerView = vipTitleDividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false even when attachToParent is true, and the view is
    // added by hand. That way the returned root is always the inflated layout, not the parent.
    // When attaching, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.vip_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipPageItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // The labeled block lets each failed lookup break to one shared error path. Leaving the block
    // without returning happens only through a break.
    missingId: {
      id = R.id.vip_desc_big_icon_image;
      ImageView vipDescBigIconImage = ViewBindings.findChildViewById(rootView, id);
      if (vipDescBigIconImage == null) {
        break missingId;
      }

      id = R.id.vip_desc_icon_image;
      ImageView vipDescIconImage = ViewBindings.findChildViewById(rootView, id);
      if (vipDescIconImage == null) {
        break missingId;
      }

      id = R.id.vip_page_desc_text;
      TextView vipPageDescText = ViewBindings.findChildViewById(rootView, id);
      if (vipPageDescText == null) {
        break missingId;
      }

      id = R.id.vip_page_title_text;
      TextView vipPageTitleText = ViewBindings.findChildViewById(rootView, id);
      if (vipPageTitleText == null) {
        break missingId;
      }

      id = R.id.vip_title_divider_view;
      View vipTitleDividerView = ViewBindings.findChildViewById(rootView, id);
      if (vipTitleDividerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root throws
      // ClassCastException.
      return new VipPageItemBinding((ConstraintLayout) rootView, vipDescBigIconImage,
          vipDescIconImage, vipPageDescText, vipPageTitleText, vipTitleDividerView);
    }
    // For example, if vip_page_desc_text is absent, both icon lookups succeed, the third breaks
    // out, and vip_page_desc_text's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
