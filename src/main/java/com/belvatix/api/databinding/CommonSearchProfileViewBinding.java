/*
 * Gives callers typed references to the views of the common_search_profile_view layout, so they
 * need no lookups of their own. A caller either inflates the layout through one of the inflate
 * overloads or passes an already inflated root to bind. Both routes end in bind, which looks up
 * thirty-nine required child views by resource ID in a fixed order and then builds the object
 * through the private constructor. The first lookup that finds nothing stops the walk and throws
 * an exception naming that ID. A returned instance therefore has every field set, and callers can
 * use the fields without null checks.
 */
package com.belvatix.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quavimex.arch.core.common.ui.indicator.ViewPagerIndicator;
import com.quavimex.arch.core.common.ui.recycler.FixScrollRecyclerView;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.belvatix.api.R;
import com.belvatix.api.view.card.CustomFloatLayout;
import com.belvatix.api.view.card.NestedScrollableHost;
import com.belvatix.api.view.card.ProfilePhotoIndicator;
import com.belvatix.api.view.card.QMUIFloatLayoutEx;

/**
 * Implements the ViewBinding contract, whose getRoot returns the top view of the hierarchy. Every
 * view field is final and is set only once, in the private constructor, so an instance can never
 * be pointed at other views after bind returns.
 */
public final class CommonSearchProfileViewBinding implements ViewBinding {
    /**
     * Top view of the inflated layout, kept private and exposed through getRoot. bind casts the
     * passed view to QMUIFrameLayout, so a layout whose top element has another type fails with
     * ClassCastException when the binding is built.
     */
    @NonNull
    private final QMUIFrameLayout rootView;

    /**
     * Like every public view field below, this is never null in a built instance, because bind
     * only returns after each lookup has found its view.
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
     * The view at this ID must be a CustomFloatLayout or a subclass of it, because the lookup
     * result is assigned to that type and a mismatch throws ClassCastException inside bind.
     */
    @NonNull
    public final CustomFloatLayout profileContentDetailsView;

    @NonNull
    public final LinearLayout profileContentFeedContainer;

    @NonNull
    public final TextView profileContentFeedCountText;

    /**
     * Declared as FixScrollRecyclerView rather than a plain RecyclerView, so the layout element
     * with this ID must be that class or a subclass for bind to succeed.
     */
    @NonNull
    public final FixScrollRecyclerView profileContentFeedRv;

    @NonNull
    public final TextView profileContentFeedText;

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

    /**
     * Although the name ends in Text, the field's type is QMUIRoundButton, and bind requires the
     * view at this ID to be that type.
     */
    @NonNull
    public final QMUIRoundButton profileContentGenderText;

    @NonNull
    public final QMUIButton profileContentInsConnectBtn;

    @NonNull
    public final LinearLayout profileContentInstagramContainer;

    /**
     * Bound by its own ID with no link to profileContentInstagramVp made here; any wiring between
     * the two views has to be done by the caller.
     */
    @NonNull
    public final ViewPagerIndicator profileContentInstagramIndicator;

    @NonNull
    public final TextView profileContentInstagramTitleText;

    /**
     * One of two ViewPager2 fields. The binding tells them apart only by resource ID, not by where
     * they sit in the layout.
     */
    @NonNull
    public final ViewPager2 profileContentInstagramVp;

    @NonNull
    public final QMUIFloatLayout profileContentInterestedInView;

    @NonNull
    public final QMUIAlphaButton profileContentInterestsMoreBtn;

    @NonNull
    public final TextView profileContentInterestsTitleText;

    /**
     * Typed as QMUIFloatLayoutEx, unlike profileContentInterestedInView and
     * profileContentLookingForView, which are plain QMUIFloatLayout; the view at this ID must be a
     * QMUIFloatLayoutEx or a subclass of it.
     */
    @NonNull
    public final QMUIFloatLayoutEx profileContentInterestsView;

    @NonNull
    public final TextView profileContentLocationAddressText;

    @NonNull
    public final TextView profileContentLookingForTitleText;

    @NonNull
    public final QMUIFloatLayout profileContentLookingForView;

    @NonNull
    public final TextView profileContentUsernameText;

    @NonNull
    public final LinearLayout profileFeedListContainer;

    @NonNull
    public final QMUIAlphaImageButton profileFeedListMoreBtn;

    @NonNull
    public final TextView profileInterestedInTitleText;

    /**
     * The view at this ID must be a NestedScrollableHost or a subclass of it. The binding only
     * holds the reference and sets up no link to profilePhotoVp.
     */
    @NonNull
    public final NestedScrollableHost profilePhotoContainer;

    @NonNull
    public final ProfilePhotoIndicator profilePhotoIndicator;

    /**
     * The second ViewPager2 in the binding, found separately from profileContentInstagramVp
     * through the profile_photo_vp ID.
     */
    @NonNull
    public final ViewPager2 profilePhotoVp;

    /**
     * A NestedScrollView bound like any other child. bind does not call scroll or layout methods
     * on it, so its scroll position is whatever the inflated layout gives it.
     */
    @NonNull
    public final NestedScrollView profileScrollView;

    /**
     * Has the same type as profileContentGenderText. Each is bound by its own ID, so either can
     * move in the layout without affecting the other.
     */
    @NonNull
    public final QMUIRoundButton tvAdd;

    @NonNull
    public final TextView tvTips;

    /**
     * Private, so instances come only from bind, which makes sure each argument is a non-null view
     * found under the same root. The parameters follow the order of the field declarations, and
     * bind passes them in that same order.
     */
    private CommonSearchProfileViewBinding(@NonNull QMUIFrameLayout rootView,
            @NonNull LinearLayout profileActionContainer,
            @NonNull TextView profileContentAboutContentText,
            @NonNull TextView profileContentAboutTitleText,
            @NonNull TextView profileContentDetailsTitleText,
            @NonNull CustomFloatLayout profileContentDetailsView,
            @NonNull LinearLayout profileContentFeedContainer,
            @NonNull TextView profileContentFeedCountText,
            @NonNull FixScrollRecyclerView profileContentFeedRv,
            @NonNull TextView profileContentFeedText,
            @NonNull TextView profileContentFeedTitleText,
            @NonNull LinearLayout profileContentFollowersContainer,
            @NonNull TextView profileContentFollowersCountText,
            @NonNull TextView profileContentFollowersTitleText,
            @NonNull LinearLayout profileContentFollowingContainer,
            @NonNull TextView profileContentFollowingCountText,
            @NonNull TextView profileContentFollowingTitleText,
            @NonNull QMUIRoundButton profileContentGenderText,
            @NonNull QMUIButton profileContentInsConnectBtn,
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
            @NonNull TextView profileContentUsernameText,
            @NonNull LinearLayout profileFeedListContainer,
            @NonNull QMUIAlphaImageButton profileFeedListMoreBtn,
            @NonNull TextView profileInterestedInTitleText,
            @NonNull NestedScrollableHost profilePhotoContainer,
            @NonNull ProfilePhotoIndicator profilePhotoIndicator,
            @NonNull ViewPager2 profilePhotoVp,
            @NonNull NestedScrollView profileScrollView,
            @NonNull QMUIRoundButton tvAdd,
            @NonNull TextView tvTips) {
        // Plain reference assignments. The fields point at the live views in the hierarchy under
        // rootView, so changes made through a field show up on screen.
        this.rootView = rootView;
        this.profileActionContainer = profileActionContainer;
        this.profileContentAboutContentText = profileContentAboutContentText;
        this.profileContentAboutTitleText = profileContentAboutTitleText;
        this.profileContentDetailsTitleText = profileContentDetailsTitleText;
        this.profileContentDetailsView = profileContentDetailsView;
        this.profileContentFeedContainer = profileContentFeedContainer;
        this.profileContentFeedCountText = profileContentFeedCountText;
        this.profileContentFeedRv = profileContentFeedRv;
        this.profileContentFeedText = profileContentFeedText;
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
        this.profileContentUsernameText = profileContentUsernameText;
        this.profileFeedListContainer = profileFeedListContainer;
        this.profileFeedListMoreBtn = profileFeedListMoreBtn;
        this.profileInterestedInTitleText = profileInterestedInTitleText;
        this.profilePhotoContainer = profilePhotoContainer;
        this.profilePhotoIndicator = profilePhotoIndicator;
        this.profilePhotoVp = profilePhotoVp;
        this.profileScrollView = profileScrollView;
        this.tvAdd = tvAdd;
        this.tvTips = tvTips;
    }

    /**
     * Narrows the return type from View to QMUIFrameLayout, which Java's covariant return types
     * allow, so callers get the frame layout without a cast.
     */
    @Override
    @NonNull
    public QMUIFrameLayout getRoot() {
        // Returns the same root on every call, because the field is final.
        return rootView;
    }

    /**
     * Builds a hierarchy with no parent and does not attach it. LayoutInflater ignores the root's
     * layout_ attributes when there is no parent, so the caller must supply layout params when
     * adding the root somewhere.
     */
    @NonNull
    public static CommonSearchProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the attach branch is skipped and cannot
        // dereference the null parent.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is used directly for
     * addView. When attachToParent is false, parent may be null.
     */
    @NonNull
    public static CommonSearchProfileViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false as attachToRoot, so the inflater returns the layout's own root
        // instead of parent. A non-null parent still gives that root layout params built for that
        // container.
        View root = inflater.inflate(R.layout.common_search_profile_view, parent, false);
        // Attaching after inflation, instead of letting the inflater do it, keeps root pointing at
        // the layout root, which is the view bind must receive.
        if (attachToParent) {
            // Adds the root as the last child of parent, using the layout params set during
            // inflation.
            parent.addView(root);
        }
        // Both inflate paths end here, so a layout that lacks a required ID fails in the same way
        // as a direct call to bind.
        return bind(root);
    }

    /**
     * Only performs lookups and adds nothing to the hierarchy, so it can wrap a view that was
     * inflated elsewhere. The view passed in must be the layout root, because it is searched for
     * children and then cast.
     */
    @NonNull
    public static CommonSearchProfileViewBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up. It is assigned before each lookup, so after a break it
        // still names the view that was not found.
        int id;
        // A labeled block used as an early exit: any failed lookup breaks to the error code after
        // the block, and full success returns from inside it. The code after the block therefore
        // runs only on failure. The label and the later String share a name, which Java allows
        // because labels and variables are in separate namespaces.
        missingId: {
            // ViewBindings.findChildViewById searches the children of rootView and their subtrees,
            // not rootView itself, and returns null when no view has the ID. Its result type is
            // inferred from the variable, so a view of the wrong class throws ClassCastException
            // here instead of producing a missing-ID message.
            id = R.id.profile_action_container;
            LinearLayout profileActionContainer = ViewBindings.findChildViewById(rootView, id);
            if (profileActionContainer == null) {
                break missingId;
            }

            // Lookups run in the same order as the constructor parameters. When several IDs are
            // missing, only the first one in this order is reported.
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

            // The lookup result is cast to the project type CustomFloatLayout, so finding a view
            // is not enough; it must also have that type.
            id = R.id.profile_content_details_view;
            CustomFloatLayout profileContentDetailsView = ViewBindings.findChildViewById(rootView, id);
            if (profileContentDetailsView == null) {
                break missingId;
            }

            id = R.id.profile_content_feed_container;
            LinearLayout profileContentFeedContainer = ViewBindings.findChildViewById(rootView, id);
            if (profileContentFeedContainer == null) {
                break missingId;
            }

            id = R.id.profile_content_feed_count_text;
            TextView profileContentFeedCountText = ViewBindings.findChildViewById(rootView, id);
            if (profileContentFeedCountText == null) {
                break missingId;
            }

            // Worked case: if the first seven IDs resolve but profile_content_feed_rv does not, id
            // holds R.id.profile_content_feed_rv when the break fires. The exception message then
            // ends with that resource's full name.
            id = R.id.profile_content_feed_rv;
            FixScrollRecyclerView profileContentFeedRv = ViewBindings.findChildViewById(rootView, id);
            if (profileContentFeedRv == null) {
                break missingId;
            }

            id = R.id.profile_content_feed_text;
            TextView profileContentFeedText = ViewBindings.findChildViewById(rootView, id);
            if (profileContentFeedText == null) {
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

            // Expects a QMUIRoundButton here, not a TextView, which matches the field type despite
            // the Text suffix in the name.
            id = R.id.profile_content_gender_text;
            QMUIRoundButton profileContentGenderText = ViewBindings.findChildViewById(rootView, id);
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

            // The view at this ID must be a QMUIFloatLayoutEx or a subclass of it, or the
            // assignment fails with ClassCastException.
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
            TextView profileInterestedInTitleText = ViewBindings.findChildViewById(rootView, id);
            if (profileInterestedInTitleText == null) {
                break missingId;
            }

            // Requires a NestedScrollableHost at profile_photo_container. Its children, including
            // profile_photo_vp, are still reachable by the later lookups, because
            // findChildViewById searches whole subtrees.
            id = R.id.profile_photo_container;
            NestedScrollableHost profilePhotoContainer = ViewBindings.findChildViewById(rootView, id);
            if (profilePhotoContainer == null) {
                break missingId;
            }

            id = R.id.profile_photo_indicator;
            ProfilePhotoIndicator profilePhotoIndicator = ViewBindings.findChildViewById(rootView, id);
            if (profilePhotoIndicator == null) {
                break missingId;
            }

            id = R.id.profile_photo_vp;
            ViewPager2 profilePhotoVp = ViewBindings.findChildViewById(rootView, id);
            if (profilePhotoVp == null) {
                break missingId;
            }

            // Finds the NestedScrollView by ID like any other child, even though it may contain
            // many of the views found above; nesting has no effect on the lookup order.
            id = R.id.profile_scroll_view;
            NestedScrollView profileScrollView = ViewBindings.findChildViewById(rootView, id);
            if (profileScrollView == null) {
                break missingId;
            }

            id = R.id.tv_add;
            QMUIRoundButton tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            // The last check. Reaching the return below means all thirty-nine lookups succeeded.
            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // rootView is cast to QMUIFrameLayout only after every child lookup has succeeded. A
            // wrong root type therefore shows up as ClassCastException, not as a missing-ID
            // message.
            return new CommonSearchProfileViewBinding((QMUIFrameLayout) rootView, profileActionContainer,
                    profileContentAboutContentText, profileContentAboutTitleText,
                    profileContentDetailsTitleText, profileContentDetailsView,
                    profileContentFeedContainer, profileContentFeedCountText,
                    profileContentFeedRv, profileContentFeedText,
                    profileContentFeedTitleText, profileContentFollowersContainer,
                    profileContentFollowersCountText, profileContentFollowersTitleText,
                    profileContentFollowingContainer, profileContentFollowingCountText,
                    profileContentFollowingTitleText, profileContentGenderText,
                    profileContentInsConnectBtn, profileContentInstagramContainer,
                    profileContentInstagramIndicator, profileContentInstagramTitleText,
                    profileContentInstagramVp, profileContentInterestedInView,
                    profileContentInterestsMoreBtn, profileContentInterestsTitleText,
                    profileContentInterestsView, profileContentLocationAddressText,
                    profileContentLookingForTitleText, profileContentLookingForView,
                    profileContentUsernameText, profileFeedListContainer,
                    profileFeedListMoreBtn, profileInterestedInTitleText,
                    profilePhotoContainer, profilePhotoIndicator, profilePhotoVp,
                    profileScrollView, tvAdd, tvTips);
        }
        // Reached only through a break. It turns the failing integer ID into a readable resource
        // name in the package:type/entry form returned by Resources.getResourceName, such as one
        // ending in id/profile_content_feed_rv.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException instead of returning null, which keeps the @NonNull return
        // contract. The message is "Missing required view with ID: " followed by the resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
