/*
 * Binds a screen laid out under a StatusBarPaddingLayout root: a top bar and two horizontal scroll
 * views, each paired with a LinearLayout container. Inflation leads to bind, which looks up the
 * five views in a fixed order and builds the binding only if all of them exist. Otherwise it
 * throws, naming the first id it did not find.
 */
package com.belvatix.module.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavimex.arch.core.common.ui.statusbar.StatusBarPaddingLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.belvatix.module.feed.R;

public final class FeedImagesFilterActivityBinding implements ViewBinding {
    @NonNull
    private final StatusBarPaddingLayout rootView;

    @NonNull
    public final QMUITopBarLayout commonTopBar;

    /**
     * Container for the first horizontal strip; kept as its own field apart from the scroll view
     * that holds it.
     */
    @NonNull
    public final LinearLayout feedImagesFilterContainer;

    @NonNull
    public final HorizontalScrollView feedImagesFilterScv;

    /**
     * Container for the second strip, again apart from its scroll view.
     */
    @NonNull
    public final LinearLayout feedSelectFilterContainer;

    @NonNull
    public final HorizontalScrollView feedSelectFilterScv;

    private FeedImagesFilterActivityBinding(@NonNull StatusBarPaddingLayout rootView,
                                            @NonNull QMUITopBarLayout commonTopBar,
                                            @NonNull LinearLayout feedImagesFilterContainer,
                                            @NonNull HorizontalScrollView feedImagesFilterScv,
                                            @NonNull LinearLayout feedSelectFilterContainer,
                                            @NonNull HorizontalScrollView feedSelectFilterScv) {
        this.rootView = rootView;
        this.commonTopBar = commonTopBar;
        this.feedImagesFilterContainer = feedImagesFilterContainer;
        this.feedImagesFilterScv = feedImagesFilterScv;
        this.feedSelectFilterContainer = feedSelectFilterContainer;
        this.feedSelectFilterScv = feedSelectFilterScv;
    }

    @Override
    @NonNull
    public StatusBarPaddingLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedImagesFilterActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedImagesFilterActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent's layout params apply; the view is added below only on
        // request.
        View root = inflater.inflate(R.layout.feed_images_filter_activity, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because it is dereferenced
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedImagesFilterActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its id before searching, so breaking out of this labelled block leaves
        // id holding the first missing view's id.
        missingId:
        {
            // The views are searched for in this order; it decides which id is reported if several
            // are missing.
            id = R.id.common_top_bar;
            QMUITopBarLayout commonTopBar = ViewBindings.findChildViewById(rootView, id);
            if (commonTopBar == null) {
                break missingId;
            }

            id = R.id.feed_images_filter_container;
            LinearLayout feedImagesFilterContainer = ViewBindings.findChildViewById(rootView, id);
            if (feedImagesFilterContainer == null) {
                break missingId;
            }

            id = R.id.feed_images_filter_scv;
            HorizontalScrollView feedImagesFilterScv = ViewBindings.findChildViewById(rootView, id);
            if (feedImagesFilterScv == null) {
                break missingId;
            }

            id = R.id.feed_select_filter_container;
            LinearLayout feedSelectFilterContainer = ViewBindings.findChildViewById(rootView, id);
            if (feedSelectFilterContainer == null) {
                break missingId;
            }

            id = R.id.feed_select_filter_scv;
            HorizontalScrollView feedSelectFilterScv = ViewBindings.findChildViewById(rootView, id);
            if (feedSelectFilterScv == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed. The root must be a
            // StatusBarPaddingLayout, or this cast throws ClassCastException.
            return new FeedImagesFilterActivityBinding((StatusBarPaddingLayout) rootView, commonTopBar,
                    feedImagesFilterContainer, feedImagesFilterScv, feedSelectFilterContainer,
                    feedSelectFilterScv);
        }
        // The numeric id is turned into its resource name so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
