/*
 * Abstract binding for one row of the profile action list, holding the avatar, follow and unfollow
 * buttons, red dot image and two text views, together with two variables: the row's
 * UserProfileModel and a Boolean isOwner. Both setters are left to the subclass, which decides how
 * the variables reach the views; this class keeps the views passed to its constructor and returns
 * the last set values from its getters. The static inflate and bind overloads all target the
 * match_profile_action_list_item layout, using DataBindingUtil.getDefaultComponent() where no
 * component is passed.
 */
package com.belvatix.module.match.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavimex.arch.core.data.account.model.UserProfileModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.belvatix.module.match.R;

public abstract class MatchProfileActionListItemBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRadiusImageView2 friendAvatarImage;

  @NonNull
  public final QMUIButton friendFollowBtn;

  @NonNull
  public final QMUIRadiusImageView friendRedDotImage;

  @NonNull
  public final QMUIAlphaImageButton friendUnfollowBtn;

  @NonNull
  public final TextView friendUserInfoText;

  @NonNull
  public final TextView friendUserNameText;

  /**
   * Last model passed to setModel, or null when none has been set.
   */
  @Bindable
  protected UserProfileModel mModel;

  /**
   * A boxed Boolean, so it can be true, false or null; unboxing the result of getIsOwner while it
   * is null throws a NullPointerException.
   */
  @Bindable
  protected Boolean mIsOwner;

  /**
   * The six views arrive already resolved from the inflated layout, in the same order as the
   * fields.
   */
  protected MatchProfileActionListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, QMUIRadiusImageView2 friendAvatarImage, QMUIButton friendFollowBtn,
      QMUIRadiusImageView friendRedDotImage, QMUIAlphaImageButton friendUnfollowBtn,
      TextView friendUserInfoText, TextView friendUserNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friendAvatarImage = friendAvatarImage;
    this.friendFollowBtn = friendFollowBtn;
    this.friendRedDotImage = friendRedDotImage;
    this.friendUnfollowBtn = friendUnfollowBtn;
    this.friendUserInfoText = friendUserInfoText;
    this.friendUserNameText = friendUserNameText;
  }

  /**
   * The subclass stores the model and accepts null.
   */
  public abstract void setModel(@Nullable UserProfileModel model);

  @Nullable
  public UserProfileModel getModel() {
    return mModel;
  }

  /**
   * Null is accepted and stays distinct from false in the stored value.
   */
  public abstract void setIsOwner(@Nullable Boolean isOwner);

  @Nullable
  public Boolean getIsOwner() {
    return mIsOwner;
  }

  @NonNull
  public static MatchProfileActionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, a non-null root is needed to attach the row to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchProfileActionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MatchProfileActionListItemBinding>inflateInternal(inflater, R.layout.match_profile_action_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static MatchProfileActionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchProfileActionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row is not attached and gets no parent layout params.
    return ViewDataBinding.<MatchProfileActionListItemBinding>inflateInternal(inflater, R.layout.match_profile_action_list_item, null, false, component);
  }

  @NonNull
  public static MatchProfileActionListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchProfileActionListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from the same item layout, so the cast to this type holds.
    return (MatchProfileActionListItemBinding)bind(component, view, R.layout.match_profile_action_list_item);
  }
}
