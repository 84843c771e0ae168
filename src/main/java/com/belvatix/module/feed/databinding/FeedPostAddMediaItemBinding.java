/*
 * Holds the root view and the single ImageView of the add-media item layout. inflate builds the
 * view tree without attaching it, attaches it by hand if asked, then hands it to bind, which looks
 * up the required ImageView by id and fails when it is absent.
 */
package com.belvatix.module.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.belvatix.module.feed.R;

public final class FeedPostAddMediaItemBinding implements ViewBinding {
    @NonNull
    private final QMUIConstraintLayout rootView;

    @NonNull
    public final ImageView feedPostMediaIv;

    private FeedPostAddMediaItemBinding(@NonNull QMUIConstraintLayout rootView,
            @NonNull ImageView feedPostMediaIv) {
        this.rootView = rootView;
        this.feedPostMediaIv = feedPostMediaIv;
    }

    @Override
    @NonNull
    public QMUIConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedPostAddMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedPostAddMediaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false and then added by hand, so the result is the
        // item root rather than the parent. Passing attachToParent true with a null parent throws
        // on addView.
        View root = inflater.inflate(R.layout.feed_post_add_media_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedPostAddMediaItemBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips construction and jumps to the error path, which
        // reports the missing view by its resource name.
        missingId: {
            id = R.id.feed_post_media_iv;
            ImageView feedPostMediaIv = ViewBindings.findChildViewById(rootView, id);
            if (feedPostMediaIv == null) {
                break missingId;
            }

            // The root must be a QMUIConstraintLayout, otherwise the cast throws
            // ClassCastException.
            return new FeedPostAddMediaItemBinding((QMUIConstraintLayout) rootView, feedPostMediaIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
