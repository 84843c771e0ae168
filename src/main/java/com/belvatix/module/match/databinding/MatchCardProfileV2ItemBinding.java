/*
 * View binding for match_card_profile_v2_item, whose root view is itself the SearchProfileView, so
 * rootView and cardProfile are one object. inflate never attaches during inflation; it adds the
 * root to parent afterwards only when attachToParent is true. Both overloads end in bind, which
 * null-checks the root and casts it.
 */
package com.belvatix.module.match.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvatix.api.view.card.SearchProfileView;
import com.belvatix.module.match.R;

public final class MatchCardProfileV2ItemBinding implements ViewBinding {
    @NonNull
    private final SearchProfileView rootView;

    @NonNull
    public final SearchProfileView cardProfile;

    private MatchCardProfileV2ItemBinding(@NonNull SearchProfileView rootView,
            @NonNull SearchProfileView cardProfile) {
        this.rootView = rootView;
        this.cardProfile = cardProfile;
    }

    @Override
    @NonNull
    public SearchProfileView getRoot() {
        return rootView;
    }

    @NonNull
    public static MatchCardProfileV2ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MatchCardProfileV2ItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, supplies layout params during inflation; attaching is left to the
        // addView step below.
        View root = inflater.inflate(R.layout.match_card_profile_v2_item, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MatchCardProfileV2ItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type fails here with ClassCastException.
        SearchProfileView cardProfile = (SearchProfileView) rootView;

        return new MatchCardProfileV2ItemBinding((SearchProfileView) rootView, cardProfile
        );
    }
}
