/*
 * Binds the common_loading_dialog layout, whose ConstraintLayout root has no children captured, so
 * the binding only gives typed access to that root. The one-argument inflate builds it with no
 * parent. The three-argument form attaches it to parent only when attachToParent is true.
 */
package com.quavimex.arch.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quavimex.arch.core.R;

public final class CommonLoadingDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private CommonLoadingDialogBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.common_loading_dialog, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true, which needs a non-null parent or throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonLoadingDialogBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // ClassCastException results if the root is not a ConstraintLayout.
        return new CommonLoadingDialogBinding((ConstraintLayout) rootView);
    }
}
