/*
 * Collects the users the current account can chat with into chatUserList from two sources: the IM
 * client's local list and a paged friends-list request. refresh fetches pages one after another.
 * It writes each page into IM storage as JSON, then fires callbackRegistry once a short page ends
 * the walk.
 */
package com.belvatix.module.feed.viewmodel

import com.galbeto.im.IMClient
import com.galbeto.im.core.storage.StorageManager
import com.quavimex.arch.core.base.BaseViewModel
import com.quavimex.arch.core.common.json.toJSONObject
import com.quavimex.arch.core.common.json.toJSONString
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.account.model.PhotoModel
import com.belvatix.api.feed.FeedSimpleUserModel
import com.belvatix.module.feed.usecase.FeedUseCase
import org.json.JSONArray

class FeedSendMessageViewModel(private val feedUserCase: FeedUseCase) : BaseViewModel() {
    /**
     * Both loaders fill this set. Entries that the model's equality treats as equal are kept once.
     */
    val chatUserList= hashSetOf<FeedSimpleUserModel>()
    var errorRetryCount = 0

    /**
     * Invoked when paging ends, and cleared in onCleared so the view model no longer holds it.
     */
    var callbackRegistry: (() -> Unit)? = null

    companion object {
        /**
         * Page size for the friends request. A page with at least this many items triggers a fetch
         * of the next page.
         */
        const val FRIEND_LIST_OFFSET = 100
        const val MAX_RETRY_COUNT =
            5
    }

    fun getUserList() {
        IMClient.getCanChatUsers().forEach {
            val model = FeedSimpleUserModel(
                username = it.username,
                photo = PhotoModel(it.icon, photo = it.photo),
                gender = it.gender
            )
            model.userId = it.usrId
            chatUserList.add(model)
        }
    }

    fun refresh(from: Int) {
        // Starting from page 0 resets the retry counter for a fresh walk.
        if (from == 0) {
            errorRetryCount = 0
        }
        launchPageVM(from, FRIEND_LIST_OFFSET, {
            feedUserCase.getFriendsList(
                from, FRIEND_LIST_OFFSET, AccountStore.get().userId
            )
        }, {
            val data = it.data
            // Each page is stored before it is added to the in-memory set.
            StorageManager.getInstance().insertOrUpdateMatchedUsers(
                createJSONArrayFromFeedSimpleUserModel(data)
            )

            chatUserList.addAll(data)
            // With 250 friends, pages 0 and 1 return 100 each and recurse, and page 2 returns 50
            // and invokes the callback. A final page of exactly 100 leads to one more request.
            if (data.size >= FRIEND_LIST_OFFSET) {
                refresh(from + 1)
            } else {
                callbackRegistry?.invoke()
            }
        }, showDialog = false)
    }

    override fun onCleared() {
        super.onCleared()
        callbackRegistry = null
    }

    // Converts a list of FeedSimpleUserModel to JSONArray
    private fun createJSONArrayFromFeedSimpleUserModel(userProfiles: List<FeedSimpleUserModel>): JSONArray {
        val jsonArray = JSONArray()
        // Each model is turned into a string and parsed back, so it enters the array as a
        // JSONObject at its list index.
        userProfiles.forEachIndexed { index, userProfile ->
            userProfile.toJSONString().toJSONObject().let { jsonObject ->
                jsonArray.put(index, jsonObject)
            }
        }
        return jsonArray
    }
}
