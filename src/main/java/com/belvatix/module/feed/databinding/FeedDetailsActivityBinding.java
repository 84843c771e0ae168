/*
 * Gives typed access to the views of the feed details screen and to the three values bound into
 * it: a refresh agent, a feed view model and a click-event proxy. Callers get an instance from the
 * inflate or bind factories, which tie it to R.layout.feed_details_activity, and then set the
 * variables. The getters return whatever was last set. The abstract setters leave marking the
 * value dirty and re-binding to a concrete subclass. The view fields are fixed at construction and
 * never reassigned.
 */
package com.belvatix.module.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quavimex.arch.core.base.binding.refresh.RefreshAgent;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.belvatix.module.feed.R;
import com.belvatix.module.feed.ui.FeedDetailsActivity;
import com.belvatix.module.feed.ui.view.FeedEmptyView;
import com.belvatix.module.feed.viewmodel.FeedViewModel;

/**
 * Holds one final reference per view with an id in the layout; the subclass supplies them from the
 * views it found in the inflated hierarchy.
 */
public abstract class FeedDetailsActivityBinding extends ViewDataBinding {
  @NonNull
  public final QMUIConstraintLayout feedCommentContainer;

  @NonNull
  public final QMUILinearLayout feedCommentEditContainer;

  @NonNull
  public final EditText feedCommentInputEdit;

  @NonNull
  public final QMUIAlphaImageButton feedCommentSendBtn;

  @NonNull
  public final TextView feedCommentUnableText;

  @NonNull
  public final QMUIAlphaImageButton feedDetailsBackBtn;

  @NonNull
  public final QMUIAlphaImageButton feedDetailsMoreBtn;

  /**
   * Its refreshing spinner is two-way bound to the refresh agent's refreshing state.
   */
  @NonNull
  public final SwipeRefreshLayout feedDetailsRefreshLayout;

  /**
   * Gets its adapter from the refresh agent, not from this class.
   */
  @NonNull
  public final RecyclerView feedDetailsRv;

  @NonNull
  public final QMUIRadiusImageView2 feedDetailsTopbarAvatarIv;

  @NonNull
  public final TextView feedDetailsTopbarTimeText;

  @NonNull
  public final TextView feedDetailsTopbarUsernameText;

  @NonNull
  public final FeedEmptyView feedEmptyView;

  /**
   * Source of the list adapter, the pull-to-refresh listener and the refreshing flag; when it is
   * null the list has no adapter and the spinner is off.
   */
  @Bindable
  protected RefreshAgent mRefreshAgent;

  /**
   * Supplies the allow-comment flag that chooses between the comment input and the
   * unable-to-comment text.
   */
  @Bindable
  protected FeedViewModel mViewModel;

  /**
   * Read at click time by the comment taps; while it is null those taps do nothing.
   */
  @Bindable
  protected FeedDetailsActivity.ProxyEvent mProxyEvent;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; the other arguments
   * are stored as they are into the public view fields.
   */
  protected FeedDetailsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIConstraintLayout feedCommentContainer, QMUILinearLayout feedCommentEditContainer,
      EditText feedCommentInputEdit, QMUIAlphaImageButton feedCommentSendBtn,
      TextView feedCommentUnableText, QMUIAlphaImageButton feedDetailsBackBtn,
      QMUIAlphaImageButton feedDetailsMoreBtn, SwipeRefreshLayout feedDetailsRefreshLayout,
      RecyclerView feedDetailsRv, QMUIRadiusImageView2 feedDetailsTopbarAvatarIv,
      TextView feedDetailsTopbarTimeText, TextView feedDetailsTopbarUsernameText,
      FeedEmptyView feedEmptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedCommentContainer = feedCommentContainer;
    this.feedCommentEditContainer = feedCommentEditContainer;
    this.feedCommentInputEdit = feedCommentInputEdit;
    this.feedCommentSendBtn = feedCommentSendBtn;
    this.feedCommentUnableText = feedCommentUnableText;
    this.feedDetailsBackBtn = feedDetailsBackBtn;
    this.feedDetailsMoreBtn = feedDetailsMoreBtn;
    this.feedDetailsRefreshLayout = feedDetailsRefreshLayout;
    this.feedDetailsRv = feedDetailsRv;
    this.feedDetailsTopbarAvatarIv = feedDetailsTopbarAvatarIv;
    this.feedDetailsTopbarTimeText = feedDetailsTopbarTimeText;
    this.feedDetailsTopbarUsernameText = feedDetailsTopbarUsernameText;
    this.feedEmptyView = feedEmptyView;
  }

  /**
   * Subclasses store the value, mark it dirty and schedule a re-bind, so the views change on the
   * next binding pass, not at once.
   */
  public abstract void setRefreshAgent(@Nullable RefreshAgent refreshAgent);

  @Nullable
  public RefreshAgent getRefreshAgent() {
    return mRefreshAgent;
  }

  public abstract void setViewModel(@Nullable FeedViewModel viewModel);

  @Nullable
  public FeedViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setProxyEvent(@Nullable FeedDetailsActivity.ProxyEvent proxyEvent);

  @Nullable
  public FeedDetailsActivity.ProxyEvent getProxyEvent() {
    return mProxyEvent;
  }

  @NonNull
  public static FeedDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the inflated views are added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedDetailsActivityBinding>inflateInternal(inflater, R.layout.feed_details_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FeedDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the result unattached, for the caller to place.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FeedDetailsActivityBinding>inflateInternal(inflater, R.layout.feed_details_activity, null, false, component);
  }

  public static FeedDetailsActivityBinding bind(@NonNull View view) {
    // Wraps a view already inflated from the feed details layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedDetailsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (FeedDetailsActivityBinding)bind(component, view, R.layout.feed_details_activity);
  }
}
