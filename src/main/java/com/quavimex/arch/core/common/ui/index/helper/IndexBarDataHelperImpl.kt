/*
 * Implements the helper chain so that every method returns this same instance, whatever the input.
 * A caller can therefore chain the steps freely, and the data lists it passes in are not touched.
 */
package com.quavimex.arch.core.common.ui.index.helper

import com.quavimex.arch.core.common.ui.index.bean.BaseIndexBean

class IndexBarDataHelperImpl : IndexBarDataHelper {

    override fun convert(data: List<BaseIndexBean>?): IndexBarDataHelper {
        // A null or empty list returns early, and the chain still continues on the same helper.
        if (data.isNullOrEmpty()) {
            return this
        }
        return this
    }

    override fun fillIndexTag(data: List<BaseIndexBean>?): IndexBarDataHelper {
        if (data.isNullOrEmpty()) return this
        return this
    }

    override fun sortSourceData(data: List<BaseIndexBean>?): IndexBarDataHelper {
        if (data.isNullOrEmpty()) return this
        return this
    }

    override fun getSortedIndexData(
        sourceData: List<BaseIndexBean>,
        data: List<String>
    ): IndexBarDataHelper {
        // An empty tag list returns before sourceData is read.
        if (data.isEmpty()) return this
        for (indexBean in sourceData) {}
        return this
    }
}
