/*
 * Binds a bottom sheet rooted at a ConstraintLayout. It holds a search field inside a round
 * layout, a RecyclerView inside a FrameLayout container, a SideBar, a sticky-letter text, cancel
 * and send buttons and a divider view. inflate builds the tree and passes it to bind, which
 * resolves nine children in a fixed order. bind either builds the holder or throws, naming the
 * first missing ID. feedRootView is not looked up: it is the root itself, the same object getRoot
 * returns.
 */
package com.belvatix.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavimex.arch.core.common.ui.DelEditText;
import com.quavimex.arch.core.common.ui.index.view.SideBar;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.belvatix.api.R;

public final class CommonFeedMessageBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIAlphaTextView feedCancelBtn;

  @NonNull
  public final View feedLineView;

  /**
   * This is an alias of rootView, filled by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout feedRootView;

  @NonNull
  public final DelEditText feedSearchEdit;

  @NonNull
  public final QMUIRoundLinearLayout feedSearchLayout;

  @NonNull
  public final QMUIButton feedSendMessageBtn;

  @NonNull
  public final FrameLayout feedUserListContainer;

  @NonNull
  public final RecyclerView feedUserListRv;

  @NonNull
  public final SideBar feedUserSidebar;

  @NonNull
  public final TextView feedUserStickyLetter;

  private CommonFeedMessageBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIAlphaTextView feedCancelBtn, @NonNull View feedLineView,
      @NonNull ConstraintLayout feedRootView, @NonNull DelEditText feedSearchEdit,
      @NonNull QMUIRoundLinearLayout feedSearchLayout, @NonNull QMUIButton feedSendMessageBtn,
      @NonNull FrameLayout feedUserListContainer, @NonNull RecyclerView feedUserListRv,
      @NonNull SideBar feedUserSidebar, @NonNull TextView feedUserStickyLetter) {
    this.rootView = rootView;
    this.feedCancelBtn = feedCancelBtn;
    this.feedLineView = feedLineView;
    this.feedRootView = feedRootView;
    this.feedSearchEdit = feedSearchEdit;
    this.feedSearchLayout = feedSearchLayout;
    this.feedSendMessageBtn = feedSendMessageBtn;
    this.feedUserListContainer = feedUserListContainer;
    this.feedUserListRv = feedUserListRv;
    this.feedUserSidebar = feedUserSidebar;
    this.feedUserStickyLetter = feedUserStickyLetter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonFeedMessageBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFeedMessageBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the inflater can create layout params matching it; the root is
    // not attached here. The manual addView below does that when attachToParent is true, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.common_feed_message_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFeedMessageBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, and on any null the break leaves it there. For a layout
    // missing feed_user_list_rv, the message names that ID even if feed_user_sidebar and
    // feed_user_sticky_letter are absent too, since they are never searched.
    missingId: {
      id = R.id.feed_cancel_btn;
      QMUIAlphaTextView feedCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedCancelBtn == null) {
        break missingId;
      }

      id = R.id.feed_line_view;
      View feedLineView = ViewBindings.findChildViewById(rootView, id);
      if (feedLineView == null) {
        break missingId;
      }

      // This cast happens between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before the later children are checked and before any missing-ID
      // message.
      ConstraintLayout feedRootView = (ConstraintLayout) rootView;

      id = R.id.feed_search_edit;
      DelEditText feedSearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (feedSearchEdit == null) {
        break missingId;
      }

      id = R.id.feed_search_layout;
      QMUIRoundLinearLayout feedSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedSearchLayout == null) {
        break missingId;
      }

      id = R.id.feed_send_message_btn;
      QMUIButton feedSendMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedSendMessageBtn == null) {
        break missingId;
      }

      id = R.id.feed_user_list_container;
      FrameLayout feedUserListContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedUserListContainer == null) {
        break missingId;
      }

      id = R.id.feed_user_list_rv;
      RecyclerView feedUserListRv = ViewBindings.findChildViewById(rootView, id);
      if (feedUserListRv == null) {
        break missingId;
      }

      id = R.id.feed_user_sidebar;
      SideBar feedUserSidebar = ViewBindings.findChildViewById(rootView, id);
      if (feedUserSidebar == null) {
        break missingId;
      }

      id = R.id.feed_user_sticky_letter;
      TextView feedUserStickyLetter = ViewBindings.findChildViewById(rootView, id);
      if (feedUserStickyLetter == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. This cannot fail, because the same cast
      // already succeeded above.
      return new CommonFeedMessageBottomSheetBinding((ConstraintLayout) rootView, feedCancelBtn,
          feedLineView, feedRootView, feedSearchEdit, feedSearchLayout, feedSendMessageBtn,
          feedUserListContainer, feedUserListRv, feedUserSidebar, feedUserStickyLetter);
    }
    // Only reached after a break, so id holds the single missing view, and getResourceName renders
    // it as a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
