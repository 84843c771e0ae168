/*
 * Holds app-wide settings as properties of one singleton. Each read and write goes through a
 * preference delegate from KotprefModel, so an assigned value is stored under a key and returned
 * by later reads. Some properties name their key through the private constants below, and the rest
 * pass no key. The stored values cover rate-us prompt state, location text, distance display
 * choice, tip flags and session timing.
 */
package com.quavimex.arch.core.data.cache

import com.quavimex.arch.core.common.mmkv.KotprefModel
import com.quavimex.arch.core.common.mmkv.pref.EnumValuePref
import com.quavimex.arch.core.data.DistanceType
import com.quavimex.arch.core.data.LocationType

@Suppress("JoinDeclarationAndAssignment")
object AppCache : KotprefModel() {
    private const val KEY_SHOWN_RATE_US = "SHOWN_RATE_US"
    private const val KEY_APP_BLOCKED = "APP_BLOCKED"

    private const val HOT_TOPICS_JSON = "HOT_TOPICS_JSON"

    /**非自然安装来源信息*/
    private const val KEY_APP_NON_ORGANIC_INSTALL_INFO = "APP_NON_ORGANIC_INSTALL_INFO"

    /**
     * Keyed by the string constants above, so changing a constant's text changes the key these
     * values are stored under.
     */
    var appBlocked: Boolean by booleanPref(key = KEY_APP_BLOCKED)

    var hotTopicsJson: String by stringPref(key = HOT_TOPICS_JSON)

    var nonOrganicInstallInfo: String by stringPref(key = KEY_APP_NON_ORGANIC_INSTALL_INFO)

    /**
     * -1 禁用
     * 0 默认
     * 1 将要弹框提示
     */
    var rateEnable: Int by intPref(1)

    /**
     * 上次强制请求评分发起的时间
     */
    var rateLastTime: Long by longPref(1L)
    /**
     * These have no declared type, so each takes its type from its delegate: Int for intPref and
     * Long for longPref.
     */
    var matchRateUsCount by intPref()
    var firstShowRateUsTime by longPref()
    var lastShowRateUsTime by longPref()

    /**
     * 上次请求Match刷新的时间
     */
    var refreshMatchedListLastTime: Long by longPref()

    /**
     * MMKV缓存信息
     * */
    var city by stringPref()
    var state by stringPref()
    var country by stringPref()

    /**
     * 系统距离展示单位 Distance
     * 只有在选择了Distance的情况下，才有单位是英里和千米之分
     */
    var systemMeasurement by EnumValuePref(DistanceType::class, DistanceType.MI, null)

    /**
     * 系统距离展示方式 Distance
     * 0 展示距离
     * 1 展示城市
     */
    @Deprecated("")
    var measuresOfLocation by EnumValuePref(LocationType::class, LocationType.Distance, null)

    //是否显示
    var firstFollowTips: Boolean by booleanPref()
    var firstUnFollowTips: Boolean by booleanPref()
    var isMocked: Boolean by booleanPref()

    //统计时长
    var appSessionId: String by stringPref()
    var appSessionDate: Long by longPref()
}
