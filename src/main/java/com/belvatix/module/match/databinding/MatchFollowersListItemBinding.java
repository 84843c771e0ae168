/*
 * Declares the view fields and the single bindable user model for one row of the followers list,
 * leaving the binding logic to a concrete subclass. The inflate and bind methods route through
 * ViewDataBinding with this row's layout id. A caller then supplies a UserProfileModel through
 * setModel, and getModel returns that same field.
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
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.belvatix.module.match.R;

public abstract class MatchFollowersListItemBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRadiusImageView2 followerAvatarContainer;

  @NonNull
  public final QMUIRadiusImageView followerDotView;

  @NonNull
  public final QMUIAlphaTextView followerFollowBtn;

  @NonNull
  public final QMUIButton followerRemoveBtn;

  @NonNull
  public final View followerSpace;

  @NonNull
  public final TextView followerUsernameText;

  /**
   * Holds the row's user and stays null until setModel is called, because nothing here sets it.
   */
  @Bindable
  protected UserProfileModel mModel;

  /**
   * Each view argument is stored in the matching final field. _localFieldCount tells the base
   * class how many observed fields the subclass tracks.
   */
  protected MatchFollowersListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, QMUIRadiusImageView2 followerAvatarContainer,
      QMUIRadiusImageView followerDotView, QMUIAlphaTextView followerFollowBtn,
      QMUIButton followerRemoveBtn, View followerSpace, TextView followerUsernameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followerAvatarContainer = followerAvatarContainer;
    this.followerDotView = followerDotView;
    this.followerFollowBtn = followerFollowBtn;
    this.followerRemoveBtn = followerRemoveBtn;
    this.followerSpace = followerSpace;
    this.followerUsernameText = followerUsernameText;
  }

  public abstract void setModel(@Nullable UserProfileModel Model);

  @Nullable
  public UserProfileModel getModel() {
    // Returns the last model set, or null if none has been set.
    return mModel;
  }

  @NonNull
  public static MatchFollowersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless one was configured.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchFollowersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the row layout and binds it. When attachToRoot is true, the row is
    // added to root.
    return ViewDataBinding.<MatchFollowersListItemBinding>inflateInternal(inflater, R.layout.match_followers_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static MatchFollowersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchFollowersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false keep the row detached from any parent.
    return ViewDataBinding.<MatchFollowersListItemBinding>inflateInternal(inflater, R.layout.match_followers_list_item, null, false, component);
  }

  public static MatchFollowersListItemBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MatchFollowersListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind matches the view against the row layout id and returns the base type, so the
    // result is cast.
    return (MatchFollowersListItemBinding)bind(component, view, R.layout.match_followers_list_item);
  }
}
