/*
 * Gives typed access to the views of main_check_location_settings_activity. inflate always goes
 * through bind, which looks up the three views by id and fails with the name of the first missing
 * one. A binding that gets built therefore has no null view.
 */
package com.belvatix.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.belvatix.module.main.R;

/**
 * Holds the views of main_check_location_settings_activity: a title, a description and the action
 * button. All three ids are required.
 */
public final class MainCheckLocationSettingsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIButton locationActionBtn;

  @NonNull
  public final TextView locationSettingsDescText;

  @NonNull
  public final TextView locationTitleText;

  /**
   * Private, so instances come only from bind, after every view was found.
   */
  private MainCheckLocationSettingsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIButton locationActionBtn, @NonNull TextView locationSettingsDescText,
      @NonNull TextView locationTitleText) {
    this.rootView = rootView;
    this.locationActionBtn = locationActionBtn;
    this.locationSettingsDescText = locationSettingsDescText;
    this.locationTitleText = locationTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainCheckLocationSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent there is no attaching and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainCheckLocationSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind works on the layout root itself. When attachToParent
    // is true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.main_check_location_settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainCheckLocationSettingsActivityBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being searched when the block is left, so the message below names the
    // missing view. Lookups run in the order button, description, title.
    missingId: {
      id = R.id.location_action_btn;
      QMUIButton locationActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (locationActionBtn == null) {
        break missingId;
      }

      id = R.id.location_settings_desc_text;
      TextView locationSettingsDescText = ViewBindings.findChildViewById(rootView, id);
      if (locationSettingsDescText == null) {
        break missingId;
      }

      id = R.id.location_title_text;
      TextView locationTitleText = ViewBindings.findChildViewById(rootView, id);
      if (locationTitleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new MainCheckLocationSettingsActivityBinding((LinearLayout) rootView,
          locationActionBtn, locationSettingsDescText, locationTitleText);
    }
    // Reached only through break missingId.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
