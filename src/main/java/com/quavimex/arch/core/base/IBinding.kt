/*
 * Requires a DataBinding configuration and offers an optional, empty-by-default hook for data
 * observers.
 */
package com.quavimex.arch.core.base

import com.quavimex.arch.core.base.binding.DataBindingConfig

interface IBinding {

    /**
     * 获取 DataBinding 配置
     */
    fun getDataBindConfig(): DataBindingConfig

    fun dataObserver() {
        // nothing
    }

}
