/*
 * Binds a list item whose LinearLayout root holds a filter image and its name text, both found by
 * id. Either inflate overload ends in bind, which throws if a child is missing.
 */
package com.belvatix.module.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvatix.module.feed.R;

public final class FeedImageFilterSelectItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView feedImageFilterImage;

    @NonNull
    public final TextView feedImageFilterNameText;

    private FeedImageFilterSelectItemBinding(@NonNull LinearLayout rootView,
                                             @NonNull ImageView feedImageFilterImage, @NonNull TextView feedImageFilterNameText) {
        this.rootView = rootView;
        this.feedImageFilterImage = feedImageFilterImage;
        this.feedImageFilterNameText = feedImageFilterNameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedImageFilterSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedImageFilterSelectItemBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent's layout params apply; it is added by hand only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.feed_image_filter_select_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedImageFilterSelectItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so breaking out of this block leaves id naming the view
        // that was missing.
        missingId:
        {
            id = R.id.feed_image_filter_image;
            ImageView feedImageFilterImage = ViewBindings.findChildViewById(rootView, id);
            if (feedImageFilterImage == null) {
                break missingId;
            }

            id = R.id.feed_image_filter_name_text;
            TextView feedImageFilterNameText = ViewBindings.findChildViewById(rootView, id);
            if (feedImageFilterNameText == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new FeedImageFilterSelectItemBinding((LinearLayout) rootView,
                    feedImageFilterImage, feedImageFilterNameText);
        }
        // The numeric id is turned into its resource name so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
