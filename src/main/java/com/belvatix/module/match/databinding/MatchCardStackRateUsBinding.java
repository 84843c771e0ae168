/*
 * Binds the rate-us card layout, a LinearLayout holding a rate button and a skip button, by
 * inflating it and finding both children by id. bind fails at once with the name of the first
 * missing view rather than returning a partial binding.
 */
package com.belvatix.module.match.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.belvatix.module.match.R;

public final class MatchCardStackRateUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIButton cardRateUsBtn;

  @NonNull
  public final QMUIAlphaTextView cardRateUsSkipBtn;

  private MatchCardStackRateUsBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIButton cardRateUsBtn, @NonNull QMUIAlphaTextView cardRateUsSkipBtn) {
    this.rootView = rootView;
    this.cardRateUsBtn = cardRateUsBtn;
    this.cardRateUsSkipBtn = cardRateUsSkipBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchCardStackRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchCardStackRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and added afterwards, so the returned root is the
    // inflated layout itself. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.match_card_stack_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchCardStackRateUsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the missing view's id, so
    // the exception below names that exact view.
    missingId: {
      id = R.id.card_rate_us_btn;
      QMUIButton cardRateUsBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardRateUsBtn == null) {
        break missingId;
      }

      id = R.id.card_rate_us_skip_btn;
      QMUIAlphaTextView cardRateUsSkipBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardRateUsSkipBtn == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new MatchCardStackRateUsBinding((LinearLayout) rootView, cardRateUsBtn,
          cardRateUsSkipBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
