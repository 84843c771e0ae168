/*
 * Declares the data-binding type for one friend row: an avatar image, a red-dot image, an unfollow
 * button and two text views, plus one bindable UserProfileModel variable. setModel is abstract, so
 * the concrete subclass decides how a new model refreshes the row, while getModel returns the
 * stored field. All inflate and bind overloads go through ViewDataBinding with the
 * message_friends_list_item layout. They use DataBindingUtil's default component when none is
 * given.
 */
package com.belvatix.module.message.databinding;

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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.belvatix.module.message.R;

public abstract class MessageFriendsListItemBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRadiusImageView2 messageAvatarImage;

  @NonNull
  public final QMUIRadiusImageView messageRedDotImage;

  @NonNull
  public final QMUIAlphaImageButton messageUnfollowBtn;

  @NonNull
  public final TextView messageUserInfoText;

  @NonNull
  public final TextView messageUserNameText;

  /**
   * Set through the subclass's setModel and read by getModel; null until a model is set.
   */
  @Bindable
  protected UserProfileModel mModel;

  /**
   * The subclass passes in the views it has mapped from the layout; _localFieldCount is passed
   * unchanged to ViewDataBinding.
   */
  protected MessageFriendsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRadiusImageView2 messageAvatarImage, QMUIRadiusImageView messageRedDotImage,
      QMUIAlphaImageButton messageUnfollowBtn, TextView messageUserInfoText,
      TextView messageUserNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageAvatarImage = messageAvatarImage;
    this.messageRedDotImage = messageRedDotImage;
    this.messageUnfollowBtn = messageUnfollowBtn;
    this.messageUserInfoText = messageUserInfoText;
    this.messageUserNameText = messageUserNameText;
  }

  public abstract void setModel(@Nullable UserProfileModel model);

  @Nullable
  public UserProfileModel getModel() {
    return mModel;
  }

  @NonNull
  public static MessageFriendsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root; root may be null only when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageFriendsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MessageFriendsListItemBinding>inflateInternal(inflater, R.layout.message_friends_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static MessageFriendsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageFriendsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the row's root gets no layout params until it is added
    // somewhere.
    return ViewDataBinding.<MessageFriendsListItemBinding>inflateInternal(inflater, R.layout.message_friends_list_item, null, false, component);
  }

  /**
   * For a view already inflated from message_friends_list_item; the deprecated overload casts the
   * result to this type.
   */
  public static MessageFriendsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageFriendsListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MessageFriendsListItemBinding)bind(component, view, R.layout.message_friends_list_item);
  }
}
