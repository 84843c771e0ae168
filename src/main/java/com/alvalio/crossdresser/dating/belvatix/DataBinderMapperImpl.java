/*
 * A data-binding mapper for this package that binds no layouts of its own. Its layout tables are
 * empty, so both getDataBinder overloads return null and getLayoutId returns 0 for every tag. Its
 * real output comes from two methods. collectDependencies returns thirteen other modules' mappers
 * for the data-binding library to consult. convertBrIdToString turns ids 0 to 10 back into the
 * variable names declared in BR.
 */
package com.alvalio.crossdresser.dating.belvatix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Created with capacity 0 and never filled here, so get() returns the default 0 for every
   * layoutId and the tag checks below are never reached.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive id from the table would require a tag. With the empty table this branch is
    // skipped, and null tells the caller that this mapper does not handle the layout.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below: a null or empty array returns null before any lookup is
    // made.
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
    if (tag == null) {
      return 0;
    }
    // Both a null tag and a tag that is absent from the empty InnerLayoutIdLookup map yield 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for a missing key, so any id outside 0 to 10 returns null. For
    // example, 5 returns "model".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 13 matches the thirteen mappers added below, and the list keeps them in the
    // order they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.galbeto.apps.belvatix.res.DataBinderMapperImpl());
    result.add(new com.quavimex.arch.core.DataBinderMapperImpl());
    result.add(new com.belvatix.module.account.DataBinderMapperImpl());
    result.add(new com.belvatix.module.feed.DataBinderMapperImpl());
    result.add(new com.belvatix.module.login.DataBinderMapperImpl());
    result.add(new com.belvatix.module.main.DataBinderMapperImpl());
    result.add(new com.belvatix.module.match.DataBinderMapperImpl());
    result.add(new com.belvatix.module.message.DataBinderMapperImpl());
    result.add(new com.belvatix.module.vip.DataBinderMapperImpl());
    result.add(new com.belvatix.moudle.web.DataBinderMapperImpl());
    result.add(new net.mikaelzero.mojito.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested so that the table is built only when convertBrIdToString first touches this class. Its
   * keys and names mirror the constants in BR one for one.
   */
  private static class InnerBrLookup {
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
   * An empty map, so getLayoutId finds nothing for any tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
