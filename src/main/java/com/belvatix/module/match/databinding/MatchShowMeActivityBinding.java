/*
 * Wraps the match_show_me_activity layout, either by inflating it or by binding an existing root,
 * and exposes its FlexboxLayout with id flTagView. Both inflate overloads end in bind, which looks
 * up that child and throws NullPointerException naming the id if it is absent. The root must be a
 * QMUIWindowInsetLayout, or the cast in bind fails.
 */
package com.belvatix.module.match.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.belvatix.module.match.R;

public final class MatchShowMeActivityBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout rootView;

  @NonNull
  public final FlexboxLayout flTagView;

  private MatchShowMeActivityBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull FlexboxLayout flTagView) {
    this.rootView = rootView;
    this.flTagView = flTagView;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchShowMeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchShowMeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root rather than the parent.
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.match_show_me_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchShowMeActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a missing view break out to the shared error path below instead of
    // returning.
    missingId: {
      id = R.id.flTagView;
      FlexboxLayout flTagView = ViewBindings.findChildViewById(rootView, id);
      if (flTagView == null) {
        break missingId;
      }

      return new MatchShowMeActivityBinding((QMUIWindowInsetLayout) rootView, flTagView);
    }
    // Resolves the numeric id to its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
