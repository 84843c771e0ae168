/*
 * Binds the QR code screen layout to typed fields for its scan button, its two title texts and its
 * QR image, with the window-inset layout as root. Callers either inflate the layout, which then
 * goes through bind, or pass an existing root to bind directly. bind stops at the first view it
 * cannot find and throws, naming that view's resource.
 */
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

import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.belvatix.module.account.R;

public final class AccountQrcodeActivityBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout rootView;

  @NonNull
  public final QMUIButton accountScanBtn;

  @NonNull
  public final TextView accountTitleQr;

  @NonNull
  public final TextView accountTitleText;

  @NonNull
  public final ImageView qrCodeImage;

  private AccountQrcodeActivityBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull QMUIButton accountScanBtn, @NonNull TextView accountTitleQr,
      @NonNull TextView accountTitleText, @NonNull ImageView qrCodeImage) {
    this.rootView = rootView;
    this.accountScanBtn = accountScanBtn;
    this.accountTitleQr = accountTitleQr;
    this.accountTitleText = accountTitleText;
    this.qrCodeImage = qrCodeImage;
  }

  @NonNull
  @Override
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountQrcodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params come only from its own attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountQrcodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterward only when asked. With attachToParent
    // true, the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.account_qrcode_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountQrcodeActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the first missing view. The order is scan button, QR title, title text, QR image.
    missingId: {
      id = R.id.account_scan_btn;
      QMUIButton accountScanBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountScanBtn == null) {
        break missingId;
      }

      id = R.id.account_title_qr;
      TextView accountTitleQr = ViewBindings.findChildViewById(rootView, id);
      if (accountTitleQr == null) {
        break missingId;
      }

      id = R.id.account_title_text;
      TextView accountTitleText = ViewBindings.findChildViewById(rootView, id);
      if (accountTitleText == null) {
        break missingId;
      }

      id = R.id.qr_code_image;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      // The root is cast to QMUIWindowInsetLayout, so binding a view with another root type throws
      // ClassCastException.
      return new AccountQrcodeActivityBinding((QMUIWindowInsetLayout) rootView, accountScanBtn,
          accountTitleQr, accountTitleText, qrCodeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
