/*
 * Marks one index group with a fixed tag string and has every item always show a suspension header
 * for it.
 */
package com.quavimex.arch.core.common.ui.index.bean

import com.quavimex.arch.core.common.ui.index.suspension.ISuspension

class BaseIndexBean(private val mBaseIndexTag: String) : ISuspension {

    override val suspensionTag: String
        get() = mBaseIndexTag

    override val isShowSuspension: Boolean
        get() = true
}
