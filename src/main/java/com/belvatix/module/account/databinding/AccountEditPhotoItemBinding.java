/*
 * Typed holder for one photo item layout, whose QMUIConstraintLayout root also serves as
 * photoLayout, with delete, photo and upload image views inside it. inflate inflates without
 * attaching, optionally adds the root to the parent, then calls bind. bind takes photoLayout from
 * the root itself, looks up the three children by id in order and throws on the first one that is
 * missing.
 */
package com.belvatix.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.belvatix.module.account.R;

public final class AccountEditPhotoItemBinding implements ViewBinding {
    @NonNull
    private final QMUIConstraintLayout rootView;

    /**
     * Refers to the same view object as rootView, since bind passes the root for both.
     */
    @NonNull
    public final QMUIConstraintLayout photoLayout;

    @NonNull
    public final QMUIAlphaImageButton profilePhotoDeleteIv;

    @NonNull
    public final ImageView profilePhotoIv;

    @NonNull
    public final ImageView profilePhotoUploadIv;

    private AccountEditPhotoItemBinding(@NonNull QMUIConstraintLayout rootView,
            @NonNull QMUIConstraintLayout photoLayout,
            @NonNull QMUIAlphaImageButton profilePhotoDeleteIv, @NonNull ImageView profilePhotoIv,
            @NonNull ImageView profilePhotoUploadIv) {
        this.rootView = rootView;
        this.photoLayout = photoLayout;
        this.profilePhotoDeleteIv = profilePhotoDeleteIv;
        this.profilePhotoIv = profilePhotoIv;
        this.profilePhotoUploadIv = profilePhotoUploadIv;
    }

    @Override
    @NonNull
    public QMUIConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountEditPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout parameters, which matters when the item
        // is later placed in a list.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountEditPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false so bind receives the item root; adding to the parent is a
        // separate step below.
        View root = inflater.inflate(R.layout.account_edit_photo_item, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountEditPhotoItemBinding bind(@NonNull View rootView) {
        // On the first missing child view, leave the block and report its id.
        int id;
        missingId: {
            // The root is cast, not looked up, so this step can only fail with ClassCastException
            // and never leaves the block; a non-QMUIConstraintLayout root throws here.
            QMUIConstraintLayout photoLayout = (QMUIConstraintLayout) rootView;

            id = R.id.profile_photo_delete_iv;
            // Lookups run in the order delete, photo, upload; if several are missing, the first in
            // this order is reported.
            QMUIAlphaImageButton profilePhotoDeleteIv = ViewBindings.findChildViewById(rootView, id);
            if (profilePhotoDeleteIv == null) {
                break missingId;
            }

            id = R.id.profile_photo_iv;
            ImageView profilePhotoIv = ViewBindings.findChildViewById(rootView, id);
            if (profilePhotoIv == null) {
                break missingId;
            }

            id = R.id.profile_photo_upload_iv;
            ImageView profilePhotoUploadIv = ViewBindings.findChildViewById(rootView, id);
            if (profilePhotoUploadIv == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and photoLayout, so getRoot() and photoLayout
            // return the same view.
            return new AccountEditPhotoItemBinding((QMUIConstraintLayout) rootView, photoLayout,
                    profilePhotoDeleteIv, profilePhotoIv, profilePhotoUploadIv);
        }
        // id holds the id that failed, since each assignment happens just before its lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
