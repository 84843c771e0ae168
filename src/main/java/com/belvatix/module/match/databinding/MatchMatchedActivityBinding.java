/*
 * Holds typed references to the views of the matched screen, each found once by id through
 * androidx view binding. inflate inflates the layout and passes the root to bind. bind looks up
 * each required child by id and either builds the holder or throws, naming the first id it could
 * not find. The root itself must be a QMUIWindowInsetLayout2, and it is exposed both through
 * getRoot and as matchedRootView.
 */
package com.belvatix.module.match.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.belvatix.module.match.R;

public final class MatchMatchedActivityBinding implements ViewBinding {
    /**
     * This is the same object as matchedRootView; getRoot returns it.
     */
    @NonNull
    private final QMUIWindowInsetLayout2 rootView;

    @NonNull
    public final LinearLayout chatInputBoxContainer;

    @NonNull
    public final EditText chatInputEdit;

    @NonNull
    public final QMUIAlphaTextView chatSendBtn;

    @NonNull
    public final QMUITopBarLayout commonTopBar;

    @NonNull
    public final ImageView matchedLikeIv;

    @NonNull
    public final QMUIRadiusImageView matchedLoginUserAvatarIv;

    @NonNull
    public final ShadowLayout matchedLoginUserContainer;

    /**
     * This view is not looked up by id: bind casts the root view itself into this field.
     */
    @NonNull
    public final QMUIWindowInsetLayout2 matchedRootView;

    @NonNull
    public final TextView matchedTipsText;

    @NonNull
    public final TextView matchedTitleText;

    @NonNull
    public final QMUIRadiusImageView matchedUserAvatarIv;

    @NonNull
    public final ShadowLayout matchedUserContainer;

    /**
     * The constructor is private, so instances come only from bind, which has already checked that
     * every view exists.
     */
    private MatchMatchedActivityBinding(@NonNull QMUIWindowInsetLayout2 rootView,
            @NonNull LinearLayout chatInputBoxContainer, @NonNull EditText chatInputEdit,
            @NonNull QMUIAlphaTextView chatSendBtn, @NonNull QMUITopBarLayout commonTopBar,
            @NonNull ImageView matchedLikeIv, @NonNull QMUIRadiusImageView matchedLoginUserAvatarIv,
            @NonNull ShadowLayout matchedLoginUserContainer,
            @NonNull QMUIWindowInsetLayout2 matchedRootView, @NonNull TextView matchedTipsText,
            @NonNull TextView matchedTitleText, @NonNull QMUIRadiusImageView matchedUserAvatarIv,
            @NonNull ShadowLayout matchedUserContainer) {
        this.rootView = rootView;
        this.chatInputBoxContainer = chatInputBoxContainer;
        this.chatInputEdit = chatInputEdit;
        this.chatSendBtn = chatSendBtn;
        this.commonTopBar = commonTopBar;
        this.matchedLikeIv = matchedLikeIv;
        this.matchedLoginUserAvatarIv = matchedLoginUserAvatarIv;
        this.matchedLoginUserContainer = matchedLoginUserContainer;
        this.matchedRootView = matchedRootView;
        this.matchedTipsText = matchedTipsText;
        this.matchedTitleText = matchedTitleText;
        this.matchedUserAvatarIv = matchedUserAvatarIv;
        this.matchedUserContainer = matchedUserContainer;
    }

    @Override
    @NonNull
    public QMUIWindowInsetLayout2 getRoot() {
        return rootView;
    }

    @NonNull
    public static MatchMatchedActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout attributes from the layout file have no container
        // to resolve against and are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MatchMatchedActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so the parent only supplies layout params; attaching
        // is done by addView below. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.match_matched_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MatchMatchedActivityBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so after a break it still holds the id of the view
        // that was missing.
        int id;
        // The labeled block is a shared failure exit: any break skips the return and falls through
        // to the exception below.
        missingId: {
            id = R.id.chat_input_box_container;
            // findChildViewById searches the views under rootView and returns null when none has
            // this id; that null triggers the failure path.
            LinearLayout chatInputBoxContainer = ViewBindings.findChildViewById(rootView, id);
            if (chatInputBoxContainer == null) {
                break missingId;
            }

            id = R.id.chat_input_edit;
            EditText chatInputEdit = ViewBindings.findChildViewById(rootView, id);
            if (chatInputEdit == null) {
                break missingId;
            }

            id = R.id.chat_send_btn;
            QMUIAlphaTextView chatSendBtn = ViewBindings.findChildViewById(rootView, id);
            if (chatSendBtn == null) {
                break missingId;
            }

            id = R.id.common_top_bar;
            QMUITopBarLayout commonTopBar = ViewBindings.findChildViewById(rootView, id);
            if (commonTopBar == null) {
                break missingId;
            }

            id = R.id.matched_like_iv;
            ImageView matchedLikeIv = ViewBindings.findChildViewById(rootView, id);
            if (matchedLikeIv == null) {
                break missingId;
            }

            id = R.id.matched_login_user_avatar_iv;
            QMUIRadiusImageView matchedLoginUserAvatarIv = ViewBindings.findChildViewById(rootView, id);
            if (matchedLoginUserAvatarIv == null) {
                break missingId;
            }

            id = R.id.matched_login_user_container;
            ShadowLayout matchedLoginUserContainer = ViewBindings.findChildViewById(rootView, id);
            if (matchedLoginUserContainer == null) {
                break missingId;
            }

            // The root is cast rather than searched for. A root of another type throws
            // ClassCastException instead of the missing-view exception.
            QMUIWindowInsetLayout2 matchedRootView = (QMUIWindowInsetLayout2) rootView;

            id = R.id.matched_tips_text;
            TextView matchedTipsText = ViewBindings.findChildViewById(rootView, id);
            if (matchedTipsText == null) {
                break missingId;
            }

            id = R.id.matched_title_text;
            TextView matchedTitleText = ViewBindings.findChildViewById(rootView, id);
            if (matchedTitleText == null) {
                break missingId;
            }

            id = R.id.matched_user_avatar_iv;
            QMUIRadiusImageView matchedUserAvatarIv = ViewBindings.findChildViewById(rootView, id);
            if (matchedUserAvatarIv == null) {
                break missingId;
            }

            id = R.id.matched_user_container;
            ShadowLayout matchedUserContainer = ViewBindings.findChildViewById(rootView, id);
            if (matchedUserContainer == null) {
                break missingId;
            }

            // Reached only when all eleven id lookups found their view.
            return new MatchMatchedActivityBinding((QMUIWindowInsetLayout2) rootView,
                    chatInputBoxContainer, chatInputEdit, chatSendBtn, commonTopBar, matchedLikeIv,
                    matchedLoginUserAvatarIv, matchedLoginUserContainer, matchedRootView,
                    matchedTipsText, matchedTitleText, matchedUserAvatarIv, matchedUserContainer);
        }
        // Example: if chat_send_btn is absent, id holds R.id.chat_send_btn here, and the message
        // ends with its full resource name in the form package:id/chat_send_btn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
