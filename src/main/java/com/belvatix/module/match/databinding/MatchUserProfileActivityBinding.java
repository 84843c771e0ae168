/*
 * Declares the binding type for match_user_profile_activity: the seven views as final fields and
 * three bindable inputs, a proxy event, a profile listener and a view model. Their getters read
 * the protected fields, while the setters are abstract and are implemented by
 * MatchUserProfileActivityBindingImpl, which also records dirty flags and rebinds. The static
 * inflate and bind methods go through ViewDataBinding with the default binding component, and
 * DataBindingUtil maps the layout id to the concrete class.
 */
package com.belvatix.module.match.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.belvatix.api.view.card.CardProfileView;
import com.belvatix.api.view.card.ProfilePlaceholderView;
import com.belvatix.api.view.card.ProfileViewListener;
import com.belvatix.module.match.R;
import com.belvatix.module.match.ui.UserProfileActivity;
import com.belvatix.module.match.viewmodel.UserProfileViewModel;

/**
 * 用户信息详情页面
 */
public abstract class MatchUserProfileActivityBinding extends ViewDataBinding {
  @NonNull
  public final CardProfileView cardProfile;

  @NonNull
  public final QMUIRadiusImageView2 matchUserBackBtn;

  @NonNull
  public final ProfilePlaceholderView placeholderView;

  @NonNull
  public final View profileActionBgView;

  @NonNull
  public final QMUIAlphaImageButton profileFollowBtn;

  @NonNull
  public final QMUIAlphaImageButton profileMessageBtn;

  @NonNull
  public final QMUIAlphaImageButton profileUnfollowBtn;

  /**
   * These fields are protected so the implementing class can write them in its setters and read
   * them while binding or handling clicks.
   */
  @Bindable
  protected UserProfileActivity.ProxyEvent mProxyEvent;

  @Bindable
  protected ProfileViewListener mListener;

  @Bindable
  protected UserProfileViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the implementation
   * passes 4, one per LiveData it watches.
   */
  protected MatchUserProfileActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardProfileView cardProfile, QMUIRadiusImageView2 matchUserBackBtn,
      ProfilePlaceholderView placeholderView, View profileActionBgView,
      QMUIAlphaImageButton profileFollowBtn, QMUIAlphaImageButton profileMessageBtn,
      QMUIAlphaImageButton profileUnfollowBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardProfile = cardProfile;
    this.matchUserBackBtn = matchUserBackBtn;
    this.placeholderView = placeholderView;
    this.profileActionBgView = profileActionBgView;
    this.profileFollowBtn = profileFollowBtn;
    this.profileMessageBtn = profileMessageBtn;
    this.profileUnfollowBtn = profileUnfollowBtn;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind, so the stored value
   * reaches the views only on the next bind pass.
   */
  public abstract void setProxyEvent(@Nullable UserProfileActivity.ProxyEvent proxyEvent);

  @Nullable
  public UserProfileActivity.ProxyEvent getProxyEvent() {
    return mProxyEvent;
  }

  public abstract void setListener(@Nullable ProfileViewListener listener);

  @Nullable
  public ProfileViewListener getListener() {
    return mListener;
  }

  public abstract void setViewModel(@Nullable UserProfileViewModel viewModel);

  @Nullable
  public UserProfileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MatchUserProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the process-wide default component set through DataBindingUtil, which may be null if
    // none was set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchUserProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding instance created for it.
    // Attaching follows attachToParent.
    return ViewDataBinding.<MatchUserProfileActivityBinding>inflateInternal(inflater, R.layout.match_user_profile_activity, parent, attachToParent, component);
  }

  @NonNull
  public static MatchUserProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchUserProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the root to a container
    // itself.
    return ViewDataBinding.<MatchUserProfileActivityBinding>inflateInternal(inflater, R.layout.match_user_profile_activity, null, false, component);
  }

  @NonNull
  public static MatchUserProfileActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MatchUserProfileActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view tree. The cast assumes the view came from this layout.
    return (MatchUserProfileActivityBinding)bind(component, view, R.layout.match_user_profile_activity);
  }
}
