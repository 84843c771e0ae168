/*
 * Typed holder for the phone editing layout: a QMUIWindowInsetLayout root with a phone text view
 * and an update button. The inflate overloads inflate without attaching, optionally add the root
 * to the parent, then delegate to bind. bind resolves both children by id in a fixed order and
 * throws on the first one that is missing.
 */
package com.belvatix.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.belvatix.module.account.R;

public final class AccountEditPhoneActivityBinding implements ViewBinding {
    @NonNull
    private final QMUIWindowInsetLayout rootView;

    @NonNull
    public final TextView accountPhoneText;

    @NonNull
    public final QMUIButton accountPhoneUpdateBtn;

    private AccountEditPhoneActivityBinding(@NonNull QMUIWindowInsetLayout rootView,
            @NonNull TextView accountPhoneText, @NonNull QMUIButton accountPhoneUpdateBtn) {
        this.rootView = rootView;
        this.accountPhoneText = accountPhoneText;
        this.accountPhoneUpdateBtn = accountPhoneUpdateBtn;
    }

    @Override
    @NonNull
    public QMUIWindowInsetLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountEditPhoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root receives no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountEditPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so bind gets the inflated root itself and not the parent.
        View root = inflater.inflate(R.layout.account_edit_phone_activity, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountEditPhoneActivityBinding bind(@NonNull View rootView) {
        // On the first missing child view, leave the block and report its id.
        int id;
        missingId: {
            id = R.id.account_phone_text;
            // Checked first: if both views are missing, the message names account_phone_text only.
            TextView accountPhoneText = ViewBindings.findChildViewById(rootView, id);
            if (accountPhoneText == null) {
                break missingId;
            }

            id = R.id.account_phone_update_btn;
            // Reached only after the text view was found; a null here reports
            // account_phone_update_btn.
            QMUIButton accountPhoneUpdateBtn = ViewBindings.findChildViewById(rootView, id);
            if (accountPhoneUpdateBtn == null) {
                break missingId;
            }

            // Casting the root fails with ClassCastException if the layout's root is not a
            // QMUIWindowInsetLayout.
            return new AccountEditPhoneActivityBinding((QMUIWindowInsetLayout) rootView,
                    accountPhoneText, accountPhoneUpdateBtn);
        }
        // id still holds the last id tried, which is the one that failed, so the message names the
        // exact missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
