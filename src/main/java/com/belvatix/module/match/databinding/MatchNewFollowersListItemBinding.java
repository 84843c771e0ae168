/*
 * Holds the views of the match_new_followers_list_item layout and the UserProfileModel variable
 * for one follower row, and offers static factories that inflate or bind that layout through the
 * androidx data binding library. The abstract type only stores the four views passed to its
 * constructor and the model last set; the subclass supplies setModel and the logic that pushes the
 * model into the views. Each inflate and bind overload without a component passes
 * DataBindingUtil.getDefaultComponent() to the overload that takes one, and that overload calls
 * inflateInternal or bind with the fixed layout id.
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
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.belvatix.module.match.R;

public abstract class MatchNewFollowersListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView followUsernameText;

  @NonNull
  public final QMUIFrameLayout followerAvatarContainer;

  @NonNull
  public final QMUIRadiusImageView2 followerAvatarImage;

  @NonNull
  public final QMUIRoundButton followerFollowBtn;

  /**
   * Assigned only by the subclass's setModel and returned unchanged by getModel, so it stays null
   * until a model is set.
   */
  @Bindable
  protected UserProfileModel mModel;

  /**
   * _localFieldCount is the number of observable slots the subclass reserves; the row's subclass
   * passes 0 because it watches no observable fields.
   */
  protected MatchNewFollowersListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView followUsernameText, QMUIFrameLayout followerAvatarContainer,
      QMUIRadiusImageView2 followerAvatarImage, QMUIRoundButton followerFollowBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followUsernameText = followUsernameText;
    this.followerAvatarContainer = followerAvatarContainer;
    this.followerAvatarImage = followerAvatarImage;
    this.followerFollowBtn = followerFollowBtn;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind; null is accepted and
   * leads to a null username, a null avatar uri and placeholder 0 being bound.
   */
  public abstract void setModel(@Nullable UserProfileModel model);

  @Nullable
  public UserProfileModel getModel() {
    return mModel;
  }

  @NonNull
  public static MatchNewFollowersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through unchanged, so when it is true a non-null root is needed to
    // attach the row to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchNewFollowersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this fixed layout id and returns the binding created for it, typed
    // as this class.
    return ViewDataBinding.<MatchNewFollowersListItemBinding>inflateInternal(inflater, R.layout.match_new_followers_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static MatchNewFollowersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchNewFollowersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the row is inflated without parent layout params and is
    // not attached.
    return ViewDataBinding.<MatchNewFollowersListItemBinding>inflateInternal(inflater, R.layout.match_new_followers_list_item, null, false, component);
  }

  @NonNull
  public static MatchNewFollowersListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchNewFollowersListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated, which must come from the same row layout for the
    // cast to this type to hold.
    return (MatchNewFollowersListItemBinding)bind(component, view, R.layout.match_new_followers_list_item);
  }
}
