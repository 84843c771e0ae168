/*
 * Binds the common_bottombar_birthday layout, a ConstraintLayout holding three WheelView columns
 * for day, month and year. inflate creates a standalone root, adds it to parent only when
 * attachToParent is set, and passes it to bind. bind fetches the wheels so callers can drive them
 * directly.
 */
package com.quavimex.arch.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavimex.arch.core.R;
import com.quavimex.arch.core.common.ui.wheelview.lib.WheelView;

public final class CommonBottombarBirthdayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WheelView wheelTimeDay;

  @NonNull
  public final WheelView wheelTimeMonth;

  @NonNull
  public final WheelView wheelTimeYear;

  private CommonBottombarBirthdayBinding(@NonNull ConstraintLayout rootView,
      @NonNull WheelView wheelTimeDay, @NonNull WheelView wheelTimeMonth,
      @NonNull WheelView wheelTimeYear) {
    this.rootView = rootView;
    this.wheelTimeDay = wheelTimeDay;
    this.wheelTimeMonth = wheelTimeMonth;
    this.wheelTimeYear = wheelTimeYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBottombarBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBottombarBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_bottombar_birthday, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBottombarBirthdayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run day, then month, then year. The first miss breaks out with id naming that wheel,
    // so if both month and year were absent, only month would be reported.
    missingId: {
      id = R.id.wheel_time_day;
      WheelView wheelTimeDay = ViewBindings.findChildViewById(rootView, id);
      if (wheelTimeDay == null) {
        break missingId;
      }

      id = R.id.wheel_time_month;
      WheelView wheelTimeMonth = ViewBindings.findChildViewById(rootView, id);
      if (wheelTimeMonth == null) {
        break missingId;
      }

      id = R.id.wheel_time_year;
      WheelView wheelTimeYear = ViewBindings.findChildViewById(rootView, id);
      if (wheelTimeYear == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new CommonBottombarBirthdayBinding((ConstraintLayout) rootView, wheelTimeDay,
          wheelTimeMonth, wheelTimeYear);
    }
    // getResourceName turns the int id into a readable name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
