package com.quavimex.arch.core.data

import com.quavimex.arch.core.R

/** How another user's location is shown: 0 the distance, 1 the city. */
enum class LocationType(override val type: Int, override val resId: Int) : MustacheEnum {
    Distance(0, R.string.res_location_type_distance),
    City(1, R.string.res_location_type_city)
}
