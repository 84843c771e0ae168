/*
 * Wraps a layout made of a single ImageView and exposes that same view both as the root and as
 * feedImageFilterImage.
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

public final class FeedImageFilterItemBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView feedImageFilterImage;

    private FeedImageFilterItemBinding(@NonNull ImageView rootView,
                                       @NonNull ImageView feedImageFilterImage) {
        this.rootView = rootView;
        this.feedImageFilterImage = feedImageFilterImage;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedImageFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedImageFilterItemBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while not attaching lets its layout params apply; the view is added
        // below only on request.
        View root = inflater.inflate(R.layout.feed_image_filter_item, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because it is dereferenced
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedImageFilterItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is done: the root itself is the filter image, so both fields refer to
        // one view.
        ImageView feedImageFilterImage = (ImageView) rootView;

        return new FeedImageFilterItemBinding((ImageView) rootView, feedImageFilterImage);
    }
}
