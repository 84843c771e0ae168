/*
 * Declares the data binding for the account profile screen, built from the
 * account_profile_fragment layout. It exposes the screen's views as final fields, including the
 * avatar views, several QMUIAlphaButton actions, the count and title text pairs for feed,
 * followers and following, and the nested scroll container. It also carries two bindable
 * variables, an AccountProfileViewModel and an AccountProfileFragment.ProxyEvent. A generated
 * subclass implements the two setters and fills the fields through the protected constructor.
 * Instances come from the static inflate and bind overloads, which pass the layout id to
 * ViewDataBinding.
 */
package com.belvatix.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedScrollLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.belvatix.module.account.R;
import com.belvatix.module.account.ui.fragment.AccountProfileFragment;
import com.belvatix.module.account.viewmodel.AccountProfileViewModel;

public abstract class AccountProfileFragmentBinding extends ViewDataBinding {
  @NonNull
  public final QMUIFrameLayout accountAvatarContainer;

  @NonNull
  public final QMUIRadiusImageView2 accountAvatarIv;

  @NonNull
  public final QMUIAlphaButton accountFaqBtn;

  @NonNull
  public final QMUIAlphaButton accountFilterBtn;

  @NonNull
  public final QMUISpanTouchFixTextView accountProfileEditBtn;

  @NonNull
  public final LinearLayout accountProfileFeedContainer;

  /**
   * Feed, followers and following each have a count text and a title text, stored as separate
   * fields.
   */
  @NonNull
  public final TextView accountProfileFeedCountText;

  @NonNull
  public final TextView accountProfileFeedTitleText;

  @NonNull
  public final TextView accountProfileFollowersCountText;

  @NonNull
  public final TextView accountProfileFollowersTitleText;

  /**
   * Declared as a plain View, so callers get only the View API unless they cast.
   */
  @NonNull
  public final View accountProfileFollowersView;

  @NonNull
  public final LinearLayout accountProfileFollowingContainer;

  @NonNull
  public final TextView accountProfileFollowingCountText;

  @NonNull
  public final TextView accountProfileFollowingTitleText;

  @NonNull
  public final TextView accountProfileInfoText;

  @NonNull
  public final TextView accountProfileNameText;

  @NonNull
  public final QMUIRoundButton accountProfileNewFollowersText;

  /**
   * Typed as QMUIContinuousNestedScrollLayout, so callers can use that layout's own methods
   * without a cast.
   */
  @NonNull
  public final QMUIContinuousNestedScrollLayout accountProfileScrollContainer;

  @NonNull
  public final QMUIAlphaButton accountProfileVipBtn;

  @NonNull
  public final QMUIAlphaButton accountSettingsBtn;

  /**
   * The last value passed to setViewModel, or null before any call.
   */
  @Bindable
  protected AccountProfileViewModel mViewModel;

  /**
   * The last value passed to setProxyEvent, or null before any call. It is read back through
   * getProxyEvent.
   */
  @Bindable
  protected AccountProfileFragment.ProxyEvent mProxyEvent;

  /**
   * The view parameters are assigned to the fields one for one, in the order given. A subclass
   * that swapped two views of the same type would still compile but bind the wrong widget.
   */
  protected AccountProfileFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, QMUIFrameLayout accountAvatarContainer,
      QMUIRadiusImageView2 accountAvatarIv, QMUIAlphaButton accountFaqBtn,
      QMUIAlphaButton accountFilterBtn, QMUISpanTouchFixTextView accountProfileEditBtn,
      LinearLayout accountProfileFeedContainer, TextView accountProfileFeedCountText,
      TextView accountProfileFeedTitleText, TextView accountProfileFollowersCountText,
      TextView accountProfileFollowersTitleText, View accountProfileFollowersView,
      LinearLayout accountProfileFollowingContainer,
      TextView accountProfileFollowingCountText, TextView accountProfileFollowingTitleText,
      TextView accountProfileInfoText, TextView accountProfileNameText,
      QMUIRoundButton accountProfileNewFollowersText,
      QMUIContinuousNestedScrollLayout accountProfileScrollContainer,
      QMUIAlphaButton accountProfileVipBtn, QMUIAlphaButton accountSettingsBtn) {
    // The base class keeps the binding component, the root view and the number of observable local
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountAvatarContainer = accountAvatarContainer;
    this.accountAvatarIv = accountAvatarIv;
    this.accountFaqBtn = accountFaqBtn;
    this.accountFilterBtn = accountFilterBtn;
    this.accountProfileEditBtn = accountProfileEditBtn;
    this.accountProfileFeedContainer = accountProfileFeedContainer;
    this.accountProfileFeedCountText = accountProfileFeedCountText;
    this.accountProfileFeedTitleText = accountProfileFeedTitleText;
    this.accountProfileFollowersCountText = accountProfileFollowersCountText;
    this.accountProfileFollowersTitleText = accountProfileFollowersTitleText;
    this.accountProfileFollowersView = accountProfileFollowersView;
    this.accountProfileFollowingContainer = accountProfileFollowingContainer;
    this.accountProfileFollowingCountText = accountProfileFollowingCountText;
    this.accountProfileFollowingTitleText = accountProfileFollowingTitleText;
    this.accountProfileInfoText = accountProfileInfoText;
    this.accountProfileNameText = accountProfileNameText;
    this.accountProfileNewFollowersText = accountProfileNewFollowersText;
    this.accountProfileScrollContainer = accountProfileScrollContainer;
    this.accountProfileVipBtn = accountProfileVipBtn;
    this.accountSettingsBtn = accountSettingsBtn;
  }

  /**
   * Implemented by the generated subclass. getViewModel below only reads back mViewModel.
   */
  public abstract void setViewModel(@Nullable AccountProfileViewModel viewModel);

  @Nullable
  public AccountProfileViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implemented by the generated subclass. getProxyEvent below only reads back mProxyEvent.
   */
  public abstract void setProxyEvent(@Nullable AccountProfileFragment.ProxyEvent proxyEvent);

  @Nullable
  public AccountProfileFragment.ProxyEvent getProxyEvent() {
    return mProxyEvent;
  }

  @NonNull
  public static AccountProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component. attachToRoot decides whether the inflated
    // tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates account_profile_fragment into root and returns the binding for that
    // layout, typed as this class.
    return ViewDataBinding.<AccountProfileFragmentBinding>inflateInternal(inflater, R.layout.account_profile_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AccountProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default component as above, but inflation has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so no parent layout params are applied and the view is not
    // attached.
    return ViewDataBinding.<AccountProfileFragmentBinding>inflateInternal(inflater, R.layout.account_profile_fragment, null, false, component);
  }

  /**
   * Use this on a view that was already inflated from account_profile_fragment.
   */
  public static AccountProfileFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountProfileFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the binding found for this layout is an
    // AccountProfileFragmentBinding.
    return (AccountProfileFragmentBinding)bind(component, view, R.layout.account_profile_fragment);
  }
}
