/*
 * Binds a list item whose root is a QMUIRoundLinearLayout to its CheckedTextView label. Inflation
 * goes through bind, which looks the label up by id and throws NullPointerException naming the id
 * when the view is absent.
 */
package com.belvatix.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvatix.module.account.R;

public final class AccountLookingForItemBinding implements ViewBinding {
  @NonNull
  private final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout rootView;

  @NonNull
  public final CheckedTextView tvLookingForText;

  private AccountLookingForItemBinding(
      @NonNull com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout rootView,
      @NonNull CheckedTextView tvLookingForText) {
    this.rootView = rootView;
    this.tvLookingForText = tvLookingForText;
  }

  @Override
  @NonNull
  public com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountLookingForItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountLookingForItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the item root, which bind then casts to
    // the rounded layout type.
    View root = inflater.inflate(R.layout.account_looking_for_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountLookingForItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvLookingForText is the only required child, so this is the single lookup that can fail.
      id = R.id.tvLookingForText;
      CheckedTextView tvLookingForText = ViewBindings.findChildViewById(rootView, id);
      if (tvLookingForText == null) {
        break missingId;
      }

      // The root is cast to QMUIRoundLinearLayout; a layout with a different root type throws
      // ClassCastException here.
      return new AccountLookingForItemBinding(
          (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) rootView, tvLookingForText);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to the root's
    // resources, which would replace the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
