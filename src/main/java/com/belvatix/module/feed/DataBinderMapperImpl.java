/*
 * Maps layout resource ids, view tags and binding variable ids for this module's data-binding
 * layouts. A layout id first goes through INTERNAL_LAYOUT_ID_LOOKUP to a small local constant.
 * getDataBinder then checks the root view's tag against the expected string and builds the
 * matching binding class. getLayoutId runs the reverse path, from tag string to layout resource
 * id, and convertBrIdToString turns a variable id back into its name. collectDependencies returns
 * the mappers of other modules, where the ids this class returns null for can be tried.
 */
package com.belvatix.module.feed;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvatix.module.feed.databinding.FeedDetailsActivityBindingImpl;
import com.belvatix.module.feed.databinding.FeedDetailsListActivityBindingImpl;
import com.belvatix.module.feed.databinding.FeedListActivityBindingImpl;
import com.belvatix.module.feed.databinding.FeedListFragmentBindingImpl;
import com.belvatix.module.feed.databinding.FeedLocationFeedListActivityBindingImpl;
import com.belvatix.module.feed.databinding.FeedNotificationActivityBindingImpl;
import com.belvatix.module.feed.databinding.FeedPostActivityBindingImpl;
import com.belvatix.module.feed.databinding.FeedReportActivityBindingImpl;
import com.belvatix.module.feed.databinding.FeedTopicFeedListActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants start at 1 because a missing key in a SparseIntArray reads as 0, which
   * both getDataBinder methods treat as an unknown layout.
   */
  private static final int LAYOUT_FEEDDETAILSACTIVITY = 1;

  private static final int LAYOUT_FEEDDETAILSLISTACTIVITY = 2;

  private static final int LAYOUT_FEEDLISTACTIVITY = 3;

  private static final int LAYOUT_FEEDLISTFRAGMENT = 4;

  private static final int LAYOUT_FEEDLOCATIONFEEDLISTACTIVITY = 5;

  private static final int LAYOUT_FEEDNOTIFICATIONACTIVITY = 6;

  private static final int LAYOUT_FEEDPOSTACTIVITY = 7;

  private static final int LAYOUT_FEEDREPORTACTIVITY = 8;

  private static final int LAYOUT_FEEDTOPICFEEDLISTACTIVITY = 9;

  /**
   * Filled once in the static block below, with one entry per local constant; the capacity of 9
   * matches those entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvatix.module.feed.R.layout.feed_details_activity, LAYOUT_FEEDDETAILSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvatix.module.feed.R.layout.feed_details_list_activity, LAYOUT_FEEDDETAILSLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvatix.module.feed.R.layout.feed_list_activity, LAYOUT_FEEDLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvatix.module.feed.R.layout.feed_list_fragment, LAYOUT_FEEDLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvatix.module.feed.R.layout.feed_location_feed_list_activity, LAYOUT_FEEDLOCATIONFEEDLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvatix.module.feed.R.layout.feed_notification_activity, LAYOUT_FEEDNOTIFICATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvatix.module.feed.R.layout.feed_post_activity, LAYOUT_FEEDPOSTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvatix.module.feed.R.layout.feed_report_activity, LAYOUT_FEEDREPORTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvatix.module.feed.R.layout.feed_topic_feed_list_activity, LAYOUT_FEEDTOPICFEEDLISTACTIVITY);
  }

  /**
   * Returns null for a layout id that does not belong to this module, so the caller can fall back
   * to dependency mappers. For a known id it throws, rather than returning null, when the tag is
   * absent or wrong.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.feed_post_activity yields 7 and takes the LAYOUT_FEEDPOSTACTIVITY
    // branch, while any other module's id yields 0 and skips to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views from other layouts
      // that have no tag still get null instead of an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FEEDDETAILSACTIVITY: {
          // Calling equals on the literal keeps this check from throwing when the tag is not a
          // String; such a tag just fails the match and reaches the throw.
          if("layout/feed_details_activity_0".equals(tag)) {
            return new FeedDetailsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_details_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDDETAILSLISTACTIVITY: {
          if("layout/feed_details_list_activity_0".equals(tag)) {
            return new FeedDetailsListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_details_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDLISTACTIVITY: {
          if("layout/feed_list_activity_0".equals(tag)) {
            return new FeedListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDLISTFRAGMENT: {
          if("layout/feed_list_fragment_0".equals(tag)) {
            return new FeedListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDLOCATIONFEEDLISTACTIVITY: {
          if("layout/feed_location_feed_list_activity_0".equals(tag)) {
            return new FeedLocationFeedListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_location_feed_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDNOTIFICATIONACTIVITY: {
          if("layout/feed_notification_activity_0".equals(tag)) {
            return new FeedNotificationActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_notification_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDPOSTACTIVITY: {
          if("layout/feed_post_activity_0".equals(tag)) {
            return new FeedPostActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_post_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDREPORTACTIVITY: {
          if("layout/feed_report_activity_0".equals(tag)) {
            return new FeedReportActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_report_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDTOPICFEEDLISTACTIVITY: {
          if("layout/feed_topic_feed_list_activity_0".equals(tag)) {
            return new FeedTopicFeedListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_topic_feed_list_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id maps to 0; every known local id either returns a binding or
    // throws inside its case.
    return null;
  }

  /**
   * Multi-root variant: a null or empty array returns null, and for a layout id known here the
   * first view's tag must be present.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There are no case labels, so a known id whose first view has a tag falls through to the
      // null below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: "layout/feed_report_activity_0" returns
   * R.layout.feed_report_activity, and a null or unlisted tag returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name for a variable id in InnerBrLookup; an id with no entry there returns null,
   * because SparseArray.get yields null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list of eight mapper instances on each call, kept in the order they are added
   * below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.galbeto.apps.belvatix.res.DataBinderMapperImpl());
    result.add(new com.galbeto.im.DataBinderMapperImpl());
    result.add(new com.quavimex.arch.core.DataBinderMapperImpl());
    result.add(new com.quavimex.mediapicker.DataBinderMapperImpl());
    result.add(new com.belvatix.api.DataBinderMapperImpl());
    result.add(new net.mikaelzero.mojito.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder class, this table is built only the first time convertBrIdToString reads
   * it; it maps ids 0 to 6 to variable names.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "normalAdapter");
      sKeys.put(3, "proxyEvent");
      sKeys.put(4, "refreshAgent");
      sKeys.put(5, "topicsAdapter");
      sKeys.put(6, "viewModel");
    }
  }

  /**
   * Also a nested holder, built when getLayoutId first runs with a non-null tag. Its keys are
   * exactly the tag strings getDataBinder expects, each paired with its layout resource id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/feed_details_activity_0", com.belvatix.module.feed.R.layout.feed_details_activity);
      sKeys.put("layout/feed_details_list_activity_0", com.belvatix.module.feed.R.layout.feed_details_list_activity);
      sKeys.put("layout/feed_list_activity_0", com.belvatix.module.feed.R.layout.feed_list_activity);
      sKeys.put("layout/feed_list_fragment_0", com.belvatix.module.feed.R.layout.feed_list_fragment);
      sKeys.put("layout/feed_location_feed_list_activity_0", com.belvatix.module.feed.R.layout.feed_location_feed_list_activity);
      sKeys.put("layout/feed_notification_activity_0", com.belvatix.module.feed.R.layout.feed_notification_activity);
      sKeys.put("layout/feed_post_activity_0", com.belvatix.module.feed.R.layout.feed_post_activity);
      sKeys.put("layout/feed_report_activity_0", com.belvatix.module.feed.R.layout.feed_report_activity);
      sKeys.put("layout/feed_topic_feed_list_activity_0", com.belvatix.module.feed.R.layout.feed_topic_feed_list_activity);
    }
  }
}
