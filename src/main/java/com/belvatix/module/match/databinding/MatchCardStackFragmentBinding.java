/*
 * Abstract data binding for match_card_stack_fragment that exposes nine views around a
 * CardStackView: its ConstraintLayout container, a placeholder, a Group, a background view and
 * four QMUIAlphaImageButtons for back, follow, unfollow and message. It carries two bindable
 * variables, a CardUserProfileAdapter and a CardStackViewModel; their getters read the protected
 * fields, while the setters are left abstract. The non-deprecated inflate and bind overloads add
 * DataBindingUtil.getDefaultComponent() and delegate to deprecated ones, which inflate or bind
 * through R.layout.match_card_stack_fragment.
 */
package com.belvatix.module.match.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.belvatix.api.view.card.ProfilePlaceholderView;
import com.belvatix.module.match.R;
import com.belvatix.module.match.ui.adapter.CardUserProfileAdapter;
import com.belvatix.module.match.ui.view.CardStackView;
import com.belvatix.module.match.viewmodel.CardStackViewModel;

public abstract class MatchCardStackFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View profileActionBgView;

  @NonNull
  public final QMUIAlphaImageButton profileBackBtn;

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
  public final ProfilePlaceholderView profilePlaceholderView;

  @NonNull
  public final QMUIAlphaImageButton profileUnfollowBtn;

  /**
   * Nothing in this class assigns mAdapter, so getAdapter returns null until a subclass stores a
   * value here.
   */
  @Bindable
  protected CardUserProfileAdapter mAdapter;

  /**
   * Likewise assigned nowhere in this class; getViewModel returns null until it is.
   */
  @Bindable
  protected CardStackViewModel mViewModel;

  /**
   * Each view argument is stored in the public field of the same name, and _localFieldCount goes
   * to ViewDataBinding.
   */
  protected MatchCardStackFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View profileActionBgView, QMUIAlphaImageButton profileBackBtn,
      CardStackView profileCardStack, ConstraintLayout profileCardStackContainer,
      QMUIAlphaImageButton profileFollowBtn, Group profileGroup,
      QMUIAlphaImageButton profileMessageBtn, ProfilePlaceholderView profilePlaceholderView,
      QMUIAlphaImageButton profileUnfollowBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileActionBgView = profileActionBgView;
    this.profileBackBtn = profileBackBtn;
    this.profileCardStack = profileCardStack;
    this.profileCardStackContainer = profileCardStackContainer;
    this.profileFollowBtn = profileFollowBtn;
    this.profileGroup = profileGroup;
    this.profileMessageBtn = profileMessageBtn;
    this.profilePlaceholderView = profilePlaceholderView;
    this.profileUnfollowBtn = profileUnfollowBtn;
  }

  public abstract void setAdapter(@Nullable CardUserProfileAdapter adapter);

  @Nullable
  public CardUserProfileAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable CardStackViewModel viewModel);

  @Nullable
  public CardStackViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MatchCardStackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchCardStackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only fixes the return type; the object itself is built by the mapper for
    // this layout id.
    return ViewDataBinding.<MatchCardStackFragmentBinding>inflateInternal(inflater, R.layout.match_card_stack_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MatchCardStackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchCardStackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching; the caller places the view.
    return ViewDataBinding.<MatchCardStackFragmentBinding>inflateInternal(inflater, R.layout.match_card_stack_fragment, null, false, component);
  }

  @NonNull
  public static MatchCardStackFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchCardStackFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The mapper checks the view's tag: any tag other than "layout/match_card_stack_fragment_0"
    // throws IllegalArgumentException, and a missing tag throws RuntimeException.
    return (MatchCardStackFragmentBinding)bind(component, view, R.layout.match_card_stack_fragment);
  }
}
