package com.belvatix.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.belvatix.module.account.R;

/**
 * View binding for the delete footer. A RelativeLayout root holds the other-reason input, its
 * label, the reason count and the delete button.
 */
public final class AccountDeleteFooterViewBinding implements ViewBinding {

  // root view
  @NonNull
  private final RelativeLayout rootView;

  // items
  @NonNull
  public final QMUIButton accountDeleteBtn;

  @NonNull
  public final EditText accountDeleteOthersEdit;

  @NonNull
  public final TextView accountDeleteOthersText;

  @NonNull
  public final TextView accountDeleteReasonCountText;

  private AccountDeleteFooterViewBinding(@NonNull RelativeLayout rootView,
    @NonNull QMUIButton accountDeleteBtn, @NonNull EditText accountDeleteOthersEdit,
    @NonNull TextView accountDeleteOthersText, @NonNull TextView accountDeleteReasonCountText) {
    this.rootView = rootView;
    this.accountDeleteBtn = accountDeleteBtn;
    this.accountDeleteOthersEdit = accountDeleteOthersEdit;
    this.accountDeleteOthersText = accountDeleteOthersText;
    this.accountDeleteReasonCountText = accountDeleteReasonCountText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent and binds it to a new {@link
   * AccountDeleteFooterViewBinding} instance.
   *
   * @param inflater The {@link LayoutInflater} used to inflate the view.
   * @return The binding instance.
   */
  @NonNull
  public static AccountDeleteFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to the given parent, and binds it to a new {@link
   * AccountDeleteFooterViewBinding} instance.
   *
   * @param inflater The {@link LayoutInflater} used to inflate the view.
   * @param parent The parent to which you wish to add the view hierarchy.
   * @param attachToParent Whether the view hierarchy will be added to the parent.
   * @return The binding instance.
   */
  @NonNull
  public static AccountDeleteFooterViewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params only. The root is
    // attached below so that bind receives the root rather than the parent.
    View root = inflater.inflate(R.layout.account_delete_footer_view, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);

    }
    return bind(root);
  }

  /**
   * Binds the incoming view hierarchy to a new {@link AccountDeleteFooterViewBinding} instance
   * using a root view as a reference.
   *
   * @param rootView View hierarchy to be bound.
   * @return The binding instance.
   */
  @NonNull
  public static AccountDeleteFooterViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing id is reported.
    int id;
    // id keeps the last id tried, so after a break it names the first required view that was not
    // found.
    missingId:
    {
      id = R.id.account_delete_btn;
      QMUIButton accountDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountDeleteBtn == null) {
        break missingId;
      }
      id = R.id.account_delete_others_edit;
      EditText accountDeleteOthersEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountDeleteOthersEdit == null) {
        break missingId;
      }
      id = R.id.account_delete_others_text;
      TextView accountDeleteOthersText = ViewBindings.findChildViewById(rootView, id);
      if (accountDeleteOthersText == null) {
        break missingId;
      }
      id = R.id.account_delete_reason_count_text;
      TextView accountDeleteReasonCountText = ViewBindings.findChildViewById(rootView, id);
      if (accountDeleteReasonCountText == null) {
        break missingId;
      }
      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new AccountDeleteFooterViewBinding((RelativeLayout) rootView, accountDeleteBtn,
        accountDeleteOthersEdit, accountDeleteOthersText, accountDeleteReasonCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any of the four views fails here with the view's resource name, not later
    // at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
