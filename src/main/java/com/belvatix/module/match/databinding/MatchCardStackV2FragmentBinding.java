/*
 * Declares the view fields and bindable variables for the second card-stack fragment layout and
 * leaves change tracking and the actual binding to a concrete subclass. The static inflate and
 * bind methods resolve this layout's id and hand off to the ViewDataBinding base, which builds the
 * subclass and passes every found view into this constructor. Callers then supply an adapter and a
 * view model through the abstract setters and can read them back through the plain getters.
 */
package com.belvatix.module.match.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.belvatix.api.view.card.SearchPlaceholderView;
import com.belvatix.module.match.R;
import com.belvatix.module.match.ui.adapter.CardUserProfileAdapter;
import com.belvatix.module.match.ui.view.CardStackView;
import com.belvatix.module.match.viewmodel.CardStackViewModel;

public abstract class MatchCardStackV2FragmentBinding extends ViewDataBinding {
  @NonNull
  public final QMUIAlphaImageButton profileBackBtn;

  @NonNull
  public final ImageView profileCardLogoImg;

  @NonNull
  public final QMUIAlphaImageButton profileCardMoreBtn;

  @NonNull
  public final CardStackView profileCardStack;

  @NonNull
  public final ConstraintLayout profileCardStackContainer;

  @NonNull
  public final QMUIAlphaImageButton profileFollowBtn;

  @NonNull
  public final Group profileGroup;

  @NonNull
  public final QMUIAlphaImageButton profileMessageBtn;

  @NonNull
  public final QMUIRadiusImageView profilePlaceholderAvatarView;

  @NonNull
  public final SearchPlaceholderView profilePlaceholderView;

  @NonNull
  public final QMUIAlphaImageButton profileUnfollowBtn;

  /**
   * Settable through setAdapter and through setVariable on the adapter id. The subclass only
   * stores it and requests no rebind.
   */
  @Bindable
  protected CardUserProfileAdapter mAdapter;

  /**
   * Supplies the LiveData that the layout's expressions read. It must be set through setViewModel
   * so that the subclass can mark it dirty and rebind.
   */
  @Bindable
  protected CardStackViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields, such as LiveData, the
   * subclass tracks by index.
   */
  protected MatchCardStackV2FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIAlphaImageButton profileBackBtn, ImageView profileCardLogoImg,
      QMUIAlphaImageButton profileCardMoreBtn, CardStackView profileCardStack,
      ConstraintLayout profileCardStackContainer, QMUIAlphaImageButton profileFollowBtn,
      Group profileGroup, QMUIAlphaImageButton profileMessageBtn,
      QMUIRadiusImageView profilePlaceholderAvatarView, SearchPlaceholderView profilePlaceholderView,
      QMUIAlphaImageButton profileUnfollowBtn) {
    // The base constructor runs first, as Java requires, and then each final view field is
    // assigned once.
    super(_bindingComponent, _root, _localFieldCount);
    this.profileBackBtn = profileBackBtn;
    this.profileCardLogoImg = profileCardLogoImg;
    this.profileCardMoreBtn = profileCardMoreBtn;
    this.profileCardStack = profileCardStack;
    this.profileCardStackContainer = profileCardStackContainer;
    this.profileFollowBtn = profileFollowBtn;
    this.profileGroup = profileGroup;
    this.profileMessageBtn = profileMessageBtn;
    this.profilePlaceholderAvatarView = profilePlaceholderAvatarView;
    this.profilePlaceholderView = profilePlaceholderView;
    this.profileUnfollowBtn = profileUnfollowBtn;
  }

  public abstract void setAdapter(@Nullable CardUserProfileAdapter Adapter);

  @Nullable
  public CardUserProfileAdapter getAdapter() {
    // Returns the last value set, or null before any call.
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable CardStackViewModel ViewModel);

  @Nullable
  public CardStackViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MatchCardStackV2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null unless one has been configured.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchCardStackV2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and binds it. When attachToRoot is true, the new view
    // is added to root.
    return ViewDataBinding.<MatchCardStackV2FragmentBinding>inflateInternal(inflater, R.layout.match_card_stack_v2_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MatchCardStackV2FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchCardStackV2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false keeps the inflated view detached, so the caller must add
    // binding.getRoot() to a container.
    return ViewDataBinding.<MatchCardStackV2FragmentBinding>inflateInternal(inflater, R.layout.match_card_stack_v2_fragment, null, false, component);
  }

  public static MatchCardStackV2FragmentBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MatchCardStackV2FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind checks the view against this layout id and returns the base type, which is why
    // the result is cast.
    return (MatchCardStackV2FragmentBinding)bind(component, view, R.layout.match_card_stack_v2_fragment);
  }
}
