/*
 * View binding for the empty state of the profile feed, built from account_profile_feed_empty with
 * a FrameLayout root. It exposes an add-post QMUIButton, a ProgressBar and a QMUILinearLayout.
 * bind checks them in that order, and the first absent view ends the lookup with an exception that
 * names its id.
 */
package com.belvatix.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.belvatix.module.account.R;

public final class AccountProfileFeedEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUIButton emptyAddPostBtn;

  @NonNull
  public final ProgressBar emptyLoadingView;

  @NonNull
  public final QMUILinearLayout emptyPostView;

  private AccountProfileFeedEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull QMUIButton emptyAddPostBtn, @NonNull ProgressBar emptyLoadingView,
      @NonNull QMUILinearLayout emptyPostView) {
    this.rootView = rootView;
    this.emptyAddPostBtn = emptyAddPostBtn;
    this.emptyLoadingView = emptyLoadingView;
    this.emptyPostView = emptyPostView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountProfileFeedEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent, so it stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountProfileFeedEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps the parent's layout params while
    // letting attachToParent decide whether to attach. A null parent with attachToParent true
    // fails on addView.
    View root = inflater.inflate(R.layout.account_profile_feed_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountProfileFeedEmptyBinding bind(@NonNull View rootView) {
    int id;
    // The normal path returns from inside this labeled block. Reaching its end through a break
    // means a lookup failed, and id then holds the missing view's id.
    missingId: {
      id = R.id.empty_add_post_btn;
      QMUIButton emptyAddPostBtn = ViewBindings.findChildViewById(rootView, id);
      if (emptyAddPostBtn == null) {
        break missingId;
      }

      id = R.id.empty_loading_view;
      ProgressBar emptyLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (emptyLoadingView == null) {
        break missingId;
      }

      id = R.id.empty_post_view;
      QMUILinearLayout emptyPostView = ViewBindings.findChildViewById(rootView, id);
      if (emptyPostView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new AccountProfileFeedEmptyBinding((FrameLayout) rootView, emptyAddPostBtn,
          emptyLoadingView, emptyPostView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is raised as a NullPointerException carrying the resource name rather than returned
    // as null, so callers never get a binding with null views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
