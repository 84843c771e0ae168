package com.belvatix.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;
import com.belvatix.module.account.R;

/**
 * View binding for one delete-reason row: the selection icon and the reason text under a
 * QMUIAlphaLinearLayout root.
 */
public final class AccountDeleteItemBinding implements ViewBinding {

  // root view
  @NonNull
  private final QMUIAlphaLinearLayout rootView;

  // items
  @NonNull
  public final ImageView accountDeleteReasonSelectedIv;

  @NonNull
  public final TextView accountDeleteReasonText;

  private AccountDeleteItemBinding(@NonNull QMUIAlphaLinearLayout rootView,
    @NonNull ImageView accountDeleteReasonSelectedIv, @NonNull TextView accountDeleteReasonText) {
    this.rootView = rootView;
    this.accountDeleteReasonSelectedIv = accountDeleteReasonSelectedIv;
    this.accountDeleteReasonText = accountDeleteReasonText;
  }

  @Override
  @NonNull
  public QMUIAlphaLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent and binds it to a new {@link AccountDeleteItemBinding}
   * instance.
   *
   * @param inflater The {@link LayoutInflater} used to inflate the view.
   * @return The binding instance.
   */
  @NonNull
  public static AccountDeleteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to the given parent, and binds it to a new {@link
   * AccountDeleteItemBinding} instance.
   *
   * @param inflater The {@link LayoutInflater} used to inflate the view.
   * @param parent The parent to which you wish to add the view hierarchy.
   * @param attachToParent Whether the view hierarchy will be added to the parent.
   * @return The binding instance.
   */
  @NonNull
  public static AccountDeleteItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params only. Attaching
    // happens below so that bind receives the root itself.
    View root = inflater.inflate(R.layout.account_delete_item, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);

    }
    return bind(root);
  }

  /**
   * Binds the incoming view hierarchy to a new {@link AccountDeleteItemBinding} instance using a
   * root view as a reference.
   *
   * @param rootView View hierarchy to be bound.
   * @return The binding instance.
   */
  @NonNull
  public static AccountDeleteItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing id is reported.
    int id;
    // id keeps the last id tried, so after a break it names the first required view that was not
    // found.
    missingId:
    {
      id = R.id.account_delete_reason_selected_iv;
      ImageView accountDeleteReasonSelectedIv = ViewBindings.findChildViewById(rootView, id);
      if (accountDeleteReasonSelectedIv == null) {
        break missingId;
      }
      id = R.id.account_delete_reason_text;
      TextView accountDeleteReasonText = ViewBindings.findChildViewById(rootView, id);
      if (accountDeleteReasonText == null) {
        break missingId;
      }
      // The root must be a QMUIAlphaLinearLayout, or this cast throws ClassCastException.
      return new AccountDeleteItemBinding((QMUIAlphaLinearLayout) rootView,
        accountDeleteReasonSelectedIv, accountDeleteReasonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A row layout missing either view fails here with the view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
