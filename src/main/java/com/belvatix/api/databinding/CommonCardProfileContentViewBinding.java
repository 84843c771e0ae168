/*
 * Typed holder for the views of the common_card_profile_content_view layout, whose root is a
 * LinearLayout. inflate creates the layout without attaching it, adds it to a parent if asked, and
 * passes the root to bind. bind looks up 31 child views by id in a fixed sequence. It either
 * builds the holder with all of them or throws an error naming the first id it could not find.
 * Callers read the public final fields directly, and nothing is looked up again after
 * construction.
 */
package com.belvatix.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quavimex.arch.core.common.ui.indicator.ViewPagerIndicator;
import com.quavimex.arch.core.common.ui.recycler.FixScrollRecyclerView;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.belvatix.api.R;
import com.belvatix.api.view.card.CustomFloatLayout;
import com.belvatix.api.view.card.QMUIFloatLayoutEx;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot. Every child
 * field is non-null once an instance exists, because bind checks each one before calling the
 * constructor.
 */
public final class CommonCardProfileContentViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.profile_action_container, the first id that bind checks. If it is absent, the
   * error names this id no matter which other views are also missing.
   */
  @NonNull
  public final LinearLayout profileActionContainer;

  @NonNull
  public final TextView profileContentAboutContentText;

  @NonNull
  public final TextView profileContentAboutTitleText;

  @NonNull
  public final TextView profileContentDetailsTitleText;

  /**
   * Typed as CustomFloatLayout from com.belvatix.api.view.card. The interested-in and looking-for
   * areas use QMUIFloatLayout instead.
   */
  @NonNull
  public final CustomFloatLayout profileContentDetailsView;

  /**
   * FixScrollRecyclerView comes from the quavimex core package. bind only finds it and sets no
   * adapter or layout manager.
   */
  @NonNull
  public final FixScrollRecyclerView profileContentFeedRv;

  @NonNull
  public final TextView profileContentFeedTitleText;

  @NonNull
  public final LinearLayout profileContentFollowersContainer;

  @NonNull
  public final TextView profileContentFollowersCountText;

  @NonNull
  public final TextView profileContentFollowersTitleText;

  @NonNull
  public final LinearLayout profileContentFollowingContainer;

  @NonNull
  public final TextView profileContentFollowingCountText;

  @NonNull
  public final TextView profileContentFollowingTitleText;

  @NonNull
  public final TextView profileContentGenderText;

  /**
   * A QMUIButton from the qmui layout package, unlike the alpha-button types used for the two more
   * buttons.
   */
  @NonNull
  public final QMUIButton profileContentInsConnectBtn;

  @NonNull
  public final LinearLayout profileContentInstagramContainer;

  /**
   * Held alongside profileContentInstagramVp. Nothing in this class connects the indicator to the
   * pager.
   */
  @NonNull
  public final ViewPagerIndicator profileContentInstagramIndicator;

  @NonNull
  public final TextView profileContentInstagramTitleText;

  @NonNull
  public final ViewPager2 profileContentInstagramVp;

  @NonNull
  public final QMUIFloatLayout profileContentInterestedInView;

  @NonNull
  public final QMUIAlphaButton profileContentInterestsMoreBtn;

  @NonNull
  public final TextView profileContentInterestsTitleText;

  /**
   * Typed as QMUIFloatLayoutEx from com.belvatix.api.view.card, while the other two tag areas use
   * plain QMUIFloatLayout.
   */
  @NonNull
  public final QMUIFloatLayoutEx profileContentInterestsView;

  @NonNull
  public final TextView profileContentLocationAddressText;

  @NonNull
  public final TextView profileContentLookingForTitleText;

  @NonNull
  public final QMUIFloatLayout profileContentLookingForView;

  /**
   * The only ConstraintLayout in the binding, checked 27th of the 31 lookups in bind.
   */
  @NonNull
  public final ConstraintLayout profileContentStickyContainer;

  @NonNull
  public final TextView profileContentUsernameText;

  @NonNull
  public final LinearLayout profileFeedListContainer;

  /**
   * An image button, unlike profileContentInterestsMoreBtn, which is a text QMUIAlphaButton.
   */
  @NonNull
  public final QMUIAlphaImageButton profileFeedListMoreBtn;

  @NonNull
  public final TextView profileInterestedInTitleText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Parameters, fields and the bind call all list the views in the same alphabetical order. A new
   * view must be added at the matching position in all three places.
   */
  private CommonCardProfileContentViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout profileActionContainer,
      @NonNull TextView profileContentAboutContentText,
      @NonNull TextView profileContentAboutTitleText,
      @NonNull TextView profileContentDetailsTitleText,
      @NonNull CustomFloatLayout profileContentDetailsView,
      @NonNull FixScrollRecyclerView profileContentFeedRv,
      @NonNull TextView profileContentFeedTitleText,
      @NonNull LinearLayout profileContentFollowersContainer,
      @NonNull TextView profileContentFollowersCountText,
      @NonNull TextView profileContentFollowersTitleText,
      @NonNull LinearLayout profileContentFollowingContainer,
      @NonNull TextView profileContentFollowingCountText,
      @NonNull TextView profileContentFollowingTitleText,
      @NonNull TextView profileContentGenderText, @NonNull QMUIButton profileContentInsConnectBtn,
      @NonNull LinearLayout profileContentInstagramContainer,
      @NonNull ViewPagerIndicator profileContentInstagramIndicator,
      @NonNull TextView profileContentInstagramTitleText,
      @NonNull ViewPager2 profileContentInstagramVp,
      @NonNull QMUIFloatLayout profileContentInterestedInView,
      @NonNull QMUIAlphaButton profileContentInterestsMoreBtn,
      @NonNull TextView profileContentInterestsTitleText,
      @NonNull QMUIFloatLayoutEx profileContentInterestsView,
      @NonNull TextView profileContentLocationAddressText,
      @NonNull TextView profileContentLookingForTitleText,
      @NonNull QMUIFloatLayout profileContentLookingForView,
      @NonNull ConstraintLayout profileContentStickyContainer,
      @NonNull TextView profileContentUsernameText, @NonNull LinearLayout profileFeedListContainer,
      @NonNull QMUIAlphaImageButton profileFeedListMoreBtn,
      @NonNull TextView profileInterestedInTitleText) {
    // Plain assignments with no null checks here. Non-null values are ensured by bind, not by the
    // constructor.
    this.rootView = rootView;
    this.profileActionContainer = profileActionContainer;
    this.profileContentAboutContentText = profileContentAboutContentText;
    this.profileContentAboutTitleText = profileContentAboutTitleText;
    this.profileContentDetailsTitleText = profileContentDetailsTitleText;
    this.profileContentDetailsView = profileContentDetailsView;
    this.profileContentFeedRv = profileContentFeedRv;
    this.profileContentFeedTitleText = profileContentFeedTitleText;
    this.profileContentFollowersContainer = profileContentFollowersContainer;
    this.profileContentFollowersCountText = profileContentFollowersCountText;
    this.profileContentFollowersTitleText = profileContentFollowersTitleText;
    this.profileContentFollowingContainer = profileContentFollowingContainer;
    this.profileContentFollowingCountText = profileContentFollowingCountText;
    this.profileContentFollowingTitleText = profileContentFollowingTitleText;
    this.profileContentGenderText = profileContentGenderText;
    this.profileContentInsConnectBtn = profileContentInsConnectBtn;
    this.profileContentInstagramContainer = profileContentInstagramContainer;
    this.profileContentInstagramIndicator = profileContentInstagramIndicator;
    this.profileContentInstagramTitleText = profileContentInstagramTitleText;
    this.profileContentInstagramVp = profileContentInstagramVp;
    this.profileContentInterestedInView = profileContentInterestedInView;
    this.profileContentInterestsMoreBtn = profileContentInterestsMoreBtn;
    this.profileContentInterestsTitleText = profileContentInterestsTitleText;
    this.profileContentInterestsView = profileContentInterestsView;
    this.profileContentLocationAddressText = profileContentLocationAddressText;
    this.profileContentLookingForTitleText = profileContentLookingForTitleText;
    this.profileContentLookingForView = profileContentLookingForView;
    this.profileContentStickyContainer = profileContentStickyContainer;
    this.profileContentUsernameText = profileContentUsernameText;
    this.profileFeedListContainer = profileFeedListContainer;
    this.profileFeedListMoreBtn = profileFeedListMoreBtn;
    this.profileInterestedInTitleText = profileInterestedInTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, so looking up an id under it reaches
    // the same views held in the fields.
    return rootView;
  }

  @NonNull
  public static CommonCardProfileContentViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent. LayoutInflater then has no parent to build LayoutParams from, so
    // the root's XML layout attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCardProfileContentViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. A non-null parent still lets LayoutInflater build matching LayoutParams for that
    // root.
    View root = inflater.inflate(R.layout.common_card_profile_content_view, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when it runs the views are already in the parent.
    return bind(root);
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById, which returns null when an id is
   * absent instead of throwing, so every result is tested for null.
   */
  @NonNull
  public static CommonCardProfileContentViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Reaching the return statement inside this block is the only way to succeed. Any break skips
    // to the resource-name lookup and the throw at the end.
    missingId: {
      // id is set before each lookup so that the code after the block can report the id that
      // failed. For example, if profile_content_feed_rv (the sixth lookup) is absent, the first
      // five lookups succeed and the exception names feed_rv.
      id = R.id.profile_action_container;
      // The view type is taken from the local variable's declared type. A view that has this id
      // but a different class fails with ClassCastException, not with the missing-view error.
      LinearLayout profileActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileActionContainer == null) {
        break missingId;
      }

      id = R.id.profile_content_about_content_text;
      TextView profileContentAboutContentText = ViewBindings.findChildViewById(rootView, id);
      if (profileContentAboutContentText == null) {
        break missingId;
      }

      id = R.id.profile_content_about_title_text;
      TextView profileContentAboutTitleText = ViewBindings.findChildViewById(rootView, id);
      if (profileContentAboutTitleText == null) {
        break missingId;
      }

      id = R.id.profile_content_details_title_text;
      TextView profileContentDetailsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (profileContentDetailsTitleText == null) {
        break missingId;
      }

      id = R.id.profile_content_details_view;
      CustomFloatLayout profileContentDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (profileContentDetailsView == null) {
        break missingId;
      }

      id = R.id.profile_content_feed_rv;
      FixScrollRecyclerView profileContentFeedRv = ViewBindings.findChildViewById(rootView, id);
      if (profileContentFeedRv == null) {
        break missingId;
      }

      id = R.id.profile_content_feed_title_text;
      TextView profileContentFeedTitleText = ViewBindings.findChildViewById(rootView, id);
      if (profileContentFeedTitleText == null) {
        break missingId;
      }

      id = R.id.profile_content_followers_container;
      LinearLayout profileContentFollowersContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContentFollowersContainer == null) {
        break missingId;
      }

      id = R.id.profile_content_followers_count_text;
      TextView profileContentFollowersCountText = ViewBindings.findChildViewById(rootView, id);
      if (profileContentFollowersCountText == null) {
        break missingId;
      }

      id = R.id.profile_content_followers_title_text;
      TextView profileContentFollowersTitleText = ViewBindings.findChildViewById(rootView, id);
      if (profileContentFollowersTitleText == null) {
        break missingId;
      }

      id = R.id.profile_content_following_container;
      LinearLayout profileContentFollowingContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContentFollowingContainer == null) {
        break missingId;
      }

      id = R.id.profile_content_following_count_text;
      TextView profileContentFollowingCountText = ViewBindings.findChildViewById(rootView, id);
      if (profileContentFollowingCountText == null) {
        break missingId;
      }

      id = R.id.profile_content_following_title_text;
      TextView profileContentFollowingTitleText = ViewBindings.findChildViewById(rootView, id);
      if (profileContentFollowingTitleText == null) {
        break missingId;
      }

      id = R.id.profile_content_gender_text;
      TextView profileContentGenderText = ViewBindings.findChildViewById(rootView, id);
      if (profileContentGenderText == null) {
        break missingId;
      }

      id = R.id.profile_content_ins_connect_btn;
      QMUIButton profileContentInsConnectBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileContentInsConnectBtn == null) {
        break missingId;
      }

      id = R.id.profile_content_instagram_container;
      LinearLayout profileContentInstagramContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContentInstagramContainer == null) {
        break missingId;
      }

      id = R.id.profile_content_instagram_indicator;
      // The indicator is checked before the pager. If both are absent, the reported id is the
      // indicator's.
      ViewPagerIndicator profileContentInstagramIndicator = ViewBindings.findChildViewById(rootView, id);
      if (profileContentInstagramIndicator == null) {
        break missingId;
      }

      id = R.id.profile_content_instagram_title_text;
      TextView profileContentInstagramTitleText = ViewBindings.findChildViewById(rootView, id);
      if (profileContentInstagramTitleText == null) {
        break missingId;
      }

      id = R.id.profile_content_instagram_vp;
      ViewPager2 profileContentInstagramVp = ViewBindings.findChildViewById(rootView, id);
      if (profileContentInstagramVp == null) {
        break missingId;
      }

      id = R.id.profile_content_interested_in_view;
      QMUIFloatLayout profileContentInterestedInView = ViewBindings.findChildViewById(rootView, id);
      if (profileContentInterestedInView == null) {
        break missingId;
      }

      id = R.id.profile_content_interests_more_btn;
      QMUIAlphaButton profileContentInterestsMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileContentInterestsMoreBtn == null) {
        break missingId;
      }

      id = R.id.profile_content_interests_title_text;
      TextView profileContentInterestsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (profileContentInterestsTitleText == null) {
        break missingId;
      }

      id = R.id.profile_content_interests_view;
      QMUIFloatLayoutEx profileContentInterestsView = ViewBindings.findChildViewById(rootView, id);
      if (profileContentInterestsView == null) {
        break missingId;
      }

      id = R.id.profile_content_location_address_text;
      TextView profileContentLocationAddressText = ViewBindings.findChildViewById(rootView, id);
      if (profileContentLocationAddressText == null) {
        break missingId;
      }

      id = R.id.profile_content_looking_for_title_text;
      TextView profileContentLookingForTitleText = ViewBindings.findChildViewById(rootView, id);
      if (profileContentLookingForTitleText == null) {
        break missingId;
      }

      id = R.id.profile_content_looking_for_view;
      QMUIFloatLayout profileContentLookingForView = ViewBindings.findChildViewById(rootView, id);
      if (profileContentLookingForView == null) {
        break missingId;
      }

      id = R.id.profile_content_sticky_container;
      ConstraintLayout profileContentStickyContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContentStickyContainer == null) {
        break missingId;
      }

      id = R.id.profile_content_username_text;
      TextView profileContentUsernameText = ViewBindings.findChildViewById(rootView, id);
      if (profileContentUsernameText == null) {
        break missingId;
      }

      id = R.id.profile_feed_list_container;
      LinearLayout profileFeedListContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileFeedListContainer == null) {
        break missingId;
      }

      id = R.id.profile_feed_list_more_btn;
      QMUIAlphaImageButton profileFeedListMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileFeedListMoreBtn == null) {
        break missingId;
      }

      id = R.id.profile_interested_in_title_text;
      // The last of the 31 checks. Once it passes, every local variable is non-null and the
      // constructor below is called.
      TextView profileInterestedInTitleText = ViewBindings.findChildViewById(rootView, id);
      if (profileInterestedInTitleText == null) {
        break missingId;
      }

      // The labeled block never checks rootView's type. A root that is not a LinearLayout
      // therefore throws ClassCastException here, after all children have been found.
      return new CommonCardProfileContentViewBinding((LinearLayout) rootView,
          profileActionContainer, profileContentAboutContentText, profileContentAboutTitleText,
          profileContentDetailsTitleText, profileContentDetailsView, profileContentFeedRv,
          profileContentFeedTitleText, profileContentFollowersContainer,
          profileContentFollowersCountText, profileContentFollowersTitleText,
          profileContentFollowingContainer, profileContentFollowingCountText,
          profileContentFollowingTitleText, profileContentGenderText, profileContentInsConnectBtn,
          profileContentInstagramContainer, profileContentInstagramIndicator,
          profileContentInstagramTitleText, profileContentInstagramVp,
          profileContentInterestedInView, profileContentInterestsMoreBtn,
          profileContentInterestsTitleText, profileContentInterestsView,
          profileContentLocationAddressText, profileContentLookingForTitleText,
          profileContentLookingForView, profileContentStickyContainer, profileContentUsernameText,
          profileFeedListContainer, profileFeedListMoreBtn, profileInterestedInTitleText);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // layout's id name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException. bind never returns null, so any binding it returns holds
    // all 31 views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
