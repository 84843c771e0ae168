/*
 * View binding for the list screen layout picker_list_activity, giving typed access to its top bar
 * and the RecyclerView of media. inflate produces the view tree and bind checks that both children
 * exist before building the object. A missing child stops construction with an exception naming
 * it, so callers never receive a binding with a null field.
 */
package com.quavimex.mediapicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavimex.mediapicker.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public final class PickerListActivityBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final QMUITopBarLayout commonTopBar;

  @NonNull
  public final RecyclerView pickerMediaListRv;

  private PickerListActivityBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull QMUITopBarLayout commonTopBar, @NonNull RecyclerView pickerMediaListRv) {
    this.rootView = rootView;
    this.commonTopBar = commonTopBar;
    this.pickerMediaListRv = pickerMediaListRv;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root is what comes back; with attachToParent true, a null
    // parent fails on the addView below.
    View root = inflater.inflate(R.layout.picker_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerListActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block replaces nested ifs: any null lookup breaks out to the error path with id
    // still set to the id that failed.
    missingId: {
      id = R.id.common_top_bar;
      QMUITopBarLayout commonTopBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTopBar == null) {
        break missingId;
      }

      id = R.id.picker_media_list_rv;
      RecyclerView pickerMediaListRv = ViewBindings.findChildViewById(rootView, id);
      if (pickerMediaListRv == null) {
        break missingId;
      }

      // The root is cast to QMUIWindowInsetLayout2, so the layout must declare that type at its
      // top, or a ClassCastException follows.
      return new PickerListActivityBinding((QMUIWindowInsetLayout2) rootView, commonTopBar,
          pickerMediaListRv);
    }
    // The resource name makes the message readable, such as one naming picker_media_list_rv when
    // the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
