/*
 * View binding for feed_report_item, whose root is the only view, a TextView. bind returns that
 * same view as both getRoot and feedReportText, with no child lookups.
 */
package com.belvatix.module.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvatix.module.feed.R;

public final class FeedReportItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView feedReportText;

  private FeedReportItemBinding(@NonNull TextView rootView, @NonNull TextView feedReportText) {
    this.rootView = rootView;
    this.feedReportText = feedReportText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only provides layout params. With attachToParent true the
    // parent must not be null.
    View root = inflater.inflate(R.layout.feed_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedReportItemBinding bind(@NonNull View rootView) {
    // The null check fails early with a NullPointerException named "rootView", before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is used as the report text, so a root that isn't a TextView throws
    // ClassCastException.
    TextView feedReportText = (TextView) rootView;

    return new FeedReportItemBinding((TextView) rootView, feedReportText);
  }
}
