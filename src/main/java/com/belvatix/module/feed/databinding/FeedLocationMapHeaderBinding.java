/*
 * Binds the map header layout, whose LinearLayout root holds one required MapView. The inflate
 * overloads inflate the layout detached, add it to the parent only when asked and pass the root to
 * bind. bind throws an exception naming the id if the map view is absent.
 */
package com.belvatix.module.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.belvatix.module.feed.R;

public final class FeedLocationMapHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MapView feedMapView;

  private FeedLocationMapHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull MapView feedMapView) {
    this.rootView = rootView;
    this.feedMapView = feedMapView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedLocationMapHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedLocationMapHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since the root is added with parent.addView
    // after inflation.
    View root = inflater.inflate(R.layout.feed_location_map_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedLocationMapHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feed_map_view;
      MapView feedMapView = ViewBindings.findChildViewById(rootView, id);
      // On a null result, id still holds R.id.feed_map_view, so the message below names that view.
      if (feedMapView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the view is a LinearLayout.
      return new FeedLocationMapHeaderBinding((LinearLayout) rootView, feedMapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
