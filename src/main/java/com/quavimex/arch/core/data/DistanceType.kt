package com.quavimex.arch.core.data

import com.quavimex.arch.core.R

/** Unit distances are shown in. */
enum class DistanceType(override val type: Int, override val resId: Int) : MustacheEnum {
    MI(0, R.string.res_mi),
    KM(1, R.string.res_km)
}
