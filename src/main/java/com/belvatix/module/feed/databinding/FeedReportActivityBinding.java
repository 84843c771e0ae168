package com.belvatix.module.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvatix.module.feed.R;

/**
 * Data binding for feed_report_activity, which exposes only the reasons list. The subclass fills
 * in the views and rebinding.
 */
public abstract class FeedReportActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView reportReasonsRv;

  protected FeedReportActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView reportReasonsRv) {
    // The subclass passes 0 for _localFieldCount, since this layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.reportReasonsRv = reportReasonsRv;
  }

  @NonNull
  public static FeedReportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which stays null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.feed_report_activity, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FeedReportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the binding class. The result is returned as this type.
    return ViewDataBinding.<FeedReportActivityBinding>inflateInternal(inflater, R.layout.feed_report_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FeedReportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.feed_report_activity, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FeedReportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FeedReportActivityBinding>inflateInternal(inflater, R.layout.feed_report_activity, null, false, component);
  }

  public static FeedReportActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FeedReportActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a feed_report_activity layout. The cast relies on the binding
    // created for that layout id.
    return (FeedReportActivityBinding)bind(component, view, R.layout.feed_report_activity);
  }
}
