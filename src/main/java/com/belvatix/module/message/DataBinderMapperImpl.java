/*
 * Resolves this module's four data-binding layouts to their binding classes. A layout resource id
 * is first mapped through INTERNAL_LAYOUT_ID_LOOKUP to a local id from 1 to 4. getDataBinder then
 * checks the root view's tag against the expected "layout/<name>_0" string before it builds the
 * matching binding. getLayoutId goes the other way, from tag string to resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString turns property ids into names through
 * InnerBrLookup. Layouts this class does not know give null or 0, and collectDependencies lists
 * eight further mappers from other modules.
 */
package com.belvatix.module.message;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvatix.module.message.databinding.MessageActivityListFragmentBindingImpl;
import com.belvatix.module.message.databinding.MessageChatActivityBindingImpl;
import com.belvatix.module.message.databinding.MessageFriendsListFragmentBindingImpl;
import com.belvatix.module.message.databinding.MessageFriendsListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean an unknown layout.
   */
  private static final int LAYOUT_MESSAGEACTIVITYLISTFRAGMENT = 1;

  private static final int LAYOUT_MESSAGECHATACTIVITY = 2;

  private static final int LAYOUT_MESSAGEFRIENDSLISTFRAGMENT = 3;

  private static final int LAYOUT_MESSAGEFRIENDSLISTITEM = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_activity_list_fragment, LAYOUT_MESSAGEACTIVITYLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_chat_activity, LAYOUT_MESSAGECHATACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_friends_list_fragment, LAYOUT_MESSAGEFRIENDSLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_friends_list_item, LAYOUT_MESSAGEFRIENDSLISTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.message_chat_activity gives 2 and reaches the second case, while a layout
    // from another module gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view with no tag cannot be matched to a layout variant, so it fails at once instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MESSAGEACTIVITYLISTFRAGMENT: {
          // Only the "_0" variant of each layout is accepted; any other tag on a known layout is
          // an error, not a null result.
          if ("layout/message_activity_list_fragment_0".equals(tag)) {
            return new MessageActivityListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_activity_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGECHATACTIVITY: {
          if ("layout/message_chat_activity_0".equals(tag)) {
            return new MessageChatActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_chat_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEFRIENDSLISTFRAGMENT: {
          if ("layout/message_friends_list_fragment_0".equals(tag)) {
            return new MessageFriendsListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_friends_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEFRIENDSLISTITEM: {
          if ("layout/message_friends_list_item_0".equals(tag)) {
            return new MessageFriendsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_friends_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not own layoutId.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0, which matches the miss value of the forward lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so ids outside 0 to 4 have no name.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the eight mappers added below.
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

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      sKeys.put(2, "proxyEvent");
      sKeys.put(3, "refreshAgent");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * This is the reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by root tag string. It sits in its own
   * nested class, so the map is built only when getLayoutId first touches it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/message_activity_list_fragment_0", R.layout.message_activity_list_fragment);
      sKeys.put("layout/message_chat_activity_0", R.layout.message_chat_activity);
      sKeys.put("layout/message_friends_list_fragment_0", R.layout.message_friends_list_fragment);
      sKeys.put("layout/message_friends_list_item_0", R.layout.message_friends_list_item);
    }
  }
}
