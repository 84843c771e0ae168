/*
 * Holds one shared SingleLiveEvent of Int for image filter results.
 */
package com.belvatix.api

import com.quavimex.arch.core.livedata.SingleLiveEvent

object ImageFilterResult {

    val imageFiltersResultLiveData = SingleLiveEvent<Int>()

}
