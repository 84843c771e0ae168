/*
 * Typed holder for a single-field text input layout: a QMUIWindowInsetLayout root containing one
 * AppCompatEditText. The inflate overloads inflate without attaching, optionally add the root to
 * the parent and delegate to bind. bind finds the field by id and either returns the holder or
 * throws with the missing id's resource name.
 */
package com.belvatix.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.belvatix.module.account.R;

public final class AccountEdittextActivityBinding implements ViewBinding {
    @NonNull
    private final QMUIWindowInsetLayout rootView;

    @NonNull
    public final AppCompatEditText profileInputEdit;

    private AccountEdittextActivityBinding(@NonNull QMUIWindowInsetLayout rootView,
            @NonNull AppCompatEditText profileInputEdit) {
        this.rootView = rootView;
        this.profileInputEdit = profileInputEdit;
    }

    @Override
    @NonNull
    public QMUIWindowInsetLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountEdittextActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountEdittextActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the parent only supplies layout parameters and bind receives the
        // layout's own root.
        View root = inflater.inflate(R.layout.account_edittext_activity, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountEdittextActivityBinding bind(@NonNull View rootView) {
        // On the first missing child view, leave the block and report its id.
        int id;
        missingId: {
            id = R.id.profile_input_edit;
            // Searches the root's descendants; null means the layout has no view with this id.
            AppCompatEditText profileInputEdit = ViewBindings.findChildViewById(rootView, id);
            if (profileInputEdit == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a QMUIWindowInsetLayout.
            return new AccountEdittextActivityBinding((QMUIWindowInsetLayout) rootView,
                    profileInputEdit);
        }
        // Builds a message such as package:id/profile_input_edit from the failing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
