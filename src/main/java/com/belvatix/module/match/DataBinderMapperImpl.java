/*
 * Resolves this module's nine data-binding layouts to their binding classes. getDataBinder first
 * turns an R.layout id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the
 * root view's tag against the "layout/<name>_0" string that layout expects, and only on a match
 * constructs the matching Impl class. getLayoutId runs the other way, from tag string to R.layout
 * id, through InnerLayoutIdLookup. convertBrIdToString reads variable names from InnerBrLookup,
 * and collectDependencies returns the mappers of seven other packages alongside this one.
 */
package com.belvatix.module.match;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvatix.module.match.databinding.MatchCardSettingsActivityBindingImpl;
import com.belvatix.module.match.databinding.MatchCardStackFragmentBindingImpl;
import com.belvatix.module.match.databinding.MatchCardStackV2FragmentBindingImpl;
import com.belvatix.module.match.databinding.MatchFollowersListItemBindingImpl;
import com.belvatix.module.match.databinding.MatchMyFollowersActivityBindingImpl;
import com.belvatix.module.match.databinding.MatchNewFollowersListItemBindingImpl;
import com.belvatix.module.match.databinding.MatchProfileActionListActivityBindingImpl;
import com.belvatix.module.match.databinding.MatchProfileActionListItemBindingImpl;
import com.belvatix.module.match.databinding.MatchUserProfileActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local layout constants run from 1 to 9 and never use 0, because 0 is what the lookup table
   * returns for a layout id it does not hold.
   */
  private static final int LAYOUT_MATCHCARDSETTINGSACTIVITY = 1;

  private static final int LAYOUT_MATCHCARDSTACKFRAGMENT = 2;

  private static final int LAYOUT_MATCHCARDSTACKV2FRAGMENT = 3;

  private static final int LAYOUT_MATCHFOLLOWERSLISTITEM = 4;

  private static final int LAYOUT_MATCHMYFOLLOWERSACTIVITY = 5;

  private static final int LAYOUT_MATCHNEWFOLLOWERSLISTITEM = 6;

  private static final int LAYOUT_MATCHPROFILEACTIONLISTACTIVITY = 7;

  private static final int LAYOUT_MATCHPROFILEACTIONLISTITEM = 8;

  private static final int LAYOUT_MATCHUSERPROFILEACTIVITY = 9;

  /**
   * Keyed by R.layout id and holding the local constant for each of the nine layouts; it is filled
   * once, in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.match_card_settings_activity, LAYOUT_MATCHCARDSETTINGSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.match_card_stack_fragment, LAYOUT_MATCHCARDSTACKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.match_card_stack_v2_fragment, LAYOUT_MATCHCARDSTACKV2FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.match_followers_list_item, LAYOUT_MATCHFOLLOWERSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.match_my_followers_activity, LAYOUT_MATCHMYFOLLOWERSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.match_new_followers_list_item, LAYOUT_MATCHNEWFOLLOWERSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.match_profile_action_list_activity, LAYOUT_MATCHPROFILEACTIONLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.match_profile_action_list_item, LAYOUT_MATCHPROFILEACTIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.match_user_profile_activity, LAYOUT_MATCHUSERPROFILEACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.match_card_stack_fragment yields 2, while a layout id this module does
    // not own yields 0 and skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A root with no tag cannot be matched to a layout variant, so it fails with
      // RuntimeException before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case handles one local constant from 1 to 9, and all nine are covered, so every id
      // found in the table reaches a case.
      switch(localizedLayoutId) {
        case  LAYOUT_MATCHCARDSETTINGSACTIVITY: {
          // Each case accepts only the single _0 tag string for its layout; any other tag throws
          // IllegalArgumentException, and the message includes the received tag.
          if ("layout/match_card_settings_activity_0".equals(tag)) {
            return new MatchCardSettingsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for match_card_settings_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MATCHCARDSTACKFRAGMENT: {
          if ("layout/match_card_stack_fragment_0".equals(tag)) {
            return new MatchCardStackFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for match_card_stack_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MATCHCARDSTACKV2FRAGMENT: {
          if ("layout/match_card_stack_v2_fragment_0".equals(tag)) {
            return new MatchCardStackV2FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for match_card_stack_v2_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MATCHFOLLOWERSLISTITEM: {
          if ("layout/match_followers_list_item_0".equals(tag)) {
            return new MatchFollowersListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for match_followers_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MATCHMYFOLLOWERSACTIVITY: {
          if ("layout/match_my_followers_activity_0".equals(tag)) {
            return new MatchMyFollowersActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for match_my_followers_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MATCHNEWFOLLOWERSLISTITEM: {
          if ("layout/match_new_followers_list_item_0".equals(tag)) {
            return new MatchNewFollowersListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for match_new_followers_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MATCHPROFILEACTIONLISTACTIVITY: {
          if ("layout/match_profile_action_list_activity_0".equals(tag)) {
            return new MatchProfileActionListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for match_profile_action_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MATCHPROFILEACTIONLISTITEM: {
          if ("layout/match_profile_action_list_item_0".equals(tag)) {
            return new MatchProfileActionListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for match_profile_action_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MATCHUSERPROFILEACTIVITY: {
          if ("layout/match_user_profile_activity_0".equals(tag)) {
            return new MatchUserProfileActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for match_user_profile_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since every known case
    // either returns or throws.
    return null;
  }

  /**
   * Multi-root variant that reads the tag from views[0] only. A null or empty array returns null
   * at once. The switch has no cases, so for a known layout this returns null after the tag check,
   * and it throws when views[0] has no tag.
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
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and a tag absent from InnerLayoutIdLookup give 0, the same value
    // INTERNAL_LAYOUT_ID_LOOKUP uses for an unknown layout.
    if (tag == null) {
      return 0;
    }
    // The null check below guards the unboxing, so an unknown tag yields 0 instead of a
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 7, the only keys InnerBrLookup holds.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each entry is a new mapper instance from another package, and the list is rebuilt on every
   * call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.galbeto.apps.belvatix.res.DataBinderMapperImpl());
    result.add(new com.galbeto.im.DataBinderMapperImpl());
    result.add(new com.quavimex.arch.core.DataBinderMapperImpl());
    result.add(new com.belvatix.api.DataBinderMapperImpl());
    result.add(new net.mikaelzero.mojito.DataBinderMapperImpl());
    return result;
  }

  /**
   * Because the table lives in a nested class, Java initialises it only when convertBrIdToString
   * first touches sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "isOwner");
      sKeys.put(3, "listener");
      sKeys.put(4, "model");
      sKeys.put(5, "proxyEvent");
      sKeys.put(6, "refreshAgent");
      sKeys.put(7, "viewModel");
    }
  }

  /**
   * The reverse of the tag checks in getDataBinder: each "layout/<name>_0" string maps back to its
   * R.layout id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/match_card_settings_activity_0", R.layout.match_card_settings_activity);
      sKeys.put("layout/match_card_stack_fragment_0", R.layout.match_card_stack_fragment);
      sKeys.put("layout/match_card_stack_v2_fragment_0", R.layout.match_card_stack_v2_fragment);
      sKeys.put("layout/match_followers_list_item_0", R.layout.match_followers_list_item);
      sKeys.put("layout/match_my_followers_activity_0", R.layout.match_my_followers_activity);
      sKeys.put("layout/match_new_followers_list_item_0", R.layout.match_new_followers_list_item);
      sKeys.put("layout/match_profile_action_list_activity_0", R.layout.match_profile_action_list_activity);
      sKeys.put("layout/match_profile_action_list_item_0", R.layout.match_profile_action_list_item);
      sKeys.put("layout/match_user_profile_activity_0", R.layout.match_user_profile_activity);
    }
  }
}
