/*
 * Binds the common_date_picker layout: a LinearLayout root holding NumberPicker views for day,
 * month and year. inflate creates a standalone root, attaches it to parent only on request, and
 * binds it. bind looks up the three pickers by id and also exposes the root under the name
 * pickers.
 */
package com.quavimex.arch.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavimex.arch.core.R;
import com.quavimex.arch.core.common.ui.datepicker.view.NumberPicker;

public final class CommonDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker day;

  @NonNull
  public final NumberPicker month;

  @NonNull
  public final LinearLayout pickers;

  @NonNull
  public final NumberPicker year;

  private CommonDatePickerBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker day,
      @NonNull NumberPicker month, @NonNull LinearLayout pickers, @NonNull NumberPicker year) {
    this.rootView = rootView;
    this.day = day;
    this.month = month;
    this.pickers = pickers;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDatePickerBinding bind(@NonNull View rootView) {
    int id;
    // Pickers are fetched in the order day, month, year. A miss breaks out with id set to that
    // picker's id for the error message.
    missingId: {
      id = R.id.day;
      NumberPicker day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.month;
      NumberPicker month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      // pickers is the root view itself cast to LinearLayout, so it needs no lookup and no null
      // check; pickers and getRoot return the same object.
      LinearLayout pickers = (LinearLayout) rootView;

      id = R.id.year;
      NumberPicker year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, the earlier cast has already thrown ClassCastException.
      return new CommonDatePickerBinding((LinearLayout) rootView, day, month, pickers, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
