/*
 * Binds an interest category item, whose root is a QMUIConstraintLayout, to four children: a check
 * box, an icon, a nested RecyclerView and a label. bind resolves them in the order check box,
 * icon, list, label, and the exception reports the first id not found. The binding is built only
 * when all four exist. The nested list is exposed as it is, and this class sets no adapter or
 * layout manager on it.
 */
package com.belvatix.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.belvatix.module.account.R;

public final class AccountInterestsItemBinding implements ViewBinding {
    @NonNull
    private final QMUIConstraintLayout rootView;

    @NonNull
    public final CheckBox cbInterests;

    @NonNull
    public final ImageView ivInterests;

    @NonNull
    public final RecyclerView rvChildrenInterests;

    @NonNull
    public final TextView tvInterestsText;

    private AccountInterestsItemBinding(@NonNull QMUIConstraintLayout rootView,
            @NonNull CheckBox cbInterests, @NonNull ImageView ivInterests,
            @NonNull RecyclerView rvChildrenInterests, @NonNull TextView tvInterestsText) {
        this.rootView = rootView;
        this.cbInterests = cbInterests;
        this.ivInterests = ivInterests;
        this.rvChildrenInterests = rvChildrenInterests;
        this.tvInterestsText = tvInterestsText;
    }

    @Override
    @NonNull
    public QMUIConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountInterestsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountInterestsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the returned view is the item root. Attaching needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.account_interests_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountInterestsItemBinding bind(@NonNull View rootView) {
        int id;
        // Trace: if cbInterests and ivInterests are found but rvChildrenInterests is not, id holds
        // R.id.rvChildrenInterests when the break leaves the block. The label is then never looked
        // up.
        missingId: {
            id = R.id.cbInterests;
            CheckBox cbInterests = ViewBindings.findChildViewById(rootView, id);
            if (cbInterests == null) {
                break missingId;
            }

            id = R.id.ivInterests;
            ImageView ivInterests = ViewBindings.findChildViewById(rootView, id);
            if (ivInterests == null) {
                break missingId;
            }

            id = R.id.rvChildrenInterests;
            RecyclerView rvChildrenInterests = ViewBindings.findChildViewById(rootView, id);
            if (rvChildrenInterests == null) {
                break missingId;
            }

            id = R.id.tvInterestsText;
            TextView tvInterestsText = ViewBindings.findChildViewById(rootView, id);
            if (tvInterestsText == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. The cast needs the root to be a
            // QMUIConstraintLayout.
            return new AccountInterestsItemBinding((QMUIConstraintLayout) rootView, cbInterests,
                    ivInterests, rvChildrenInterests, tvInterestsText);
        }
        // The message uses the resource's full name rather than the raw integer, so the missing
        // view can be found in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
