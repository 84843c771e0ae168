/*
 * Inflates or wraps the web_activity layout and gives its views as typed fields. Both inflate
 * methods end in bind, which finds the top bar, web container, progress bar and refresh layout by
 * id in that order. The first lookup that fails stops the search, and that id is reported by its
 * resource name.
 */
package com.belvatix.moudle.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.webview.QMUIWebViewContainer;
import com.belvatix.moudle.web.R;

/**
 * Holds the views of web_activity. The root must be a LinearLayout, and
 * all four child ids are required.
 */
public final class WebActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUITopBarLayout commonTopBar;

  @NonNull
  public final QMUIWebViewContainer webContainer;

  @NonNull
  public final ProgressBar webProgressBar;

  @NonNull
  public final SwipeRefreshLayout webRefreshLayout;

  private WebActivityBinding(@NonNull LinearLayout rootView,
      @NonNull QMUITopBarLayout commonTopBar, @NonNull QMUIWebViewContainer webContainer,
      @NonNull ProgressBar webProgressBar, @NonNull SwipeRefreshLayout webRefreshLayout) {
    this.rootView = rootView;
    this.commonTopBar = commonTopBar;
    this.webContainer = webContainer;
    this.webProgressBar = webProgressBar;
    this.webRefreshLayout = webRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied against a parent, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, so
    // bind gets the right view; it is then added by hand. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.web_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup skip the constructor and jump to the error path,
    // with id still holding the one not found.
    missingId: {
      id = R.id.common_top_bar;
      QMUITopBarLayout commonTopBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTopBar == null) {
        break missingId;
      }

      id = R.id.web_container;
      QMUIWebViewContainer webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      id = R.id.web_progress_bar;
      ProgressBar webProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webProgressBar == null) {
        break missingId;
      }

      id = R.id.web_refresh_layout;
      SwipeRefreshLayout webRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (webRefreshLayout == null) {
        break missingId;
      }

      return new WebActivityBinding((LinearLayout) rootView, commonTopBar,
          webContainer, webProgressBar, webRefreshLayout);
    }
    // getResourceName gives the full name in package:type/entry form, for example with
    // id/web_container, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
