/*
 * View binding for match_card_profile_item, whose root view is itself the CardProfileView, so
 * rootView and cardProfile hold the same object. Both inflate overloads inflate without attaching.
 * They add the root to parent afterwards only when attachToParent is true, and both finish in
 * bind, which null-checks the root and casts it.
 */
package com.belvatix.module.match.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvatix.api.view.card.CardProfileView;
import com.belvatix.module.match.R;

public final class MatchCardProfileItemBinding implements ViewBinding {
    @NonNull
    private final CardProfileView rootView;

    @NonNull
    public final CardProfileView cardProfile;

    private MatchCardProfileItemBinding(@NonNull CardProfileView rootView,
            @NonNull CardProfileView cardProfile) {
        this.rootView = rootView;
        this.cardProfile = cardProfile;
    }

    @Override
    @NonNull
    public CardProfileView getRoot() {
        return rootView;
    }

    @NonNull
    public static MatchCardProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the view detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MatchCardProfileItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.match_card_profile_item, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MatchCardProfileItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type fails here with ClassCastException.
        CardProfileView cardProfile = (CardProfileView) rootView;

        return new MatchCardProfileItemBinding((CardProfileView) rootView, cardProfile
        );
    }
}
