/*
 * Binds the feed_list_suggested_item layout, a LinearLayout root around one required RecyclerView,
 * to a typed reference. inflate passes the inflated root to bind, which throws a
 * NullPointerException naming feed_suggested_rv if it is absent.
 */
package com.belvatix.module.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvatix.module.feed.R;

public final class FeedListSuggestedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nothing in this class sets an adapter or layout manager on the RecyclerView; callers configure
   * it after binding.
   */
  @NonNull
  public final RecyclerView feedSuggestedRv;

  private FeedListSuggestedItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView feedSuggestedRv) {
    this.rootView = rootView;
    this.feedSuggestedRv = feedSuggestedRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedListSuggestedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedListSuggestedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, as addView is called on it directly.
    View root = inflater.inflate(R.layout.feed_list_suggested_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedListSuggestedItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feed_suggested_rv;
      RecyclerView feedSuggestedRv = ViewBindings.findChildViewById(rootView, id);
      if (feedSuggestedRv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class throws ClassCastException after the
      // lookup succeeded.
      return new FeedListSuggestedItemBinding((LinearLayout) rootView, feedSuggestedRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
