/*
 * Wraps a layout whose whole content is one ImageView, giving typed access to it as the root.
 */
package com.belvatix.module.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvatix.module.feed.R;

public final class FeedImageFilterAddItemBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    private FeedImageFilterAddItemBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedImageFilterAddItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedImageFilterAddItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so the parent's layout params apply, then added by hand
        // only when asked.
        View root = inflater.inflate(R.layout.feed_image_filter_add_item, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because it is dereferenced
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedImageFilterAddItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout's root view must be an ImageView, or this cast throws ClassCastException.
        return new FeedImageFilterAddItemBinding((ImageView) rootView);
    }
}
