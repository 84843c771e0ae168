/*
 * Keeps login-related values in a singleton backed by KotprefModel preference delegates. They
 * cover the last picked location as latitude and longitude strings with its mode, the contact sort
 * mode, a refresh token and the swipe limits.
 */
package com.quavimex.arch.core.data.cache

import com.quavimex.arch.core.common.mmkv.KotprefModel

@Suppress("JoinDeclarationAndAssignment")
object LoginCache : KotprefModel() {


    private const val KEY_MATCH_LATITUDE = "MATCH_LATITUDE"//最近一次定位或地点选择的地点信息
    private const val KEY_MATCH_LONGITUDE = "MATCH_LONGITUDE"
    private const val KEY_MATCH_LOCATION_MODE = "MATCH_LOCATION_MODE"
    private const val KEY_CONTACT_SORT_BY_MODE = "CONTACT_SORT_BY_MODE"
    private const val KEY_REFRESH_TOKEN = "REFRESH_TOKEN"

    /**
     * 最近一次点击定位获取的地址信息， 或则选择地点获取到的经纬度
     */
    var selectLat: String by stringPref(key = KEY_MATCH_LATITUDE)
    /**
     * Latitude and longitude are kept as strings, so callers have to parse them before using them
     * as numbers.
     */
    var selectLon: String by stringPref(key = KEY_MATCH_LONGITUDE)
    var selectLocationMode: Int by intPref(key = KEY_MATCH_LOCATION_MODE)
    var contactSortByMode: Int by intPref(key = KEY_CONTACT_SORT_BY_MODE)
    var refreshToken: String by stringPref(key = KEY_REFRESH_TOKEN)

    /**
     * 用户每天最多可以进行滑动的次数
     */
    var canSlideCount: Int by intPref()
    /**
     * 下一次可以滑动的小时 (配合canSlideCount使用)
     */
    var canSlideNextTime: Int by intPref()

}
