/*
 * Holds a binding variable id, an optional view model and extra binding parameters keyed by
 * variable id.
 */
package com.quavimex.arch.core.base.binding

import android.util.SparseArray
import com.quavimex.arch.core.base.BaseViewModel

class DataBindingConfig(
    val variableId: Int = 0,
    val viewModel: BaseViewModel? = null
) {

    internal val bindingParams = SparseArray<Any>()

    /**
     * 添加绑定参数, 同一个variableId只保留第一次设置的值.
     */
    fun addBindingParam(variableId: Int, obj: Any): DataBindingConfig {
        // SparseArray returns null for a missing key, so a later call with the same id is ignored
        // rather than overwriting.
        if (bindingParams.get(variableId) == null) {
            bindingParams.put(variableId, obj)
        }
        return this
    }
}
