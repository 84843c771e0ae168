/*
 * Typed holder for the interests screen layout: a QMUIWindowInsetLayout root holding one
 * RecyclerView. Inflation never attaches directly; it may add the root to the parent afterwards,
 * then passes the root to bind. bind looks up the list by id and either builds the holder or
 * throws, naming the missing id.
 */
package com.belvatix.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.belvatix.module.account.R;

public final class AccountEditInterestsActivityBinding implements ViewBinding {
    @NonNull
    private final QMUIWindowInsetLayout rootView;

    @NonNull
    public final RecyclerView accountInterestsRv;

    private AccountEditInterestsActivityBinding(@NonNull QMUIWindowInsetLayout rootView,
            @NonNull RecyclerView accountInterestsRv) {
        this.rootView = rootView;
        this.accountInterestsRv = accountInterestsRv;
    }

    @Override
    @NonNull
    public QMUIWindowInsetLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountEditInterestsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root view gets no parent layout parameters at inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountEditInterestsActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets the parent supply layout parameters; adding
        // happens separately, so bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.account_edit_interests_activity, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountEditInterestsActivityBinding bind(@NonNull View rootView) {
        // On the first missing child view, leave the block and report its id.
        int id;
        missingId: {
            id = R.id.account_interests_rv;
            // Searches the root's descendants by id; null means the inflated layout lacks that
            // view.
            RecyclerView accountInterestsRv = ViewBindings.findChildViewById(rootView, id);
            if (accountInterestsRv == null) {
                break missingId;
            }

            // The cast expects the layout root to be a QMUIWindowInsetLayout; any other root type
            // throws ClassCastException.
            return new AccountEditInterestsActivityBinding((QMUIWindowInsetLayout) rootView,
                    accountInterestsRv);
        }
        // Converts the failing id to its resource name, in the form package:id/entry, for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
