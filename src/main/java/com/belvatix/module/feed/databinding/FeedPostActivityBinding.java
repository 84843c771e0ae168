/*
 * Declares the data-binding class for the feed_post_activity layout. It holds final fields for the
 * layout's named views and five @Bindable variables (an event proxy, three adapters and a view
 * model) that layout expressions can read. The variable setters are abstract, so a concrete
 * subclass decides how a new value is stored and pushed to the views; the getters here just return
 * the protected fields. The static inflate and bind methods all go through ViewDataBinding with
 * this layout's ID, using DataBindingUtil's default component unless one is passed.
 */
package com.belvatix.module.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavimex.arch.core.common.ui.CupertinoSwitch;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.belvatix.module.feed.R;
import com.belvatix.module.feed.ui.FeedPostActivity;
import com.belvatix.module.feed.ui.adapter.FeedNormalTopicsAdapter;
import com.belvatix.module.feed.ui.adapter.FeedPostMediaAdapter;
import com.belvatix.module.feed.ui.adapter.FeedTopicsAdapter;
import com.belvatix.module.feed.ui.view.TopicEditText;
import com.belvatix.module.feed.viewmodel.FeedPostViewModel;

public abstract class FeedPostActivityBinding extends ViewDataBinding {
  @NonNull
  public final View feedLocationDivider;

  @NonNull
  public final LinearLayout feedLocationLayout;

  @NonNull
  public final ProgressBar feedLocationProgress;

  @NonNull
  public final CupertinoSwitch feedLocationSwitch;

  @NonNull
  public final TextView feedLocationText;

  @NonNull
  public final QMUIAlphaImageButton feedPickerBtn;

  @NonNull
  public final TopicEditText feedPostContentEdit;

  @NonNull
  public final View feedPostDividerView;

  @NonNull
  public final View feedPostDividerView2;

  @NonNull
  public final RecyclerView feedPostMediaRv;

  @NonNull
  public final RecyclerView feedPostNormalTopicsRv;

  @NonNull
  public final AppCompatTextView feedPostTipsText;

  @NonNull
  public final RecyclerView feedPostTopicsRv;

  @NonNull
  public final QMUIAlphaImageButton feedTakeBtn;

  @NonNull
  public final ConstraintLayout feedToolContainer;

  @NonNull
  public final QMUIAlphaImageButton feedTopicBtn;

  @NonNull
  public final LinearLayout feedVisibleToBtn;

  @NonNull
  public final TextView feedVisibleToText;

  /**
   * This field is protected so a subclass's setter can write it; it stays null until setProxyEvent
   * is called, which is why its getter is Nullable.
   */
  @Bindable
  protected FeedPostActivity.ProxyEvent mProxyEvent;

  @Bindable
  protected FeedTopicsAdapter mTopicsAdapter;

  @Bindable
  protected FeedNormalTopicsAdapter mNormalAdapter;

  /**
   * This field holds the media adapter; the topic lists have their own adapter fields above.
   */
  @Bindable
  protected FeedPostMediaAdapter mAdapter;

  @Bindable
  protected FeedPostViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged, and ViewDataBinding sizes its tracking of
   * observed fields from it.
   */
  protected FeedPostActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View feedLocationDivider, LinearLayout feedLocationLayout, ProgressBar feedLocationProgress,
      CupertinoSwitch feedLocationSwitch, TextView feedLocationText,
      QMUIAlphaImageButton feedPickerBtn, TopicEditText feedPostContentEdit,
      View feedPostDividerView, View feedPostDividerView2, RecyclerView feedPostMediaRv,
      RecyclerView feedPostNormalTopicsRv, AppCompatTextView feedPostTipsText,
      RecyclerView feedPostTopicsRv, QMUIAlphaImageButton feedTakeBtn,
      ConstraintLayout feedToolContainer, QMUIAlphaImageButton feedTopicBtn,
      LinearLayout feedVisibleToBtn, TextView feedVisibleToText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedLocationDivider = feedLocationDivider;
    this.feedLocationLayout = feedLocationLayout;
    this.feedLocationProgress = feedLocationProgress;
    this.feedLocationSwitch = feedLocationSwitch;
    this.feedLocationText = feedLocationText;
    this.feedPickerBtn = feedPickerBtn;
    this.feedPostContentEdit = feedPostContentEdit;
    this.feedPostDividerView = feedPostDividerView;
    this.feedPostDividerView2 = feedPostDividerView2;
    this.feedPostMediaRv = feedPostMediaRv;
    this.feedPostNormalTopicsRv = feedPostNormalTopicsRv;
    this.feedPostTipsText = feedPostTipsText;
    this.feedPostTopicsRv = feedPostTopicsRv;
    this.feedTakeBtn = feedTakeBtn;
    this.feedToolContainer = feedToolContainer;
    this.feedTopicBtn = feedTopicBtn;
    this.feedVisibleToBtn = feedVisibleToBtn;
    this.feedVisibleToText = feedVisibleToText;
  }

  @Nullable
  public FeedPostActivity.ProxyEvent getProxyEvent() {
    return mProxyEvent;
  }

  /**
   * This is abstract like every setter here, so the class cannot be instantiated directly;
   * instances come from inflate or bind.
   */
  public abstract void setProxyEvent(@Nullable FeedPostActivity.ProxyEvent proxyEvent);

  @Nullable
  public FeedTopicsAdapter getTopicsAdapter() {
    return mTopicsAdapter;
  }

  public abstract void setTopicsAdapter(@Nullable FeedTopicsAdapter topicsAdapter);

  @Nullable
  public FeedNormalTopicsAdapter getNormalAdapter() {
    return mNormalAdapter;
  }

  public abstract void setNormalAdapter(@Nullable FeedNormalTopicsAdapter normalAdapter);

  @Nullable
  public FeedPostMediaAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setAdapter(@Nullable FeedPostMediaAdapter adapter);

  @Nullable
  public FeedPostViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable FeedPostViewModel viewModel);

  @NonNull
  public static FeedPostActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The process-wide default component from DataBindingUtil is used, and it may be null if none
    // was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedPostActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates feed_post_activity and builds its binding; the generic type
    // argument makes the returned binding this class.
    return ViewDataBinding.<FeedPostActivityBinding>inflateInternal(inflater, R.layout.feed_post_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FeedPostActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates to the parentless overload, so the root is created detached from any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedPostActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false are passed, so no layout params are derived from a container at this
    // point.
    return ViewDataBinding.<FeedPostActivityBinding>inflateInternal(inflater, R.layout.feed_post_activity, null, false, component);
  }

  /**
   * This wraps an already inflated view, which must come from the feed_post_activity layout
   * because the lookup is keyed by that layout ID.
   */
  public static FeedPostActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedPostActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind returns a general ViewDataBinding, so this cast narrows it to this
    // class.
    return (FeedPostActivityBinding)bind(component, view, R.layout.feed_post_activity);
  }
}
