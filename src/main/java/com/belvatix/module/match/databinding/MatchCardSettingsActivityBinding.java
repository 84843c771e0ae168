/*
 * Abstract data binding for match_card_settings_activity that declares no variables and exposes
 * six views: the age-range and distance labels with their range seek bars, a CupertinoSwitch and a
 * FlexboxLayout. Each non-deprecated inflate or bind overload passes
 * DataBindingUtil.getDefaultComponent() on to a deprecated one. That overload either inflates
 * R.layout.match_card_settings_activity through ViewDataBinding.inflateInternal or binds an
 * existing view through the registered mappers. The concrete instance comes from
 * DataBinderMapperImpl.
 */
package com.belvatix.module.match.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.quavimex.arch.core.common.ui.CupertinoSwitch;
import com.quavimex.arch.core.common.ui.seekbar.BottomIndicatorRangeSeekBar;
import com.belvatix.module.match.R;

public abstract class MatchCardSettingsActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView settingsAgeRangeText;

  @NonNull
  public final BottomIndicatorRangeSeekBar settingsAgeSeekbar;

  @NonNull
  public final BottomIndicatorRangeSeekBar settingsDistanceSeekbar;

  @NonNull
  public final TextView settingsDistanceText;

  @NonNull
  public final CupertinoSwitch settingsGlobalSwitch;

  @NonNull
  public final FlexboxLayout settingsShowMeLayout;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * MatchCardSettingsActivityBindingImpl passes 0.
   */
  protected MatchCardSettingsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView settingsAgeRangeText,
      BottomIndicatorRangeSeekBar settingsAgeSeekbar,
      BottomIndicatorRangeSeekBar settingsDistanceSeekbar, TextView settingsDistanceText,
      CupertinoSwitch settingsGlobalSwitch, FlexboxLayout settingsShowMeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsAgeRangeText = settingsAgeRangeText;
    this.settingsAgeSeekbar = settingsAgeSeekbar;
    this.settingsDistanceSeekbar = settingsDistanceSeekbar;
    this.settingsDistanceText = settingsDistanceText;
    this.settingsGlobalSwitch = settingsGlobalSwitch;
    this.settingsShowMeLayout = settingsShowMeLayout;
  }

  @NonNull
  public static MatchCardSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchCardSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only fixes the return type; the object itself is built by the mapper for
    // this layout id.
    return ViewDataBinding.<MatchCardSettingsActivityBinding>inflateInternal(inflater, R.layout.match_card_settings_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MatchCardSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchCardSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, for callers that add the view themselves.
    return ViewDataBinding.<MatchCardSettingsActivityBinding>inflateInternal(inflater, R.layout.match_card_settings_activity, null, false, component);
  }

  @NonNull
  public static MatchCardSettingsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchCardSettingsActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The mapper checks the view's tag: a tag other than "layout/match_card_settings_activity_0"
    // throws IllegalArgumentException, and a missing tag throws RuntimeException.
    return (MatchCardSettingsActivityBinding)bind(component, view, R.layout.match_card_settings_activity);
  }
}
