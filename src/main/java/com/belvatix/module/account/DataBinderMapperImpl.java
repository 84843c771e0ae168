/*
 * Turns a layout resource id and an inflated root view into the matching generated binding object
 * for the account module's seventeen layouts. A resource id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP into a small local id, and a switch on that id then checks the root
 * view's tag before constructing the binding class. getLayoutId runs the other way, from a tag
 * string back to a resource id, and convertBrIdToString turns a local property id into its name.
 * collectDependencies returns the mappers of other modules and libraries alongside this one.
 */
package com.belvatix.module.account;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvatix.module.account.databinding.AccountConnectActivityBindingImpl;
import com.belvatix.module.account.databinding.AccountDeleteActivityBindingImpl;
import com.belvatix.module.account.databinding.AccountDetailsViewItemBindingImpl;
import com.belvatix.module.account.databinding.AccountEditEmailActivityBindingImpl;
import com.belvatix.module.account.databinding.AccountFillAboutFragmentBindingImpl;
import com.belvatix.module.account.databinding.AccountFillActivityBindingImpl;
import com.belvatix.module.account.databinding.AccountFillEditPhotoFragmentBindingImpl;
import com.belvatix.module.account.databinding.AccountFillInputFragmentBindingImpl;
import com.belvatix.module.account.databinding.AccountFillSelectFragmentBindingImpl;
import com.belvatix.module.account.databinding.AccountFillSelectWheelFragmentBindingImpl;
import com.belvatix.module.account.databinding.AccountNotificationActivityBindingImpl;
import com.belvatix.module.account.databinding.AccountProfileFragmentBindingImpl;
import com.belvatix.module.account.databinding.AccountScanQrActivityBindingImpl;
import com.belvatix.module.account.databinding.AccountScanQrResultActivityBindingImpl;
import com.belvatix.module.account.databinding.AccountSelectGenderFragmentBindingImpl;
import com.belvatix.module.account.databinding.AccountSettingsActivityBindingImpl;
import com.belvatix.module.account.databinding.AccoutnEditActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method reads only static tables filled in class initializers, so an instance carries no
 * state of its own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 17 with none at 0, because the lookup table below answers 0 for any
   * layout it does not hold and getDataBinder treats 0 as not found.
   */
  private static final int LAYOUT_ACCOUNTCONNECTACTIVITY = 1;

  private static final int LAYOUT_ACCOUNTDELETEACTIVITY = 2;

  private static final int LAYOUT_ACCOUNTDETAILSVIEWITEM = 3;

  private static final int LAYOUT_ACCOUNTEDITEMAILACTIVITY = 4;

  private static final int LAYOUT_ACCOUNTFILLABOUTFRAGMENT = 5;

  private static final int LAYOUT_ACCOUNTFILLACTIVITY = 6;

  private static final int LAYOUT_ACCOUNTFILLEDITPHOTOFRAGMENT = 7;

  private static final int LAYOUT_ACCOUNTFILLINPUTFRAGMENT = 8;

  private static final int LAYOUT_ACCOUNTFILLSELECTFRAGMENT = 9;

  private static final int LAYOUT_ACCOUNTFILLSELECTWHEELFRAGMENT = 10;

  private static final int LAYOUT_ACCOUNTNOTIFICATIONACTIVITY = 11;

  private static final int LAYOUT_ACCOUNTPROFILEFRAGMENT = 12;

  private static final int LAYOUT_ACCOUNTSCANQRACTIVITY = 13;

  private static final int LAYOUT_ACCOUNTSCANQRRESULTACTIVITY = 14;

  private static final int LAYOUT_ACCOUNTSELECTGENDERFRAGMENT = 15;

  private static final int LAYOUT_ACCOUNTSETTINGSACTIVITY = 16;

  private static final int LAYOUT_ACCOUNTEDITACTIVITY = 17;

  /**
   * Keyed by R.layout resource id with a local id as value; SparseIntArray.get returns 0 for a
   * missing key, which is why no local id may be 0. The capacity of 17 equals the number of
   * entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Adding a layout needs an entry here, a new local id constant, a case in getDataBinder and a
    // tag entry in InnerLayoutIdLookup; without the entry here the layout resolves to no binding
    // at all.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_connect_activity, LAYOUT_ACCOUNTCONNECTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_delete_activity, LAYOUT_ACCOUNTDELETEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_details_view_item, LAYOUT_ACCOUNTDETAILSVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_edit_email_activity, LAYOUT_ACCOUNTEDITEMAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_fill_about_fragment, LAYOUT_ACCOUNTFILLABOUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_fill_activity, LAYOUT_ACCOUNTFILLACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_fill_edit_photo_fragment, LAYOUT_ACCOUNTFILLEDITPHOTOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_fill_input_fragment, LAYOUT_ACCOUNTFILLINPUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_fill_select_fragment, LAYOUT_ACCOUNTFILLSELECTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_fill_select_wheel_fragment, LAYOUT_ACCOUNTFILLSELECTWHEELFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_notification_activity, LAYOUT_ACCOUNTNOTIFICATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_profile_fragment, LAYOUT_ACCOUNTPROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_scan_qr_activity, LAYOUT_ACCOUNTSCANQRACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_scan_qr_result_activity, LAYOUT_ACCOUNTSCANQRRESULTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_select_gender_fragment, LAYOUT_ACCOUNTSELECTGENDERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_settings_activity, LAYOUT_ACCOUNTSETTINGSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.accoutn_edit_activity, LAYOUT_ACCOUNTEDITACTIVITY);
  }

  /**
   * Resolves a binding for a single root view. For example, R.layout.account_fill_activity gives
   * local id 6, the switch picks the account_fill_activity case, and if the view's tag equals
   * "layout/account_fill_activity_0" an AccountFillActivityBindingImpl is built on that view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not registered in the static block comes back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts touch the view; an unknown layout id skips straight to the null return
    // without reading the tag.
    if(localizedLayoutId > 0) {
      // The tag confirms that the inflated view is this layout's root; a missing tag is treated as
      // an error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case demands the exact tag string for its layout, ending in _0; a tag from any other
      // layout throws IllegalArgumentException carrying the received value.
      switch(localizedLayoutId) {
        case  LAYOUT_ACCOUNTCONNECTACTIVITY: {
          if("layout/account_connect_activity_0".equals(tag)) {
            return new AccountConnectActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_connect_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTDELETEACTIVITY: {
          if("layout/account_delete_activity_0".equals(tag)) {
            return new AccountDeleteActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_delete_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTDETAILSVIEWITEM: {
          if("layout/account_details_view_item_0".equals(tag)) {
            return new AccountDetailsViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_details_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTEDITEMAILACTIVITY: {
          if("layout/account_edit_email_activity_0".equals(tag)) {
            return new AccountEditEmailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_edit_email_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTFILLABOUTFRAGMENT: {
          if("layout/account_fill_about_fragment_0".equals(tag)) {
            return new AccountFillAboutFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_fill_about_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTFILLACTIVITY: {
          if("layout/account_fill_activity_0".equals(tag)) {
            return new AccountFillActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_fill_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTFILLEDITPHOTOFRAGMENT: {
          if("layout/account_fill_edit_photo_fragment_0".equals(tag)) {
            return new AccountFillEditPhotoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_fill_edit_photo_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTFILLINPUTFRAGMENT: {
          if("layout/account_fill_input_fragment_0".equals(tag)) {
            return new AccountFillInputFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_fill_input_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTFILLSELECTFRAGMENT: {
          if("layout/account_fill_select_fragment_0".equals(tag)) {
            return new AccountFillSelectFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_fill_select_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTFILLSELECTWHEELFRAGMENT: {
          if("layout/account_fill_select_wheel_fragment_0".equals(tag)) {
            return new AccountFillSelectWheelFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_fill_select_wheel_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTNOTIFICATIONACTIVITY: {
          if("layout/account_notification_activity_0".equals(tag)) {
            return new AccountNotificationActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_notification_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTPROFILEFRAGMENT: {
          if("layout/account_profile_fragment_0".equals(tag)) {
            return new AccountProfileFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_profile_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTSCANQRACTIVITY: {
          if("layout/account_scan_qr_activity_0".equals(tag)) {
            return new AccountScanQrActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_scan_qr_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTSCANQRRESULTACTIVITY: {
          if("layout/account_scan_qr_result_activity_0".equals(tag)) {
            return new AccountScanQrResultActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_scan_qr_result_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTSELECTGENDERFRAGMENT: {
          if("layout/account_select_gender_fragment_0".equals(tag)) {
            return new AccountSelectGenderFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_select_gender_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTSETTINGSACTIVITY: {
          if("layout/account_settings_activity_0".equals(tag)) {
            return new AccountSettingsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_settings_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTEDITACTIVITY: {
          // The tag, resource name and binding class here all use accoutn; they must stay
          // identical to the R.layout entry and the InnerLayoutIdLookup key.
          if("layout/accoutn_edit_activity_0".equals(tag)) {
            return new AccoutnEditActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for accoutn_edit_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from the lookup, since every one of the 17 known ids
    // either returns a binding or throws inside its case.
    return null;
  }

  /**
   * Multi-view variant: it returns null on every path, so none of these layouts is bound from an
   * array of root views here; the only other outcome is the exception for a known layout whose
   * first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before anything is looked up, which keeps views[0] below
    // within range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view method, with 0 meaning the layout is not registered
    // here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the switch in getDataBinder: maps a root-view tag such as
   * "layout/account_settings_activity_0" to R.layout.account_settings_activity, and answers 0 for
   * a null or unregistered tag, the same not-found value INTERNAL_LAYOUT_ID_LOOKUP uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map gives null for an unknown key, and returning that null directly as an int would
    // throw NullPointerException on unboxing, hence the check.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks the name up in InnerBrLookup; SparseArray.get yields null for any id outside 0 to 4, and
   * that null is returned as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call; the initial capacity of 8 matches the number of mappers added,
   * so a new dependency means one more add here.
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
   * A nested holder class, so this table is filled only when the class is first used, which is the
   * first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // These local ids are numbered apart from the BR constants: local 2 is model here while
      // BR.model is 5, and local 4 is viewModel while BR.viewModel is 10.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "model");
      sKeys.put(3, "proxyEvent");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * Filled on the first getLayoutId call; keys are the tag strings checked in getDataBinder and
   * values are resource ids, so each key must match its switch case's tag exactly or getLayoutId
   * and getDataBinder will disagree about the layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      sKeys.put("layout/account_connect_activity_0", R.layout.account_connect_activity);
      sKeys.put("layout/account_delete_activity_0", R.layout.account_delete_activity);
      sKeys.put("layout/account_details_view_item_0", R.layout.account_details_view_item);
      sKeys.put("layout/account_edit_email_activity_0", R.layout.account_edit_email_activity);
      sKeys.put("layout/account_fill_about_fragment_0", R.layout.account_fill_about_fragment);
      sKeys.put("layout/account_fill_activity_0", R.layout.account_fill_activity);
      sKeys.put("layout/account_fill_edit_photo_fragment_0", R.layout.account_fill_edit_photo_fragment);
      sKeys.put("layout/account_fill_input_fragment_0", R.layout.account_fill_input_fragment);
      sKeys.put("layout/account_fill_select_fragment_0", R.layout.account_fill_select_fragment);
      sKeys.put("layout/account_fill_select_wheel_fragment_0", R.layout.account_fill_select_wheel_fragment);
      sKeys.put("layout/account_notification_activity_0", R.layout.account_notification_activity);
      sKeys.put("layout/account_profile_fragment_0", R.layout.account_profile_fragment);
      sKeys.put("layout/account_scan_qr_activity_0", R.layout.account_scan_qr_activity);
      sKeys.put("layout/account_scan_qr_result_activity_0", R.layout.account_scan_qr_result_activity);
      sKeys.put("layout/account_select_gender_fragment_0", R.layout.account_select_gender_fragment);
      sKeys.put("layout/account_settings_activity_0", R.layout.account_settings_activity);
      sKeys.put("layout/accoutn_edit_activity_0", R.layout.accoutn_edit_activity);
    }
  }
}
