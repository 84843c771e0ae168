/*
 * Declares a chainable helper contract in which each step takes the index beans and returns the
 * helper. A caller can then run convert, fillIndexTag, sortSourceData and getSortedIndexData in
 * one expression.
 */
package com.quavimex.arch.core.common.ui.index.helper

import com.quavimex.arch.core.common.ui.index.bean.BaseIndexBean

/**
 * IndexBar data 辅助类
 */
interface IndexBarDataHelper {
    fun convert(data: List<BaseIndexBean>?): IndexBarDataHelper

    fun fillIndexTag(data: List<BaseIndexBean>?): IndexBarDataHelper

    fun sortSourceData(data: List<BaseIndexBean>?): IndexBarDataHelper

    fun getSortedIndexData(
        sourceData: List<BaseIndexBean>,
        data: List<String>
    ): IndexBarDataHelper
}
