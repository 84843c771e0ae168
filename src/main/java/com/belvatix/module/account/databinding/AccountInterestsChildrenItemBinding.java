/*
 * Binds a row layout with a LinearLayout root to its check box and its label text view. Both
 * inflate overloads create the row detached and pass it to bind. bind needs both children and
 * throws NullPointerException naming the first one missing.
 */
package com.belvatix.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvatix.module.account.R;

public final class AccountInterestsChildrenItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox cbInterests;

    @NonNull
    public final TextView tvInterestsText;

    private AccountInterestsChildrenItemBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox cbInterests, @NonNull TextView tvInterestsText) {
        this.rootView = rootView;
        this.cbInterests = cbInterests;
        this.tvInterestsText = tvInterestsText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountInterestsChildrenItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountInterestsChildrenItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot true, inflate would return the parent instead of the row. Inflating
        // detached and adding the row by hand keeps bind working on the row itself.
        View root = inflater.inflate(R.layout.account_interests_children_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountInterestsChildrenItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The check box is looked up before the text view, so a layout missing both reports
            // cbInterests.
            id = R.id.cbInterests;
            CheckBox cbInterests = ViewBindings.findChildViewById(rootView, id);
            if (cbInterests == null) {
                break missingId;
            }

            id = R.id.tvInterestsText;
            TextView tvInterestsText = ViewBindings.findChildViewById(rootView, id);
            if (tvInterestsText == null) {
                break missingId;
            }

            // Succeeds only when the row's root is a LinearLayout; otherwise the cast throws
            // ClassCastException.
            return new AccountInterestsChildrenItemBinding((LinearLayout) rootView, cbInterests,
                    tvInterestsText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
