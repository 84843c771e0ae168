/*
 * Provides a typed handle to the chat screen layout. Its final fields expose the top bar, the back
 * and report buttons, the avatar, the name text and the chat view. It also holds two bindable
 * variables: a click-event proxy and a chat view model. The setters for those variables are
 * abstract, so a concrete subclass decides how setting them marks state and schedules a rebind;
 * the getters here only read the protected fields. Every static inflate and bind helper ends in
 * the data binding library's inflateInternal or bind call against the message_chat_activity
 * layout, and the shorter overloads pass the default binding component.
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

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.belvatix.module.message.R;
import com.belvatix.module.message.ui.ChatActivity.ProxyEvent;
import com.belvatix.module.message.ui.view.ChatView;
import com.belvatix.module.message.viewmodel.ChatViewModel;

public abstract class MessageChatActivityBinding extends ViewDataBinding {
  @NonNull
  public final QMUIFrameLayout commonTopBar;

  @NonNull
  public final QMUIAlphaImageButton messageBackBtn;

  @NonNull
  public final QMUIRadiusImageView2 messageChatAvatarIv;

  @NonNull
  public final TextView messageChatNameText;

  @NonNull
  public final QMUIAlphaImageButton messageChatReportBtn;

  @NonNull
  public final ChatView messageChatView;

  /**
   * Written only through the subclass's setProxyEvent. The click handling of the concrete binding
   * reads it at the moment a click fires.
   */
  @Bindable
  protected ProxyEvent mProxyEvent;

  /**
   * Written only through the subclass's setViewModel. The concrete binding reads its LiveData
   * properties during each binding pass.
   */
  @Bindable
  protected ChatViewModel mViewModel;

  /**
   * The views arrive already located in the inflated tree, so the fields are never null.
   * _localFieldCount is the number of observable slots the base class may track; the concrete
   * subclass passes 4.
   */
  protected MessageChatActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIFrameLayout commonTopBar, QMUIAlphaImageButton messageBackBtn,
      QMUIRadiusImageView2 messageChatAvatarIv, TextView messageChatNameText,
      QMUIAlphaImageButton messageChatReportBtn, ChatView messageChatView) {
    // The base class must be set up before the view fields are stored, because Java requires the
    // super call to come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTopBar = commonTopBar;
    this.messageBackBtn = messageBackBtn;
    this.messageChatAvatarIv = messageChatAvatarIv;
    this.messageChatNameText = messageChatNameText;
    this.messageChatReportBtn = messageChatReportBtn;
    this.messageChatView = messageChatView;
  }

  /**
   * Abstract so that the concrete subclass can set its own dirty bit and request a rebind whenever
   * the proxy changes.
   */
  public abstract void setProxyEvent(@Nullable ProxyEvent proxyEvent);

  @Nullable
  public ProxyEvent getProxyEvent() {
    return mProxyEvent;
  }

  public abstract void setViewModel(@Nullable ChatViewModel viewModel);

  @Nullable
  public ChatViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MessageChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component so that callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here. inflateInternal inflates message_chat_activity and returns
    // the binding the library creates for that layout.
    return ViewDataBinding.<MessageChatActivityBinding>inflateInternal(inflater, R.layout.message_chat_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MessageChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is not attached anywhere and no parent layout
    // params are applied.
    return ViewDataBinding.<MessageChatActivityBinding>inflateInternal(inflater, R.layout.message_chat_activity, null, false, component);
  }

  public static MessageChatActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageChatActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a message_chat_activity layout. The cast relies on the library
    // returning this binding type for that layout id.
    return (MessageChatActivityBinding)bind(component, view, R.layout.message_chat_activity);
  }
}
