/*
 * Shows a paged list of feed activity notifications. The view model loads each page, and the
 * results go through a RefreshAgent that fills the adapter. Tapping a row marks it read and either
 * follows the user or opens feed details. View model LiveData then redraws rows or opens a match
 * screen. An empty list offers a post sheet that sets up the media picker, and picker and filter
 * results lead to the posting screens. Deleted-feed events and a badge count keep the list
 * current, and the badge forces a reload when it differs from the adapter's unread count.
 */
package com.belvatix.module.message.ui.fragment

import android.app.Activity
import android.os.Bundle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.base.binding.refresh.RefreshAgent
import com.quavimex.arch.core.base.binding.refresh.RefreshAgent.OnRefreshAndLoadMoreListener
import com.quavimex.arch.core.common.ui.emptyview.EmptyView
import com.quavimex.arch.core.data.account.model.PhotoModel
import com.quavimex.arch.core.data.account.model.UserProfileModel
import com.quavimex.arch.core.mvvm.DataBindingFragment
import com.quavimex.mediapicker.MediaPicker
import com.quavimex.mediapicker.config.SelectMode
import com.quavimex.mediapicker.config.SelectionSpec
import com.belvatix.api.BadgeLiveDataManager
import com.belvatix.api.ImageFilterResult
import com.belvatix.api.applyDefaultTransition
import com.belvatix.api.event.UpdateFeedEvent
import com.belvatix.api.feed.FeedAddPostBottomSheet
import com.belvatix.api.feed.FeedModel
import com.belvatix.api.feed.FeedNotificationModel
import com.belvatix.api.feed.FeedNotifyType
import com.belvatix.api.navigation
import com.belvatix.module.message.BR
import com.belvatix.module.message.R
import com.belvatix.module.message.databinding.MessageActivityListFragmentBinding
import com.belvatix.module.message.ui.adapter.ActivityAdapter
import com.belvatix.module.message.viewmodel.ActivityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActivityFragment :
    DataBindingFragment<MessageActivityListFragmentBinding>(R.layout.message_activity_list_fragment),
    OnRefreshAndLoadMoreListener {

    /**
     * Lazy because requireContext() throws until the fragment is attached, so building the view at
     * construction time would fail.
     */
    private val emptyView by lazy {
        EmptyView(requireContext())
    }
    private val adapter = ActivityAdapter()
    /**
     * Built with this fragment as listener, so refresh and load-more gestures end up in onRefresh
     * and onLoadMore below.
     */
    private val refreshAgent = RefreshAgent<FeedNotificationModel>(adapter, this)
    internal val viewModel: ActivityViewModel by viewModel()

    override fun getDataBindConfig(): DataBindingConfig {
        // Exposes both the view model and the refresh agent to the layout as binding variables.
        return DataBindingConfig(BR.viewModel, viewModel)
            .addBindingParam(BR.refreshAgent, refreshAgent)
    }

    override fun initView(savedInstanceState: Bundle?) {
        adapter.setEmptyView(emptyView)

        adapter.setOnItemChildClickListener { _, view, position ->
            val model = adapter.getItem(
                position
            )
            when (view.id) {
                R.id.feed_follow_btn -> {
                    // Marks the notification read before following, then redraws the row at that
                    // position.
                    viewModel.readFeedNotify(model)
                    viewModel.follow(model)

                    adapter.notifyItemChanged(position)
                }
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            val model = adapter.getItem(
                position
            )
            // Follow notifications are compared by ordinal and ignored here, so tapping them opens
            // no feed details.
            if (model.notifyType == FeedNotifyType.Follow.ordinal) return@setOnItemClickListener

            viewModel.readFeedNotify(model)

            // Redraws the row so its read state changes before leaving the screen.
            adapter.notifyItemChanged(model)

            navigation("/feed/feed_details") {
                // Passes a FeedModel built from only the notification's feedId.
                withParcelable("request_feed_details", FeedModel(feedId = model.feedId))
                applyDefaultTransition()
            }
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // First visible load shows the loading state and requests from offset 0.
        emptyView.showLoading()
        onRefresh()
    }

    override fun dataObserver() {
        viewModel.requestActivityListSuccess.observe(viewLifecycleOwner, {
            refreshAgent.requestSuccess(it)

            // Sets the empty-state prompt after every successful page, and its action opens the
            // post sheet.
            emptyView.show(
                R.drawable.res_feed_list_activity_empty,
                getString(R.string.res_messages_activity_list_empty),
                getString(R.string.res_messages_share_a_post)
            ) {
                FeedAddPostBottomSheet(requireContext()).apply {
                    setOnSheetItemClickListener { dialog, _, i, _ ->
                        dialog.dismiss()
                        // Resets the shared selection spec. Sheet index 0 allows up to 4 images,
                        // and any other index allows 1 video.
                        SelectionSpec.cleanInstance.apply {
                            if (i == 0) {
                                selectMode = SelectMode.Image
                                maxSelectable = 4
                            } else {
                                selectMode = SelectMode.Video
                                maxSelectable = 1
                            }
                        }
                        MediaPicker.startMediaPicker(requireContext())
                    }
                }.build().show()

            }
        })
        viewModel.requestActivityListFailure.observe(viewLifecycleOwner, {
            // Gives the agent a retry action that restarts from the first page.
            refreshAgent.requestFailure(it) {
                onRefresh()
            }
        })

        viewModel.followAction.observe(viewLifecycleOwner, {
            adapter.notifyItemChanged(it)

        })


        viewModel.userMatched.observe(viewLifecycleOwner, {
            navigation("/match/matched") {
                // Builds a minimal profile from the matched user's id, name, icon and photo.
                val match = UserProfileModel().apply {
                    userId = it.userId
                    username = it.username
                    photo = PhotoModel(it.icon, photo = it.photo)
                }
                withParcelable("user_profile", match)
                applyDefaultTransition()
            }
        })

        MediaPicker.pickerResultLiveData.observe(viewLifecycleOwner, { code ->
            if (code == Activity.RESULT_OK) {
                // Reads the mode set in the sheet: images go through the filter screen first,
                // while video goes straight to posting.
                if (SelectionSpec.instance.selectMode == SelectMode.Image) {
                    navigation("/feed/feed_image_filter") {
                        applyDefaultTransition()
                    }

                } else {
                    navigation("/feed/feed_post") {
                        applyDefaultTransition()
                    }
                }
            }
        })
        ImageFilterResult.imageFiltersResultLiveData.observe(viewLifecycleOwner) {
            navigation("/feed/feed_post") {
                applyDefaultTransition()
            }
        }

        LiveEventBus.get(UpdateFeedEvent::class.java)
            .observe(viewLifecycleOwner) {
                if (it.model.isDelete) {
                    // Removes every row whose feedId matches the deleted feed and calls
                    // readFeedNotify with false for each removed row.
                    adapter.removeIf { feed ->
                        (feed.feedId == it.model.feedId).also { remove ->
                            if (remove) viewModel.readFeedNotify(feed, false)
                        }
                    }
                }
            }

        BadgeLiveDataManager.feedActivityBadgeCount.observe(viewLifecycleOwner) { count ->
            if (count > 0 && count != adapter.unReadCount()) {
                // Turns on the refreshing state so the indicator shows during the forced reload.
                refreshAgent.isRefreshing().value = true
                emptyView.showLoading()
                onRefresh()
            }
        }
    }

    override fun onRefresh() {
        // Offset 0 restarts the list from its first item.
        viewModel.getActivityList(0)
    }

    override fun onLoadMore() {
        // Uses the loaded item count as the offset, so with 20 rows loaded the next page starts at
        // 20.
        viewModel.getActivityList(adapter.data.size)
    }

}
