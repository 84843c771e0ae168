/*
 * Binds the feed's empty-state views: an action button, an icon, a loading container and a message
 * text. They are inflated straight into a given parent, and that parent becomes the binding's
 * root.
 */
package com.belvatix.module.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavimex.arch.core.common.ui.ActionLoadingButton;
import com.belvatix.module.feed.R;

public final class FeedEmptyViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ActionLoadingButton emptyActionBtn;

    @NonNull
    public final ImageView emptyIconIv;

    @NonNull
    public final LinearLayout emptyLoadingView;

    @NonNull
    public final TextView emptyMessageText;

    private FeedEmptyViewBinding(@NonNull View rootView, @NonNull ActionLoadingButton emptyActionBtn,
                                 @NonNull ImageView emptyIconIv, @NonNull LinearLayout emptyLoadingView,
                                 @NonNull TextView emptyMessageText) {
        this.rootView = rootView;
        this.emptyActionBtn = emptyActionBtn;
        this.emptyIconIv = emptyIconIv;
        this.emptyLoadingView = emptyLoadingView;
        this.emptyMessageText = emptyMessageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
                                               @NonNull ViewGroup parent) {
        // The parent must not be null, because the layout's views are added directly to it and
        // bind then searches it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to the parent, so bind(parent)
        // finds them as its children.
        inflater.inflate(R.layout.feed_empty_view, parent);
        return bind(parent);
    }

    @NonNull
    public static FeedEmptyViewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id before searching, so a break out of this block leaves id
        // naming the first view that was not found.
        missingId:
        {
            id = R.id.empty_action_btn;
            ActionLoadingButton emptyActionBtn = ViewBindings.findChildViewById(rootView, id);
            if (emptyActionBtn == null) {
                break missingId;
            }

            id = R.id.empty_icon_iv;
            ImageView emptyIconIv = ViewBindings.findChildViewById(rootView, id);
            if (emptyIconIv == null) {
                break missingId;
            }

            id = R.id.empty_loading_view;
            LinearLayout emptyLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (emptyLoadingView == null) {
                break missingId;
            }

            id = R.id.empty_message_text;
            TextView emptyMessageText = ViewBindings.findChildViewById(rootView, id);
            if (emptyMessageText == null) {
                break missingId;
            }

            // Reached only when all four views were found; lookup order decides which missing id
            // is reported.
            return new FeedEmptyViewBinding(rootView, emptyActionBtn, emptyIconIv, emptyLoadingView,
                    emptyMessageText);
        }
        // Turns the numeric id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
