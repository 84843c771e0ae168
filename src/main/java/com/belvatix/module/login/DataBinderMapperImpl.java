/*
 * Lets data binding turn one of this module's four layouts into its binding class.
 * INTERNAL_LAYOUT_ID_LOOKUP maps a resource id to a local id, and getDataBinder switches on that
 * local id. The view's tag must then name the same layout, or an exception is thrown. getLayoutId
 * and convertBrIdToString do the reverse lookups from tag strings and BR ids. collectDependencies
 * points the framework to the base adapters' mapper for layouts that are not in this module.
 */
package com.belvatix.module.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvatix.module.login.databinding.LoginActivityBindingImpl;
import com.belvatix.module.login.databinding.LoginItemSelectAreaCodeBindingImpl;
import com.belvatix.module.login.databinding.LoginSelectAreaCodeActivityBindingImpl;
import com.belvatix.module.login.databinding.LoginSplashActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's data-binding layouts to their binding classes and lists the mappers of the
 * libraries it uses.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 stands
   * for a layout that is not in this module.
   */
  private static final int LAYOUT_LOGINACTIVITY = 1;

  private static final int LAYOUT_LOGINITEMSELECTAREACODE = 2;

  private static final int LAYOUT_LOGINSELECTAREACODEACTIVITY = 3;

  private static final int LAYOUT_LOGINSPLASHACTIVITY = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity, LAYOUT_LOGINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_item_select_area_code, LAYOUT_LOGINITEMSELECTAREACODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_select_area_code_activity, LAYOUT_LOGINSELECTAREACODEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_splash_activity, LAYOUT_LOGINSPLASHACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id from another module gives 0 here and falls through to the null return.
    if(localizedLayoutId > 0) {
      // The binder reads the tag set on the layout's root to confirm which layout the view was
      // inflated from.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LOGINACTIVITY: {
          // The tag is "layout/" plus the layout name plus "_0", matching the keys in
          // InnerLayoutIdLookup.
          if("layout/login_activity_0".equals(tag)) {
            return new LoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINITEMSELECTAREACODE: {
          if("layout/login_item_select_area_code_0".equals(tag)) {
            return new LoginItemSelectAreaCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_item_select_area_code is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINSELECTAREACODEACTIVITY: {
          if("layout/login_select_area_code_activity_0".equals(tag)) {
            return new LoginSelectAreaCodeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_select_area_code_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINSPLASHACTIVITY: {
          if("layout/login_splash_activity_0".equals(tag)) {
            return new LoginSplashActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_splash_activity is invalid. Received: " + tag);
        }
      }
    }
    // A null result lets the framework try the dependency mappers for layouts it does not know.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For this module's layouts it checks only that the first view has a tag. It returns null
    // whether or not the layout is known here.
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
    // A null tag maps to 0, the same as a tag that is not found.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The lookup yields an Integer that may be null, so the null case is turned into 0 before
    // unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id outside 0 to 10.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds just the base adapters' mapper, which is sized for that one entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The eleven entries mirror the BR constants 0 to 10, name for name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "countryCode");
      sKeys.put(3, "isOwner");
      sKeys.put(4, "listener");
      sKeys.put(5, "model");
      sKeys.put(6, "normalAdapter");
      sKeys.put(7, "proxyEvent");
      sKeys.put(8, "refreshAgent");
      sKeys.put(9, "topicsAdapter");
      sKeys.put(10, "viewModel");
    }
  }

  /**
   * These keys are the same tag strings that getDataBinder compares against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/login_activity_0", R.layout.login_activity);
      sKeys.put("layout/login_item_select_area_code_0", R.layout.login_item_select_area_code);
      sKeys.put("layout/login_select_area_code_activity_0", R.layout.login_select_area_code_activity);
      sKeys.put("layout/login_splash_activity_0", R.layout.login_splash_activity);
    }
  }
}
