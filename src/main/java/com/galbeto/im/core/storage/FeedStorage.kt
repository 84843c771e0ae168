package com.galbeto.im.core.storage

import com.quavimex.arch.core.common.json.gson.GsonUtil
import com.tencent.mmkv.MMKV
import org.json.JSONObject

/**
 * Feed details that chat feed messages show, kept as JSON by feed id.
 */
object FeedStorage {

    private const val MMKV_ID = "im_feed_info"

    private val mmkv: MMKV by lazy { MMKV.mmkvWithID(MMKV_ID)!! }

    /**
     * Stores the feed under its id, replacing any earlier value; a JSONObject is stored as it is,
     * any other value as its Gson form.
     */
    fun putFeedInfo(feedId: String, feed: Any) {
        val json = if (feed is JSONObject) feed.toString() else GsonUtil.gsonInstance.toJson(feed)
        mmkv.encode(feedId, json)
    }

    /**
     * The feed stored under feedId read as clazz, or null when none is stored or it doesn't parse.
     */
    fun <T> getFeedInfo(feedId: String, clazz: Class<T>): T? {
        val json = mmkv.decodeString(feedId, null) ?: return null
        return try {
            GsonUtil.gsonInstance.fromJson(json, clazz)
        } catch (e: Exception) {
            null
        }
    }
}
